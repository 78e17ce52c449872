/*
 * Shows the user's fines grouped by urgency in an expandable list, with a pay button and a block
 * of offers (extended notifications, autopay, e-mail subscription, transport tax by INN, rating
 * and sharing) below or in place of the list. getFinesMap reads stored fines from FineData and
 * sorts them into typed lists. UpdateListTask and ReloadFinesTask build that map off the main
 * thread and hand it to FineItemAdapter, the pay button and analytics. Refreshes start through
 * FineData.updateReqs, and the RequestManager callbacks registered in onStart (removed in onStop)
 * rebuild the list or the bottom block. initEmptyBottomBlock hides every offer and re-decides
 * which to show, and most actions inside the offers end by calling it again.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.androidquery.AQuery
import com.crashlytics.android.Crashlytics
import com.google.android.material.textfield.TextInputLayout
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Autopay
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.Navigator
import org.brirodor.finesNotCommercial.ui.billing.BillingController
import org.brirodor.finesNotCommercial.ui.dialogs.ErrorDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.taxes.check.CheckTaxesFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.BillingManager
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The fragment is its own swipe-refresh, request and billing listener, and the request and billing
 * registrations exist only between onStart and onStop. newInstance creates it, so the reqs id and
 * alone flag reach onCreate through the arguments.
 */
class FinesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, RequestManager.RequestListener,
        BillingManager.BillingListener {

    /**
     * Cached FineData for the fine ids in the application's deferred list, rebuilt by
     * updateDeferredFines. These fines are removed from whatever the pay button would pay.
     */
    private val mDeferredFines  = ArrayList<FineData>()
    private val handler         = Handler()
    /**
     * Polls the network. When it is up, the runnable redraws the adapter and starts one refresh.
     * When it is still down, it posts itself again after NETWORK_STATUS_DELAY_MILLIS (4000 ms), so
     * it keeps polling until the network returns or onDestroyView removes it.
     */
    private val runnable = object : Runnable {

        override fun run() {
            if (Helper.isNetworkAvailable(ApplicationContext.currentContext)) {
                if (mItemAdapter != null) {
                    mItemAdapter!!.notifyDataSetChanged()
                }
                onRefresh()
            } else {
                handler.postDelayed(this, NETWORK_STATUS_DELAY_MILLIS.toLong())
            }
        }
    }

    private var mListener: OnListFragmentInteractionListener? = null
    /**
     * Null means the list covers all reqs (the getAll… queries); otherwise only this reqs' fines
     * are loaded.
     */
    private var mReqsId: String? = null
    /**
     * Together with a null mReqsId, this decides whether the bottom offers, rating and sharing are
     * shown for a single-reqs list.
     */
    private var mIsAlone: Boolean = false

    private var mRecyclerView: RecyclerView? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * The unwrapped adapter. It is wrapped by the expandable item manager before being set on the
     * RecyclerView, but setData and notifyDataSetChanged are called on this unwrapped instance.
     */
    private var mItemAdapter: FineItemAdapter? = null

    private var mPayButton: Button? = null
    private var mPayButtonShadow: View? = null
    private var mSwipeRefresh: SwipeRefreshLayout? = null
    /**
     * Kept as one instance so that updateList and reloadFines can cancel a pending delayed hide
     * with removeCallbacks before turning the spinner on again.
     */
    private val mHideRefresh = Runnable { mSwipeRefresh?.isRefreshing = false }
    private lateinit var mAq: AQuery

    /**
     * Reqs ids ticked in the autopay block. Null means the list has not been built yet, so the
     * next initAutopayReqsList selects every uncovered reqs. It is set back to null after a
     * successful autopay update.
     */
    private var mAutopaySelectedReqsList: ArrayList<String>? = null
    private var mEmptyView: View? = null
    private var mWaitView: View? = null

    /**
     * Builds the map the adapter shows. Outstanding fines are sorted and then split: old or paid
     * fines go to the archiving list, fines flagged isExpired go under OUTSTAND, fines without a
     * discount and with 0 ≤ daysLeft < fine_expire_notification_days go under EXPIRED, and the
     * rest go under NOT_OUTSTAND. A key is put only when its list is non-empty, so an empty map
     * means nothing is payable. The method runs inside the tasks' doInBackground and, from the
     * fine tap handler, on the main thread.
     */
    private fun getFinesMap() : Map<FineItemAdapter.FineType, List<FineData>> {
        val finesMap = ConcurrentHashMap<FineItemAdapter.FineType, List<FineData>>()
        val notOldFines        = mutableListOf<FineData>()
        val expiredFines       = mutableListOf<FineData>()
        val outstandingFines   = mutableListOf<FineData>()
        val archivingFines     = mutableListOf<FineData>()

        val outstanding = if (mReqsId == null) {
            FineData.getAllOutstanding()
        } else {
            FineData.getOutstanding(mReqsId!!)
        }

        if (outstanding != null) {

            // Sorting is done on a mutable copy, so the list returned by FineData keeps its order.
            val outstandingCopy = outstanding.toMutableList()
            Helper.sortFines(outstandingCopy)
            for (fd in outstandingCopy) {
                if (fd != null) {
                    if (fd.isOld || fd.isPayed) {
                        archivingFines.add(fd)
                    } else if (fd.isExpired) {
                        outstandingFines.add(fd)
                    } else {
                        // With a threshold of 5, a fine with 3 days left and no discount goes
                        // under EXPIRED. A fine with 7 days left, or one with -1 days and
                        // isExpired false, goes under NOT_OUTSTAND.
                        var daysLeft = fd.daysLeft
                        if (!fd.hasDiscount() && daysLeft < ApplicationContext.variablesData.fine_expire_notification_days && daysLeft >= 0) {
                            expiredFines.add(fd)
                        } else {
                            notOldFines.add(fd)
                        }
                    }
                }
            }

            // Analytics receives the whole sorted outstanding list, including fines put in the
            // archiving list.
            ApplicationContext.app.getAnalyticsService().sendExternalShowList(outstandingCopy)
        }
        // Empty groups are left out. The tasks and initButton test containsKey to choose between
        // the list and the empty view.
        if (notOldFines.isNotEmpty()) {
            finesMap[FineItemAdapter.FineType.NOT_OUTSTAND] = notOldFines
        }
        if (expiredFines.isNotEmpty()) {
            finesMap[FineItemAdapter.FineType.EXPIRED] = expiredFines
        }
        if (outstandingFines.isNotEmpty()) {
            finesMap[FineItemAdapter.FineType.OUTSTAND] = outstandingFines
        }

        // Archived fines of the same scope that are old or paid also join the archiving list; null
        // entries are skipped.
        val archiving = if (mReqsId == null) {
            FineData.getAllArchiving()
        } else {
            FineData.getArchived(mReqsId!!)
        }
        if (archiving != null) {
            val archivCopy = (if (mReqsId == null) {
                FineData.getAllArchiving()
            } else {
                FineData.getArchived(mReqsId!!)
            })!!.toMutableList()
            if (archivCopy.isNotEmpty())
                for (fd in archivCopy) {
                    if (fd != null && (fd.isOld || fd.isPayed)) {
                        archivingFines.add(fd)
                    }
                }
        }
        return finesMap
    }

    /**
     * Called by BillingManager after a purchase. It redraws the list, logs the payment and
     * rebuilds the bottom block, where the extended-notification offer is decided again.
     */
    override fun onProductPurchased(productId: String) {
        if (mItemAdapter != null) {
            mItemAdapter!!.notifyDataSetChanged()
        }
        ApplicationContext.app.getAnalyticsService().send("extendednotifications", "payment_received", "myfines")
        ApplicationContext.app.getAnalyticsService().sendExternalCheckoutExtNotifications()
        initEmptyBottomBlock()
    }

    /**
     * Reads the reqs id and alone flag written by newInstance. Without arguments, the fragment
     * covers all reqs and is not alone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mReqsId = arguments!!.getString(ARG_REQS_ID)
            mIsAlone = arguments!!.getBoolean(ARG_IS_ALONE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fineitem_list, container, false)
    }

    /**
     * Binds the views, restores which groups were expanded, builds the adapter chain and starts
     * the first list load through updateList.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAq = AQuery(view)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mPayButton = view.findViewById(R.id.payButton)
        mPayButtonShadow = view.findViewById<View>(R.id.payButtonShadow)
        mSwipeRefresh = view.findViewById(R.id.swiperefresh)
        mEmptyView = view.findViewById(R.id.empty)
        mWaitView = view.findViewById(R.id.wait)

        mLayoutManager = LinearLayoutManager(context)
        mSwipeRefresh?.setColorSchemeColors(ApplicationContext.app.resources.getColor(R.color.wait))
        mSwipeRefresh?.setDistanceToTriggerSync(ApplicationContext.app.resources.getDimensionPixelSize(R.dimen.swipe_distance))
        mSwipeRefresh?.setOnRefreshListener(this)
        mWaitView?.visibility = View.GONE

        // restore the expanded state saved in arguments or in the instance state
        val savedState = if (arguments != null)
            arguments!!.getParcelable<Parcelable>(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mReqsId)
        else
            null
        // The copy kept in the arguments by onStop wins over the instance state. Both are read
        // under a key suffixed with the reqs id, so each reqs keeps its own state; for the
        // all-reqs list, Kotlin's string concatenation makes the key
        // "RecyclerViewExpandableItemManagernull".
        var expandedFirstItemState: Parcelable? = savedState
                ?: if (savedInstanceState != null) {
                    savedInstanceState
                            .getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mReqsId)
                } else null

        mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(expandedFirstItemState)

        // When fines still need a reload, the adapter starts empty, and the ReloadFinesTask
        // started in onStart fills it.
        val finesMap: Map<FineItemAdapter.FineType, List<FineData>> = if (FineData.needReloadFines()) {
            LinkedHashMap()
        } else {
            getFinesMap()
        }

        // The listener lets the adapter toggle the pay button and its shadow. The last argument is
        // true only for a single-reqs list while more than one reqs exists.
        mItemAdapter = FineItemAdapter(finesMap, mListener, object : FinesListener {
            override fun setPayButtonVisible(isVisible: Boolean) {
                mPayButton?.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
                mPayButtonShadow?.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
            }
        }, mReqsId != null && ReqsData.getAll().size > 1)
        // Starts the network poll when the view comes up offline.
        if (!Helper.isNetworkAvailable(ApplicationContext.currentContext)) {
            handler.postDelayed(runnable, NETWORK_STATUS_DELAY_MILLIS.toLong())
        }
        var adapter: RecyclerView.Adapter<*>? = null

        if (mRecyclerViewExpandableItemManager != null) {
            adapter = mRecyclerViewExpandableItemManager!!.createWrappedAdapter(mItemAdapter!!)
        }
        mWrappedAdapter = adapter

        // Deferred fines are loaded before updateList runs its task, because initButton in that
        // task's onPostExecute subtracts them.
        updateDeferredFines()
        showFinesAnalyticsSend(finesMap)
        val animator = RefactoredDefaultItemAnimator()

        // With change animations off, notifyDataSetChanged redraws items in place instead of
        // animating each change.
        animator.setSupportsChangeAnimations(false)

        mRecyclerView?.setLayoutManager(mLayoutManager)
        mRecyclerView?.setAdapter(mWrappedAdapter) // requires *wrapped* adapter
        mRecyclerView?.setItemAnimator(animator)
        mRecyclerView?.setHasFixedSize(false)

        // The manager is attached after the layout manager and adapter are set. It is released in
        // onDestroyView before the RecyclerView drops its adapter.
        mRecyclerViewExpandableItemManager?.attachRecyclerView(mRecyclerView!!)
        updateList()
    }

    /**
     * Either runs ReloadFinesTask, when FineData reports stale fines, or only sends launch
     * metrics. It then registers for billing and for four request types. onStop removes them
     * again, so these callbacks arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!FineData.needReloadFines()) {
            Helper.sendLaunchMetrics()
        } else {
            reloadFines()
        }
        BillingManager.getInstance().addListener(this)
        var requestManager = ApplicationContext.requestManager
        var listener: RequestManager.RequestListener = this
        requestManager.addListener("REQUEST_FINE_CHECK", listener)
        ApplicationContext.requestManager.addListener("REQUEST_FINE_GET", listener)
        ApplicationContext.requestManager.addListener("REQUEST_USER_REQS", listener)
        ApplicationContext.requestManager.addListener("REQUEST_USER_REQS", listener)
        ApplicationContext.requestManager.addListener("REQUEST_INN_CHECK", listener)
    }

    /**
     * Rebuilds mDeferredFines from the application's deferred id list; ids with no cached FineData
     * are skipped.
     */
    private fun updateDeferredFines() {
        mDeferredFines.clear()
        var fines = ApplicationContext.app.deferredFines

        for (fineId in fines!!) {
            val fine = FineData.getCashed(fineId)
            if (fine != null) {
                mDeferredFines.add(fine)
            }
        }
    }

    /**
     * Saves the expanded-group state into the arguments bundle, under the id-suffixed key, so a
     * later onViewCreated of this same fragment can restore it. It then unregisters the listeners
     * added in onStart.
     */
    override fun onStop() {
        super.onStop()
        BillingManager.getInstance().removeListener(this)

        // save current item selection state
        if (mRecyclerViewExpandableItemManager != null) {
            arguments!!.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mReqsId, mRecyclerViewExpandableItemManager?.getSavedState())
        }
        var requestManager = ApplicationContext.requestManager
        var listener: RequestManager.RequestListener = this
        requestManager.removeListener("REQUEST_FINE_CHECK", listener)
        ApplicationContext.requestManager.removeListener("REQUEST_FINE_GET", listener)
        ApplicationContext.requestManager.removeListener("REQUEST_USER_REQS", listener)
        ApplicationContext.requestManager.removeListener("REQUEST_INN_CHECK", listener)
    }

    /**
     * Uses the host as the tap listener when it implements the interface. Otherwise it installs a
     * listener that works only under a Navigator host. Tapping a deferred fine un-defers it: the
     * id is removed, its reminder push is cancelled, mDeferredFines is rebuilt, the list is
     * redrawn and the pay button is recomputed. Tapping any other fine asks the Navigator to open
     * it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        } else {
            mListener = object : OnListFragmentInteractionListener {
                override fun onListFragmentInteraction(item: FineData) {
                    if (activity is Navigator) {
                        var fines = ApplicationContext.app.deferredFines
                        if (fines!!.contains(item.fine_id)) {
                            ApplicationContext.app.removeDeferredFine(item.fine_id!!)
                            LocalNotificationsReceiver.removeRemindDeferFinePush(item.reqs_id!!, item.fine_id!!)
                            updateDeferredFines()
                            mItemAdapter?.notifyDataSetChanged()
                            // getFinesMap runs here on the main thread, and its map is used only
                            // to recount payable fines for the button; the adapter data is not
                            // replaced.
                            val finesMap = getFinesMap()
                            initButton(finesMap)
                        } else {
                            val fineId = item.fine_id
                            if (fineId != null) {
                                (activity as? Navigator)?.openFine(fineId)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Moves the expanded state from the arguments into the instance bundle. The arguments copy is
     * set to null, so onViewCreated, which prefers the arguments, falls back to this bundle after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // save current item selection state
        if (mRecyclerViewExpandableItemManager != null) {
            arguments!!.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mReqsId, null)
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mReqsId, mRecyclerViewExpandableItemManager?.getSavedState())
        }
    }

    /**
     * Tears down in a fixed order. The network poll is removed first so it cannot act on released
     * views. Then the expandable manager is released, the RecyclerView drops its animator and
     * adapter, and the wrapper chain is released. These references are nulled, so later ?. calls
     * on them do nothing.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(runnable)
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager!!.release()
            mRecyclerViewExpandableItemManager = null
        }

        if (mRecyclerView != null) {
            mRecyclerView!!.setItemAnimator(null)
            mRecyclerView!!.setAdapter(null)
            mRecyclerView = null
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter)
            mWrappedAdapter = null
        }
        mLayoutManager = null
        super.onDestroyView()
    }

    /**
     * Target of the swipe gesture and the network poll. It logs the refresh and asks
     * FineData.updateReqs to update, passing this fragment; the request callbacks complete and
     * error then rebuild the list.
     */
    override fun onRefresh() {
        ApplicationContext.app.getAnalyticsService().send("myfines", "refresh_fines", null)
        FineData.updateReqs(this)
    }

    /**
     * Sends launch metrics once no fine check or fine get request is pending. Then, on the UI
     * thread, it rebuilds only the bottom block after an INN check and the whole list after any
     * other request.
     */
    override fun complete(request: String, key: String) {
        if (!ApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") && !ApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET")) {
            Helper.sendLaunchMetrics()
        }
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (request == "REQUEST_INN_CHECK") {
                    initEmptyBottomBlock()
                } else {
                    updateList()
                }
            }
        })
    }

    /**
     * After a failed request, the list is rebuilt from stored data. If the network is down, the
     * poll starts, so a refresh follows once the network returns.
     */
    override fun error(request: String, key: String?, message: String?) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                updateList()
                if (!Helper.isNetworkAvailable(ApplicationContext.currentContext)) {
                    startUpdateNetworkStatus()
                }
            }
        })
    }

    /**
     * Redraws the list and schedules the network poll after NETWORK_STATUS_DELAY_MILLIS.
     */
    internal fun startUpdateNetworkStatus() {
        if (mItemAdapter != null) {
            mItemAdapter!!.notifyDataSetChanged()
        }
        handler.postDelayed(runnable, NETWORK_STATUS_DELAY_MILLIS.toLong())
    }

    /**
     * Lets FineItemAdapter show or hide the pay button together with its shadow.
     */
    interface FinesListener {
        fun setPayButtonVisible(isVisible: Boolean)
    }

    /**
     * Subscribes the given e-mail for each reqs in the background while a wait dialog is shown.
     * doInBackground returns null on success, the server's response on RequestErrorException, and
     * a response with error "-4" on any other exception. A non-null result goes to
     * Helper.handleResponseError with a retry.
     */
    inner class UpdateSubscriptionsTask(internal val reqses: List<ReqsData>, internal val email: String) : AsyncTask<Void, Void, BaseResponse<*>?>() {
        private var emailSubscription: SubscriptionData? = null

        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show(ApplicationContext.app.getString(R.string.saving), parentFragment?.getFragmentManager())
        }

        override fun doInBackground(vararg params: Void) : BaseResponse<*>? {
            try {
                for (reqs in reqses) {
                    SubscriptionData.updateEmailSubscription(reqs.reqs_id!!, email)
                }
                return null
            } catch (e: RequestErrorException) {
                return e.response
            } catch (e: Exception) {
                val response = BaseResponse<Any?>()
                response.setError("-4")
                return response
            }

        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener {
                    override fun repeat() {
                        // The retry creates a new task, because an AsyncTask instance can be
                        // executed only once.
                        UpdateSubscriptionsTask(reqses, email).execute()
                    }
                })
            } else {
                // On success, a sliding top message is shown and the bottom block is rebuilt.
                // There, initEmail hides the e-mail block once every reqs has an active
                // subscription.
                showTopMessage(R.string.subscription_enabled)
                initEmptyBottomBlock()
            }
        }

    }

    /**
     * Shows the refresh spinner while any fine check, fine get or user reqs request is pending;
     * otherwise hides it after HIDE_REFRESH_DELAY_MILLIS (1000 ms). A pending hide is cancelled
     * first so it cannot switch off a spinner just turned on. It then rebuilds the list from
     * stored data on the thread pool.
     */
    internal fun updateList() {
        if (ApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") || ApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") || ApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")) {
            mSwipeRefresh?.removeCallbacks(mHideRefresh)
            mSwipeRefresh?.post(object : Runnable {
                override fun run() {
                    mSwipeRefresh?.isRefreshing = true
                }
            })
        } else {
            mSwipeRefresh?.postDelayed(mHideRefresh, HIDE_REFRESH_DELAY_MILLIS.toLong())
        }
        UpdateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Uses the same spinner rule as updateList, but its task first downloads fines when FineData
     * reports they need a reload.
     */
    private fun reloadFines() {
        if (ApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") || ApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") || ApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")) {
            mSwipeRefresh?.removeCallbacks(mHideRefresh)
            mSwipeRefresh?.post(object : Runnable {
                override fun run() {
                    mSwipeRefresh?.isRefreshing = true
                }
            })
        } else {
            mSwipeRefresh?.postDelayed(mHideRefresh, HIDE_REFRESH_DELAY_MILLIS.toLong())
        }
        ReloadFinesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * While loading, the task hides the list, pay button and empty view and shows the wait view.
     * Every UI step runs only while the fragment is visible.
     */
    private inner class ReloadFinesTask : AsyncTask<Void, Void, Map<FineItemAdapter.FineType, List<FineData>>>() {

        override fun onPreExecute() {
            if (isVisible) {
                mRecyclerView?.visibility = View.GONE
                mPayButton?.visibility = View.GONE
                mPayButtonShadow?.visibility = View.GONE

                mEmptyView?.visibility = View.GONE
                mWaitView?.visibility = View.VISIBLE
            }
        }

        override fun doInBackground(vararg params: Void) : Map<FineItemAdapter.FineType, List<FineData>> {
            if (FineData.needReloadFines()) {
                try {
                    // A failed download is logged, and the list is still built from whatever is
                    // stored.
                    FineData.updateFinesWithHandleException(ReqsData.getAll())
                } catch (e: Exception) {
                    Crashlytics.getInstance().core.logException(e)
                }

            }
            return getFinesMap()
        }

        /**
         * With no NOT_OUTSTAND, OUTSTAND or EXPIRED group, the empty view and the bottom offers
         * are shown. Otherwise the list is shown and initButton decides the pay button, hiding it
         * again when every fine is deferred. In both cases the adapter receives the map and
         * analytics logs it.
         */
        override fun onPostExecute(finesMap: Map<FineItemAdapter.FineType, List<FineData>>) {
            if (isVisible) {
                mWaitView?.visibility = View.GONE
                if (!finesMap.containsKey(FineItemAdapter.FineType.NOT_OUTSTAND) && !finesMap.containsKey(FineItemAdapter.FineType.OUTSTAND) && !finesMap.containsKey(FineItemAdapter.FineType.EXPIRED)) {
                    mRecyclerView?.visibility = View.GONE
                    mPayButton?.visibility = View.GONE
                    mPayButtonShadow?.visibility = View.GONE

                    mEmptyView?.visibility = View.VISIBLE

                    initEmptyBottomBlock()
                } else {
                    mRecyclerView?.visibility = View.VISIBLE
                    mPayButton?.visibility = View.VISIBLE
                    mPayButtonShadow?.visibility = View.VISIBLE

                    mEmptyView?.visibility = View.GONE
                    initButton(finesMap)
                }
                mItemAdapter?.setData(finesMap)
                mItemAdapter?.notifyDataSetChanged()
                showFinesAnalyticsSend(finesMap)
            }
        }


    }

    /**
     * Loads and shows the result the same way as ReloadFinesTask, but only re-reads stored fines
     * and never calls the network.
     */
    private inner class UpdateListTask : AsyncTask<Any, Void, Map<FineItemAdapter.FineType, List<FineData>>>() {

        override fun onPreExecute() {
            if (isVisible) {
                mRecyclerView?.visibility = View.GONE
                mPayButton?.visibility = View.GONE
                mPayButtonShadow?.visibility = View.GONE

                mEmptyView?.visibility = View.GONE
                mWaitView?.visibility = View.VISIBLE
            }
        }

        override fun doInBackground(vararg voids: Any): Map<FineItemAdapter.FineType, List<FineData>> {
            return getFinesMap()
        }

        override fun onPostExecute(finesMap: Map<FineItemAdapter.FineType, List<FineData>>) {
            if (isVisible) {
                mWaitView?.visibility = View.GONE
                if (!finesMap.containsKey(FineItemAdapter.FineType.NOT_OUTSTAND) && !finesMap.containsKey(FineItemAdapter.FineType.OUTSTAND) && !finesMap.containsKey(FineItemAdapter.FineType.EXPIRED)) {
                    mRecyclerView?.visibility = View.GONE

                    mPayButton?.visibility = View.GONE
                    mPayButtonShadow?.visibility = View.GONE

                    mEmptyView?.visibility = View.VISIBLE
                    initEmptyBottomBlock()
                } else {
                    mRecyclerView?.setVisibility(View.VISIBLE)
                    mPayButton?.setVisibility(View.VISIBLE)
                    mPayButtonShadow?.setVisibility(View.VISIBLE)
                    mEmptyView?.setVisibility(View.GONE)
                    initButton(finesMap)
                }
                mItemAdapter?.setData(finesMap)
                mItemAdapter?.notifyDataSetChanged()
                showFinesAnalyticsSend(finesMap)
            }
        }
    }

    /**
     * Collects the three payable groups, removes deferred fines and binds the pay button to the
     * remaining list; with nothing left, the button and its shadow are hidden. The click captures
     * this list, so the button pays the fines as they stood when the map was built.
     */
    private fun initButton(finesMap: Map<FineItemAdapter.FineType, List<FineData>>) {
        val allFines = mutableListOf<FineData>()
            if (finesMap.containsKey(FineItemAdapter.FineType.NOT_OUTSTAND)) {
                allFines.addAll(finesMap[FineItemAdapter.FineType.NOT_OUTSTAND]!!)
            }
            if (finesMap.containsKey(FineItemAdapter.FineType.OUTSTAND)) {
                allFines.addAll(finesMap[FineItemAdapter.FineType.OUTSTAND]!!)
            }
            if (finesMap.containsKey(FineItemAdapter.FineType.EXPIRED)) {
                allFines.addAll(finesMap[FineItemAdapter.FineType.EXPIRED]!!)
            }

            // For example, two NOT_OUTSTAND fines and one EXPIRED fine, one of them deferred,
            // leave two fines for the button.
            allFines.removeAll(mDeferredFines)

            if (allFines.isNotEmpty()) {
                mPayButton?.setOnClickListener({ payFines(allFines) })
                mPayButton?.setVisibility(View.VISIBLE)
                mPayButtonShadow?.setVisibility(View.VISIBLE)
            } else {
                mPayButton?.setVisibility(View.GONE)
                mPayButtonShadow?.setVisibility(View.GONE)
            }

    }

    /**
     * Removes deferred fines again, logs a checkout event, and then either shows a toast when
     * nothing is left or starts the order.
     */
    private fun payFines(allFines: List<FineData>) {
        var allFines = allFines.toMutableList()
        allFines.removeAll(mDeferredFines)

        // is_all is filled in by the string template before String.format fills the other
        // placeholders, e.g. "is_all(true);has_fines(true);total_fines_count(2);…". This
        // String.format uses the default locale, so %f prints six decimals with that locale's
        // separator: 1500.0 becomes "1500.000000" or "1500,000000".
        val mBuilder = "is_all(${(mReqsId == null).toString()});" +
            "has_fines(%s);" +
            "total_fines_count(%d);" +
            "expired_fines_count(%d);" +
            "total_fines_sum(%f);" +
            "total_reqs_count(%d);" +
            "driver_reqs_count(%d);" +
            "auto_reqs_count(%d);"

        val data = String.format(mBuilder,
            if (allFines.isEmpty()) "false" else "true",
            allFines.size,
            Helper.countExpiredFines(allFines),
            Helper.sumFines(allFines),
            Helper.countAllReqs(allFines),
            Helper.countDriversReqs(allFines),
            Helper.countAutosReqs(allFines))
        ApplicationContext.app.getAnalyticsService().send("myfines", "checkout", data)

        if (allFines.isEmpty()) {
            Helper.showToast(R.string.not_outstanding_fines)
        } else {
            payFirstFines(allFines)
        }
    }

    /**
     * Shows a fullscreen wait dialog and asks the service to create an order for the payable fine
     * ids. On error, Helper handles the message with a retry that repeats the whole call.
     */
    internal fun payFirstFines(fines: List<FineData>) {
        WaitDialogFragment.showFullscreen(R.string.fines_minute, R.string.fines_change_fine_info, parentFragment?.getFragmentManager())
        val finesString = getFirstMaxFinesString(fines)
        Services.getShtrafyService().createOrder(finesString, object : FragmentServiceCallback<Any>(this) {
            override fun success(data: Any?) {
                WaitDialogFragment.hide()
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                Helper.handleResponseError(message, object : Helper.RepeatListener {
                    override fun repeat() {
                        payFirstFines(fines)
                    }
                })
            }
        })
    }

    /**
     * Joins the ids of payable fines with commas. Each id gets a leading "," and the first
     * character is then dropped: ids 11 and 12, with 13 unpayable, give ",11,12" and then "11,12".
     * If every fine is unpayable, the result is empty.
     */
    private fun getFirstMaxFinesString(fines: List<FineData>): String {
        val builder = StringBuilder()
        for (fine in fines) {
            if (!fine.isUnpayable)
                builder.append(",").append(fine.fine_id)
        }
        return builder.toString().run { if (isEmpty()) "" else substring(1) }
    }

    /**
     * Logs the groups shown. It is skipped for a single-reqs list while more than one reqs exists.
     * Locale("RU") fixes the decimal separator of the six-decimal sum, and total_reqs_count counts
     * all reqs, including those without fines.
     */
    private fun showFinesAnalyticsSend(finesMap: Map<FineItemAdapter.FineType, List<FineData>>) {
        if (mReqsId != null && ReqsData.getCount() > 1) {
            return
        }

        val allFines = mutableListOf<FineData>()
        if (finesMap.containsKey(FineItemAdapter.FineType.NOT_OUTSTAND)) {
            allFines.addAll(finesMap[FineItemAdapter.FineType.NOT_OUTSTAND]!!)
        }
        if (finesMap.containsKey(FineItemAdapter.FineType.OUTSTAND)) {
            allFines.addAll(finesMap[FineItemAdapter.FineType.OUTSTAND]!!)
        }
        if (finesMap.containsKey(FineItemAdapter.FineType.EXPIRED)) {
            allFines.addAll(finesMap[FineItemAdapter.FineType.EXPIRED]!!)
        }

        ApplicationContext.app.getAnalyticsService().send("myfines", "show", String.format(Locale("RU"),
                "has_fines(%s);total_fines_count(%d);total_fines_sum(%f);total_reqs_count(%d);",
                if (allFines.size > 0) "true" else "false",
                allFines.size,
                Helper.sumFines(allFines, true),
                ReqsData.getCount()))
    }

    /**
     * Switches to the taxes screen when hosted by MainActivity, and logs the click either way.
     */
    private fun openAutonalog() {
        if (activity is MainActivity) {
            (activity as MainActivity).showTaxes()
        }
        ApplicationContext.app.getAnalyticsService().send("myfines", "show", "transporttaxclick")
    }

    /**
     * Sharing is offered only when NEED_SHOW_SHARE_APP is set, the app was rated, the share block
     * was neither closed nor used, no server error flag is set, and the list is all-reqs or alone.
     */
    private fun needShowShare(): Boolean {
        return ApplicationContext.preferences.getSaveBooleanField("NEED_SHOW_SHARE_APP") &&
                !ApplicationContext.preferences.getSaveBooleanField("SHARE_WAS_CLOSED", false) &&
                !ApplicationContext.preferences.getSaveBooleanField("SHARE_WAS_SHARED_FOR_190", false) &&
                ApplicationContext.preferences.getSaveBooleanField("IS_RATED_FOR_190") &&
                !ApplicationContext.preferences.getSaveBooleanField("SERVER_HAS_ERROR") &&
                (mReqsId == null || mIsAlone)
    }

    /**
     * Rating is offered once IS_START_COUNT_190 is at least 1, while the app is not yet rated,
     * with no server error flag, and only in the all-reqs or alone list.
     */
    private fun needShowRate(): Boolean {
        return !ApplicationContext.preferences.getSaveBooleanField("IS_RATED_FOR_190") &&
            ApplicationContext.preferences.getSaveLongField("IS_START_COUNT_190", 0) >= 1 &&
            !ApplicationContext.preferences.getSaveBooleanField("SERVER_HAS_ERROR") &&
            (mReqsId == null || mIsAlone)
    }

    /**
     * Rebuilds the bottom area from scratch: every block is hidden first, then one state is
     * chosen. A single-reqs list that is not alone shows only the padding. The all-reqs or alone
     * list shows the INN wait state while an INN check is pending, and the check result after one
     * finished. Otherwise it builds the promo blocks.
     */
    internal fun initEmptyBottomBlock() {
        mAq.id(R.id.emptyPaddingBottomLayout).gone()
        mAq.id(R.id.layoutExtNotifications).gone()
        mAq.id(R.id.layoutExtNotificationsBlock).gone()
        mAq.id(R.id.layoutAutotaxBlock).gone()
        mAq.id(R.id.layoutAutopayBlock).gone()
        mAq.id(R.id.layoutEmailBlock).gone()
        mAq.id(R.id.rateApp).gone()
        mAq.id(R.id.shareAppLayout).gone()
        mAq.id(R.id.layoutInnBlock).gone()

        // The else branch is reached only for the all-reqs or alone list while an INN check is
        // pending.
        if ((mReqsId != null && !mIsAlone) || !ApplicationContext.requestManager.hasRequests("REQUEST_INN_CHECK")) {
            if ((mReqsId == null || mIsAlone) && ApplicationContext.innChecked) {
                // Showing a finished INN result clears the reminder flag and cancels the INN
                // reminder push.
                ApplicationContext.needRemindfulInn = false
                LocalNotificationsReceiver.cancelInnRemindPush()
                mAq.id(R.id.layoutInnBlock).visible()
                mAq.id(R.id.layoutInnWait).gone()
                mAq.id(R.id.layoutInnNoTax).gone()
                mAq.id(R.id.layoutInnHasTax).gone()
                // Closing clears innChecked, so the redraw falls through to the promo blocks.
                mAq.id(R.id.btnInnBlockClose).visible().clicked {
                    ApplicationContext.app.getAnalyticsService().send("myfines", "transporttax", "close")
                    ApplicationContext.innChecked = false
                    if (activity is MainActivity) {
                        initEmptyBottomBlock()
                    }
                }
                // Null or empty taxes mean no debt; otherwise getDebtTitle sums them into the
                // title.
                val taxes = ApplicationContext.lastInn.taxes
                if (taxes == null || taxes.isEmpty()) {
                    ApplicationContext.app.getAnalyticsService().send("myfines", "transporttax", "notaxshow")
                    mAq.id(R.id.layoutInnNoTax).visible()
                    mAq.id(R.id.btnInnCheckMore).clicked {
                        ApplicationContext.app.getAnalyticsService().send("myfines", "transporttax", "notaxclick")
                        if (activity is MainActivity) {
                            ApplicationContext.innChecked = false
                            (activity as MainActivity).showTaxes()
                        }
                    }
                } else {
                    ApplicationContext.app.getAnalyticsService().send("myfines", "transporttax", "hastaxshow")
                    mAq.id(R.id.layoutInnHasTax).visible()
                    mAq.id(R.id.tvInnHaxTaxTitle).text(getDebtTitle(ApplicationContext.lastInn))
                    mAq.id(R.id.btnInnCheckGoToTax).clicked {
                        ApplicationContext.app.getAnalyticsService().send("myfines", "transporttax", "hastaxclick")
                        if (activity is MainActivity) {
                            ApplicationContext.innChecked = false
                            (activity as MainActivity).showTaxes()
                        }
                    }
                }
            } else if (mReqsId == null || mIsAlone) {
                // Each init returns whether its block is shown. Sharing is offered only when the
                // extended-notification, autopay and e-mail blocks are all hidden. The autotax and
                // rating blocks do not affect that choice.
                val exten = initExtNotificationsBlock()
                val autop = initAutopayBlock()
                val email = initEmailBlock()
                initAutotaxBlock()
                initRateApp()
                if (!exten && !autop && !email && needShowShare()) {
                    showShareAppBlock()
                }
            } else {
                mAq.id(R.id.emptyPaddingBottomLayout).visible()
            }
        } else {
            LocalNotificationsReceiver.cancelInnRemindPush()
            mAq.id(R.id.layoutInnBlock).visible()
            mAq.id(R.id.layoutInnWait).visible()
            mAq.id(R.id.btnInnBlockClose).gone()
            mAq.id(R.id.layoutInnNoTax).gone()
            mAq.id(R.id.layoutInnHasTax).gone()
        }
    }

    /**
     * Sharing is marked as done before the chooser opens, so the redraw at the end no longer
     * offers the share block. The text is the share message followed by the stored SHARE_APP_LINK
     * or a default link.
     */
    private fun shareApp() {
        ApplicationContext.preferences.setSaveBooleanField("SHARE_WAS_SHARED_FOR_190", true)

        ApplicationContext.app.getAnalyticsService().send("myfines", "recommend", "on")

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, ApplicationContext.app.getString(R.string.share_app_message))
        sendIntent.putExtra(Intent.EXTRA_TEXT, ApplicationContext.app.getString(R.string.share_app_message) + "\n" + ApplicationContext.preferences.getSaveStringField("SHARE_APP_LINK", "https://app-link.example/share"))
        startActivity(Intent.createChooser(sendIntent, "Share link!"))
        initEmptyBottomBlock()
    }

    /**
     * Binds the share and close buttons and shows the block. Closing sets SHARE_WAS_CLOSED, which
     * needShowShare checks, and then redraws.
     */
    private fun showShareAppBlock() {

        ApplicationContext.app.getAnalyticsService().send("myfines", "recommend", "show")

        mAq.id(R.id.btnShareApp).clicked {
            shareApp()
        }

        mAq.id(R.id.btnShareBlockClose).clicked {
            ApplicationContext.preferences.setSaveBooleanField("SHARE_WAS_CLOSED", true)
            initEmptyBottomBlock()
        }
        mAq.id(R.id.shareAppLayout).visible()

    }

    /**
     * Slides the message in, waits 3000 ms after the slide ends, then slides it out;
     * hideTopMessage sets it gone once that animation ends.
     */
    private fun showTopMessage(resMessageId: Int) {
        mAq.id(R.id.tvTopMessage).text(resMessageId)
        mAq.id(R.id.layoutTopMessage).visible().animate(R.anim.slide_top_in, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                handler.postDelayed({ hideTopMessage() }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }


    internal fun hideTopMessage() {
        mAq.id(R.id.layoutTopMessage).animate(R.anim.slide_top_out, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                mAq.id(R.id.layoutTopMessage).gone()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Always shows the extended-notifications header with its title. It returns true only when
     * BillingController says both the offer and a subscription are needed. In that case the header
     * toggles the detail sublayout and calls this method again, so the arrow and click action
     * match the new state. Collapsing logs the offer events, and expanding scrolls to
     * messageLayout.
     */
    private fun initExtNotificationsBlock() : Boolean {
        BillingController.initTitle(mAq.id(R.id.layoutExtNotifications).visible().view)
        if (!BillingController.needShowSubsciption()) {
            return false
        } else {
            BillingController.initExtBlockInNotifications(mAq.id(R.id.sublayoutExtNotifications).view, "myfines")
            if (BillingController.needSubscription()) {
                mAq.id(R.id.layoutExtNotificationsBlock).visible()

                ApplicationContext.app.getAnalyticsService().send("extendednotifications", "show_preview", "myfines")
                ApplicationContext.app.getAnalyticsService().sendExternalShowListExtNotifications()

                val isLayoutVisible = mAq.id(R.id.sublayoutExtNotifications).view.visibility == View.VISIBLE
                if (isLayoutVisible) {
                    mAq.id(R.id.imgExtNotificationArrow).image(R.drawable.ic_up_black_24dp)
                    mAq.id(R.id.layoutExtNotificationsHeader).clicked {
                        mAq.id(R.id.sublayoutExtNotifications).gone()
                        initExtNotificationsBlock()
                        ApplicationContext.app.getAnalyticsService().send("extendednotifications", "show_offer", "myfines")
                        ApplicationContext.app.getAnalyticsService().sendExternalShowDetailExtNotifications()
                    }
                } else {
                    mAq.id(R.id.imgExtNotificationArrow).image(R.drawable.ic_right_black_24dp)
                    mAq.id(R.id.layoutExtNotificationsHeader).clicked {
                        mAq.id(R.id.sublayoutExtNotifications).visible()
                        initExtNotificationsBlock()
                        scrollToBottom(R.id.messageLayout)
                    }
                }
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Waits 500 ms so the newly shown layout has been laid out. It then smooth-scrolls the
     * R.id.empty view, if it is a NestedScrollView, to the y position of the given layout's bottom
     * edge. It uses its own main-looper handler, so onDestroyView's removeCallbacks does not cover
     * it.
     */
    private fun scrollToBottom(layout: Int) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val scrollView = mAq.id(R.id.empty).view
            val scroll: NestedScrollView? = scrollView as? NestedScrollView
            scroll?.smoothScrollTo(0, mAq.id(layout).view.bottom)
        }, 500)
    }

    /**
     * Shows the autopay block when initAutopay allows it. The header toggles sublayoutAutopay and
     * calls back in, which refreshes the arrow and click action; expanding also scrolls to
     * layoutAutopayTop.
     */
    private fun initAutopayBlock(): Boolean {
        if (initAutopay(mAq.id(R.id.layoutAutopayBlock).view)) {
            mAq.id(R.id.layoutAutopayBlock).visible()
            if (mAq.id(R.id.sublayoutAutopay).view.visibility == View.VISIBLE) {
                mAq.id(R.id.imgAutopayArrow).image(R.drawable.ic_up_black_24dp)
                mAq.id(R.id.layoutAutopayHeader).clicked {
                    mAq.id(R.id.sublayoutAutopay).gone()
                    initAutopayBlock()
                }
            } else {
                mAq.id(R.id.imgAutopayArrow).image(R.drawable.ic_right_black_24dp)
                mAq.id(R.id.layoutAutopayHeader).clicked {
                    mAq.id(R.id.sublayoutAutopay).visible()
                    initAutopayBlock()
                    scrollToBottom(R.id.layoutAutopayTop)
                }
            }
            return true
        } else {
            mAq.id(R.id.layoutAutopayBlock).gone()
            return false
        }
    }

    /**
     * The tax-by-INN form is shown only while no INN number is stored; its header opens the taxes
     * screen.
     */
    private fun initAutotaxBlock() {
        if (ApplicationContext.lastInn.number == null) {
            val view = mAq.id(R.id.layoutAutotaxBlock).visible().getView()
            initAutotax(view)
            mAq.id(R.id.layoutAutotaxHeader).clicked { openAutonalog() }
            ApplicationContext.app.getAnalyticsService().send("myfines", "transporttax", "show")
        }
    }

    /**
     * Wires the INN form. The e-mail field appears only while the INN has exactly 12 characters,
     * and editing a field clears its error. The check button validates both fields, then starts
     * the INN check and logs it. A single-space error marks a field as invalid without showing any
     * text.
     */
    private fun initAutotax(view: View) {
        val aq = AQuery(view)
        val emailLayout = aq.id(R.id.layoutEmail).view as? TextInputLayout
        val innLayout = aq.id(R.id.layoutInn).view as? TextInputLayout
        val emailText = aq.id(R.id.emailText).editText
        val innText = aq.id(R.id.innText).editText
        innText?.setText(ApplicationContext.lastInn.number)
        innText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(str: CharSequence, start: Int, before: Int, count: Int) {
                if (str.length == 12) {
                    showEmail(aq)
                } else {
                    hideEmail(aq)
                }
                if (innLayout?.error != null) {
                    innLayout.error = null
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        emailText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (emailLayout?.error != null) {
                    emailLayout.error = null
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Focusing the e-mail field puts the cursor at the end of its text.
        emailText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                emailText.setSelection(emailText.text.length)
            }
        }

        emailText.setText(ApplicationContext.lastEmail)

        aq.id(R.id.innHelp).clicked {
            OverlayHelpDialogFragment.showHelp(activity, R.layout.overlay_help_inn)
        }

        aq.id(R.id.checkInnButton).clicked {
            if (validateInnEmail(emailText, emailLayout)) {
                if (!validateInn(innText?.text?.toString()?.trim())) {
                    innLayout?.error = " "
                } else {
                    ApplicationContext.app.getAnalyticsService().send("mytax", "inn_check", null)
                    checkInn(innText.text.toString().trim(), emailText.text.toString().trim())
                    ApplicationContext.app.getAnalyticsService().send("myfines", "transporttax", "on")
                }
            }
        }
    }

    /**
     * An empty e-mail passes; a non-empty one must match Constants.PATTERN_EMAIL, otherwise the
     * layout is marked and false is returned.
     */
    private fun validateInnEmail(emailText: EditText?, emailLayout: TextInputLayout?) : Boolean {
        val str = emailText?.text?.toString()?.trim()

        if (str.isNullOrEmpty() || Constants.PATTERN_EMAIL.matcher(str).matches()) {
            return true
        }

        emailLayout?.error = " "
        return false
    }


    private fun hideEmail(aq: AQuery) {
        aq.id(R.id.layoutEmail).gone()
    }

    private fun showEmail(aq: AQuery) {
        aq.id(R.id.layoutEmail).visible()
    }

    /**
     * Does nothing once the fragment has no activity or fragment manager; otherwise it runs
     * CheckTaxesFragment's task with an empty completion lambda.
     */
    private fun checkInn(inn: String, email: String) {
        if (activity == null || fragmentManager == null) {
            return
        }
        CheckTaxesFragment.CheckAutonalogTask(activity!!, fragmentManager!!, inn, false, email, {}).execute()
    }

    /**
     * Only the length is checked: 12 characters pass, while 11 or 13 fail.
     */
    private fun validateInn(inn: String?): Boolean {
        return inn != null && inn.length == 12
    }

    private fun hideRateApp() {
        mAq.id(R.id.rateApp).gone()
    }

    /**
     * Counts every tax of the last check and sums their amounts as floats: two taxes of 100.5 and
     * 200 give a count of 2 and a sum of 300.5. A count of 1 picks with_find2, and any other count
     * picks with_finds. It is called only for checks with a non-empty tax list.
     */
    private fun getDebtTitle(lastTaxCheck: TaxCheck): String {

        val taxes = lastTaxCheck.taxes
        var countUnpaiedTax = 0
        var sum = 0f
        // Destructuring takes the fourth component of each tax entry as its amount.
        for ((_, _, _, taxSum) in taxes!!) {
            sum += taxSum.toFloat()
            countUnpaiedTax++
        }

        val with = if (countUnpaiedTax == 1) R.string.with_find2 else R.string.with_finds
        val app = ApplicationContext.app
        return app.getString(R.string.debt_sum_title, app.getString(with), countUnpaiedTax, app.getString(Helper.getUnpayedTaxRes(countUnpaiedTax)), Helper.formatFloatSum(sum))
    }

    /**
     * Returns false, hiding the block, in three cases: there is neither an autopay nor a saved
     * card, the autopay covers as many reqs as exist, or a single-reqs list is shown while several
     * reqs exist. Otherwise it fills in the card and reqs list and binds the enable button to the
     * current autopay.
     */
    private fun initAutopay(view: View): Boolean {
        val aq        = AQuery(view)
        val autopay   = AutopayData.get()
        val reqses    = ReqsData.getAll()

        // With 2 reqs, an autopay over 2 ids hides the block, while one over 1 id lets it show.
        if ((autopay == null && CardData.getCount() == 0) || (autopay != null && autopay.reqsIds.size == reqses.size) || mReqsId != null && reqses.size > 1) {
            return false
        }
        ApplicationContext.app.getAnalyticsService().send("myfines", "\u0430utopay", "show")

        initAutopayCard(autopay)

        initAutopayReqsList(autopay, reqses)

        aq.id(R.id.enableAutopayButton).clicked {
            enableAutopay(autopay)
        }

        return true
    }

    /**
     * An empty selection only postpones the offer. With no existing autopay, a new one is created.
     * Otherwise the selected reqs are merged into the autopay's list, and it is updated with its
     * endpoints, card, fio field and mode.
     */
    private fun enableAutopay(autopayData: AutopayData?) {
        if (mAutopaySelectedReqsList.isNullOrEmpty()) {
            deferAutopayShow()
            return
        }

        WaitDialogFragment.show("", fragmentManager)

        if (autopayData == null) {
            createAutopay()
        } else {
            // removeAll followed by addAll avoids duplicates: existing [A, B] with selection [B,
            // C] becomes [A] and then [A, B, C]. The list held by autopayData itself is changed.
            val reqsIds = autopayData.reqsIds
            reqsIds.removeAll(mAutopaySelectedReqsList!!)
            reqsIds.addAll(mAutopaySelectedReqsList!!)

            Services.getShtrafyService().updateAutopay(
                Helper.join(reqsIds, ","),
                Helper.join(autopayData.endpointIds, ","),
                autopayData.bank_card_id!!,
                autopayData.requiredFields["fio"]!!,
                autopayData.mode,
                object : FragmentServiceCallback<Autopay>(this) {
                    // Clearing the selection makes the next reqs list start with every uncovered
                    // reqs ticked. The stored autopay is replaced with the server's, and
                    // subscriptions are refreshed.
                    override fun success(autopay: Autopay?) {
                        mAutopaySelectedReqsList = null

                        AutopayData.clearAndAdd(autopay!!)
                        SubscriptionData.updateAllSubscritpions()
                        WaitDialogFragment.hide()

                        ApplicationContext.app.getAnalyticsService().send("myfines", "\u0430utopay", "on")
                        deferAutopayShow()
                        showTopMessage(R.string.autopay_enabled)
                    }

                    override fun error(message: String) {
                        WaitDialogFragment.hide()
                        // The "1701" code also clears the stored autopay before the toast.
                        if ("1701" == message) {
                            AutopayData.clear()
                        }
                        Helper.showToast(R.string.error_autopay_not_enable)
                        Crashlytics.logException(java.lang.Exception(message))
                        ApplicationContext.app.getAnalyticsService().send("autopaymyfines", "error", message)
                        deferAutopayShow()
                    }
                })
        }
    }

    /**
     * First registers an e-mail endpoint for lastEmail. Only with an endpoint id does it continue
     * to createAutopayRequest; otherwise it closes the wait dialog, shows an error toast and
     * postpones the offer.
     */
    internal fun createAutopay() {
        WaitDialogFragment.show("", fragmentManager)
        val email = ApplicationContext.lastEmail
        Services.getShtrafyService().newEndpoint(email, "1", object : FragmentServiceCallback<EndpointData>(this) {
            override fun success(endpoint: EndpointData?) {
                val endpointId = endpoint?.endpoint_id
                if (endpointId != null) {
                    createAutopayRequest(endpointId)
                } else {
                    WaitDialogFragment.hide()
                    Helper.showToast(R.string.error_autopay_not_enable)
                    deferAutopayShow()
                }
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                Helper.showToast(R.string.error_autopay_not_enable)
                ApplicationContext.app.getAnalyticsService().send("autopaymyfines", "error", message)
                deferAutopayShow()
            }
        })
    }

    /**
     * Builds the request from the selected reqs, the last saved card, and the new endpoint plus
     * the push endpoint when one exists, e.g. endpoints "e1,p1" or just "e1". Success and error
     * are handled as in enableAutopay.
     */
    internal fun createAutopayRequest(endpointId: String) {
        val reqsIds = ArrayList<String>(mAutopaySelectedReqsList!!)
        val cards = CardData.getAll()!!
        val cardId = cards[cards.size - 1].card_id
        val endpointIds = ArrayList<String>()
        endpointIds.add(endpointId)
        val pushPoint = EndpointData.getPush()
        if (pushPoint.endpoint_id != null) {
            endpointIds.add(pushPoint.endpoint_id!!)
        }
        Services.getShtrafyService().newAutopay(
            Helper.join(reqsIds, ","),
            Helper.join(endpointIds, ","),
            cardId!!,
            ApplicationContext.lastFIO,
            object : FragmentServiceCallback<Autopay>(this) {
                override fun success(autopay: Autopay?) {
                    AutopayData.clearAndAdd(autopay!!)
                    SubscriptionData.updateAllSubscritpions()
                    WaitDialogFragment.hide()

                    ApplicationContext.app.getAnalyticsService().send("myfines", "\u0430utopay", "on")
                    deferAutopayShow()
                    showTopMessage(R.string.autopay_enabled)
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    if ("1701" == message) {
                        AutopayData.clear()
                    }
                    Helper.showToast(R.string.error_autopay_not_enable)
                    Crashlytics.logException(java.lang.Exception(message))
                    ApplicationContext.app.getAnalyticsService().send("autopaymyfines", "error", message)
                    deferAutopayShow()
                }
            })
    }

    /**
     * Stores the current time under MYFINES_AUTOPAY_SHOW_LAST and redraws the bottom area; every
     * autopay outcome in this fragment ends here.
     */
    private fun deferAutopayShow() {
        ApplicationContext.preferences.setSaveLongField("MYFINES_AUTOPAY_SHOW_LAST", Calendar.getInstance().timeInMillis)
        initEmptyBottomBlock()
    }

    /**
     * Adds one checkbox row for each reqs that has an id and is not yet covered by the autopay. On
     * the first build every such reqs is selected; later builds keep the user's ticks from
     * mAutopaySelectedReqsList. Nothing happens when the list layout is missing.
     */
    private fun initAutopayReqsList(autopayData: AutopayData?, reqses: List<ReqsData>) {
        val layout = mAq.id(R.id.autopayReqsList).view as? LinearLayout
        if (layout != null) {
            val inflater = activity?.layoutInflater
            layout.removeAllViews()
            var isFirstTime = false
            if (mAutopaySelectedReqsList == null) {
                mAutopaySelectedReqsList = ArrayList()
                isFirstTime = true
            }
            for (reqs in reqses) {
                if (reqs.reqs_id == null) {
                    continue
                }
                // Reqs already covered by the autopay get no row.
                if (autopayData == null || !autopayData.reqsIds.contains(reqs.reqs_id!!)) {
                    val view : View? = inflater?.inflate(R.layout.item_myfines_autopay_reqs, null)
                    if (isFirstTime) {
                        mAutopaySelectedReqsList?.add(reqs.reqs_id!!)
                        initReqs(reqs, view, true)
                    } else {
                        initReqs(reqs, view, mAutopaySelectedReqsList!!.contains(reqs.reqs_id!!))
                    }
                    layout.addView(view)
                }
            }
        }
    }

    /**
     * Fills a reqs row. Autos show registration_full and others show driver_license, split with
     * spaces when longer than 4 characters: "12345678" becomes "1234 5678" and then "12 34 5678".
     */
    private fun initReqs(reqs: ReqsData, view: View?, isSelected: Boolean) {
        val aqItem = AQuery(view)
        if (reqs.isAuto) {
            aqItem.id(R.id.reqsIcon).image(R.drawable.ic_auto_black)
            var f = reqs.registration_full
            if (f != null && f.length > 4) {
                f = "${f.substring(0, 4)} ${f.substring(4)}"
                f = "${f.substring(0, 2)} ${f.substring(2)}"
            }
            aqItem.id(R.id.reqsNameText).text(f)
        } else {
            aqItem.id(R.id.reqsIcon).image(R.drawable.ic_driver_black)
            var f = reqs.driver_license
            if (reqs.name == f) {
                f = reqs.name
                if (f != null && f.length > 4) {
                    f = "${f.substring(0, 4)} ${f.substring(4)}"
                    f = "${f.substring(0, 2)} ${f.substring(2)}"
                }

                aqItem.id(R.id.reqsNameText).text(f)
            } else {
                if (f != null && f.length > 4) {
                    f = "${f.substring(0, 4)} ${f.substring(4)}"
                    f = "${f.substring(0, 2)} ${f.substring(2)}"
                }


                aqItem.id(R.id.reqsNameText).text(f)
            }
        }
        val checkBox = aqItem.id(R.id.checkBox).checkBox

        // The check state is set in a post, which runs after the listener below is attached. When
        // that changes the state, the listener calls changeReqsSelected with the same value. The
        // selection stays the same, because adding first checks contains and removing an absent id
        // does nothing.
        checkBox.post { checkBox.isChecked = isSelected }

        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (reqs.reqs_id != null) {
                    changeReqsSelected(reqs.reqs_id!!, isChecked)
                }
            }
        })
    }

    /**
     * Ignored until the selection list exists. Adding skips ids already present, so each id
     * appears once.
     */
    private fun changeReqsSelected(reqsId: String, state: Boolean) {
        if (mAutopaySelectedReqsList == null) {
            return
        }
        if (state) {
            if (!mAutopaySelectedReqsList!!.contains(reqsId)) {
                mAutopaySelectedReqsList?.add(reqsId)
            }
        } else {
            mAutopaySelectedReqsList!!.remove(reqsId)
        }
    }

    /**
     * Without an autopay, the last saved card is shown, the same card createAutopayRequest uses;
     * with one, the autopay's own card is shown. VISA and MASTERCARD get brand icons and other
     * brands a blank card icon. With no card, the views stay unchanged.
     */
    private fun initAutopayCard(autopayData: AutopayData?) {
        val card = if (autopayData == null) {
            val cards = CardData.getAll() ?: null
            if (cards?.isNotEmpty() == true) {
                cards.last()
            } else null
        } else {
            CardData.get(autopayData.bank_card_id!!)
        }
        if (card != null) {
            when (card.card_brand) {
                CardData.CardType.VISA -> mAq.id(R.id.cardIcon).image(R.mipmap.ic_visa)
                CardData.CardType.MASTERCARD -> mAq.id(R.id.cardIcon).image(R.mipmap.ic_mc)
                else -> mAq.id(R.id.cardIcon).image(R.mipmap.ic_card_empty)
            }
            mAq.id(R.id.cardName).text(card.formatedCardNumber)
            mAq.id(R.id.cardBank).visible().text(card.bank_name)
        }
    }

    /**
     * Shows the e-mail subscription block when initEmail allows it, logging a show event on every
     * build, including toggle rebuilds. The header toggles sublayoutEmail the same way as the
     * autopay block.
     */
    private fun initEmailBlock(): Boolean {
        if (initEmail(mAq.id(R.id.layoutEmailBlock).view)) {
            ApplicationContext.app.getAnalyticsService().send("myfines", "subscription", "show")
            mAq.id(R.id.layoutEmailBlock).visible()
            if (mAq.id(R.id.sublayoutEmail).view.visibility == View.VISIBLE) {
                mAq.id(R.id.imgEmailArrow).image(R.drawable.ic_up_black_24dp)
                mAq.id(R.id.layoutEmailHeader).clicked {
                    mAq.id(R.id.sublayoutEmail).gone()
                    initEmailBlock()
                }
            } else {
                mAq.id(R.id.imgEmailArrow).image(R.drawable.ic_right_black_24dp)
                mAq.id(R.id.layoutEmailHeader).clicked {
                    mAq.id(R.id.sublayoutEmail).visible()
                    initEmailBlock()
                    scrollToBottom(R.id.layoutEmailTop)
                }
            }
            return true
        } else {
            mAq.id(R.id.layoutEmailBlock).gone()
            return false
        }
    }

    /**
     * The block is built only when notifications are not deferred, the list is all-reqs or at most
     * one reqs exists, and at least one reqs lacks an active e-mail subscription. The field is
     * prefilled with lastEmail, and typing clears the error on R.id.layoutEmail.
     */
    private fun initEmail(view: View): Boolean {
        val aq = AQuery(view)
        if (!ApplicationContext.app.isDeferNotifications && (mReqsId == null || ReqsData.getAll().size <= 1)) {
            // the block is shown while at least one reqs has no active e-mail subscription
            var needSubscription = false
            for (reqs in ReqsData.getAll()) {
                val subscription = SubscriptionData.getEmailByReqsId(reqs.reqs_id!!)
                if (subscription != null && subscription.isActive) {
                    continue
                }
                needSubscription = true
            }
            if (!needSubscription) {
                return false
            }
            aq.id(R.id.notificationButton).clicked {
                notificate()
            }
            val emailLayout = mAq.id(R.id.layoutEmail).view as? TextInputLayout
            aq.id(R.id.email).text(ApplicationContext.lastEmail).editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (emailLayout?.error != null) {
                        emailLayout.error = null
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
            return true
        }
        return false
    }

    /**
     * After validation, stores the typed e-mail as lastEmail and subscribes every reqs with it in
     * the background.
     */
    private fun notificate() {
        if (validateEmail()) {
            ApplicationContext.app.getAnalyticsService().send("myfines", "subscription", "on")
            ApplicationContext.lastEmail = mAq.id(R.id.email).text.toString().trim()
            val reqses = ReqsData.getAll()
            UpdateSubscriptionsTask(reqses, mAq.id(R.id.email).text.toString().trim()).execute()
        }
    }

    /**
     * An empty e-mail and a malformed one each show their own error dialog and mark the layout;
     * only a matching e-mail returns true.
     */
    private fun validateEmail(): Boolean {
        val emailLayout = mAq.id(R.id.layoutEmail).view as? TextInputLayout
        val emailTextView = mAq.id(R.id.email).editText
        val email = emailTextView.text.toString().trim()
        if (email.isEmpty()) {
            ErrorDialogFragment.show(R.string.account_login_message1, fragmentManager)
            emailLayout?.error = " "
        } else if (!Constants.PATTERN_EMAIL.matcher(email).matches()) {
            ErrorDialogFragment.show(R.string.email_error, fragmentManager)
            emailLayout?.error = " "
        } else {
            return true
        }
        return false
    }

    /**
     * Shows the rating block when needShowRate allows it. A user rating of 5 marks a positive
     * rating and opens the review link. A rating of 4 marks it positive and opens the feedback
     * form with normal wording, and anything lower opens the form with negative wording. Returns
     * whether the block is shown.
     */
    private fun initRateApp(): Boolean {
        if (needShowRate()) {
            ApplicationContext.app.getAnalyticsService().send("myfines", "rate", "show")
            mAq.id(R.id.rateApp).visible()
            mAq.id(R.id.btnRateAppSend).clicked {
                sendNegativeRate()
            }

            mAq.id(R.id.ratingBar).ratingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
                override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                    if (fromUser) {
                        ApplicationContext.app.getAnalyticsService().send("myfines", "rate", rating.toString())

                        when {
                            rating == 5f -> {
                                ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                                openAppLink()
                            }
                            rating == 4f -> {
                                scrollToBottom(R.id.layoutRateTop)
                                ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                                showNormalRate()
                            }
                            else -> {
                                scrollToBottom(R.id.layoutRateTop)
                                showNegativeRate()
                            }
                        }
                    }
                }
            }

            val rating = mAq.id(R.id.ratingBar).ratingBar

            val value = rating.rating.toInt()

            // A kept rating is replayed after truncation: 4 or 4.5 shows the normal form, 1 to 3
            // the negative one, and 0 or 5 nothing.
            when (value) {
                4 -> showNormalRate()

                in 1..3 -> showNegativeRate()
            }

            val etRateAppEmail = mAq.id(R.id.etRateAppEmail).editText
            etRateAppEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    etRateAppEmail.setSelection(etRateAppEmail.text.length)
                }
            }
            // The e-mail field is prefilled with lastEmail, or with the account e-mail when
            // lastEmail is empty.
            if (ApplicationContext.lastEmail.isEmpty())
                etRateAppEmail.setText(ApplicationContext.userData.email)
            else
                etRateAppEmail.setText(ApplicationContext.lastEmail)

            return true
        } else {
            return false
        }
    }

    /**
     * Locks the stars and opens the feedback form, replacing the title and message hint with the
     * normal-rating wording.
     */
    private fun showNormalRate() {
        mAq.id(R.id.ratingBar).enabled(false)
        mAq.id(R.id.tvRateAppNegativeTitle).text(R.string.rate_app_normal_title).visible()
        mAq.id(R.id.layoutRateEmail).visible()
        val layoutRateMessage = mAq.id(R.id.layoutRateMessage).visible()
        (layoutRateMessage.view as? TextInputLayout)?.hint = ApplicationContext.app.getString(R.string.rate_normal_hint)
        mAq.id(R.id.btnRateAppSend).visible()
    }

    /**
     * Locks the stars and opens the feedback form with the layout's own title and hint.
     */
    private fun showNegativeRate() {
        mAq.id(R.id.ratingBar).enabled(false)
        mAq.id(R.id.tvRateAppNegativeTitle).visible()
        mAq.id(R.id.layoutRateEmail).visible()
        mAq.id(R.id.layoutRateMessage).visible()
        mAq.id(R.id.btnRateAppSend).visible()
    }

    /**
     * Marks the app as rated, which stops needShowRate and allows needShowShare, then opens the
     * review link from variablesData and hides the block.
     */
    private fun openAppLink() {
        ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
        val marketIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(ApplicationContext.variablesData.review_app_link))
        activity?.startActivity(marketIntent)
        hideRateApp()
    }

    private fun sendNegativeRate() {
        if (!validateRateField()) return

        sendEmail()
    }

    /**
     * Runs all three checks, so several toasts can appear together. A rating below 1, such as 0.5,
     * truncates to 0 and counts as none. Returns false if any check fails.
     */
    private fun validateRateField(): Boolean {
        var result = true
        val rating = mAq.id(R.id.ratingBar).ratingBar
        val value = rating.rating.toInt()

        if (value == 0) {
            Helper.showToast(R.string.need_select_rating)
            result = false
        }

        var rateEmailText = mAq.id(R.id.etRateAppEmail).text.toString().trim()
        if (rateEmailText.isEmpty()) {
            Helper.showToast(R.string.need_enter_email)
            result = false
        }

        rateEmailText = mAq.id(R.id.etRateAppMessage).text.toString().trim()
        if (rateEmailText.isEmpty()) {
            Helper.showToast(R.string.need_enter_message)
            result = false
        }

        return result
    }

    /**
     * Sends the rating, e-mail and message as a question whose subject carries the whole-star
     * rating. Both callbacks are empty, and the block is marked rated and hidden right after the
     * call, without waiting for the reply.
     */
    private fun sendEmail() {
        val rating = mAq.id(R.id.ratingBar).ratingBar
        val value = rating.rating.toInt()

        val email = mAq.id(R.id.etRateAppEmail).text.toString()
        val message = mAq.id(R.id.etRateAppMessage).text.toString()

        Services.getShtrafyService().sendQuestion(String.format(Constants.LOCALE_RU, "Оценка приложения (оценка:%d)", value),
                email,
                null,
                message,
                object : FragmentServiceCallback<Void>(this) {
                    override fun success(data: Void?) {}

                    override fun error(message: String) {}
                })
        ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
        hideRateApp()
    }

    override fun onBillingError(errorCode: Int) {

    }

    /**
     * Host activities can implement it to receive fine taps; onAttach installs a fallback
     * otherwise.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: FineData)
    }

    companion object {

        /**
         * Prefix of the expanded-state key; the reqs id is appended to it.
         */
        private const val SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager"
        private const val ARG_REQS_ID = "ARG_REQS_ID"
        private const val ARG_IS_ALONE = "ARG_IS_ALONE"
        /**
         * Interval between network checks while offline.
         */
        val NETWORK_STATUS_DELAY_MILLIS = 4000
        /**
         * Delay before the refresh spinner is hidden once no request is pending.
         */
        val HIDE_REFRESH_DELAY_MILLIS = 1000

        /**
         * A null reqsId gives the all-reqs list; isAlone also enables the bottom offers for a
         * single-reqs list.
         */
        fun newInstance(reqsId: String?, isAlone: Boolean): FinesFragment {
            val fragment = FinesFragment()
            val args = Bundle()
            args.putString(ARG_REQS_ID, reqsId)
            args.putBoolean(ARG_IS_ALONE, isAlone)
            fragment.arguments = args
            return fragment
        }
    }


}
