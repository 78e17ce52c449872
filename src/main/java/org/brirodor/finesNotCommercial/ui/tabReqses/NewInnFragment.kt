/*
 * Lets the user enter an INN, checks it locally, then runs a remote check and opens the taxes tab
 * on success. The function button calls addInn, which checks the field with validateInn before
 * checkInn starts CheckAutonalogTask with an error callback and a success callback. Analytics
 * events go under a category worked out from the launch argument. The companion factories set that
 * argument, and a fragment built without it reports as DOCS.
 */
package org.brirodor.finesNotCommercial.ui.tabReqses

import android.os.Bundle
import android.view.View
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout
import org.brirodor.finesNotCommercial.ui.tabTaxes.addInnByPassport.AddInnByPassportFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.check.CheckTaxesFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class NewInnFragment : BaseSubWhiteFragment() {

  override fun getViewId(): Int {
    return R.layout.fragment_new_inn
  }

  override fun getTitle(): String {
    return BaseApplicationContext.app.getString(R.string.new_inn_title)
  }

  override fun getFunctionTextButton(): Int {
    return R.string.check_other_inn_add
  }

  override fun getActionButtonTextColor(): Int {
    return R.color.action_button_green
  }

  override fun getBackTextButton(): Int {
    return R.string.check_other_inn_cancel
  }

  override fun onFunctionPressed() {
    addInn()
  }

  private fun addInn() {
    BaseApplicationContext.app.analyticsService.send(category, "check", "inn")
    val view = requireView()

    val input = view.findViewById<CustomInputLayout?>(R.id.tvInn)?.input
    // A null input (field not found) and an empty input both show the "need enter" error, so only
    // non-empty text reaches validation.
    if (input.isNullOrEmpty()) {
      BaseApplicationContext.app.analyticsService.send(category, "inn_field", "missing")
      view.findViewById<CustomInputLayout?>(R.id.tvInn)?.invalid(requireContext().getString(R.string.inn_need_enter))
    } else {
      // Trimming before validation means surrounding spaces don't count toward the length, so "
      // 123456789012 " passes.
      val inn = view.findViewById<CustomInputLayout?>(R.id.tvInn)?.input?.trim() ?: ""
      if (validateInn(inn)) {
        checkInn()
      } else {
        BaseApplicationContext.app.analyticsService.send(category, "inn_field", "mistake")
        view.findViewById<CustomInputLayout?>(R.id.tvInn)?.invalid(requireContext().getString(R.string.invalid_format))
      }
    }
  }

  override fun initView(view: View) {
    super.initView(view)
    BaseApplicationContext.setCurrentFragment(NewInnFragment::class.simpleName)
    // The field gets the same length rule as its own validate action.
    requireView().findViewById<CustomInputLayout?>(R.id.tvInn)?.setValidateAction({ validateInn(it) })
    requireView().findViewById<CustomInputLayout?>(R.id.tvInn)?.setHelpAction {
      BaseApplicationContext.app.analyticsService.send(category, "inn_field", "help")
      BaseOnboardingHelpDialog.showHelpInn(requireFragmentManager())
    }
    // On focus loss the untrimmed text is checked and only success is logged; failures send
    // nothing here.
    requireView().findViewById<CustomInputLayout?>(R.id.tvInn)?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        val inn = requireView().findViewById<CustomInputLayout?>(R.id.tvInn)?.input ?: ""
        if (validateInn(inn)) {
          BaseApplicationContext.app.analyticsService.send(category, "inn_field", "success")
        }
      }
    }
    aq.id(R.id.taxes_add_by_passport).clicked {
      showAddInnByPassport()
    }
  }

  private fun showAddInnByPassport() {
    (activity as MainActivity).showFragment(AddInnByPassportFragment.newInstanceOther(), true)
  }

  private fun checkInn() {
    val ctx = activity
    // Both activity and fragment manager are required by the task; if either is null the press
    // does nothing.
    val fragmentManager = fragmentManager
    if (ctx != null && fragmentManager != null) {
      val view = requireView()
      val autonalog = view.findViewById<CustomInputLayout?>(R.id.tvInn)?.input ?: ""
      // The task gets the trimmed INN and the trimmed last stored email; !! throws if no email is
      // stored.
      CheckTaxesFragment.CheckAutonalogTask(ctx, fragmentManager, autonalog.trim(), BaseApplicationContext.getLastEmail()!!.trim(),
          {
            // The safe calls and empty-string fallback cover a callback that arrives after the view or activity is gone.
            this@NewInnFragment.view?.findViewById<CustomInputLayout?>(R.id.tvInn)?.invalid(activity?.getString(R.string.inn_incorrect) ?: "")
            BaseApplicationContext.app.analyticsService.send(category, "check", "error")
          },
          {
            // The success event name depends on the category, so FINES and DOCS launches report
            // differently.
            if (category == "my_fines") {
              BaseApplicationContext.app.analyticsService.send(category, "plus_button", "inn_created")
            } else {
              BaseApplicationContext.app.analyticsService.send(category, "add")
            }
            // The flag is saved in preferences before switching to the taxes tab.
            BaseApplicationContext.preferences.setSaveBooleanField("NEED_SHOW_TAXES", true)
            (activity as? MainActivity)?.showTabTaxes()
          }).execute()
    }
  }

  private fun validateInn(inn: String): Boolean {
    // Only the length is checked, so any 12 characters, letters included, pass.
    return inn.length == 12
  }

  companion object {

    private const val PARAM_SOURCE = "PARAM_SOURCE"

    fun newInstanceForFines(): NewInnFragment {
      val bundle = Bundle()
      // The enum's ordinal is stored, so reordering Source changes which source stored arguments
      // map to.
      bundle.putInt(PARAM_SOURCE, Source.FINES.ordinal)
      val result = NewInnFragment()
      result.arguments = bundle

      return result
    }

    fun newInstanceForDocs(): NewInnFragment {
      val bundle = Bundle()
      bundle.putInt(PARAM_SOURCE, Source.DOCS.ordinal)
      val result = NewInnFragment()
      result.arguments = bundle

      return result
    }

    private enum class Source {
      DOCS,
      FINES
    }
  }

  // Analytics category depends on the screen this fragment was opened from
  private val category: String by lazy {
    // A missing argument reads as 0, which is DOCS, and an out-of-range ordinal gives null from
    // getOrNull, which also falls back to DOCS. For example, FINES has ordinal 1 and gives
    // "my_fines". Being lazy, this is computed on first use, after the arguments are set.
    val source: Source = Source.values().getOrNull(arguments?.getInt(PARAM_SOURCE, 0) ?: 0)
        ?: Source.DOCS
    when (source) {
      Source.DOCS -> "myDoc"
      Source.FINES -> "my_fines"
    }
  }
}
