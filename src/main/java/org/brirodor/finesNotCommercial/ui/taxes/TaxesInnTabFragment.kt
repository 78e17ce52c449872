/*
 * Shows the taxes from the last INN check, read from ApplicationContext when the view is built. It
 * shows either an expandable tax list with a pay-all button or an empty-state panel with optional
 * hints. The list path wraps TaxItemAdapter through RecyclerViewExpandableItemManager and attaches
 * the manager last, and onDestroyView undoes that setup. Paying one or all taxes starts
 * TaxesReqsListFragment.CreateOrderTask with the INN number and tax ids. Pull-to-refresh is handed
 * to the parent fragment.
 */
package org.brirodor.finesNotCommercial.ui.taxes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.taxes.check.CheckTaxesTabsFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class TaxesInnTabFragment : Fragment(), TaxItemAdapter.TaxListener, SwipeRefreshLayout.OnRefreshListener {

    private var mAdapter: TaxItemAdapter? = null
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    private var mWrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    /**
     * Assigned only in initView. pay, payAll, debtTitle and initEmpty all read it, so they must
     * not run before onViewCreated.
     */
    private lateinit var taxCheck: TaxCheck

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_taxes, container, false)
    }

    /**
     * The fragment's view is already set when this runs, so every findViewById in initView
     * resolves against the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Undoes initList: it releases the manager, detaches the animator and adapter from the
     * RecyclerView, then releases the wrapper chain. The fields are nulled so that a rebuilt view
     * starts from scratch.
     */
    override fun onDestroyView() {
        mRecyclerViewExpandableItemManager?.release()
        mRecyclerViewExpandableItemManager = null
        view?.findViewById<RecyclerView>(R.id.list)?.itemAnimator = null
        view?.findViewById<RecyclerView>(R.id.list)?.adapter = null
        mWrappedAdapter?.let { WrapperAdapterUtils.releaseAll(it) }
        mWrappedAdapter = null
        mAdapter = null
        super.onDestroyView()
    }

    private fun initView() {
        // This is a snapshot taken on each view build, so later changes to the stored INN check
        // appear only when the view is recreated.
        taxCheck = ApplicationContext.getLastInn()
        view?.findViewById<SwipeRefreshLayout>(R.id.viewSwipeRefresh)?.setColorSchemeColors(
            ContextCompat.getColor(ApplicationContext.app, R.color.wait))
        view?.findViewById<SwipeRefreshLayout>(R.id.viewSwipeRefresh)?.setDistanceToTriggerSync(
            ApplicationContext.app.resources.getDimensionPixelSize(R.dimen.swipe_distance))
        view?.findViewById<SwipeRefreshLayout>(R.id.viewSwipeRefresh)?.setOnRefreshListener(this)

        // A null list and an empty list both lead to the empty state, so the else branch runs only
        // with a non-null, non-empty list.
        if (taxCheck.taxes.isNullOrEmpty()) {
            initEmpty()
        } else {
            initList(taxCheck.taxes!!)
        }
    }

    private fun initList(fines: List<Tax>) {
        view?.findViewById<NestedScrollView>(R.id.empty)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.list)?.visibility = View.VISIBLE
        view?.findViewById<Button>(R.id.btnPay)?.visibility = View.VISIBLE
        view?.findViewById<FrameLayout>(R.id.viewPayButtonShadow)?.visibility = View.VISIBLE
        view?.findViewById<Button>(R.id.btnPay)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) = payAll()
        })
        // Passing null saved state means group expansion starts in its default state and is not
        // restored.
        mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null)
        mAdapter = TaxItemAdapter(debtTitle, fines, getFooter(), this)
        // The wrapped adapter, not mAdapter itself, is what the RecyclerView receives.
        // attachRecyclerView comes last, after the layout manager, adapter and animator are set.
        mWrappedAdapter = mRecyclerViewExpandableItemManager?.createWrappedAdapter(mAdapter!!)
        val animator = RefactoredDefaultItemAnimator()
        // Change animations are turned off, so item updates are not cross-faded.
        animator.supportsChangeAnimations = false
        val layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.list)?.layoutManager = layoutManager
        view?.findViewById<RecyclerView>(R.id.list)?.adapter = mWrappedAdapter
        view?.findViewById<RecyclerView>(R.id.list)?.itemAnimator = animator
        view?.findViewById<RecyclerView>(R.id.list)?.setHasFixedSize(false)
        mRecyclerViewExpandableItemManager?.attachRecyclerView(view?.findViewById(R.id.list))
    }

    /**
     * Returns the footer text only when the preference flag is set; otherwise TaxItemAdapter
     * receives null.
     */
    private fun getFooter(): String? {
        return if (ApplicationContext.getPreferences().getSaveBooleanField("AUTOTAX_INN_SCRIMER_NEED_SHOW"))
            ApplicationContext.app.getString(R.string.taxes_inn_footer) else null
    }

    /**
     * Recomputed on every read. It adds up tax.sum and counts the taxes. For example, two taxes of
     * 100.5 and 50 give count 2 and sum 150.5, which selects with_finds and Helper.getDebtRes(2).
     * Only a count of exactly 1 selects with_find2; zero and all larger counts use with_finds.
     */
    private val debtTitle: String
        get() {
            var count = 0
            var sum = 0f
            if (taxCheck.taxes != null) {
                for (tax: Tax in taxCheck.taxes!!) {
                    sum += tax.sum
                    count++
                }
            }
            val app = ApplicationContext.app
            val type: String = app.getString(if (count == 1) R.string.with_find2 else R.string.with_finds)
            return ApplicationContext.app.getString(
                R.string.debt_sum_title, type, count, app.getString(Helper.getDebtRes(count)),
                Helper.formatFloatSum(sum))
        }

    /**
     * Hides everything used by the list path, plus the layoutShowFines card, and fills the title
     * with the checked INN number.
     */
    private fun initEmpty() {
        view?.findViewById<NestedScrollView>(R.id.empty)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.list)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.btnPay)?.visibility = View.GONE
        view?.findViewById<FrameLayout>(R.id.viewPayButtonShadow)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.layoutShowFines)?.visibility = View.GONE

        view?.findViewById<ImageView>(R.id.ivEmptyIcon)?.setImageResource(R.drawable.ic_taxes_no_inn)
        view?.findViewById<TextView>(R.id.tvEmptyTitle)?.text = Helper.fromHtml(
            ApplicationContext.app.getString(R.string.inn_taxes_not_found, taxCheck.number))

        // Only the visibility depends on the flag; the description text below is set in both
        // cases.
        if (ApplicationContext.getPreferences().getSaveBooleanField("AUTOTAX_NONE_INN_SCRIMER_NEED_SHOW"))
            view?.findViewById<TextView>(R.id.tvEmptyDesc)?.visibility = View.VISIBLE
        else view?.findViewById<TextView>(R.id.tvEmptyDesc)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvEmptyDesc)?.setText(R.string.inn_taxes_not_found_desc)

        // The UIN check hint is shown only when no due-date payment is set and the last UIN has no requisites
        if (ApplicationContext.getPreferences().getSaveBooleanField("TAX_PAY_DUE_DATE") ||
            !ApplicationContext.getLastUin().tax_reqs.isNullOrEmpty()) {
            // The hint is hidden when either the due-date flag is set or the last UIN already has
            // requisites.
            view?.findViewById<LinearLayout>(R.id.viewCheckUin)?.visibility = View.GONE
        } else view?.findViewById<LinearLayout>(R.id.viewCheckUin)?.visibility = View.VISIBLE
        // The listener is attached even when viewCheckUin is hidden. Navigation happens only when
        // the host activity is a MainActivity.
        view?.findViewById<Button>(R.id.btnCheckUin)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (activity as? MainActivity)?.showFragment(CheckTaxesTabsFragment.newInstanceUin(), true)
            }
        })
    }

    /**
     * Called from TaxItemAdapter for a single tax. Nothing happens when the INN number is null.
     */
    override fun pay(taxId: String) {
        if (taxCheck.number != null) {
            val ids = arrayListOf(taxId)
            TaxesReqsListFragment.CreateOrderTask(activity, fragmentManager, taxCheck.number!!, ids, false).execute()
        }
    }

    private fun payAll() {
        if (taxCheck.number != null && taxCheck.taxes != null) {
            // Taxes without tax_id are skipped. If none have an id, an empty list is still passed
            // to the task.
            val ids = taxCheck.taxes!!.filter { e -> e.tax_id != null }.map { e -> e.tax_id!! }
            TaxesReqsListFragment.CreateOrderTask(activity, fragmentManager, taxCheck.number!!, ids, false).execute()
        }
    }

    override fun onClickFooter() {
        activity?.let {
            OverlayHelpDialogFragment.showPanelMessage(it,
                ApplicationContext.app.getString(R.string.taxes_inn_footer_help_title),
                ApplicationContext.app.getString(R.string.taxes_inn_footer_help_message),
                false)
        }
    }

    /**
     * The refresh is forwarded only when the parent is a TaxesReqsListFragment; otherwise it does
     * nothing here.
     */
    override fun onRefresh() {
        (parentFragment as? TaxesReqsListFragment)?.startCheck()
    }
}
