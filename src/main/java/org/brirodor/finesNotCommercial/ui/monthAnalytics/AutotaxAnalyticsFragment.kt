package org.brirodor.finesNotCommercial.ui.monthAnalytics

import org.brirodor.finesNotCommercial.databinding.FragmentMonthAutotaxAnalyticsBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The car-tax page of the month report: the INN and email taxes are checked with; the check
 * opens the taxes tab, or adding an INN when none is stored.
 */
class AutotaxAnalyticsFragment : BaseFragment<FragmentMonthAutotaxAnalyticsBinding>() {

    override fun initView() = with(binding) {
        val inn = BaseApplicationContext.lastInn.number?.takeIf { it.isNotEmpty() && it != "inn_removed" }
        etInn.setText(inn ?: "")
        etEmail.setText(BaseApplicationContext.lastEmail)
        btnCheckAutotax.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("month_analytics", "check_autotax")
            val activity = activity as? MainActivity ?: return@setOnClickListener
            if (inn == null) activity.showAddInn() else activity.showTabTaxes()
        }
    }
}
