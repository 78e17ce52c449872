/*
 * Shows a dialog whose content slides in on start and slides out before it closes. The auto and
 * driver buttons notify the parent fragment through ActionListener and then close the dialog,
 * while cancel only closes it. If the parent does not implement the interface, those buttons just
 * close the dialog.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.dialogs

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogTabAccountAddReqsBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * Диалог для добавления новых реквизитов
 *
 */
class AddReqsDialog: BaseDialogFragment<DialogTabAccountAddReqsBinding>() {

    /**
     * Must be implemented by the parent fragment, not the activity, because the lookup uses
     * parentFragment.
     */
    interface ActionListener {
        fun onAddNewAutoClick()

        fun onAddNewDriverClick()
    }

    override fun initView() {
        with(binding) {
            btnCancel.setOnClickListener {
                try {
                    // Exceptions from starting the exit animation are swallowed, so a failure
                    // leaves the dialog open.
                    dismissWithAnimation()
                } catch (e: Exception) {
                    /* do nothing */
                }
            }
            // The listener runs before the exit animation starts, so the parent reacts while the
            // dialog is still visible.
            btnAuto.setOnClickListener {
                (parentFragment as? ActionListener)?.onAddNewAutoClick()
                try {
                    dismissWithAnimation()
                } catch (e: Exception) {
                    /* do nothing */
                }
            }
            btnDriver.setOnClickListener {
                (parentFragment as? ActionListener)?.onAddNewDriverClick()
                try {
                    dismissWithAnimation()
                } catch (e: Exception) {
                    /* do nothing */
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the slide-in replays when the dialog is shown again after being
        // in the background.
        val slide = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_bottom_in)
        binding.contentLayout.startAnimation(slide)
    }

    private fun dismissWithAnimation() {
        val slide = AnimationUtils.loadAnimation(requireContext(),
            R.anim.slide_bottom_out
        )
        slide.setAnimationListener(
            object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    /* do nothing */
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Dismissal waits until the slide-out ends, because dismissing at once would
                    // cut off the animation.
                    dismiss()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    /* do nothing */
                }

            }
        )
        binding.contentLayout.startAnimation(slide)
    }
}
