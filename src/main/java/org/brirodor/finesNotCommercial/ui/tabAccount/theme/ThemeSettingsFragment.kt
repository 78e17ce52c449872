/*
 * A theme picker. It checks the radio button that matches the stored theme, then applies and
 * stores each new choice through ThemeSwitcherManager.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.theme

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentSettingsThemeBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment

class ThemeSettingsFragment : BaseFragment<FragmentSettingsThemeBinding>() {

    override fun initView() {
        binding.actionBar.setOnBackClickListener { handleOnBackPressed(activity) }

        // The saved selection is checked before the listener is attached, so showing it does not
        // re-apply the theme. An unrecognised stored value leaves no button checked.
        when (ThemeSwitcherManager.loadLastTheme()) {
            ThemeSwitcherManager.DEFAULT_MODE -> binding.radioGroup.check(R.id.btnSystem)
            ThemeSwitcherManager.LIGHT_MODE -> binding.radioGroup.check(R.id.btnLight)
            ThemeSwitcherManager.DARK_MODE -> binding.radioGroup.check(R.id.btnDark)
        }

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btnSystem -> ThemeSwitcherManager.applyTheme(ThemeSwitcherManager.DEFAULT_MODE)
                R.id.btnLight -> ThemeSwitcherManager.applyTheme(ThemeSwitcherManager.LIGHT_MODE)
                R.id.btnDark -> ThemeSwitcherManager.applyTheme(ThemeSwitcherManager.DARK_MODE)
            }
        }
    }

    override fun onDestroyView() {
        // Removes the listener before the base class runs its view teardown, so the radio group no
        // longer holds this fragment's lambda.
        binding.radioGroup.setOnCheckedChangeListener(null)
        super.onDestroyView()
    }
}
