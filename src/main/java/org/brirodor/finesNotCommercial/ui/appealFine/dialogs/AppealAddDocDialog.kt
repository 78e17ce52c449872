/*
 * Lets the user type a name for a new appeal document and lifts the dialog above the soft
 * keyboard. Tapping add trims the text and, if it is not empty, passes it to the parent fragment
 * through Listener and closes; otherwise the field shows an error. Separately, every global layout
 * pass measures how much of the root layout the visible window frame hides and animates the
 * dialog's bottom margin to half that amount. The listener detaches while an animation runs and
 * reattaches when it ends, and the running animator is kept so it can be cancelled.
 */
package org.brirodor.finesNotCommercial.ui.appealFine.dialogs

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogAppealAddDocBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

class AppealAddDocDialog : BaseDialogFragment<DialogAppealAddDocBinding>(), ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        private const val TAG = "AppealAddDocDialog"
        fun show(manager: FragmentManager) {
            // Showing after the state is saved would make the fragment transaction throw, so in
            // that case the call quietly does nothing.
            if (!manager.isStateSaved) {
                AppealAddDocDialog().show(manager, TAG)
            }
        }
    }

    interface Listener {
        fun onAddDoc(name: String)
    }

    private var dialogAnimator: ValueAnimator? = null

    private fun onAddClick() {
        // Trimming first means a name made only of spaces counts as empty.
        val name = binding.etName.input.trim().toString()
        // A parent that does not implement Listener gets no callback, but the dialog still closes.
        if (validatedName(name)) {
            (parentFragment as? Listener)?.onAddDoc(name = name)
            dismiss()
        } else {
            showEmptyError()
        }
    }

    private fun showEmptyError() {
        binding.etName.invalid(
            requireContext().getString(R.string.appeal_add_doc_error_enter_name)
        )
    }

    private fun validatedName(name: String): Boolean {
        return name.isNotEmpty()
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnAdd.setOnClickListener { onAddClick() }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The first layout pass after this runs onGlobalLayout, which places the dialog for the
        // current keyboard state.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialogAnimator?.cancel()
    }

    override fun onGlobalLayout() {
        val window = dialog?.window
        val screenHeight = binding.rootLayout.height
        val rect = Rect()
        window?.decorView?.getWindowVisibleDisplayFrame(rect)
        // Detaching here stops the margin changes below, which request layout on every frame, from
        // firing this method again mid-animation.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val mlp = binding.viewDialog.layoutParams as? ViewGroup.MarginLayoutParams
        // Starting from the current margin lets a new animation carry on from where an earlier one
        // stopped.
        val startValue = mlp?.bottomMargin ?: 0

        // Lift the dialog by half of the hidden area, ignoring small differences
        var keyboardHeight = (screenHeight - rect.bottom) / 2
        // For example, a root height of 2000 and a frame bottom of 1200 give 400, so the margin
        // goes to 400. A frame bottom of 1900 gives 50, which is below 100, so the margin returns
        // to 0.
        keyboardHeight = if (keyboardHeight >= 100) keyboardHeight else 0

        dialogAnimator?.cancel()
        val animator = ValueAnimator.ofInt(startValue, keyboardHeight)
        animator.duration = 300L
        animator.addUpdateListener {
            val layoutParams =
                binding.viewDialog.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = it.animatedValue as Int
            binding.viewDialog.requestLayout()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                try {
                    // Reattaching lets the next keyboard show or hide be measured; any exception
                    // here is swallowed.
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(this@AppealAddDocDialog)
                } catch (ignored: Exception) {

                }
            }
        })
        animator.start()
        // Kept so the next layout pass and onDestroyView can cancel it.
        dialogAnimator = animator
    }
}
