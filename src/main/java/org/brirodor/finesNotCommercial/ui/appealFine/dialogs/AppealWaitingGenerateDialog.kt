/*
 * Shows a blocking wait dialog while an appeal is being generated. show first removes any existing
 * copy found by tag, so no more than one is open. hide allows state loss, so it still works after
 * the state is saved.
 */
package org.brirodor.finesNotCommercial.ui.appealFine.dialogs

import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.databinding.DialogAppealWaitingGenerateBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

class AppealWaitingGenerateDialog: BaseDialogFragment<DialogAppealWaitingGenerateBinding>() {

	interface Listener {
		fun onCancel()
	}

	companion object {
		private const val TAG = "AppealRequestWaitDialog"

		fun hide(fragmentManager: FragmentManager) {
			val dialog = fragmentManager.findFragmentByTag(TAG)
			(dialog as? AppealWaitingGenerateDialog)?.dismissAllowingStateLoss()
		}

		fun show(fragmentManager: FragmentManager) {
			hide(fragmentManager)
			if (!fragmentManager.isStateSaved) {
				// showNow commits at once, so a hide called right after can find the dialog by its
				// tag.
				AppealWaitingGenerateDialog().showNow(fragmentManager, TAG)
			}
		}
	}

	override fun initView() {
		binding.btnCancel.setOnClickListener {
			(parentFragment as? Listener)?.onCancel()
			dismiss()
		}
	}
}
