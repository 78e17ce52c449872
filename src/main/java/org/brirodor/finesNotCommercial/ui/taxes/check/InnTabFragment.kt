/*
 * Tab for checking taxes by INN: it validates the typed value as exactly 12 characters and keeps
 * the help view's completion state in sync on each edit. The check button either starts
 * CheckTaxesFragment.CheckAutonalogTask or flags the field with an error. That error is a single
 * space, which puts the layout into its error state without visible message text, and any edit
 * clears it.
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

class InnTabFragment : Fragment() {
    private lateinit var mAq: AQuery
    private var mInnText: EditText? = null
    private var mLayoutInn: TextInputLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_check_inn, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAq = AQuery(view)
        mInnText = mAq.id(R.id.innText).editText
        mLayoutInn = mAq.id(R.id.layoutInn).view as? TextInputLayout
        mInnText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-evaluated on every keystroke, so typing the 12th digit marks the help view
                // complete and a 13th unmarks it.
                CheckTaxesFragment.setComplete(mAq.id(R.id.innHelp).view, validateInn())
                if (mLayoutInn?.error != null) mLayoutInn?.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mAq.id(R.id.innHelp).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                OverlayHelpDialogFragment.showHelp(activity, R.layout.overlay_help_inn)
            }
        })
        mAq.id(R.id.checkInnButton).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (validateInn()) {
                    ApplicationContext.app.analyticsService.send("mytax", "inn_check", null)
                    checkInn()
                } else
                    mLayoutInn?.error = " "
            }
        })
    }

    private fun checkInn() {
        // Runs only while attached to an activity with a fragment manager; otherwise the click
        // does nothing beyond the analytics event already sent.
        if (activity != null && fragmentManager != null)
        // The INN and the last stored email are passed trimmed, and the trailing lambda, when the
        // task calls it, sets the same blank error on the field.
        CheckTaxesFragment.CheckAutonalogTask(activity!!, fragmentManager!!, (mInnText?.text?.toString()
                ?: "").trim(), false, ApplicationContext.lastEmail.trim()) { mLayoutInn?.error = " " }.execute()
    }

    private fun validateInn(): Boolean {
        val text = mInnText?.text
        // Counts the raw text with spaces included; a missing field or empty text fails.
        return text != null && text.length == 12
    }
}
