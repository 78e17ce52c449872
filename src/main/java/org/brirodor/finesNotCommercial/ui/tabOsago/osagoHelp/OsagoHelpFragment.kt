/*
 * Help menu for a vehicle's insurance policy. Each of four buttons logs an analytics event under
 * "help_osago", then opens a follow-up screen or a chat. The vehicle number and id travel in the
 * arguments set by newInstance and are read back when a button is pressed. Screens open through
 * MainActivity.showFragment.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.databinding.FragmentOsagoHelpBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class OsagoHelpFragment : BaseFragment<FragmentOsagoHelpBinding>() {

    companion object {
        private const val AUTO_NUMBER = "AUTO_NUMBER"
        private const val AUTO_ID = "AUTO_ID"
        
        /**
         * A null autoId is stored as -1L because a Bundle long cannot be null, so OsagoHelpUpdate
         * receives -1 in that case.
         */
        fun newInstance(autoNumber: String, autoId: Long?): OsagoHelpFragment = OsagoHelpFragment().apply {
            arguments = Bundle().apply {
                putString(AUTO_NUMBER, autoNumber)
                putLong(AUTO_ID, autoId ?: -1L)
            }
        }
    }
    
    /**
     * Null when the fragment has no arguments or no stored number; the click handlers turn that
     * into an empty string.
     */
    fun getAutoNumber() = arguments?.getString(AUTO_NUMBER)

    override fun initView() {
        BaseApplicationContext.app.analyticsService.send("help_osago", "show", null)
        binding.actionBar.setOnBackClickListener {
            requireActivity().onBackPressed()
        }
        
        binding.outdatedInfo.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("help_osago", "old_info", null)
            showFragment(OsagoHelpUpdate.newInstance(getAutoNumber().orEmpty(), arguments?.getLong(AUTO_ID)))
        }
        
        binding.wrongPolicy.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("help_osago", "not_my_polis", null)
            showFragment(OsagoHelpWrongPolicy.newInstance(getAutoNumber() ?: ""))
        }
        
        binding.wrongAuto.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("help_osago", "not_my_car", null)
            showFragment(OsagoHelpWrongAuto.newInstance(getAutoNumber() ?: ""))
        }
        
        binding.askMyOwnQuestion.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("help_osago", "question", null)
            ChatManager.client().showShtrafyChat(activity)
        }
    }

    override fun onResume() {
        // The chat client is notified before the fragment's own onResume runs.
        ChatManager.client().onResume()
        super.onResume()
    }

    /**
     * If the host activity is not a MainActivity, the safe cast yields null and nothing is shown.
     */
    override fun showFragment(fragment: Fragment) {
        (requireActivity() as? MainActivity)?.showFragment(fragment, true)
    }
}
