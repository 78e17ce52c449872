/*
 * Dialog that shows an optional message and passes the user's choice to a
 * DialogInterface.OnClickListener supplied by the caller. Callers go through show, which builds
 * the fragment with an empty arguments bundle and the listener, then shows it under the tag
 * "message". If showing throws IllegalStateException, the exception is recorded to Crashlytics
 * instead of being thrown. Each click target hides the dialog first and then calls the listener
 * with a button code.
 */
package org.brirodor.finesNotCommercial.ui.monthAnalytics

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.databinding.DialogDisableMonthAnalyticsBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.Helper

class DisableMonthAnalyticsDialogFragment : BaseDialogFragment<DialogDisableMonthAnalyticsBinding>() {

    /**
     * It is set only by newInstance, and when it is null a click just hides the dialog.
     */
    private var listener: DialogInterface.OnClickListener? = null

    override fun initView() {
        with(binding){
            arguments?.let {
                it.getString(PARAM_MESSAGE)?.also { text ->
                    if(text.contains("<b>") || text.contains("<br>")) {
                        message.text = Helper.fromHtml(text)
                    } else {
                        message.text = text
                    }
                }
            }

            // Both the close button and a tap on the root layout report BUTTON_POSITIVE, "don't
            // disable" reports BUTTON_NEUTRAL, and "disable" reports BUTTON_NEGATIVE.
            buttonClose.setOnClickListener {
                hide()
                listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }

            rootLayout.setOnClickListener {
                hide()
                listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }

            btnDontDisable.setOnClickListener {
                hide()
                listener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            }

            btnDisable.setOnClickListener {
                hide()
                listener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }

        }

    }

    companion object {
        private const val PARAM_MESSAGE = "PARAM_MESSAGE"

        private fun newInstance(listener: DialogInterface.OnClickListener): DisableMonthAnalyticsDialogFragment {
            return DisableMonthAnalyticsDialogFragment().apply {
                arguments = Bundle()
                this.listener = listener
            }
        }

        fun show(fragmentManager: FragmentManager?, listener: DialogInterface.OnClickListener) {
            fragmentManager?.let {
                try {
                    newInstance(listener).show(it, "message")
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
