/*
 * Lets the user check a UIN of exactly twenty characters and start a remote check. onViewCreated
 * binds the input and its layout through AQuery, then wires a text watcher and three click
 * handlers. Each edit re-marks the help view complete or incomplete through
 * CheckTaxesFragment.setComplete and clears any shown error. The check button runs the same length
 * test, then either sends analytics and starts CheckAutonalogTask or marks the field invalid.
 */
package org.brirodor.finesNotCommercial.ui.taxes.check

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class UinTabFragment : Fragment() {
    /**
     * Nullable because the view is bound only in onViewCreated; before that, getUin returns an
     * empty string and validateUin is false.
     */
    private var mUinText: EditText? = null
    private var mLayoutUin: TextInputLayout? = null
    private lateinit var mAq: AQuery

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_check_uin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before any listener fires, since the watcher reads mAq and it is lateinit.
        mAq = AQuery(view)
        mUinText = mAq.id(R.id.uinText).editText
        mLayoutUin = mAq.id(R.id.layoutUin).view as? TextInputLayout

        mUinText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The help view shows complete only at exactly twenty characters; a 19-character
                // entry marks it incomplete.
                CheckTaxesFragment.setComplete(mAq.id(R.id.uinHelp).view, validateUin() && (s == null || s.isNotEmpty()))
                // Clears the error only if one is set, so typing after a failed check removes the
                // invalid mark.
                if (mLayoutUin?.error != null) mLayoutUin?.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mAq.id(R.id.uinHelp).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                OverlayHelpDialogFragment.showHelp(activity, R.layout.overlay_help_uin)
            }
        })

        mAq.id(R.id.checkUinButton).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (validateUin()) {
                    ApplicationContext.app.analyticsService.send("mytax", "uin_check", null)

                    checkUin()
                } else {
                    mLayoutUin?.error = " " // blank error marks the field as invalid
                }
            }
        })

        mAq.id(R.id.tvNoneReceipHelp).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showNoneReceiptTaxHelp()
            }
        })
    }

    private fun showNoneReceiptTaxHelp() {
        activity?.let { activity ->
            val title = ApplicationContext.app.getString(R.string.mytax_none_receipt_help_title)
            // The text is read from preferences under this key, with the resource message given as
            // the second argument.
            val message = ApplicationContext.preferences.getSaveStringField(
                    "AUTOTAX_UIN_CHECK_HELP",
                    ApplicationContext.app.getString(R.string.mytax_none_receipt_help_message)
            )
            OverlayHelpDialogFragment.showPanelMessage(activity, title, message, false)
        }
    }

    private fun checkUin() {
        // Needs both an activity and a fragment manager; if either is null, no task starts.
        activity?.let { activity ->
            fragmentManager?.let { fragmentManager ->
                CheckTaxesFragment.CheckAutonalogTask(
                        activity,
                        fragmentManager,
                        getUin(),
                        true,
                        "", {
                    mLayoutUin?.error = " " // blank error marks the field as invalid
                }).execute()
            }
        }
    }

    private fun getUin(): String {
        return mUinText?.text?.toString() ?: ""
    }

    private fun validateUin(): Boolean {
        // Any twenty characters pass. A null text compares as null against 20 and fails.
        return mUinText?.text?.length == 20
    }
}
