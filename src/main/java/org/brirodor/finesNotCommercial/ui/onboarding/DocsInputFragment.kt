/*
 * Collects the car's document (required) and the licence (optional), then creates both on the
 * backend in a coroutine tied to the view. The car number and region come from the previous screen
 * through the OnboardingParcel argument. The typed values are saved before the network calls.
 * Success completes onboarding, and failure shows an error dialog.
 */
package org.brirodor.finesNotCommercial.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentOnboardingDocsBinding
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewAutoUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewDriverUseCase
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.ErrorDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The second onboarding screen: the car's STS (required) and the driver licence (optional). The
 * car from the number screen and, with a licence, the driver are created on the backend, then the
 * main screen opens.
 */
class DocsInputFragment : BaseFragment<FragmentOnboardingDocsBinding>() {

    private val createNewAutoUseCase: CreateNewAutoUseCase by inject()
    private val createNewDriverUseCase: CreateNewDriverUseCase by inject()

    /**
     * Read from the arguments on every access. The !! relies on newInstance always putting the
     * parcel.
     */
    private val fields: OnboardingParcel
        get() = requireArguments().getParcelable(ARGUMENT)!!

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(DocsInputFragment::class.simpleName)
        BaseApplicationContext.app.analyticsService.send("onboarding", "docs", "show")
        binding.inputDoc.setText(fields.doc)
        binding.inputLicense.setText(fields.license)
        binding.inputDoc.setAllCaps(true)
        // Spaces are ignored, so "12 34 567890" counts as 10 characters and is valid.
        binding.inputDoc.setValidateAction { it.replace(" ", "").length == DOC_LENGTH }
        binding.inputLicense.setValidateAction { it.replace(" ", "").length == DOC_LENGTH }
        binding.btnAutoHelp.setOnClickListener { BaseOnboardingHelpDialog.showHelpDocs(parentFragmentManager) }
        binding.btnDriverHelp.setOnClickListener { BaseOnboardingHelpDialog.showHelpLicense(parentFragmentManager) }
        binding.back.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.button.setOnClickListener { submit() }
    }

    private fun submit() {
        val doc = binding.inputDoc.getInput().replace(" ", "")
        val license = binding.inputLicense.getInput().replace(" ", "")
        // The document must be exactly 10 characters. The licence may be empty, but when given it
        // must be exactly 10 as well.
        if (doc.length != DOC_LENGTH) {
            binding.inputDoc.invalid(getString(R.string.invalid_format))
            return
        }
        if (license.isNotEmpty() && license.length != DOC_LENGTH) {
            binding.inputLicense.invalid(getString(R.string.invalid_format))
            return
        }
        // Keeps the number and region from the earlier screen and adds the cleaned inputs.
        val typed = OnboardingParcel(fields.number, fields.region, doc, license)
        // Kept until onboarding completes, so a failed attempt starts again with what was typed.
        BaseApplicationContext.preferences.setSaveOnboardingFields(typed)
        WaitDialogFragment.show(R.string.please_wait, parentFragmentManager)
        // Runs in the view's lifecycle scope, so leaving the screen cancels the calls.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = runCatching {
                // Number and region are joined by one space. The driver is created only after the
                // car succeeds, and a car failure skips it.
                createNewAutoUseCase(typed.number + " " + typed.region, typed.doc, "")
                if (typed.license.isNotEmpty()) createNewDriverUseCase(typed.license, "")
            }
            // Hidden on both success and failure.
            WaitDialogFragment.hide()
            result.onSuccess {
                BaseApplicationContext.app.analyticsService.send("onboarding", "docs", "success")
                (activity as? OnboardingActivity)?.completeOnboarding()
            }.onFailure {
                // Cancellation is rethrown, so leaving the screen is not shown as an error. Other
                // failures show their message, or a generic network text when there is none.
                if (it is CancellationException) throw it
                ErrorDialogFragment.show(it.message ?: getString(R.string.error_network_data_not_loaded), parentFragmentManager)
            }
        }
    }

    companion object {
        private const val ARGUMENT = "onboarding_argument"
        private const val DOC_LENGTH = 10

        fun newInstance(fields: OnboardingParcel): Fragment = DocsInputFragment().apply {
            arguments = Bundle().apply { putParcelable(ARGUMENT, fields) }
        }
    }
}
