/*
 * Runs the onboarding step where the user types a vehicle number and region, and moves on to
 * DocsInputFragment once that input passes validation. initView wires everything: a delayed jump
 * to the login screen for users who already have an account or approve code, an optional manual
 * login button, and agreement text whose words open documents in the activity. It also sets up the
 * input field and prefills it from the argument parcel. Input is split at its first space into a
 * number and a region. validateField checks it silently, while validateFieldInner also shows an
 * error and sends an analytics event.
 */
package org.brirodor.finesNotCommercial.ui.onboarding

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.BuildConfig
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentOnboardingNumberBinding
import org.brirodor.finesNotCommercial.managers.AccountManager.AccountManager
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginMode
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.login.presentation.view.LoginFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.other.textwatcher.AutoNumberTextWatcher
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class NumberInputFragment : BaseFragment<FragmentOnboardingNumberBinding>() {

    private val viewModel: OnboardingViewModel by viewModel()

    private val accountManager: AccountManager by inject()


    /**
     * Returns everything before the first space, so "A123BC 77" gives "A123BC". Input with no
     * space, or empty input, gives "".
     */
    private fun getNum(input: String): String = if (input.isEmpty()) {
        ""
    } else {
        val index: Int = input.indexOf(" ")
        if (index == -1) {
            ""
        } else {
            input.substring(0, index)
        }
    }

    /**
     * Returns everything after the first space, so "A123BC 77" gives "77" and "A 1 2" gives "1 2".
     * It gives "" when there is no space.
     */
    private fun getRegion(input: String): String = if (input.isEmpty()) {
        ""
    } else {
        val index: Int = input.indexOf(" ")
        if (index == -1) {
            ""
        } else {
            input.substring(index + 1, input.length)
        }
    }

    /**
     * Does nothing when the fragment is not hosted by OnboardingActivity.
     */
    private fun launchHtmlFragment(url: String, title: String) {
        (context as? OnboardingActivity)?.apply {
            openHtmlFragment(url, title)
        }
    }


    /**
     * Adds the login screen over this one, under the tag "LoginInput", and puts it on the back
     * stack so Back returns here.
     */
    private fun showLoginFragment(manualLogin: Boolean = false) {
        Helper.hideKeyboard(requireActivity())
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.contentFrame, LoginFragment.newInstance(LoginMode.ONBOARDING, null, false, manualLogin), "LoginInput")
            .addToBackStack("LoginInput")
            .commit()
    }


    override fun initView() {
        val loginFields: OnboardingParcel? = arguments?.getParcelable(ONBOARDING_ARGUMENT)
        BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "show")
        // Skips the automatic login jump if a "LoginInput" fragment is already found in the parent
        // manager. This stops a second login screen from being stacked.
        val isHaveCode = (accountManager.isActive() || BaseApplicationContext.preferences.approveCode != null) && parentFragmentManager.findFragmentByTag("LoginInput") == null
        if (isHaveCode) {
            // The isAdded check is needed because requireActivity inside showLoginFragment throws
            // if the fragment has left its activity during the one-second delay.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded) {
                    showLoginFragment()
                }
            }, 1000L)
        }
        BaseApplicationContext.setCurrentFragment(NumberInputFragment::class.simpleName)
        // The preference defaults to true, so the button shows whenever the build flag is on,
        // unless the stored value is false.
        if (BuildConfig.DEEPLINK_LOGIN_SUPPORTED && BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_ONBORDING_LOGIN_DEEPLINK_ENABLED", true)) {
            binding.loginButton.visible()
            binding.loginButton.setOnClickListener {
                BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "login")
                Helper.hideKeyboard(requireActivity())
                showLoginFragment(manualLogin = true)
            }
        } else {
            binding.loginButton.gone()
        }
        binding.buttonOferta.apply {
            text = Helper.getMultiplySpanFromString(
                getString(R.string.onboarding_oferta_text),
                ContextCompat.getColor(context, R.color.gray_999999),
                listOf(
                    "согласие" to {
                        launchHtmlFragment("https://docs.example/agreement.html", getString(R.string.title_warn_web_agreement))
                    },
                    "политики" to {
                        launchHtmlFragment("https://docs.example/privacy_policy.html", getString(R.string.title_warn_web_policy))
                    },
                    "оферту" to {
                        launchHtmlFragment("https://docs.example/oferta.html", getString(R.string.title_warn_web_oferta))
                    }
                )
            )
            movementMethod = LinkMovementMethod.getInstance()

            //Убираем клики
            highlightColor = Color.TRANSPARENT
            // These must come after movementMethod is set, because setting a movement method on a
            // TextView turns clickable and focusable back on.
            isClickable = false
            isFocusable = false
            isLongClickable = false
            setTextIsSelectable(false)
        }

        binding.button.setOnClickListener {
            val inputNumber: String = binding.customInputLayout.getInput()
            // Validation comes first, so the offer is accepted, sync is cancelled and the next
            // step opens only for valid input.
            if (validateFieldInner(inputNumber)) {
                viewModel.acceptOferta("shtrafy_oferta", "onboarding_gos_number")
                BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "success")
                accountManager.cancelSync(false)
                requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                    .add(R.id.contentFrame, DocsInputFragment.newInstance(OnboardingParcel(getNum(inputNumber), getRegion(inputNumber), "", "")), "DocsInput")
                    .addToBackStack("DocsInput")
                    .commit()
            }
        }
        binding.customInputLayout.setAllCaps(true)
        binding.customInputLayout.addTextChangedListener(AutoNumberTextWatcher(binding.customInputLayout))
        // The field's own validation uses the silent check, so it sends no analytics and shows no
        // error text from this class.
        binding.customInputLayout.setValidateAction { validateField(it) }
        binding.customInputLayout.setHelpAction {
            BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "hint")
            BaseOnboardingHelpDialog.showHelpNumber(requireFragmentManager())
        }
        if (loginFields != null) {
            // An empty parcel gives " ", which fails validation with the "has info" error because
            // both sides of the space are empty.
            binding.customInputLayout.setText(loginFields.number + " " + loginFields.region)
            // When the prefilled value is valid, the user is sent straight to the documents step
            // with the full parcel, keeping its other two fields. The tag check keeps a second
            // DocsInput from being added if one is already present. An invalid prefill shows its
            // error on the field right away.
            if (validateFieldInner(binding.customInputLayout.getInput()) && requireActivity().supportFragmentManager.findFragmentByTag("DocsInput") == null) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                    .add(R.id.contentFrame, DocsInputFragment.newInstance(loginFields), "DocsInput")
                    .addToBackStack("DocsInput")
                    .commit()
            }
        }
    }

    /**
     * Needs a space with a non-empty part on each side. Both patterns must match their whole part,
     * because matches() tests the entire string. "A123BC77" fails at the space check.
     */
    private fun validateField(input: String): Boolean {
        if (input.isEmpty()) {
            return false
        }
        val i = input.indexOf(" ")
        if (i == -1) {
            return false
        }
        val base = input.substring(0, i)
        val region = input.substring(i + 1, input.length)
        if (base.isEmpty() || region.isEmpty()) {
            return false
        }
        val m = Constants.PATTERN_AUTO_NUMBER.matcher(base)
        val r = Constants.PATTERN_AUTO_NUMBER_REGION.matcher(region)
        return m.matches() && r.matches()
    }


    /**
     * Runs the same checks as validateField, but each failure marks the field with an error and
     * sends an analytics event. Empty input reports "mistake_empty"; a missing space, an empty
     * part or a pattern mismatch reports "mistake_has_info".
     */
    private fun validateFieldInner(input: String): Boolean {
        if (input.isEmpty()) {
            val error = requireContext().getString(R.string.onboarding_number_error_hint)
            binding.customInputLayout.invalid(error)
            BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "mistake_empty")
            return false
        }
        val i = input.indexOf(" ")
        if (i == -1) {
            val error = requireContext().getString(R.string.onboarding_number_error_input_hint)
            binding.customInputLayout.invalid(error)
            BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "mistake_has_info")
            return false
        }
        val base = input.substring(0, i)
        val region = input.substring(i + 1, input.length)
        if (base.isEmpty() || region.isEmpty()) {
            val error = requireContext().getString(R.string.onboarding_number_error_input_hint)
            binding.customInputLayout.invalid(error)
            BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "mistake_has_info")
            return false
        }
        val m = Constants.PATTERN_AUTO_NUMBER.matcher(base)
        val r = Constants.PATTERN_AUTO_NUMBER_REGION.matcher(region)
        val isValid = m.matches() && r.matches()
        if (!isValid) {
            val error = requireContext().getString(R.string.onboarding_number_error_input_hint)
            binding.customInputLayout.invalid(error)
            BaseApplicationContext.app.analyticsService.send("onboarding", "gos_number", "mistake_has_info")
        }
        return isValid
    }

    companion object {
        const val ONBOARDING_ARGUMENT = "onboarding_argument"

        /**
         * Stores the parcel under ONBOARDING_ARGUMENT, where initView reads it back to prefill the
         * field.
         */
        fun newInstance(onboardingFields: OnboardingParcel): Fragment {
            val fragment: Fragment = NumberInputFragment()
            val args = Bundle()
            args.putParcelable(ONBOARDING_ARGUMENT, onboardingFields)
            fragment.arguments = args
            return fragment
        }
    }
}
