/*
 * Action sheet offering pay now or pay later. It reuses the fines_action_sheet layout, hides two
 * buttons and relabels the not-my-fine button as pay later. onCreate captures the parent fragment
 * as the OnFineActionListener. onStart slides the content in. Every exit, whether back, tapping
 * bottom_sheet or a button, goes through dismissWithAnimation, which dismisses after the slide-out
 * ends and only then runs the chosen callback.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fsspFine

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.DialogFragment
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R

class FSSPFineActionSheetDialogFragment : DialogFragment() {
    private lateinit var mAq: AQuery

    /**
     * Stays null when the sheet has no parent fragment, and the callbacks are then skipped.
     */
    private var mListener: OnFineActionListener? = null

    interface OnFineActionListener {
        fun onPayNow()
        fun onPayLater()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Verify that the parent fragment implements the callback interface
        try {
            // A null parent casts to null without error, while a parent that lacks the interface
            // is rethrown with a clearer message.
            mListener = parentFragment as OnFineActionListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement FineActionSheetDialogFragment.OnFineActionListener interface")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = (LayoutInflater.from(activity)
                .inflate(R.layout.fines_action_sheet, null))

        // The translucent theme lets the layout draw its own sheet. Back is overridden so it
        // animates out instead of closing at once, and the activity must be attached here.
        val dialog: Dialog = object : Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar) {
            override fun onBackPressed() {
                dismissWithAnimation(null)
            }
        }

        initViews(contentView)

        dialog.setContentView(contentView)
        return dialog
    }

    private fun initViews(view: View) {
        mAq = AQuery(view)
        // Tapping the outer area closes the sheet without calling the listener.
        mAq.id(R.id.bottom_sheet).clicked(View.OnClickListener { dismissWithAnimation(null) })
        mAq.id(R.id.alwaysPayButton).gone()
        mAq.id(R.id.payLaterButton).gone()
        // The not-my-fine button is reused as the pay-later action.
        mAq.id(R.id.notMyFineButton).text(R.string.pay_later).clicked(View.OnClickListener { onPayLater() })
        mAq.id(R.id.payNowButton).clicked(View.OnClickListener { onPayNow() })

        mAq.id(R.id.actionSheetTitle).text(R.string.fssp_fine_menu_title)
        mAq.id(R.id.description).text(R.string.fssp_fine_menu_description)
    }

    private fun onPayNow() {
        dismissWithAnimation(Runnable { mListener?.onPayNow() })
    }

    private fun onPayLater() {
        dismissWithAnimation(Runnable { mListener?.onPayLater() })
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreateDialog, so mAq is already set, and the slide-in replays on each
        // start.
        mAq.id(R.id.contentLayout).animate(R.anim.slide_bottom_in)
    }

    fun dismissWithAnimation(runnable: Runnable?) {
        // The callback runs only after dismiss, so the listener acts once the sheet is gone, and a
        // null runnable just closes it.
        mAq.id(R.id.contentLayout).animate(R.anim.slide_bottom_out, object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                dismiss()
                if (runnable != null) runnable.run()
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
    }

    companion object {

        /**
         * The arguments bundle stays empty because the sheet takes no parameters.
         */
        fun newInstance(): FSSPFineActionSheetDialogFragment {
            val args = Bundle()
            val fragment = FSSPFineActionSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
