/*
 * A settings screen within a tab. It keeps its tab number in the fragment arguments and returns it
 * through getNumber. A button tap asks the hosting MainActivity to show the theme settings screen.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.settings

import android.os.Bundle
import org.brirodor.finesNotCommercial.databinding.FragmentSettingsBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSettingsFragment

class SettingsFragment : BaseTabFragment<FragmentSettingsBinding>() {

    companion object {
        private const val PARAM_NUMBER = "PARAM_NUMBER"

        /**
         * Use this factory rather than the constructor, because the number is kept in the
         * arguments Bundle that the fragment holds.
         */
        fun newInstance(number: Int): SettingsFragment {
            return SettingsFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_NUMBER, number)
                }
            }
        }
    }

    /**
     * The cast yields null when there is no activity or it is not a MainActivity, and then the tap
     * does nothing.
     */
    private fun showTheme() {
        (activity as? MainActivity)?.showFragment(ThemeSettingsFragment(), true)
    }

    /**
     * Returns 0 both when there are no arguments and when the key is absent.
     */
    override fun getNumber(): Int = arguments?.getInt(PARAM_NUMBER, 0) ?: 0

    override fun initView() {
        binding.actionBar.setOnBackClickListener { handleOnBackPressed(activity) }
        binding.btnTheme.setOnClickListener { showTheme() }
    }
}
