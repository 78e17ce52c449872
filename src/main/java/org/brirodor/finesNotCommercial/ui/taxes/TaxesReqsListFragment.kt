/*
 * Shows the results of the stored INN and UIN tax checks as tabs in a pager, and re-runs the
 * network check only when more than 12 hours have passed since the last one. initView either
 * starts CheckTaxesTask or builds the pager straight from the cached last INN/UIN held in
 * ApplicationContext. The task stores fresh results back into ApplicationContext and then builds
 * the pager, which reads those same values. mIsWait is switched by showWait/hideWait and drives
 * the function button and the action bar. CreateOrderTask is a separate flow that creates a
 * payment order for chosen taxes and opens the payment screen.
 */
package org.brirodor.finesNotCommercial.ui.taxes

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.androidquery.AQuery
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.network.model.TaxReqs
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.ViewPagerAdapter
import org.brirodor.finesNotCommercial.ui.taxes.check.CheckTaxesTabsFragment
import org.brirodor.finesNotCommercial.ui.taxes.payment.TaxesPayFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class TaxesReqsListFragment : BaseMenuFragment() {

    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mAdapter: ViewPagerAdapter? = null
    private var mWaitLayout: View? = null
    private var mTabsLayout: View? = null
    /**
     * True unless both the last INN and the last UIN carry a tax_reqs id; it picks plain tab
     * styling and sets whether the side menu can slide on non-first pages.
     */
    private var mIsAlone: Boolean = false
    /**
     * True between showWait and hideWait, which CheckTaxesTask calls in onPreExecute and
     * onPostExecute; read by functionButtonBackground and initActionBar.
     */
    private var mIsWait: Boolean = false
    /**
     * Taken from the arguments; makes setupViewPager jump to the second tab once, after which it
     * is cleared.
     */
    private var mIsNeedShowUin: Boolean = false
    override var title: String = ApplicationContext.app.getString(R.string.autonalog_fragment_title)
        set(title) {
            field = title
        }

    /**
     * While a check is running the base background is kept; otherwise the search icon is shown,
     * and pressing it opens the check screen through onFunctionPressed.
     */
    override val functionButtonBackground: Int get() = if (mIsWait) {
        super.functionButtonBackground
    } else R.drawable.ic_search_blue

    override val viewId: Int
        get() = R.layout.fragment_tabs_taxes

    override val menuId: Long
        get() = R.id.autonalog2.toLong()

    override fun initView(view: View?) {
        super.initView(view)
        ApplicationContext.app.analyticsService.send("mytax", "show", null)
        setHasOptionsMenu(true)

        mViewPager = aq.id(R.id.viewpager).view as? ViewPager
        mTabLayout = aq.id(R.id.tabs).view as? TabLayout
        mWaitLayout = aq.id(R.id.layoutWait).view
        mTabsLayout = aq.id(R.id.layoutTabs).view

        // Example: the INN has tax_reqs "a" but the UIN has null, so mIsAlone is true.
        mIsAlone = !(ApplicationContext.getLastInn().tax_reqs != null && ApplicationContext.getLastUin().tax_reqs != null)

        // A view rebuilt while a check is running shows the wait layout again instead of starting
        // a second task.
        if (mIsWait) {
            showWait()
        } else {
            val uin = ApplicationContext.getLastUin()
            // With this preference set, the stored UIN is replaced by a new TaxCheck before any
            // check or pager setup reads it.
            if (ApplicationContext.getPreferences().getSaveBooleanField("TAX_PAY_DUE_DATE") && uin.number != null) {
                ApplicationContext.setLastUin(TaxCheck())
            }

            if (needCheck()) {
                startCheck()
            } else {
                hideWait()
                setupViewPager()
            }
        }
    }

    override fun initArguments() {
        super.initArguments()
        val arguments = arguments
        // Without arguments the flag defaults to false.
        mIsNeedShowUin = arguments?.getBoolean(PARAM_IS_UIN) ?: false
    }

    fun startCheck() {
        // The INN and UIN are read at call time, so the task checks whatever ApplicationContext
        // holds now.
        CheckTaxesTask(ApplicationContext.getLastInn(), ApplicationContext.getLastUin()).execute()
    }

    private fun needCheck(): Boolean {
        val saveLongField = ApplicationContext.getPreferences().getSaveLongField("LAST_TAX_CHECK", 0L)
        val instance = Calendar.getInstance()
        // The gap is measured in milliseconds, and 43200000 ms is 12 hours. Example: last check at
        // 1000 and now 43201001 gives 43200001, so a check runs. With no stored value the default
        // 0 makes any real clock time exceed the limit.
        return instance.timeInMillis - saveLongField > 43200000L//12 часов
    }

    override fun onFunctionPressed() {
        val activity = activity
        if (activity is MainActivity) {

            // Only a MainActivity host can open the check screen; with any other host the press
            // does nothing.
            val performTaxesCheckFragment = CheckTaxesTabsFragment.newInstance()
            activity.showFragment(performTaxesCheckFragment, true)
        }
    }

    override fun initActionBar() {
        super.initActionBar()
        if (!mIsWait) {
            val actionBar = actionBar
            // The elevation is cleared only in tab mode; during the wait the base action bar is
            // left as it is.
            actionBar?.elevation = 0f
        }
    }

    override fun onStart() {
        super.onStart()
        // Only when the pager is past the first page does the sliding menu follow mIsAlone; onStop
        // turns sliding back on for other screens.
        if (mViewPager?.currentItem ?: 0 > 0) {
            val activity = activity
            if (activity is MainActivity) {
                activity.menu?.setSlidingEnabled(mIsAlone)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val activity = activity
        if (activity is MainActivity) {
            activity.menu?.setSlidingEnabled(true)
        }
    }

    internal fun setupViewPager() {
        // A null list counts as 0, so the analytics event is "notax" when neither number has
        // taxes.
        val innCount = if (ApplicationContext.getLastInn().taxes == null) 0 else ApplicationContext.getLastInn().taxes!!.size
        val uinCount = if (ApplicationContext.getLastUin().taxes == null) 0 else ApplicationContext.getLastUin().taxes!!.size
        if (innCount + uinCount == 0) {
            ApplicationContext.app.analyticsService.send("mytax", "notax", null)
        } else {
            ApplicationContext.app.analyticsService.send("mytax", "hastax", (innCount + uinCount).toString())
        }

        if (mViewPager != null) {
            try {
                // Page 0 always enables menu sliding; any other page leaves sliding on only when
                // mIsAlone is true.
                mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        if (position == 0) {
                            val activity = activity
                            if (activity is MainActivity) {
                                activity.menu?.setSlidingEnabled(mIsAlone || true)
                            }
                        } else {
                            val activity = activity
                            if (activity is MainActivity) {
                                activity.menu?.setSlidingEnabled(mIsAlone)
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
                // Tabs are added only for stored numbers, INN first, so index 1 is the UIN tab
                // only when both numbers exist.
                val adapter = TaxesPagerAdapter(childFragmentManager)

                if (ApplicationContext.getLastInn().number != null) {
                    val fragment = TaxesInnTabFragment()
                    adapter.addFragment(fragment, ApplicationContext.app.getString(R.string.tab_inn_title, ApplicationContext.getLastInn().number))
                }

                if (ApplicationContext.getLastUin().number != null) {
                    val fragment = TaxesUinTabFragment()
                    adapter.addFragment(fragment, ApplicationContext.app.getString(R.string.tab_uin_title, ApplicationContext.getLastUin().number))
                }

                mViewPager!!.adapter = adapter

                // One tab is created per adapter page, using the adapter's titles.
                mTabLayout?.setupWithViewPager(mViewPager)

                // With mIsAlone the tabs lose their selection listeners, indicator and selected
                // colour, so every tab text is black.
                if (mIsAlone) {

                    if (mTabLayout != null) {
                        mTabLayout!!.clearOnTabSelectedListeners()
                    }

                    if (mTabLayout != null) {
                        mTabLayout!!.setSelectedTabIndicatorHeight(0)
                    }

                    if (mTabLayout != null) {
                        mTabLayout!!.setTabTextColors(ContextCompat.getColor(ApplicationContext.app, R.color.black), ContextCompat.getColor(ApplicationContext.app, R.color.black))
                    }
                } else {
                    // Child 0 of the TabLayout holds the tab views. Each tab gets a custom view
                    // inflated from taxes_custom_tab, with its title copied from the tab text.
                    val tabViews = if (mTabLayout == null) null else mTabLayout!!.getChildAt(0)
                    if (tabViews is ViewGroup) {

                        val tabsCount = tabViews.getChildCount()
                        for (j in 0 until tabsCount) {
                            val inflater = LayoutInflater.from(activity)
                            val tabLayout = inflater.inflate(R.layout.taxes_custom_tab, null) as LinearLayout

                            AQuery(tabLayout).id(R.id.title).text(mTabLayout?.getTabAt(j)!!.text)

                            mTabLayout?.getTabAt(j)?.setCustomView(tabLayout)
                        }
                    }
                }

                if (adapter.count > 1) {
                    // Example: the INN has 0 taxes and the UIN has 3, so the pager opens on page
                    // 1. The requested-UIN flag forces the same jump, but both need two pages to
                    // exist.
                    if (ApplicationContext.getLastInn().taxes?.size?:0 == 0 && ApplicationContext.getLastUin().taxes?.size?:0 > 0 || mIsNeedShowUin) {
                        mIsNeedShowUin = false
                        mViewPager!!.setCurrentItem(1)
                    }
                }
            } catch (e: IllegalStateException) {
                // An IllegalStateException here is only logged, so the pager may stay partly set
                // up.
                e.printStackTrace()
            }

        }
    }

    private fun hideWait() {
        mIsWait = false
        if (mWaitLayout != null) {
            mWaitLayout!!.visibility = View.GONE
        }
        if (mTabsLayout != null) {
            mTabsLayout!!.visibility = View.VISIBLE
        }
        // Re-running initActionBar after the flag changes updates the elevation and the function
        // button.
        initActionBar()
    }

    private fun showWait() {
        mIsWait = true
        if (mWaitLayout != null) {
            mWaitLayout!!.visibility = View.VISIBLE
        }
        if (mTabsLayout != null) {
            mTabsLayout!!.visibility = View.GONE
        }
        initActionBar()
    }

    /**
     * Declared inner so it can call showWait, hideWait and setupViewPager on the fragment.
     */
    inner class CheckTaxesTask(var mInn: TaxCheck, var mUin: TaxCheck) : AsyncTask<Void, Void, BaseResponse<*>>() {

        /**
         * Set when a NullPointerException was caught; onPostExecute then treats the run as failed
         * even though the returned response is null.
         */
        private var mNoResponse = false

        override fun onPreExecute() {
            super.onPreExecute()
            showWait()
            // The timestamp is saved before any request, so a failed check still delays the next
            // automatic check by 12 hours.
            ApplicationContext.getPreferences().setSaveLongField("LAST_TAX_CHECK", Calendar.getInstance().timeInMillis)
        }

        /**
         * The INN is checked first, then the UIN. For each one a stored tax_reqs id is reused, or
         * the number is registered with newTax to get an id, and then checkTax fetches the taxes.
         * A null return means success; a RequestErrorException's response is returned as the
         * error.
         */
        protected override fun doInBackground(vararg params: Void?): BaseResponse<*>? {
            try {
                var innTaxReqsId: String? = null
                var uinTaxReqsId: String? = null

                //check INN
                val innNumber = mInn.number
                if (innNumber != null) {
                    var hasSubs = mInn.hasSubs
                    innTaxReqsId = mInn.tax_reqs
                    if (innTaxReqsId == null) {
                        // A null service response makes !! throw, and the outer catch turns that
                        // into mNoResponse.
                        val taxReqs = Services.getShtrafyService().newTax(innNumber, 2)!!.getData<TaxReqs>()
                        if (taxReqs != null) {
                            innTaxReqsId = taxReqs.tax_reqs_id
                        }

                        // a newly registered INN gets an e-mail subscription once
                        if (innTaxReqsId != null && ApplicationContext.getLastEmail().length > 0 && !hasSubs) {
                            try {
                                Services.getShtrafyService().newTaxSubscription(innTaxReqsId, ApplicationContext.getLastEmail())

                                // hasSubs becomes true only when the subscription call returns
                                // without throwing, and it is later copied onto the stored INN.
                                hasSubs = true
                            } catch (e: RequestErrorException) {
                                e.printStackTrace()
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }

                        }
                    }

                    if (innTaxReqsId != null) {
                        val tax = Services.getShtrafyService().checkTax(innTaxReqsId)!!.getData<TaxCheck>()
                        if (tax != null) {
                            // The checked result gets the number copied in before it is stored.
                            tax.number = innNumber
                        }

                        if (tax != null) {
                            tax.hasSubs = hasSubs
                        }
                        ApplicationContext.setLastInn(tax)
                    }
                }

                //check UIN
                val uinNumber = mUin.number
                if (uinNumber != null) {
                    uinTaxReqsId = mUin.tax_reqs
                    if (uinTaxReqsId == null && uinTaxReqsId == null) {
                        // The UIN is registered the same way as the INN but with a different
                        // second argument.
                        val taxReqs = Services.getShtrafyService().newTax(uinNumber, 0)!!.getData<TaxReqs>()
                        if (taxReqs != null) {
                            uinTaxReqsId = taxReqs.tax_reqs_id
                        }
                    }

                    if (uinTaxReqsId != null) {
                        try {
                            var tax: TaxCheck? = null
                            if (uinTaxReqsId != null) {
                                tax = Services.getShtrafyService().checkTax(uinTaxReqsId)!!.getData()
                                if (tax != null) {
                                    tax.number = uinNumber
                                }
                            }
                            ApplicationContext.setLastUin(tax)
                        } catch (e: RequestErrorException) {
                            // Error "1404" does not abort the run: the UIN is stored with an empty
                            // tax list and keeps its tax_reqs id, so the next check reuses that
                            // id. Any other error is returned to onPostExecute.
                            if (e.response!!.error == "1404") {
                                ApplicationContext.app.analyticsService.send("mytax", "check_error", e.response!!.error)
                                val tax = TaxCheck()
                                tax.tax_reqs = uinTaxReqsId
                                tax.number = uinNumber
                                tax.taxes = ArrayList()

                                ApplicationContext.setLastUin(tax)
                            } else {
                                return e.response
                            }
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            // A failure here marks the run as failed but still falls through to
                            // return null.
                            mNoResponse = true
                        }

                    }
                }

                return null
            } catch (e: RequestErrorException) {
                // A request error while handling the INN ends the run before the UIN is checked.
                return e.response
            } catch (e: NullPointerException) {
                e.printStackTrace()
                mNoResponse = true
                return null
            }

        }

        override fun onPostExecute(baseResponse: BaseResponse<*>?) {
            // hideWait runs even when the fragment is detached; the pager and dialogs below are
            // handled only while it is added.
            hideWait()

            if (this@TaxesReqsListFragment.isAdded) {
                if (!mNoResponse && baseResponse?.error.isNullOrEmpty()) {
                    setupViewPager()
                } else {
                    ApplicationContext.app.analyticsService.send("mytax", "check_error", baseResponse?.error)
                    // For these four codes the pager is still built from whatever was stored. Any
                    // other failure shows the "-5" error with a retry that reuses the task's
                    // original mInn and mUin, and cancelling builds the pager anyway.
                    if (baseResponse?.error == "103" || baseResponse?.error == "1402" || baseResponse?.error == "701" || baseResponse?.error == "703") {
                        setupViewPager()
                    } else {
                        Helper.handleResponseError("-5", object : Helper.RepeatListener() {
                            override fun repeat() {
                                CheckTaxesTask(mInn, mUin).execute()
                            }

                            override fun cancel() {
                                super.cancel()
                                setupViewPager()
                            }
                        })
                    }
                }
            }

        }
    }


    /**
     * Nested rather than inner, so it holds the activity and fragment manager it is given and no
     * reference to the fragment.
     */
    class CreateOrderTask(var mActivity: Activity?, var mFragmentManager: FragmentManager?, var mNumber: String, var taxes: List<String>, var mIsUin: Boolean) : AsyncTask<Void, Void, BaseResponse<PayOrder>>() {

        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show("", mFragmentManager)
        }

        override fun doInBackground(vararg params: Void?): BaseResponse<PayOrder>? {
            try {
                // The tax ids are joined with commas, so ["a","b"] is sent as "a,b".
                return Services.getShtrafyService().createTaxOrder(Helper.join(taxes, ",")!!)
            } catch (e: RequestErrorException) {
                @Suppress("UNCHECKED_CAST")
                return e.response as BaseResponse<PayOrder>?
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return null
            }

        }

        override fun onPostExecute(baseResponse: BaseResponse<PayOrder>?) {
            // Closes the wait dialog that onPreExecute showed.
            WaitDialogFragment.hide()

            // The payment screen opens only when there is no error, data is present and the
            // activity is a StatedActivity. Otherwise the response's error is shown (null if there
            // was no response), with a retry that uses the same parameters.
            if (baseResponse?.error.isNullOrEmpty() && baseResponse?.getData<PayOrder>() != null) {
                val activity = mActivity
                if (activity is StatedActivity) {
                    activity.showFragment(TaxesPayFragment.newInstance(mNumber, taxes, mIsUin, baseResponse.getData()!!, false), true)
                }
            } else {
                Helper.handleResponseError(baseResponse?.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        CreateOrderTask(mActivity, mFragmentManager, mNumber, taxes, mIsUin).execute()
                    }
                })
            }
        }
    }

    companion object {
        private const val PARAM_IS_UIN = "PARAM_IS_UIN"

        /**
         * Passing true makes the list open on the UIN tab when both tabs exist.
         */
        fun newInstance(isUin: Boolean = false): TaxesReqsListFragment {
            val fragment = TaxesReqsListFragment()
            val args = Bundle()
            args.putBoolean(PARAM_IS_UIN, isUin)
            fragment.arguments = args

            return fragment
        }
    }
}
