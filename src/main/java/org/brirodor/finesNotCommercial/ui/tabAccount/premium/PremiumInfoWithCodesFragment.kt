package org.brirodor.finesNotCommercial.ui.tabAccount.premium

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.databinding.FragmentPremiumInfoWithCodesBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The premium offer with its two prices. Paying goes through Play billing only; the screen shows
 * the offer as long as billing has not reported premium.
 */
class PremiumInfoWithCodesFragment : BaseFragment<FragmentPremiumInfoWithCodesBinding>() {

    private val viewModel by viewModel<PremiumInfoWithCodesViewModel>()

    override fun initView(view: View) {
        binding.actionBar.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.viewPrive1Value.btnPay.setOnClickListener {
            viewModel.subscribe(activity, PremiumInfoWithCodesViewModel.PRODUCT_MONTH)
        }
        binding.viewPrive2Value.btnPay.setOnClickListener {
            viewModel.subscribe(activity, PremiumInfoWithCodesViewModel.PRODUCT_YEAR)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                // Without Play billing the offer can't be bought: the notice says so.
                binding.tvGooglePlayNotice.visibility = if (state.isSupported) View.GONE else View.VISIBLE
                binding.subs.visibility = if (state.hasPremium) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
