/*
 * Shows a sliding list of appeal reasons and reports the one the user taps. getInstance packs the
 * current index and the reason strings into arguments, and initView reads them back, slides the
 * content in and builds the adapter. Choosing a row sends its position to the parent fragment
 * before the dialog slides out, while cancel only slides out. In both cases the dialog closes when
 * the exit animation ends, and a flag makes sure that animation starts only once.
 */
package org.brirodor.finesNotCommercial.ui.appealFine.dialogs

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogAppealChooseReasonBinding
import org.brirodor.finesNotCommercial.ui.appealFine.AppealChooseReasonAdapter
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

class AppealChooseReasonDialog : BaseDialogFragment<DialogAppealChooseReasonBinding>() {

	companion object {
		/**
		 * When the caller gives no current reason, -1 is stored and handed to the adapter
		 * unchanged.
		 */
		fun getInstance(currentReason: Int = -1, reasons: List<String>): AppealChooseReasonDialog {
			val dialog = AppealChooseReasonDialog()
			val bundle = Bundle()
			bundle.putInt("PARAM_CURRENT_REASON", currentReason)
			bundle.putStringArray("PARAM_REASONS", reasons.toTypedArray())
			dialog.arguments = bundle
			return dialog
		}
	}

	private lateinit var reasons: List<String>

	private var mListener: AppealChooseReasonSelectListener? = null
	private lateinit var adapter: AppealChooseReasonAdapter
	private var currentReasonPosition = -1
	private var isStartedDismiss = false

	override fun initView() {
		binding.viewContent.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_bottom_in))
		currentReasonPosition = requireArguments().getInt("PARAM_CURRENT_REASON", -1)
		// Only instances built by getInstance are sure to carry this array, and reasons must be
		// set before the adapter is created below.
		requireArguments().getStringArray("PARAM_REASONS")?.let { reasons = it.toList() }
		binding.list.layoutManager = LinearLayoutManager(context)

		adapter = AppealChooseReasonAdapter(currentReasonPosition, reasons, object : AppealChooseReasonAdapter.Listener{
			override fun onChoosed(position: Int) {
				// The choice is reported right away, before the exit animation, so the parent does
				// not wait for the dialog to close.
				select(position)
				try {
					dismissWithAnimation()
				} catch (ignored: Exception) {

				}

			}
		})
		binding.list.adapter = adapter
		// A null parent gives a null listener, but a parent that does not implement the interface
		// makes this cast throw.
		mListener = parentFragment as AppealChooseReasonSelectListener?
		binding.btnCancel.setOnClickListener {
			try {
				dismissWithAnimation()
			} catch (ignored: Exception) {

			}
		}
	}

	private fun select(reason: Int) {
		mListener?.onSelectedReason(reason)
	}

	fun dismissWithAnimation() {
		// The flag is never reset, so taps during the exit animation are ignored and dismiss runs
		// once, when the animation ends.
		if (!isStartedDismiss) {
			isStartedDismiss = true
			binding.viewContent.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_bottom_out).apply {
				this.setAnimationListener(object : Animation.AnimationListener {
					override fun onAnimationStart(animation: Animation) = Unit

					override fun onAnimationRepeat(animation: Animation) = Unit

					override fun onAnimationEnd(animation: Animation) {
						dismiss()
					}
				})
			})
		}

	}

	interface AppealChooseReasonSelectListener {
		fun onSelectedReason(reason: Int)
	}

}
