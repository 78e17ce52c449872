/*
 * Shows a full-screen translucent bottom sheet with four actions for one fine, titled with a date
 * whose wording depends on whether the fine is expired. newInstance stores the date and expiry
 * flag as arguments, onCreateDialog reads them and builds the views, and onStart slides the
 * content in. Each way out slides the content back down, dismisses, and only then calls the parent
 * fragment's listener, if the button has one. mAq is first set in initViews during onCreateDialog,
 * so onStart and dismissWithAnimation depend on that having run.
 */
package org.brirodor.finesNotCommercial.ui.fines.fine

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.DialogFragment
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R

class FineActionSheetDialogFragment : DialogFragment() {
    private var mAq: AQuery? = null
    private var mListener: OnFineActionListener? = null
    private var mDate: String = "";
    private var mIsExpired: Boolean = false;

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A parent that doesn't implement the listener makes this cast throw, which is
            // rethrown with a clearer message; with no parent fragment the listener stays null and
            // the buttons just dismiss.
            mListener = parentFragment as OnFineActionListener?
        } catch (ignored: ClassCastException) {
            throw ClassCastException("Calling fragment must implement FineActionSheetDialogFragment.OnFineActionListener interface")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.fines_action_sheet, null)
        // Back is overridden so the sheet animates out like the other exits instead of closing at
        // once.
        val dialog: Dialog = object : Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar) {
            override fun onBackPressed() {
                dismissWithAnimation(null)
            }
        }

        val arguments = arguments;
        if (arguments != null) {
            // Missing arguments leave the date empty and the flag false, so the title uses the
            // non-expired wording.
            mDate = arguments.getString(KEY_DATE, "");
            mIsExpired = arguments.getBoolean(KEY_IS_EXPIRED, false);
        }

        initViews(view)
        dialog.setContentView(view)

        return dialog
    }

    private fun initViews(v: View) {
        val aq = AQuery(v)
        mAq = aq
        // A tap on bottom_sheet dismisses without notifying the listener.
        aq.id(R.id.bottom_sheet).clicked {
            dismissWithAnimation(null)
        }

        aq.id(R.id.alwaysPayButton).clicked {
            onAlwaysPay()
        }
        aq.id(R.id.payLaterButton).clicked {
            onPayLater()
        }
        aq.id(R.id.notMyFineButton).clicked {
            onNotMyFine()
        }
        aq.id(R.id.payNowButton).clicked {
            onPayNow()
        }

        // mDate fills the format argument of whichever title string is picked, so both strings
        // must take one string argument.
        if (mIsExpired) {
            aq.id(R.id.actionSheetTitle).text(R.string.fine_action_sheet_title_expired, mDate);
        } else {
            aq.id(R.id.actionSheetTitle).text(R.string.fine_action_sheet_title, mDate)
        }
    }

    private fun onPayNow() {
        dismissWithAnimation {
            mListener?.onPayNow()
        }
    }

    private fun onNotMyFine() {
        dismissWithAnimation {
            mListener?.onNotMyFine()
        }
    }

    private fun onPayLater() {
        dismissWithAnimation {
            mListener?.onPayLater()
        }
    }

    private fun onAlwaysPay() {
        dismissWithAnimation {
            mListener?.onAlreadyPay()
        }
    }

    override fun onStart() {
        super.onStart()
        mAq!!.id(R.id.contentLayout).animate(R.anim.slide_bottom_in)
    }

    /**
     * The dialog is dismissed in onAnimationEnd, before the runnable runs, so a listener callback
     * always sees the sheet already closed; passing null only dismisses.
     */
    fun dismissWithAnimation(runnable: Runnable?) {
        mAq!!.id(R.id.contentLayout).animate(R.anim.slide_bottom_out, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                dismiss()
                runnable?.run()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    interface OnFineActionListener {
        fun onPayNow()
        fun onNotMyFine()
        fun onPayLater()
        fun onAlreadyPay()
    }

    companion object {
        private const val KEY_DATE = "KEY_DATE"
        private const val KEY_IS_EXPIRED = "KEY_IS_EXPIRED"

        /**
         * Values travel in the arguments bundle, so they are read back if the fragment is
         * recreated.
         */
        fun newInstance(date: String, isExpired:Boolean): FineActionSheetDialogFragment {
            val arguments = Bundle()
            arguments.putString(KEY_DATE, date)
            arguments.putBoolean(KEY_IS_EXPIRED, isExpired)

            val fragment = FineActionSheetDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
