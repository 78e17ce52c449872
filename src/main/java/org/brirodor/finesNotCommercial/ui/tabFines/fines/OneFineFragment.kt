/*
 * Shows the detail screen for a single fine and keeps it in sync with background fine reloads. In
 * onStart it registers as a request listener for three request keys and removes itself in onStop.
 * A pull gesture or a network retry runs refreshFines off the main thread. The complete and error
 * callbacks then show or hide the top refresh indicator on the UI thread and report changes to the
 * parent through ChangeListener. Paying creates an order, then loads cards in showPay before the
 * activity opens payment; archiving and deleting update local data first and then notify the
 * parent.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executors
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.finedetails.BaseFineDetailFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.reqserrors.ErrorsReqsDialog
import org.brirodor.finesNotCommercial.ui.other.CustomTypefaceSpan
import org.brirodor.finesNotCommercial.ui.other.PayFinesButtonView
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.TopAndBottomView
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.app
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.preferences
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.requestManager
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Acts as the pull-to-refresh handler, the listener for request progress and the callback for the
 * error-reqs dialog, so all three kinds of event end in the same refresh and notify logic.
 */
class OneFineFragment : BaseFineDetailFragment(), SwipeRefreshLayout.OnRefreshListener,
    RequestManager.RequestListener, ErrorsReqsDialog.Listener {
    /**
     * Read from the arguments in initArguments. Only when it is true does initView show the error
     * notice and errorsList return anything.
     */
    private var mIsAlone = false
    override fun getTitle(): String =
        app.getString(R.string.outstanding_title)

    override fun getViewId(): Int {
        return R.layout.fragment_one_fine
    }

    override fun getBackButtonBackground(): Int {
        return R.drawable.ic_menu_black_24dp
    }

    /**
     * The parent fragment implements this. It is called after archiving, deleting, a finished
     * reload task, and when complete finds that no tracked requests are left.
     */
    interface ChangeListener {
        fun onHandleChanges()
    }

    override fun onStart() {
        super.onStart()

        // Setting isAutoReloadFines here lets complete send its one-off launch metric only after
        // an automatic reload, not after a manual one.
        if (FineData.needReloadFines()) {
            app.analyticsService.send("myFines", "refreshed", "auto")
            app.isAutoReloadFines = true
            reloadFines()
        }
        app.analyticsService.send("myFines", "show")
        app.analyticsService.send("myFines", "fineinfo")
        app.analyticsService.send("myFines", "fines", "has")
        requestManager.addListener("REQUEST_FINE_CHECK", this)
        requestManager.addListener("REQUEST_FINE_GET", this)
        requestManager.addListener("REQUEST_USER_REQS", this)
    }

    override fun onStop() {
        super.onStop()
        // Added again in onStart, so request callbacks only arrive while the fragment is started.
        requestManager.removeListener("REQUEST_FINE_CHECK", this)
        requestManager.removeListener("REQUEST_FINE_GET", this)
        requestManager.removeListener("REQUEST_USER_REQS", this)
    }

    /**
     * Requires the view to exist, since view!! throws otherwise. If any of the three request keys
     * still has pending work, the top indicator is shown. If none does, the indicator is hidden
     * after HIDE_REFRESH_DELAY_MILLIS (1000 ms). The background reload task starts in both cases.
     */
    private fun reloadFines() {
        if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
            if (requestManager.hasRequests("REQUEST_FINE_CHECK") || requestManager.hasRequests(
                    "REQUEST_FINE_GET"
                ) || requestManager.hasRequests("REQUEST_USER_REQS")
            ) {
                // Posting defers the work until the view's message queue runs it. The layout is
                // checked again inside the lambda because it may have changed by then.
                view!!.findViewById<View>(R.id.swiperefresh)?.post {
                    if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                        view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.showRefresh(EasyPullLayout.TYPE_EDGE_TOP)
                    }
                }
            } else {
                view!!.findViewById<View>(R.id.swiperefresh)?.postDelayed({
                    if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                        view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.stop()
                    }
                }, HIDE_REFRESH_DELAY_MILLIS.toLong())
            }
        }

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting
        // behind them on the serial default executor.
        ReloadFinesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun initArguments() {
        super.initArguments()
        val arguments = arguments
        // arguments!! requires the fragment to be built with an arguments Bundle, as newInstance
        // does. If the key is missing, the value is false.
        mIsAlone = arguments!!.getBoolean(KEY_FINE_ISALONE, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nullable cast yields null when there is no parent fragment. It throws
        // ClassCastException if a parent exists but does not implement ChangeListener.
        mListener = parentFragment as ChangeListener?
    }

    override fun initPayButton() {
        // The safe cast leaves payFineButton null when the view is missing or has another type,
        // and every call below is then skipped.
        val payFineButton = aq.id(R.id.payButton1).view as? PayFinesButtonView
        if (payFineButton != null) {
            payFineButton.setButtonBackground(colorScheme.buttonStyle)
        }
        payFineButton?.setData(
            mFine,
            preferences.getSaveIntField("ANDROID_PAY_BUTTON_EXPERIMENT", 0)
        )
        payFineButton?.setOnClickListener(View.OnClickListener {
            app.analyticsService.send("myFines", "checkout")

            payFine()

            app.analyticsService.send("checkout", "source", "fines")
        })
    }

    override fun onResume() {
        super.onResume()

        // These listeners are attached again on every resume. The pull listener passes the pull
        // percent to the top view (0 when null). The trigger listener starts a refresh only when
        // isStart is true.
        view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.setOnPullListener { direction, percent, progress ->
            val image: TopAndBottomView? = view!!.findViewById<TopAndBottomView>(R.id.topView)
            image?.ready(percent ?: 0f)
        }
        view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.setOnTriggerListener { direction, isStart ->
            val topView = view!!.findViewById<TopAndBottomView>(R.id.topView)
            topView?.triggered()
            if (isStart) {
                onRefresh()
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        app.analyticsService.sendEcommerceShowList("fines", listOf(mFine))
        app.analyticsService.sendEcommerceShowDetail("fines", mFine)

        val averageColorText = app.getString(R.string.with_find)
        // The fines word is chosen for a count of 1, matching the literal 1 passed to the format
        // below.
        val finesText = app.getString(Helper.getFinesRes(1))

        val s = app.getString(
            R.string.fine_header_sum_title,
            averageColorText,
            1,
            finesText,
            Helper.formatFloatSum(if (mFine.hasDiscount()) {
                mFine.discount_sum ?: 0f
            } else {
                mFine.sum ?: 0f
            })
        )

        val nameSpanable: Spannable = SpannableString(s)

        // The span offsets are computed from the argument lengths, not searched in the text. With
        // averageColorText of 5 chars and finesText of 6, the first bold range is 6 to 14 and the
        // sum starts at 17.
        val firstPositionName: Int = averageColorText!!.length + 1
        val endPositionName: Int = firstPositionName + 2 + finesText!!.length
        val startPositionSum: Int = endPositionName + 3
        // The sum ends at the first comma after its start. With no comma, it runs to the end of
        // the string and there is no second range.
        var endPositionSum1: Int = s.indexOf(",", startPositionSum)
        val startPositionSum2: Int
        val endPositionSum2: Int
        if (endPositionSum1 == -1) {
            endPositionSum1 = s.length
            startPositionSum2 = -1
            endPositionSum2 = -1
        } else {
            // When a comma is found, a second bold range runs from the first non-breaking space
            // after it to the end of the string.
            startPositionSum2 = s.indexOf("\u00A0", endPositionSum1)
            endPositionSum2 = s.length
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range from inheriting
        // the bold typeface.
        nameSpanable.setSpan(
            CustomTypefaceSpan(typefaceBold), firstPositionName,
            endPositionName, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        nameSpanable.setSpan(
            CustomTypefaceSpan(typefaceBold), startPositionSum,
            endPositionSum1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (startPositionSum2 != -1) {
            nameSpanable.setSpan(
                CustomTypefaceSpan(typefaceBold), startPositionSum2,
                endPositionSum2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        aq.id(R.id.sumTitle).text(nameSpanable)

        // The notice appears only on the standalone screen while the request manager holds failed
        // requests. Tapping the icon lists their reqs ids, with null ids passed as empty strings.
        if (mIsAlone && !requestManager.isErrorRequestEmpty) {
            val noticeLayout = this.view!!.findViewById<LinearLayout>(R.id.noticeLayout)
            noticeLayout?.visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.sumNotice)
                ?.setText(app.getString(R.string.fines_adapter_header_error))
            this.view!!.findViewById<ImageView>(R.id.sumNoticeIcon)
                ?.setOnClickListener(View.OnClickListener {
                    Helper.showErrorReqs(errorsList.map { it.reqs_id ?: "" }, childFragmentManager)
                })
        }

        showFinesAnalyticsSend()
    }

    /**
     * Called from the error-reqs dialog. Ids are resolved through ReqsData.get, and any that yield
     * null are dropped. The update runs on a fresh single-thread executor with this fragment as
     * its listener, so the result arrives through complete or error.
     */
    override fun onRefreshErrorReqs(reqses: List<String?>) {
        Executors.newSingleThreadExecutor().execute {
            FineData.updateSelectedReqs(
                reqses.mapNotNull { ReqsData.get(it) },
                this@OneFineFragment
            )
        }
    }

    /**
     * This is recomputed on every read. It returns an empty list unless the screen is standalone
     * and error requests exist. Each failed request id is looked up in ReqsData, ids with no
     * record are dropped, and the rest are copied into Reqs values.
     */
    private val errorsList: List<Reqs>
        get() {
            if (!mIsAlone) {
                return emptyList()
            }

            return if (requestManager.isErrorRequestEmpty) {
                emptyList()
            } else if (!requestManager.isErrorRequestEmpty) {
                val list = requestManager.errorRequests
                val reqses = ArrayList<ReqsData?>()
                for (i in list) {
                    reqses.add(ReqsData.get(i))
                }
                reqses.filterNotNull().map { Reqs(it.reqsId, it.region, it.autoNumber, it.driverLicense, it.registration, it.registrationFull, it.name) }
            } else
                emptyList()
        }

    private fun showFinesAnalyticsSend() {
        if (ReqsData.getCount() > 1) {
            return
        }

        val datas = ArrayList<FineData>()
        datas.add(mFine)
    }

    /**
     * The fullscreen wait dialog stays open through both calls. showPay hides it only after the
     * cards load, and the error path hides it before offering a retry that starts payFine over.
     * fine_id!! requires the fine to have an id.
     */
    internal fun payFine() {
        WaitDialogFragment.showFullscreen(
            R.string.please_wait,
            R.string.fines_change_fine_info,
            fragmentManager
        )
        Services.getShtrafyService().createOrder(
            mFine.fine_id!!, object : FragmentServiceCallback<PayOrder>(this) {
                override fun success(payOrderData: PayOrder?) {
                    showPay(payOrderData, null)
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()

                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            payFine()
                        }
                    })
                }
            })
    }

    /**
     * Passes this fragment as the owner of the card request callback.
     */
    internal fun showPay(payOrderData: PayOrder?, license: String?) {
        showPay(payOrderData, license, this)
    }

    /**
     * The local record is marked archived and saved before the server call. Because the error
     * callback is empty, a failed request leaves the fine archived locally with no message.
     */
    override fun fineToArchive(fine: FineData) {
        fine.archived_manually = true
        fine.is_archived = true
        fine.saveAndFinesChange()

        // Loading for the fine's reqs is stopped in both event services. If no ReqsData matches, 0
        // is passed. reqs_id!! requires a non-null reqs id.
        app.fineReqsesEventService.stopLoad(ReqsData.get(fine.reqs_id!!)?.id ?: 0L)
        app.archiveReqsesEventService.stopLoad(ReqsData.get(fine.reqs_id!!)?.id ?: 0L)

        Services.getShtrafyService().fineToArchive(
            fine.fine_id!!,
            object : ActivityServiceCallback<Complete>(activity as StatedActivity?) {
                override fun success(data: Complete?) {
                    Toast.makeText(app, R.string.fine_goto_archive, Toast.LENGTH_SHORT).show()
                }

                override fun error(message: String) {}
            })

        // The snackbar is shown only when the host is MainActivity; other hosts get no undo
        // prompt.
        if (activity is MainActivity) {
            (activity as MainActivity).showArchiveSnackbar(fine.fine_id)
        }

        if (mListener != null) {
            mListener!!.onHandleChanges()
        }
    }

    /**
     * Works only on local data: it clears the saved entry keyed by protocol and deletes the
     * database row when fine_id is non-null. No server call is made here.
     */
    override fun deleteFine(fine: FineData) {
        preferences.deleteFine(fine.protocol)

        fine.fine_id?.let { FineData.delete(it) }

        if (mListener != null) {
            mListener!!.onHandleChanges()
        }
    }

    /**
     * The local ReqsData row is removed only after the server confirms. An error message of
     * exactly "303" is handled like a success, so the row is deleted and the parent notified.
     * Other errors offer a retry that repeats the whole deletion.
     */
    override fun deleteReqs(reqsId: String) {
        WaitDialogFragment.show(R.string.deletion, fragmentManager)
        Services.getShtrafyService().deleteReqs(
            reqsId, object : FragmentServiceCallback<Complete>(this) {
                override fun success(data: Complete?) {
                    WaitDialogFragment.hide()

                    ReqsData.delete(reqsId)

                    if (mListener != null) {
                        mListener!!.onHandleChanges()
                    }
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    if ("303" == message)
                        success(null)
                    else
                        Helper.handleResponseError(message, object : Helper.RepeatListener() {
                            override fun repeat() {
                                deleteReqs(reqsId)
                            }
                        })
                }
            })
    }

    /**
     * Reached both from the SwipeRefreshLayout callback and from the trigger listener set in
     * onResume. It is recorded as a manual refresh.
     */
    override fun onRefresh() {
        app.analyticsService.send("myFines", "refreshed", "manual")

        refreshFines()
    }

    internal fun refreshFines() {
        // Each call creates a new single-thread executor. The update reports back to this fragment
        // as its listener, which is where complete and error come from.
        Executors.newSingleThreadExecutor().execute { FineData.updateReqs(this@OneFineFragment) }
    }

    /**
     * The launch metric is sent once while isLaunchMetricSended stays false, and only after an
     * automatic reload once no check or get requests remain. REQUEST_USER_REQS is not checked for
     * the metric.
     */
    override fun complete(request: String, key: String) {
        if (!requestManager.hasRequests("REQUEST_FINE_CHECK")
            && !requestManager.hasRequests("REQUEST_FINE_GET")
            && !app.isLaunchMetricSended && app.isAutoReloadFines
        ) {
            app.isLaunchMetricSended = true
            app.analyticsService.send(
                "myFines",
                "fines",
                if (FineData.hasOutstanding()) "has" else "no"
            )
        }
        // The view and parent listener are used only inside runOnUiThread. The whole block is
        // skipped when the fragment has no activity.
        if (activity != null) {
            activity!!.runOnUiThread {
                if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                    if (requestManager.hasRequests("REQUEST_FINE_CHECK") || requestManager.hasRequests(
                            "REQUEST_FINE_GET"
                        ) || requestManager.hasRequests(
                            "REQUEST_USER_REQS"
                        )
                    ) {
                        view!!.findViewById<View>(R.id.swiperefresh)?.post {
                            if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                                view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.showRefresh(EasyPullLayout.TYPE_EDGE_TOP)
                            }
                        }
                    } else {
                        // The parent is told about changes only once all three request keys are
                        // empty. An intermediate completion only keeps the indicator showing.
                        if (mListener != null) {
                            mListener!!.onHandleChanges()
                        }
                        view!!.findViewById<View>(R.id.swiperefresh)?.postDelayed({
                            if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                                view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.stop()
                            }
                        }, HIDE_REFRESH_DELAY_MILLIS.toLong())
                    }
                }
            }
        }
    }

    override fun error(request: String, key: String?, message: String?) {
        if (activity != null) {
            activity!!.runOnUiThread {
                // With no internet, it polls the network every NETWORK_STATUS_DELAY_MILLIS (4000
                // ms) and refreshes once a connection is back. Other errors get the shared
                // response-error handling, whose retry shows the indicator and refreshes at once.
                if (Constants.ERROR_CODE_NO_INTERNET == message) {
                    startUpdateNetworkStatus()
                } else {
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                                view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.showRefresh(EasyPullLayout.TYPE_EDGE_TOP)
                            }
                            refreshFines()
                        }
                    })
                }
                // The indicator is hidden after 1000 ms whichever error path ran, so it never
                // stays on after a failure.
                if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                    view!!.findViewById<View>(R.id.swiperefresh)?.postDelayed({
                        if (view!!.findViewById<View>(R.id.swiperefresh) != null) {
                            view!!.findViewById<EasyPullLayout>(R.id.swiperefresh)?.stop()
                        }
                    }, HIDE_REFRESH_DELAY_MILLIS.toLong())
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (StatedActivity.isTabletReal(activity)) {
            // On real tablets, initMap runs again 500 ms after a configuration change rather than
            // straight away.
            Handler().postDelayed({ initMap() }, 500)
        }
    }

    /**
     * needReloadFines is checked again on the background thread, so the reload is skipped if
     * another path has already refreshed. Any exception is recorded in Crashlytics and swallowed.
     * The result is always null, so onPostExecute ignores it and only notifies the parent on the
     * main thread.
     */
    private inner class ReloadFinesTask :
        AsyncTask<Void?, Void?, Map<FineItemAdapter.FineType, List<FineData>>?>() {

        override fun doInBackground(vararg params: Void?): Map<FineItemAdapter.FineType, List<FineData>>? {
            if (FineData.needReloadFines()) {
                try {
                    FineData.updateFinesWithHandleException(ReqsData.getAll())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            return null
        }

        override fun onPostExecute(finesMap: Map<FineItemAdapter.FineType, List<FineData>>?) {
            if (mListener != null) {
                mListener!!.onHandleChanges()
            }
        }
    }

    /**
     * Starts the poll loop by posting runnable once after NETWORK_STATUS_DELAY_MILLIS.
     */
    internal fun startUpdateNetworkStatus() {
        handler.postDelayed(runnable, NETWORK_STATUS_DELAY_MILLIS.toLong())
    }

    override fun initActionBar() {
        // do nothing
    }

    /**
     * Handler() binds to the looper of the thread that first uses it. The only shown caller runs
     * inside runOnUiThread, so that looper is the main one.
     */
    private val handler by lazy { Handler() }
    /**
     * While the network is down, it posts itself again every 4000 ms. It stops once the network is
     * available and starts a refresh.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (Helper.isNetworkAvailable(BaseApplicationContext.currentContext)) {
                refreshFines()
            } else {
                handler.postDelayed(this, NETWORK_STATUS_DELAY_MILLIS.toLong())
            }
        }
    }

    /**
     * Set in onViewCreated from the parent fragment. Every use checks it for null first, so a
     * missing parent only skips notifications.
     */
    internal var mListener: ChangeListener? = null

    /**
     * Created on first use, which happens in initView. requireContext throws if the fragment is
     * not attached at that point. Typeface.DEFAULT is used if create returns null.
     */
    private val typefaceBold: Typeface by lazy {
        Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.helvetica_bold),
            Typeface.BOLD
        ) ?: Typeface.DEFAULT
    }

    companion object {
        private const val KEY_FINE_ISALONE = "KEY_FINE_ISALONE"

        /**
         * This delay is used every time the refresh indicator is hidden. It is 1000 ms.
         */
        val HIDE_REFRESH_DELAY_MILLIS = 1000
        /**
         * Interval between network checks while offline, in milliseconds.
         */
        val NETWORK_STATUS_DELAY_MILLIS = 4000

        /**
         * The fine id is stored under the literal key "KEY_FINE_ID" beside the standalone flag.
         * Use this factory so that initArguments finds a non-null Bundle.
         */
        fun newInstance(fineId: String, isAlone: Boolean): OneFineFragment {
            val arguments = Bundle()
            arguments.putString("KEY_FINE_ID", fineId)
            arguments.putBoolean(KEY_FINE_ISALONE, isAlone)
            val oneFineFragment = OneFineFragment()
            oneFineFragment.arguments = arguments
            return oneFineFragment
        }

        /**
         * This lives in the companion so that any fragment can reuse it as the callback owner. On
         * success it replaces the stored cards with the non-null ones, hides the wait dialog and
         * opens payment only when the host is MainActivity. cards!! requires a non-null array. An
         * error hides the dialog and offers a retry that repeats this whole call.
         */
        fun showPay(payOrderData: PayOrder?, license: String?, fragment: Fragment) {
            Services.getShtrafyService().getCards(object : FragmentServiceCallback<Array<Card?>>(fragment) {
                override fun success(cards: Array<Card?>?) {
                    CardData.clearAndAdd(cards!!.filterNotNull().toTypedArray())

                    WaitDialogFragment.hide()

                    (fragment.activity as? MainActivity)?.showPay(payOrderData, license)
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()

                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            showPay(payOrderData, license, fragment)
                        }
                    })
                }
            })
        }
    }
}
