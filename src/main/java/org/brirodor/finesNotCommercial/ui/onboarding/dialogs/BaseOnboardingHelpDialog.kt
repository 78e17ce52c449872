/*
 * Shows one help block in a translucent full-screen dialog. The private show helper stores the
 * kind's ordinal in the arguments, and initView reads it back to choose the visible block. The
 * four public entry points differ only in the kind they pass, and the close button dismisses the
 * dialog.
 */
package org.brirodor.finesNotCommercial.ui.onboarding.dialogs

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.databinding.FragmentOnboardingHelpBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * Help on where to find a document's number: the car number, the STS, the driver licence or the
 * INN. One dialog shows the block of the kind it was opened for.
 */
class BaseOnboardingHelpDialog : BaseDialogFragment<FragmentOnboardingHelpBinding>() {

    /**
     * Order matters: show stores a kind as its ordinal and initView reads it back by index into
     * values(), so both rely on this order.
     */
    enum class Kind { NUMBER, DOCS, LICENSE, INN }

    override fun getDialogTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar

    override fun initView() {
        // requireArguments throws if the dialog was built without arguments; a Bundle without the
        // key reads as 0, which is NUMBER.
        val kind = Kind.values()[requireArguments().getInt(PARAM_KIND)]
        binding.layoutHelpNumber.isVisible = kind == Kind.NUMBER
        // DOCS and LICENSE share one block, so the two kinds look the same here.
        binding.layoutHelpDoc.isVisible = kind == Kind.DOCS || kind == Kind.LICENSE
        binding.innLayout.isVisible = kind == Kind.INN
        // The email block is hidden for every kind.
        binding.emailLayout.isVisible = false
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val PARAM_KIND = "PARAM_KIND"

        private fun show(fragmentManager: FragmentManager?, kind: Kind) {
            // Returns quietly without a manager, or once its state is saved, because show commits
            // a transaction and that commit would throw after state is saved.
            if (fragmentManager == null || fragmentManager.isStateSaved) return
            BaseOnboardingHelpDialog().apply {
                arguments = Bundle().apply { putInt(PARAM_KIND, kind.ordinal) }
            }.show(fragmentManager, "onboarding_help")
        }

        @JvmStatic
        fun showHelpNumber(fragmentManager: FragmentManager?) = show(fragmentManager, Kind.NUMBER)

        @JvmStatic
        fun showHelpDocs(fragmentManager: FragmentManager?) = show(fragmentManager, Kind.DOCS)

        @JvmStatic
        fun showHelpLicense(fragmentManager: FragmentManager?) = show(fragmentManager, Kind.LICENSE)

        @JvmStatic
        fun showHelpInn(fragmentManager: FragmentManager?) = show(fragmentManager, Kind.INN)
    }
}
