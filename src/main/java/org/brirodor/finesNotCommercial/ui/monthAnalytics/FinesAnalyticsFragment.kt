/*
 * Builds last month's fines counts and the list of the user's documents into a page.
 * MonthReport.of does the counting from the outstanding and archived fines, and initView shows the
 * result. The same view also carries the buttons to see unpaid fines, change documents, leave, or
 * turn the monthly report off.
 */
package org.brirodor.finesNotCommercial.ui.monthAnalytics

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentMonthFinesAnalyticsBinding
import org.brirodor.finesNotCommercial.databinding.ItemMonthAnalyticsReqsBinding
import org.brirodor.finesNotCommercial.extention.clearName
import org.brirodor.finesNotCommercial.extention.numberSpannable
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The fines page of the month report: how many fines were issued last month for the user's
 * documents, how many of them are paid, and which documents were checked.
 */
class FinesAnalyticsFragment : BaseFragment<FragmentMonthFinesAnalyticsBinding>() {

    override fun initView() = with(binding) {
        // Outstanding and archived fines are merged. A fine present in both lists is counted once
        // by MonthReport.
        val report = MonthReport.of(FineData.allOutstanding + FineData.allArchiving, Calendar.getInstance())
        tvFinesByMonthValue.text = report.total.toString()
        tvFinesPaidByMonthValue.text = report.paid.toString()
        tvFinesNotPaidByMonthValue.text = report.notPaid.toString()
        // "All paid" shows when nothing is unpaid, which includes a month with no fines. The
        // show-fines button shows only when at least one fine is unpaid.
        layoutAllFinesPaid.visibility = if (report.notPaid == 0) View.VISIBLE else View.GONE
        btnShowFines.visibility = if (report.notPaid > 0) View.VISIBLE else View.GONE

        // Cleared first, so building the view again does not add duplicate rows.
        reqsList.removeAllViews()
        ReqsData.all.forEach { reqs ->
            ItemMonthAnalyticsReqsBinding.inflate(LayoutInflater.from(requireContext()), reqsList, true).apply {
                reqsIcon.setImageResource(if (reqs.isAuto()) R.drawable.ic_auto else R.drawable.ic_driver)
                // A document without a name is shown by its number text.
                reqsNameText.text = reqs.clearName.ifEmpty { reqs.numberSpannable.toString() }
            }
        }
        layoutReqses.visibility = if (reqsList.childCount > 0) View.VISIBLE else View.GONE

        btnShowFines.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("month_analytics", "show_fines")
            (activity as? MainActivity)?.showSomeReqs(null)
        }
        btnAllRight.setOnClickListener { handleOnBackPressed(activity) }
        btnChangeReqs.setOnClickListener { (activity as? MainActivity)?.showTabAccount() }
        btnDisableAnalytics.setOnClickListener {
            DisableMonthAnalyticsDialogFragment.show(childFragmentManager) { _, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    BaseApplicationContext.preferences.setSaveBooleanField("NOT_SHOW_MONTH_ANALYTICS", true)
                    BaseApplicationContext.app.analyticsService.send("month_analytics", "disable")
                    handleOnBackPressed(activity)
                }
            }
        }
    }

    /** Last calendar month's fines: issued, paid and still unpaid. */
    data class MonthReport(val total: Int, val paid: Int, val notPaid: Int) {
        companion object {
            fun of(fines: List<FineData>, now: Calendar): MonthReport {
                // Works on a copy, so the caller's Calendar stays unchanged. In January this
                // yields December of the previous year, which is why both year and month are
                // compared.
                val month = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
                // distinctBy keeps the first fine for each fine_id. A fine whose date cannot be
                // parsed is left out.
                val inMonth = fines.distinctBy { it.fine_id }.filter { fine ->
                    val date = Helper.parseDate(fine.date) ?: return@filter false
                    val cal = Calendar.getInstance().apply { time = date }
                    cal.get(Calendar.YEAR) == month.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == month.get(Calendar.MONTH)
                }
                // Example: 5 fines in the month with 3 paid give MonthReport(5, 3, 2).
                val paid = inMonth.count { !it.notPayed() }
                return MonthReport(inMonth.size, paid, inMonth.size - paid)
            }
        }
    }
}
