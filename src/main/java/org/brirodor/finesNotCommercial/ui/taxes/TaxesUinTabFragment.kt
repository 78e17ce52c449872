/*
 * Shows the taxes found for the last checked UIN in a tab. They appear either as an expandable
 * list with a pay-all button or as an empty-state screen. When the view is created it reads the
 * stored check result, sets up swipe-to-refresh and picks one of the two layouts. The list path
 * wraps the adapter in an expandable item manager, which onDestroyView releases again. Single
 * payments from the adapter callback and the pay-all button both run the parent list fragment's
 * order task, and a pull to refresh asks that parent to run the check again.
 */
package org.brirodor.finesNotCommercial.ui.taxes

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

import kotlinx.android.synthetic.main.fragment_tab_taxes.*

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.taxes.check.CheckTaxesTabsFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class TaxesUinTabFragment : Fragment(), TaxItemAdapter.TaxListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created only in initList, so it stays null when the empty state is shown; teardown therefore
     * uses safe calls.
     */
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    private var mAdapter: TaxItemAdapter? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Assigned in initView from ApplicationContext.lastUin; pay and payAll read it, so they rely
     * on initView having run first.
     */
    private lateinit var taxCheck: TaxCheck

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_taxes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun onDestroyView() {
        // Undoes initList: the manager is released and the list's animator and adapter are cleared
        // before the wrapper adapter chain is released and all references dropped.
        mRecyclerViewExpandableItemManager?.release()
        mRecyclerViewExpandableItemManager = null
        list?.itemAnimator = null
        list?.adapter = null
        mWrappedAdapter?.let { WrapperAdapterUtils.releaseAll(it) }
        mWrappedAdapter = null
        mAdapter = null
        super.onDestroyView()
    }

    private fun initView() {

        taxCheck = ApplicationContext.lastUin

        viewSwipeRefresh?.setColorSchemeColors(ContextCompat.getColor(ApplicationContext.app, R.color.wait))
        viewSwipeRefresh?.setDistanceToTriggerSync(ApplicationContext.app.resources.getDimensionPixelSize(R.dimen.swipe_distance))
        viewSwipeRefresh?.setOnRefreshListener(this)

        // A null list and an empty list both lead to the empty state, so the !! below only runs on
        // a non-null, non-empty list.
        if (taxCheck.taxes.isNullOrEmpty()) {
            initEmpty()
        } else {
            initList(taxCheck.taxes!!)
        }
    }

    private fun initList(taxes: List<Tax>) {
        empty?.visibility = View.GONE
        list?.visibility = View.VISIBLE
        btnPay?.visibility = View.VISIBLE
        viewPayButtonShadow?.visibility = View.VISIBLE

        btnPay?.setOnClickListener { payAll() }

        // The manager wraps mAdapter, and the list is given the wrapper rather than mAdapter
        // itself.
        mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null)
        mAdapter = TaxItemAdapter(null, taxes, getFooter(), this)
        mWrappedAdapter = mRecyclerViewExpandableItemManager?.createWrappedAdapter(mAdapter!!)
        val animator = RefactoredDefaultItemAnimator()
        animator.supportsChangeAnimations = false

        list?.layoutManager = LinearLayoutManager(activity)
        list?.adapter = mWrappedAdapter
        list?.itemAnimator = animator
        list?.setHasFixedSize(false)

        mRecyclerViewExpandableItemManager?.attachRecyclerView(list)
    }

    private fun initEmpty() {
        empty?.visibility = View.VISIBLE
        list?.visibility = View.GONE
        btnPay?.visibility = View.GONE
        viewPayButtonShadow?.visibility = View.GONE
        layoutShowFines?.visibility = View.GONE
        // These two layouts are hidden only here; initList leaves them as the layout defines them.
        layoutCheckOtherTax?.visibility = View.GONE

        ivEmptyIcon?.setImageResource(R.drawable.ic_taxes_no_uin)

        tvEmptyTitle?.text = Helper.fromHtml(ApplicationContext.app.getString(R.string.uin_taxes_not_found, taxCheck.number))
        tvEmptyDesc?.text = Helper.fromHtml(ApplicationContext.app.getString(R.string.uin_taxes_not_found_desc))

        tvEmptyDesc?.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics), 1f)

        // Tapping the description opens the UIN check screen, passing true to showFragment;
        // nothing happens if the host is not a MainActivity.
        tvEmptyDesc?.setOnClickListener {
            (activity as? MainActivity)?.showFragment(CheckTaxesTabsFragment.newInstanceUin(), true)
        }
    }

    override fun pay(taxId: String) {
        // Without a UIN number no order is created and the tap does nothing.
        if (taxCheck.number != null) {
            TaxesReqsListFragment.CreateOrderTask(activity, fragmentManager, taxCheck.number!!, arrayListOf(taxId), false).execute()
        }
    }

    private fun payAll() {
        if (taxCheck.number == null || taxCheck.taxes == null) {
            return
        }

        // Taxes without a tax_id are dropped. For example, three taxes with one lacking an id give
        // a two-id order. If every id is null, the task still runs with an empty list.
        val ids = taxCheck.taxes!!.filter { it.tax_id != null }.map { it.tax_id!! }
        TaxesReqsListFragment.CreateOrderTask(activity, fragmentManager, taxCheck.number!!, ids, false).execute()
    }

    private fun getFooter(): String? {
        // The footer text is used only while this saved flag is true; otherwise the adapter gets
        // null.
        return if (ApplicationContext.preferences.getSaveBooleanField("AUTOTAX_INN_SCRIMER_NEED_SHOW")) {
            ApplicationContext.app.getString(R.string.taxes_uin_footer)
        } else null
    }

    /**
     * Refresh is handed to the parent only when it is a TaxesReqsListFragment; otherwise the pull
     * does nothing here.
     */
    override fun onRefresh() {
        (parentFragment as? TaxesReqsListFragment)?.startCheck()
    }

    /**
     * Footer clicks are ignored in this tab.
     */
    override fun onClickFooter() {}
}
