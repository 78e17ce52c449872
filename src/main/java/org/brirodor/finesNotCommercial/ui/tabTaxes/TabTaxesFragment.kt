package org.brirodor.finesNotCommercial.ui.tabTaxes

import org.koin.android.ext.android.inject
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentTabTaxesBinding
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.InnCountUseCase
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.view.TaxListFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.view.TaxOnboardingFragment

/**
 * The TAXES tab: the tax onboarding while no INN is stored, the tax list once one is. The list
 * takes its TaxListViewModel from this fragment (its parent), so the view model lives as long as
 * the tab.
 */
class TabTaxesFragment : BaseTabFragment<FragmentTabTaxesBinding>() {

    private val innCountUseCase: InnCountUseCase by inject()

    /** Shows the list or the onboarding, as the stored INNs say; called on start and when the onboarding ends. */
    override fun updateViews() {
        if (view == null || !isAdded) return
        val showList = innCountUseCase() > 0
        val current = childFragmentManager.findFragmentById(R.id.content)
        if (showList && current is TaxListFragment) return
        if (!showList && current is TaxOnboardingFragment) return
        childFragmentManager.beginTransaction()
            .replace(R.id.content, if (showList) TaxListFragment.newInstance() else TaxOnboardingFragment.newInstance())
            .commitAllowingStateLoss()
    }

    companion object {
        fun newInstance(root: Int): TabTaxesFragment = TabTaxesFragment().apply {
            arguments = android.os.Bundle().apply { putInt(PARAM_NUMBER, root) }
        }
    }
}
