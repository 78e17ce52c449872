/*
 * Filters text typed into an Editable so that it keeps fitting a regex, optionally guided by masks
 * that show the full shape of accepted input. beforeTextChanged saves the text as it was before
 * the edit. afterTextChanged rebuilds the text from acceptable characters only, and writes text
 * back through setText when the result differs or is rejected. mSelfChange is raised during those
 * writes so the watcher ignores the change events its own edits cause.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.text.Editable
import android.text.TextWatcher

import java.util.regex.Pattern

class MaskedTextWatcher(private val mPattern: Pattern, private val mMasks: Array<String?>?) : TextWatcher {
    private var mText: String? = null
    private val mMaskLength: Int
    /**
     * Set only while setText rewrites the Editable, so the events fired by that rewrite are not
     * treated as user input.
     */
    private var mSelfChange = false
    constructor(pattern: Pattern) : this(pattern, null)
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (mSelfChange) return
        // Saved here so that afterTextChanged can write it back when the edited text is rejected.
        mText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (mSelfChange) return
        if (s.length > 0 && mPattern != null) {
            var newText = ""
            if (mMasks != null) {
                // Each mask is tried in turn and the longest kept text wins. With pattern \d+,
                // mask "0000" and input "1a2": "1000" matches so 1 is kept, "1a00" fails so a is
                // dropped, and "1200" matches, giving "12".
                for (mask in mMasks) {
                    var sb = ""
                    for (i in 0 until s.length) {
                        val c = s[i]
                        if (sb.length + 1 <= mask!!.length) {
                            if (mPattern.matcher(sb + c + mask.substring(sb.length + 1)).matches()) {
                                sb += c
                            }
                        }
                    }
                    if (sb.length > newText.length) {
                        newText = sb
                    }
                }
            } else {
                for (i in 0 until s.length) {
                    val c = s[i]
                    // Without masks, each character must match the pattern on its own.
                    if (mPattern.matcher(c.toString()).matches()) newText += c
                }
            }
            if (s.toString().length != newText.length) {
                mText = newText
                setText(mText, s)
            }
            var isValid: Boolean
            if (mMasks != null) {
                if (newText.length > mMaskLength) {
                    setText(mText, s)
                }
                isValid = true
                // Masks shorter than the text are skipped. If no mask is long enough, isValid
                // stays true; otherwise the text passes when any long-enough mask completes it
                // into a match.
                for (mask in mMasks) {
                    if (newText.length <= mask!!.length) {
                        val matcher = mPattern.matcher(newText + mask.substring(newText.length))
                        if (matcher.matches()) {
                            isValid = true
                            break
                        } else {
                            isValid = false
                        }
                    }
                }
            } else  {
                val matcher = mPattern.matcher(newText)
                isValid = matcher.matches()
            }
            if (!isValid) {
                setText(mText, s)
            }
        }
    }

    private fun setText(text: String?, content: Editable?) {
        mSelfChange = true
        content!!.clear()
        content.append(text)
        mSelfChange = false
    }

    init {
        //let's set mask length for valid replacement checking
        mMaskLength = if (mMasks != null && mMasks.size > 0) mMasks[0]!!.length else 0
    }
}
