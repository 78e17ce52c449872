package org.brirodor.finesNotCommercial.utils;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

/**
 * Masked text tester
 */
public class MaskedTextWatcher implements TextWatcher{
    // pattern to apply
    private final Pattern mPattern;
    // possible masks
    private final String[] mMasks;
    // length of the first mask
    private final int mMaskLength;
    // last valid text
    private String mText;
    // mutex to prevent recursion
    private boolean mSelfChange = false;

    // Mask only text
    public MaskedTextWatcher(Pattern pattern) {
        mPattern = pattern;
        mMasks = null;
        mMaskLength = 0;
    }

    // Mask text by predefined masks
    public MaskedTextWatcher(Pattern pattern, String[] masks) {
        mPattern = pattern;
        mMasks = masks;
        // Only the first mask's length caps the input, so a longer later mask cannot raise the
        // limit.
        mMaskLength = (masks == null || mMasks.length <= 0) ? 0 : mMasks[0].length();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!mSelfChange) {
            // save current text
            mText = s.toString();
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * A rejected edit is undone by restoring the text from before the edit. An empty field is
     * always accepted.
     */
    public void afterTextChanged(Editable text) {

        // return if the modification is self-made, the text is empty or there is no pattern
        if (mSelfChange || text.length() <= 0 || mPattern == null)
            return;
        boolean validInput = true;
        if (mMasks != null) {
            // mask presented
            if (text.length() > mMaskLength) {
                // text is already too long, reset it
                setText(text);
            }
            for (String mask : mMasks) {
                if (text.length() <= mask.length()) {
                    // text is shorter than current mask, try it
                    String temp = text.toString() + mask.substring(text.length());
                    validInput = mPattern.matcher(temp).matches();
                    if (validInput) {
                        // this mask is acceptable
                        break;
                    }
                }
            }
        } else {
            // apply pattern only
            validInput = mPattern.matcher(text.toString()).matches();
        }
        if (!validInput) {
            // restore old text, which complies the masks
            setText(text);
        }
    }

    private void setText(Editable text) {
       // Clearing and appending fire this watcher again. The flag keeps beforeTextChanged from
       // overwriting mText and afterTextChanged from recursing.
       mSelfChange = true;
       text.clear();
       text.append(mText);
       mSelfChange = false;
    }
}
