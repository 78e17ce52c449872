/*
 * Shows the premium screen with a back button; the cancel-autorenew and unlink buttons appear only
 * when the premium manager reports premium.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.premium

import android.view.View
import org.brirodor.finesNotCommercial.databinding.FragmentPremiumBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The held premium. Opened only when the premium manager reports premium (see the account tab).
 */
class PremiumFragment : BaseFragment<FragmentPremiumBinding>() {

    override fun initView(view: View) {
        binding.actionBar.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Read once when the view is built; if premium changes while the screen is open, the
        // buttons change only after it is rebuilt.
        val hasPremium = BaseApplicationContext.app.premiumManager.hasPremium()
        binding.btnCancelAutorenew.visibility = if (hasPremium) View.VISIBLE else View.GONE
        binding.btnUnlinkPremium.visibility = if (hasPremium) View.VISIBLE else View.GONE
    }
}
