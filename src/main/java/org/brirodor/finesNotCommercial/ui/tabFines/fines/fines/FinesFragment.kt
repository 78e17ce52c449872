/*
 * Shows outstanding fines for one set of requisites (when an id argument is given) or for all of
 * them, and lets the user pay them. Fines go from the fine repository through getFinesMap, which
 * groups them by FineType, and into one of three layouts: an expandable list, an embedded
 * single-fine fragment, or an empty state with a status message. Each updateList call pushes into
 * finesLoadedSubject. The debounced pipeline built in initViewMap then re-reads the map and passes
 * it to initViewUpdate. Load events from the fine event service feed refreshProgressSubject, which
 * drives the refresh indicator, and also call updateList. Paying runs through payFines and pay,
 * which create an order on the network service and open the payment screen.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import org.koin.android.ext.android.inject
import org.brirodor.finesNotCommercial.R as AppResources
import org.brirodor.finesNotCommercial.app.AppReqsViewModel
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.databinding.FragmentFineitemListBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.FinePriceDescDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageWithTitleDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TouchDispatch
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.HeaderItemDecoration
import org.brirodor.finesNotCommercial.ui.other.NewFinePriceAgreementFragment
import org.brirodor.finesNotCommercial.ui.other.banners.BannersManager
import org.brirodor.finesNotCommercial.ui.other.CustomTypefaceSpan
import org.brirodor.finesNotCommercial.ui.payment.fineInfoGooglePay.FineInfoGooglePayPayment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.FineItemAdapter
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fsspFine.FSSPFineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.OneFSSPFineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.OneFineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.reqs.ReqsViewModel
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.EventService
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Acts as the swipe-refresh target and as a request-manager listener (complete and error). It also
 * forwards touches to its parent fragment and receives change notices from the embedded
 * single-fine fragment.
 */
class FinesFragment : BaseFragment<FragmentFineitemListBinding>(),
    SwipeRefreshLayout.OnRefreshListener,
    RequestManager.RequestListener,
    TouchDispatch,
    OneFineFragment.ChangeListener {

    /**
     * Built by initButton for the first fine of the current list. It is kept so that
     * onActivityResult can hand Google Pay results back to it.
     */
    private var googlePayPayment: FineInfoGooglePayPayment? = null
    /**
     * Null once the fragment has no view. Callbacks that can arrive after the view is gone
     * (coroutines, Rx subscriptions, delayed runnables) read the binding through this instead of
     * through binding.
     */
    private val mutableBinding: FragmentFineitemListBinding? get() = view?.let { binding }

    /**
     * Read from ARG_IS_ALONE in onCreate. When false, getErrorsList returns nothing and
     * initBanners returns at once. It also switches initMessages between the aggregate message and
     * the per-requisites message.
     */
    private var mIsAlone = false
    /**
     * Requisites id from ARG_ID, or null for all requisites. It selects the repository query, the
     * kind of load listener and the suffix of the saved expansion-state key.
     */
    internal var mId: Long? = null

    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var mListener: OnListFragmentInteractionListener? = null
    /**
     * Created in onViewCreated from saved state. It must exist before initViewMap wraps the
     * adapter; otherwise mWrappedAdapter stays null and the list gets no adapter. onDestroyView
     * releases it and sets it to null.
     */
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null

    private var mItemAdapter: FineItemAdapter? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? =  null

    private val viewModel: AppReqsViewModel by inject()
    private val reqsViewModel: ReqsViewModel by inject()

    /**
     * Holds the first-load subscription and both debounced subject subscriptions; it is cleared in
     * onDestroy.
     */
    private var compositeDisposable = CompositeDisposable()
    private var bannersManager: BannersManager? = null

    internal val reqsRepository = BaseApplicationContext.app.reqsRepository
    internal val fineRepository = BaseApplicationContext.app.fineRepository
    /**
     * A value pushed here only asks for the fines to be read again; the Boolean itself is never
     * used. Because it is a BehaviorSubject, a push made before initViewMap subscribes is still
     * delivered to that subscriber.
     */
    private val finesLoadedSubject = BehaviorSubject.create<Boolean>()
    /**
     * True while fines are loading. Load listeners and onResume push into it, and so does
     * initViewUpdate when the list is empty but a load is still running. initRefreshListener turns
     * these values into the refresh state.
     */
    internal val refreshProgressSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Main-looper handler shared by the network polling runnable and the delayed updateList calls
     * from load listeners.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    // The load listeners added for the current view, removed with it in onDestroyView.
    private val loadListeners = ArrayList<EventService.LoadListener<Long, FineData>>()
    /**
     * Network polling loop. When the network is up, it redraws the list and starts a refresh, then
     * stops. When the network is down, it reposts itself every NETWORK_STATUS_DELAY_MILLIS (4000
     * ms) until the network returns.
     */
    private val runnable = object : Runnable{
        override fun run() {
            if (Helper.isNetworkAvailable(BaseApplicationContext.currentContext)) {
                mItemAdapter?.notifyDataSetChanged()
                refreshFines()
            } else {
                handler.postDelayed(this, NETWORK_STATUS_DELAY_MILLIS.toLong())
            }
        }
    }
    /**
     * Bold font for the requisites name inside message notices; falls back to Typeface.DEFAULT
     * when create returns null. It is lazy, so the first use needs the fragment to be attached to
     * a context.
     */
    internal val typeface: Typeface by lazy {
        Typeface.create(
            ResourcesCompat.getFont(requireContext(), AppResources.font.helvetica_bold),
            Typeface.BOLD
        ) ?: Typeface.DEFAULT
    }

    /**
     * Item and message actions. onAttach uses the host activity when it implements this interface
     * and a local fallback otherwise. showErrorsReqs has an empty default body.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: FineData)
        fun openLink(link: String)
        fun openSourceDialog()
        fun showErrorsReqs(reqs: List<Reqs>) {}
    }

    /**
     *  Вызов нажатия на кнопку оплаты
     */
    private fun callPayIfNeed(list: List<FineData>) {
        // Runs 1.5 s later, and only if the fragment was opened with ARG_NEED_PAY and no
        // requisites are still loading. While a load runs the flag stays set, so a later
        // initViewUpdate call can try again.
        Handler(Looper.getMainLooper()).postDelayed( {
            if (arguments?.getBoolean(ARG_NEED_PAY, false) == true &&
                !BaseApplicationContext.app.fineReqsesEventService.isAnyLoading()) {
                // The flag is cleared before the click so the automatic payment happens at most
                // once per fragment arguments.
                arguments?.putBoolean(ARG_NEED_PAY, false)
                if (list.isNotEmpty()) binding.payButton.callOnClick() else Helper.showToast(AppResources.string.fines_no_fines_for_pay)
            }
        }, 1500)
    }

    /**
     * Turns the first occurrence of the "more" string in the new-price banner into a link with no
     * underline, which opens the agreement screen. It returns early when the view or the text is
     * missing. The text must contain that word, because the span range is taken from indexOf.
     */
    private fun createSpannableFields() {
        val content = mutableBinding?.statusListForNewFinePrices?.tvContent?.text?.toString()
        if (content.isNullOrEmpty()) return
        val span = SpannableString(content)
        val more = resources.getString(AppResources.string.more)
        val index = content.indexOf(more)
        span.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    BaseApplicationContext.app.analyticsService.send("discount_2025", "all_fines", "more_detailed")
                    (requireActivity() as? MainActivity)?.showFragment(NewFinePriceAgreementFragment.newInstance(), true)
                }
                // Keeps the link colour but removes the default underline drawn by ClickableSpan.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(requireContext(), AppResources.color.blue_btn_more)
                }
            },
            index, more.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.let {
            mutableBinding?.statusListForNewFinePrices?.tvContent?.text = span
            mutableBinding?.statusListForNewFinePrices?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Returns the requisites whose last request failed, rebuilt as Reqs models. The result is
     * empty unless mIsAlone is set and the request manager holds error requests. With mId set, it
     * contains only entries for that requisites, and only if its request is in error. With mId
     * null, it contains every error request that still has stored ReqsData.
     */
    private fun getErrorsList(): List<Reqs> {
        if (!mIsAlone) return emptyList()
        if (BaseApplicationContext.requestManager.isErrorRequestEmpty) return emptyList()
        mId?.let {
            return ReqsData.get(it.toString())?.let { data ->
                if (BaseApplicationContext.requestManager.isErrorRequest(data.reqsId))
                    BaseApplicationContext.requestManager.errorRequests
                        .filter { r -> r == data.reqsId }
                        .mapNotNull { reqId -> ReqsData.get(reqId) }
                        .map { r -> Reqs(r.reqsId, r.region, r.autoNumber, r.driverLicense, r.registration, r.registrationFull, r.name) }
                else emptyList()
            } ?: emptyList()
        } ?: run {
            // Error ids with no stored ReqsData are dropped by mapNotNull, so the count can be
            // lower than the number of error requests.
            return BaseApplicationContext.requestManager.errorRequests
                .mapNotNull { reqsId -> ReqsData.get(reqsId) }
                .map { r -> Reqs(r.reqsId, r.region, r.autoNumber, r.driverLicense, r.registration, r.registrationFull, r.name) }
        }
    }

    /**
     * Reads the fines for mId (null meaning all) on the IO dispatcher and sorts them with Helper.
     * It then groups them, skipping old and paid fines. A failing read is caught and treated as an
     * empty list. Empty groups are left out of the map, so an empty map means there is nothing to
     * show.
     */
    internal suspend fun getFinesMap(): Map<FineItemAdapter.FineType, List<FineData>> = coroutineScope {
        val finesNotOutstanding: MutableList<FineData> = ArrayList()
        val finesOutstanding: MutableList<FineData> = ArrayList()
        val finesNoLongerAvailable: MutableList<FineData> = ArrayList()
        val fines = try {
            Helper.sortFines(async(Dispatchers.IO) { fineRepository.getFines(mId) }.await())
        } catch (e: Exception) {
            emptyList<FineData>()
        }
        for (fine in fines) {
            // Old and paid fines are skipped entirely and never reach any group.
            if (fine.isOld) continue
            if (fine.isPayed) continue
            if (fine.isExpired) {
                finesNoLongerAvailable.add(fine)
                continue
            }
            val daysLeft = fine.daysLeft
            // A fine is not urgent when it has a discount, its daysLeft is negative, or 4 or more
            // days remain. Examples: daysLeft 3 without a discount is urgent; daysLeft 5, or -1,
            // or any discounted fine is not urgent.
            if (fine.hasDiscount() || daysLeft < 0 || daysLeft >= 4) {
                finesNotOutstanding.add(fine)
            } else {
                finesOutstanding.add(fine)
            }
        }
        // The analytics list uses every fetched fine, including the old, paid and expired ones
        // skipped above.
        BaseApplicationContext.app.analyticsService.sendEcommerceShowList("fines", fines)

        // A mutable map is returned because initFinesList casts the map and may add a Text row to
        // it.
        val finesMap = ConcurrentHashMap<FineItemAdapter.FineType, List<FineData>>()

        if (finesNotOutstanding.isNotEmpty()) {
            finesMap[FineItemAdapter.FineType.NOT_OUTSTAND] = finesNotOutstanding
        }
        if (finesOutstanding.isNotEmpty()) {
            // Urgent fines go under the EXPIRED key. The adapter reads each group by the key used
            // here.
            finesMap[FineItemAdapter.FineType.EXPIRED] = finesOutstanding
        }
        if (finesNoLongerAvailable.isNotEmpty()) {
            // Fines flagged isExpired are stored under the OUTSTAND key.
            finesMap[FineItemAdapter.FineType.OUTSTAND] = finesNoLongerAvailable
        }
        finesMap
    }

    /**
     * Joins the fine_id of every payable fine with commas. For example, ids A, B (unpayable) and C
     * give "A,C". The result is empty when no fine is payable.
     */
    private fun getFirstMaxFinesString(list: List<FineData>): String {
        val sb = StringBuilder()
        list.forEach { fine ->
            if (!fine.isUnpayable) {
                sb.append(",").append(fine.fine_id)
            }
        }
        var str = sb.toString()
        if (str.isEmpty()) {
            str = ""
        } else {
            // Drops the leading comma that the loop adds before the first id.
            str = str.substring(1)
        }
        return str
    }

    /**
     * Rebuilds the banner manager on every list update, and only when mIsAlone is set. Banners are
     * cancelled while any fine-check, fine-get or requisites request is pending, or while there
     * are fines to show; otherwise they are started.
     */
    private fun initBanners(finesMap: Map<FineItemAdapter.FineType, List<FineData>>) {
        if (!mIsAlone) return

        val isProcessing = BaseApplicationContext.requestManager
            .hasRequests("REQUEST_FINE_CHECK") ||
            BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") ||
            BaseApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")
        // A new BannersManager is created each time, replacing the previous one held in the field.
        bannersManager = BannersManager(binding.bannersFrame, this)

        if ((mId != null && !mIsAlone) || finesMap.isNotEmpty() || isProcessing) {
            bannersManager?.cancelAllBanners()
            return
        }
        bannersManager?.initBanners()
    }

    /**
     * Binds the pay button to the current fines, or hides it when there are none. The normal path
     * and the Google Pay path both end in payFines for the whole list. The Google Pay helper is
     * built for the first fine only.
     */
    private fun initButton(list: List<FineData>) {
        binding.let {
            if (list.isNotEmpty()) {
                googlePayPayment = FineInfoGooglePayPayment(
                    requireActivity() as StatedActivity,list.first(), requireActivity().supportFragmentManager)
                // Passes the saved integer preference to setData together with the list; 0 is used
                // when the preference is unset.
                binding.payButton.setData(list,  BaseApplicationContext.preferences.getSaveIntField("ANDROID_PAY_BUTTON_EXPERIMENT", 0))
                binding.payButton.setButtonBackground(AppResources.drawable.button_banner_green)
                binding.payButton.setOnClickListener(
                    listener = {
                        payFines(list)
                        BaseApplicationContext.app.analyticsService.send("checkout", "source", "fines")
                    },
                    googlePayListener = {
                        googlePayPayment?.payFineGooglePay {
                            payFines(list)
                        }
                    })
                it.payButton.visible()
            } else {
                it.payButton.gone()
            }
        }
    }

    /**
     * Hides the list and the single-fine container. The empty view and the hidden error layout
     * apply only after the requisites have loaded at least once. Before that, only initMessages
     * decides what shows.
     */
    private fun initEmpty() {
        binding.let {
            it.list.gone()
            it.oneFine.gone()
            if (wasLoaded()) {
                it.stsErrorLayout.root.gone()
                it.empty.visible()
            } else {
                it.empty.gone()
            }
            initMessages()
        }
    }

    /**
     * Shows the grouped list and hands the adapter its data. With the remote flag on, a Text group
     * holding one blank FineData is added as a source-info row. Error requisites are passed to the
     * adapter only in mIsAlone mode.
     */
    private fun initFinesList(finesMap: Map<FineItemAdapter.FineType, List<FineData>>) {
        binding.let {
            it.list.visible()
            it.empty.gone()
            it.oneFine.gone()
            // The cast works for maps built by getFinesMap, which are ConcurrentHashMap instances.
            val map = finesMap as MutableMap<FineItemAdapter.FineType, List<FineData>>
            if (BaseApplicationContext.app.remoteConfig!!.getBoolean("ANDROID_SOURCE_INFO_FINES")) {
                // Adding to the passed map also changes the caller's map instance.
                map[FineItemAdapter.FineType.Text] = listOf(FineData())
            }
            mItemAdapter?.setData(map)
            if (mIsAlone && !BaseApplicationContext.requestManager.isErrorRequestEmpty) {
                mItemAdapter?.setErrors(getErrorsList())
            }
            mItemAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Fills the message area with an error, no-fines or last-check message. It runs in
     * lifecycleScope because the requisites are read through a suspend repository call. It does
     * nothing while requests are running, unless some relevant requisites has not had its first
     * check (see needShowMessages). Both layouts are hidden first and then filled again.
     */
    @SuppressLint("SimpleDateFormat")
    private fun initMessages() {
        Log.i("test_test", "show init Messages")
        if (!needShowMessages()) return
        lifecycleScope.launch() {
            binding.let {
                it.messageLayout.gone()
                it.stsErrorLayout.root.gone()

                val data = reqsRepository.getReqsById(mId)
                // Loading counts as failed when, for one requisites, its request is in error or
                // its load event failed. In mIsAlone mode it counts as failed when there is any
                // error request or any requisites has an event error.
                val noLoadFine = if (!mIsAlone) {
                    BaseApplicationContext.requestManager.isErrorRequest(data?.reqsId) ||
                        BaseApplicationContext.app.fineReqsesEventService.isError(data?.id)
                } else {
                    !BaseApplicationContext.requestManager.isErrorRequestEmpty ||
                        BaseApplicationContext.app.fineReqsesEventService.isSomeError(ReqsData.getAll().map { reqs -> reqs.id.toString() })
                }

                // mIsAlone mode shows one message about all requisites; the other branch describes
                // the requisites mId.
                if (mIsAlone) {
                    val countReqsError = getErrorsList().size
                    val countReqsAll = ReqsData.getAll().size
                    // Reset to a no-op first, so that a help click handler set by an earlier call
                    // does not survive into the other branches.
                    it.clickableLayout.setOnClickListener { }
                    if (noLoadFine) {
                        it.messageLayout.visible()
                        // If every stored requisites failed, a full-error message shows. Otherwise
                        // a partial-check message shows, and tapping it opens the list of failing
                        // requisites.
                        if (countReqsError == countReqsAll) {
                            it.messageIcon.setImageResource(AppResources.drawable.ic_all_request_error)
                            it.messageSecondIcon.gone()
                            it.messageHelp.gone()
                            it.messageTitle.text = requireContext().getString(AppResources.string.perfect_error_fines_single_title)
                            it.messageNotice.text =  requireContext().getString(AppResources.string.reqs_fines_error_desc)
                        } else {
                            it.messageIcon.setImageResource(AppResources.drawable.ic_all_no_fines)
                            it.messageSecondIcon.gone()
                            it.messageTitle.text = requireContext().getString(AppResources.string.outstanding_empty_fines)
                            it.messageNotice.text =  requireContext().getString(AppResources.string.fines_not_all_checked)
                            it.messageHelp.visible()
                            // The listener calls getErrorsList when tapped, so it reflects the
                            // errors at click time.
                            it.clickableLayout.setOnClickListener {
                                mListener?.showErrorsReqs(getErrorsList())
                            }
                        }
                    } else {
                        if (data != null) {
                            if (data.isAuto()) it.messageIcon.setImageResource(AppResources.drawable.ic_fineitem_list_auto) else it.messageIcon.setImageResource(AppResources.drawable.ic_fineitem_list_driver)
                            it.messageLayout.visible()
                            it.messageTitle.setText(AppResources.string.perfect_none_fines_single_title)
                            it.messageSecondIcon.setImageResource(AppResources.drawable.ic_all_no_fines_small)
                            it.messageSecondIcon.visible()
                            val noticeType = BaseApplicationContext.app.getString(if (data.isAuto()) AppResources.string.single_notice_auto else AppResources.string.single_notice_driver)
                            val textNotice = BaseApplicationContext.app.getString(AppResources.string.perfect_none_fines_single_notice, noticeType, data.name)
                            val spanTextNotice = SpannableString(textNotice)
                            // The bold span is meant to cover the name and starts one character
                            // after the type word. Example: a 4-character type word at index 10
                            // and a 6-character name give start 15 and end 22.
                            val start = textNotice.indexOf(noticeType) + noticeType.length + 1
                            // The end is the name length plus start plus one. A null name counts
                            // as length 0.
                            val end = (data.name ?: "").length + start + 1
                            spanTextNotice.setSpan(CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            it.messageNotice.text = spanTextNotice
                            val lastCheck = data.lastCheck
                            if (lastCheck != null) {
                                val dateFormat = SimpleDateFormat(BaseApplicationContext.app.getString(AppResources.string.perfect_none_fines_single_second_notice_format))
                                // lastCheck is either epoch millis or a "yyyy-MM-dd HH:mm:ss"
                                // string read in the Europe/Moscow zone. The output format's zone
                                // is set to the device default only in the string branch.
                                val millis = lastCheck.toLongOrNull()
                                val date = if (millis != null) {
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = millis
                                    calendar.time
                                } else {
                                    // A fresh SimpleDateFormat is built per call; instances of
                                    // this class are not shared across threads.
                                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                                        timeZone = TimeZone.getTimeZone("Europe/Moscow")
                                    }
                                    dateFormat.timeZone = TimeZone.getTimeZone(Calendar.getInstance().timeZone.id)
                                    sdf.parse(lastCheck)
                                }
                                it.messageSecondNotice.visible()
                                it.messageSecondNotice.text = dateFormat.format(date)
                                // Returning here skips the generic no-fines message below. That
                                // message appears only when data is null or has no lastCheck.
                                return@launch
                            }
                        }
                        // Fallback reached when no requisites data was found, or when it has no
                        // last-check time.
                        binding.messageLayout.visible()
                        binding.messageIcon.setImageResource(AppResources.drawable.ic_all_no_fines)
                        binding.messageSecondIcon.gone()
                        binding.messageTitle.text = requireContext().getString(AppResources.string.outstanding_empty_fines)
                        binding.messageNotice.text =  requireContext().getString(AppResources.string.perfect_none_fines_desc)
                        binding.messageHelp.gone()
                    }
                } else {
                    // In per-requisites mode nothing is shown when the requisites record is not
                    // found.
                    if (data != null) {
                        if (data.isAuto()) it.messageIcon.setImageResource(AppResources.drawable.ic_fineitem_list_auto) else it.messageIcon.setImageResource(AppResources.drawable.ic_fineitem_list_driver)
                        // Here the failed state shows an error notice in bold and a fixed second
                        // notice instead of the last-check date.
                        if (noLoadFine) {
                            it.messageLayout.visible()
                            it.messageTitle.setText(AppResources.string.perfect_error_fines_single_title)
                            it.messageSecondIcon.setImageResource(AppResources.drawable.ic_all_request_error_small)
                            it.messageSecondIcon.visible()
                            val noticeType = BaseApplicationContext.app.getString(if (data.isAuto()) AppResources.string.single_notice_auto else AppResources.string.single_notice_driver)
                            val textNotice = BaseApplicationContext.app.getString(AppResources.string.perfect_error_fines_single_notice, noticeType, data.name)
                            val spanTextNotice = SpannableString(textNotice)
                            val start = textNotice.indexOf(noticeType) + noticeType.length + 1
                            // Unlike the other two branches, end has no +1 here. With the example
                            // above, the span ends at 21.
                            val end = (data.name ?: "").length + start
                            spanTextNotice.setSpan(CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            it.messageNotice.text = spanTextNotice
                            it.messageSecondNotice.visible()
                            it.messageSecondNotice.text = BaseApplicationContext.app.getString(AppResources.string.fines_error_notice)
                        } else {
                            it.messageLayout.visible()
                            it.messageTitle.setText(AppResources.string.perfect_none_fines_single_title)
                            it.messageSecondIcon.setImageResource(AppResources.drawable.ic_all_no_fines_small)
                            it.messageSecondIcon.visible()
                            val noticeType = BaseApplicationContext.app.getString(if (data.isAuto()) AppResources.string.single_notice_auto else AppResources.string.single_notice_driver)
                            val textNotice = BaseApplicationContext.app.getString(AppResources.string.perfect_none_fines_single_notice, noticeType, data.name)
                            val spanTextNotice = SpannableString(textNotice)
                            val start = textNotice.indexOf(noticeType) + noticeType.length + 1
                            val end = (data.name ?: "").length + start + 1
                            spanTextNotice.setSpan(CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            it.messageNotice.text = spanTextNotice
                            val lastCheck = data.lastCheck
                            // Same millis-or-string parsing as the aggregate branch, but execution
                            // continues so the source-info link can still be shown.
                            if (lastCheck != null) {
                                val dateFormat = SimpleDateFormat(BaseApplicationContext.app.getString(AppResources.string.perfect_none_fines_single_second_notice_format))
                                val millis = lastCheck.toLongOrNull()
                                val date = if (millis != null) {
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = millis
                                    calendar.time
                                } else {
                                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                                        timeZone = TimeZone.getTimeZone("Europe/Moscow")
                                    }
                                    dateFormat.timeZone = TimeZone.getTimeZone(Calendar.getInstance().timeZone.id)
                                    sdf.parse(lastCheck)
                                }
                                it.messageSecondNotice.visible()
                                it.messageSecondNotice.text = dateFormat.format(date)
                            }
                            // The source-info link appears only for a single requisites with no
                            // error, and only when the remote flag is on.
                            if (BaseApplicationContext.app.remoteConfig!!.getBoolean("ANDROID_SOURCE_INFO_FINES")) {
                                it.tvSourceInfoLink.visible()
                                it.tvSourceInfoLink.setOnClickListener {
                                    FinePriceDescDialogFragment.showInfoSourceDialog(fragmentManager)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the new-price banner depending on Helper.getNewFinesPricePermission. It is
     * called on resume, after list updates, when a child screen closes and when fine details
     * report back.
     */
    private fun initNewPriceLabelAlert() {
        lifecycleScope.launch() {
            // Reads the binding through mutableBinding, because the coroutine may resume after the
            // view is gone.
            if (Helper.getNewFinesPricePermission())  {
                mutableBinding?.statusListForNewFinePrices?.root?.visibility = View.VISIBLE
                BaseApplicationContext.app.analyticsService.send("discount_2025", "all_fines", "show")
                mutableBinding?.statusListForNewFinePrices?.closeButton?.setOnClickListener {
                   BaseApplicationContext.app.analyticsService.send("discount_2025", "all_fines", "click_cross")
                    mutableBinding?.statusListForNewFinePrices?.root?.visibility = View.GONE
                    // The close button also stores a seen flag in preferences, besides hiding the
                    // banner.
                    BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_IS_2025_FINE_CHANGE_SEEN", true)
                }
                createSpannableFields()
            } else {
                mutableBinding?.statusListForNewFinePrices?.root?.visibility = View.GONE
            }
        }
    }

    /**
     * Used when exactly one fine is left: it hides the list and embeds a child fragment for that
     * fine. The FSSP variant gets only the id; the regular one also gets mIsAlone. A null fine_id
     * is passed as an empty string.
     */
    private fun initOneFine(fine: FineData) {
        binding.list.gone()
        binding.empty.gone()
        binding.oneFine.visible()

        // isFSSP chooses which single-fine fragment to embed.
        val oneFineFragment = if (fine.isFSSP) {
            OneFSSPFineFragment.newInstance(fine.fine_id ?: "")
        } else {
            OneFineFragment.newInstance(fine.fine_id ?: "", mIsAlone)
        }

        childFragmentManager.beginTransaction().apply {
            replace(AppResources.id.contentOneFine, oneFineFragment)
            // Commits allowing state loss, because updates arrive from async pipelines that may
            // run after the state is saved.
            commitAllowingStateLoss()
        }
    }

    /**
     * Wires the refresh indicator to load events. It must run after mId is set, because mId
     * decides whether to listen to one requisites or to all of them.
     */
    private fun initRefreshListener() {
        // The 200 ms debounce collapses bursts of load events into one UI update: the refresh shows
        // while a load runs and stops after it; the top view is always reset to 0.
        compositeDisposable.add(refreshProgressSubject
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { needShow ->
                Log.i("FinesFragment initRefreshListener",  "needShow: $needShow")
                // Skipped once the view is gone. The binding captured here is the one the
                // coroutine updates.
                mutableBinding?.let { binding ->
                    lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> } + Dispatchers.Main) {
                        binding.topView.ready(0f)
                        RefreshVisibilityBlock(needShow, binding).run()
                    }
                }
            })
        // Listens to events for mId only, or to events for all requisites when mId is null.
        // onDestroyView applies the same test to pick the matching remove call.
        mId?.let {
            loadListeners += BaseApplicationContext.app.fineReqsesEventService.addOnLoadListener(it) { eventResult ->
                Log.i("FinesFragment initRefreshListener",  "LoadListener id = $it")
                refreshProgressSubject.onNext(eventResult)
            }
        } ?: run {
            loadListeners += BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener { eventResult ->
                Log.i("FinesFragment initRefreshListener",  "AllReqsLoadListener")
                refreshProgressSubject.onNext(eventResult)
            }
        }
    }

    /**
     * True when the requisites (or every requisites, if mId is null) has its per-reqsId loaded
     * flag set. A missing flag defaults to true, and a missing record or an empty list also counts
     * as loaded. Example: three requisites whose flags are true, false and unset give false.
     */
    private fun wasLoaded(): Boolean {
        return mId?.let { reqsId ->
            ReqsData.get(reqsId.toString())?.let {
                BaseApplicationContext.preferences.getSaveBooleanField("REQS_DATA_WAS_LOADED_${it.reqsId}", true)
            } ?: true
        } ?: ReqsData.getAll().map { BaseApplicationContext.preferences.getSaveBooleanField("REQS_DATA_WAS_LOADED_${it.reqsId}", true) }.let {
            if (it.isEmpty()) true else it.all { item -> item }
        }
    }

    /**
     * With no fine or requisites request running, messages always show. While requests run, they
     * show only if some requisites (mIsAlone) or this one (otherwise) has not had its first check.
     * Unknown requisites data gives false.
     */
    private fun needShowMessages(): Boolean {
        val isProcessing = BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") ||
            BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") ||
            BaseApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")

        // The first-check flag is read with getSaveBooleanField's own default when unset.
        return if (isProcessing) {
            if (mIsAlone) {
                ReqsData.getAll().any { !BaseApplicationContext.preferences.getSaveBooleanField("REQS_FIRST_CHECK_${it.reqsId}") }
            } else {
                // A null mId is turned into a null key, so ReqsData.get receives null.
                val data = ReqsData.get(mId?.toString())
                data?.let { !BaseApplicationContext.preferences.getSaveBooleanField("REQS_FIRST_CHECK_${it.reqsId}") } ?: false
            }
        } else { true }
    }
    /************************************************************/
    /************************* PROCEDURES ***********************/
    /************************************************************/

    internal fun pay(fines: List<FineData>) {
        // Shows a full-screen wait dialog on the parent's manager, then creates an order for the
        // payable ids. On success it opens the payment screen through FineFragment.showPay with
        // this fragment as the caller.
        WaitDialogFragment.showFullscreen(AppResources.string.please_wait, AppResources.string.fines_change_fine_info, parentFragment?.fragmentManager)
        val orderFines = getFirstMaxFinesString(fines)
        Services.shtrafyService.createOrder(orderFines, Helper.orderTags, object : FragmentServiceCallback<PayOrder?>(this) {
            override fun success(response: PayOrder?) {
                // The order's fine list is set from the same comma-joined ids that were sent,
                // split back into a list.
                response?.fines = orderFines.split(",")
                BaseApplicationContext.app.analyticsService.reportAddCartItemEvent(fines, "FinesFragment")
                BaseApplicationContext.app.analyticsService.reportBeginCheckoutEvent(response?.oferta_id, fines, "FinesFragment")
                FineFragment.showPay(response, null, this@FinesFragment)
            }

            override fun error(message: String) {
                // This one error code gets its own message, whose button reloads the fines. Every
                // other error hides the wait dialog and goes to the generic handler; that
                // handler's repeat action only reports analytics.
                if ("703" == message) {
                    val msg = BaseApplicationContext.app.getString(AppResources.string.message_error_wrong_status)
                    Helper.showError(msg, fragmentManager) { _: DialogInterface?, _: Int ->
                        refreshFines()
                    }
                } else {
                    // The wait dialog is hidden only in this branch.
                    WaitDialogFragment.hide()
                    Helper.handleResponseError(message, object : Helper.RepeatListener() { override fun repeat() {
                        BaseApplicationContext.app.analyticsService.reportSingleShowItem(fines, "FinesFragment")
                    } })
                }
            }
        })
    }

    /**
     * Copies the list and rejects an empty one with a toast. Above MAX_FINES_FOR_PAY_ALL (30)
     * fines it asks for confirmation and then pays only the first 30. For example, 45 fines pay
     * fines 1 to 30 after the dialog.
     */
    private fun payFines(allFines: List<FineData>) {
        val fines = mutableListOf<FineData>()

        fines.addAll(allFines)
        BaseApplicationContext.app.analyticsService.send("myFines", "checkout")

        if (fines.isEmpty()) {
            Helper.showToast(AppResources.string.not_outstanding_fines)
            return
        }

        // Short lists of 30 or fewer fines are paid directly without a confirmation dialog.
        if (fines.size > MAX_FINES_FOR_PAY_ALL) {
            MessageWithTitleDialogFragment.show(
                null,
                BaseApplicationContext.app.getString(
                    AppResources.string.pay_firsts_fines,
                    MAX_FINES_FOR_PAY_ALL,
                    BaseApplicationContext.app.getString(Helper.getFinesRes(MAX_FINES_FOR_PAY_ALL))
                ),
                BaseApplicationContext.app.getString(AppResources.string.continue_pay),
                fragmentManager,
                object : MessageWithTitleDialogFragment.ActionListener {
                    override fun onButtonClick() {
                        // subList is a view over the copied list, which is not changed afterwards.
                        pay(fines.subList(0, MAX_FINES_FOR_PAY_ALL))
                    }
                }
            )
        } else {
            pay(fines)
        }
    }

    /**
     * Starts a reload of requisites and fines off the main thread with a fresh ReqsState. Each
     * call creates its own single-thread executor.
     */
    internal fun refreshFines() {
        Executors.newSingleThreadExecutor().execute {
            // Passes this fragment to updateReqs; it is also the RequestListener whose complete
            // and error receive the outcome.
            FineData.updateReqs(this, ReqsViewModel.ReqsState())
        }
    }

    /**
     * Redraws the list, then starts the polling runnable after 4 s.
     */
    private fun startUpdateNetworkStatus() {
        mItemAdapter?.notifyDataSetChanged()
        handler.postDelayed(runnable, NETWORK_STATUS_DELAY_MILLIS.toLong())
    }

    /**
     * Asks the debounced pipeline to re-read the fines and updates the status banner for a single
     * requisites.
     */
    internal fun updateList() {
        finesLoadedSubject.onNext(true)
        updateUIStsStatus()
    }

    /** The one fine shown in [initOneFine] changed: the fines are read again. */
    override fun onHandleChanges() = updateList()

    /**
     * Only for a single requisites: counts its fines and shows either the single-fine or the
     * many-fines status include. Returns early when mId is null or no record exists. The include
     * is chosen on IO but made visible on Main.
     */
    private fun updateUIStsStatus() {
        lifecycleScope.launch(Dispatchers.IO) {
            val reqsData = mId?.let {
                reqsRepository.getReqsById(it)
            } ?: return@launch

            // A null reqsId is passed as an empty string.
            val countFines = reqsViewModel.loadCountFines(reqsData.reqsId ?: "")

            Log.i("test_test", "count fines = $countFines")

            // Exactly one fine selects the single layout; any other count, including 0, selects
            // the many layout.
            val fineStsBinding =  if(countFines == 1) {
                mutableBinding?.incStatusListForSingle
            } else {
                mutableBinding?.incStatusListForMany
            }

            withContext(Dispatchers.Main) {
                fineStsBinding?.root?.visible()
            }
        }
    }

    /**
     * Sends the fines metric at most once. It fires only when no fine-check or fine-get requests
     * remain, auto-reload is on, and the app-level flag shows it has not been sent yet.
     */
    override fun complete(request: String, key: String) {
        if (!BaseApplicationContext.requestManager
                .hasRequests("REQUEST_FINE_CHECK") &&
            !BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") &&
            !BaseApplicationContext.app.isFinesMetricSended &&
            BaseApplicationContext.app.isAutoReloadFines
        ) {
            BaseApplicationContext.app.isFinesMetricSended = true
            BaseApplicationContext.app.analyticsService.send(
                "myFines",
                "fines",
                if (FineData.getAllOutstanding().isNotEmpty()) "has" else "no"
            )
        }
    }

    /**
     * Runs on the UI thread, and is skipped when the fragment has no activity. A no-internet code
     * starts network polling; any other message goes to the generic handler, whose repeat hides
     * the wait dialog.
     */
    override fun error(request: String, key: String?, message: String?) {
        activity?.runOnUiThread {

            // The message is compared against the constant, so a null message falls to the generic
            // handler.
            if (Constants.ERROR_CODE_NO_INTERNET == message) startUpdateNetworkStatus()
            else Helper.handleResponseError(message, object : Helper.RepeatListener() { override fun repeat() {
                WaitDialogFragment.hide()
            } })
        }
    }

    /**
     * Builds the first fines map off the main thread and passes it to initViewMap. A reload or pay
     * argument also triggers a refresh after 1 s.
     */
    override fun initView() {
        mLayoutManager = LinearLayoutManager(getContext())
        compositeDisposable.add(rxSingle {
            // When FineData says a reload is needed, an empty map is used first and the list fills
            // in later, through load events and updateList.
            val map: Map<FineItemAdapter.FineType, List<FineData>> = if (FineData.needReloadFines()) mutableMapOf()
            else getFinesMap()
            map
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { map -> initViewMap(map) })
        // The pay flag schedules a refresh here as well, so callPayIfNeed sees current data when
        // the reload completes.
        if (arguments?.getBoolean(ARG_NEED_RELOAD, false) == true || arguments?.getBoolean(ARG_NEED_PAY, false) == true) {
            Handler(Looper.getMainLooper()).postDelayed({
                onRefresh()
            }, 1000)
        }
    }

    /**
     * Builds the adapter and the list, wires pull-to-refresh, load listeners and the pipeline from
     * finesLoadedSubject through getFinesMap to initViewUpdate. It ends with updateList and
     * initMessages, so the view is updated once immediately. Nothing runs once the view is gone.
     */
    private fun initViewMap (map : Map<FineItemAdapter.FineType, List<FineData>>) {
        mutableBinding?.let { binding ->
            binding.list.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            mItemAdapter = FineItemAdapter(map, mListener, getErrorsList())

            // If the device is offline at start, network polling begins.
            if(!Helper.isNetworkAvailable(BaseApplicationContext.currentContext)) {
                handler.postDelayed(runnable, NETWORK_STATUS_DELAY_MILLIS.toLong())
            }

            // The adapter is wrapped by the expandable manager; without the manager, the wrapped
            // adapter is null.
            mWrappedAdapter = mRecyclerViewExpandableItemManager?.createWrappedAdapter(mItemAdapter!!)

            val animator = RefactoredDefaultItemAnimator()
            animator.supportsChangeAnimations = false
            binding.list.layoutManager = mLayoutManager
            binding.list.adapter = mWrappedAdapter
            binding.list.itemAnimator = animator
            binding.list.setHasFixedSize(false)
            // Rows whose wrapped view type is Int.MIN_VALUE are treated as headers by the
            // decoration.
            binding.list.addItemDecoration(HeaderItemDecoration(binding.list, true) { (mWrappedAdapter?.getItemViewType(it) ?: 0) == Int.MIN_VALUE })
            mRecyclerViewExpandableItemManager?.attachRecyclerView(binding.list)

            // Pull progress drives the top view; a missing percent counts as 0.
            binding.swiperefresh.setOnPullListener { _, percent, _ ->
                binding.topView.ready(percent ?: 0f)
            }
            // The top view shows the trigger each time, but a refresh starts only when the trigger
            // is active.
            binding.swiperefresh.setOnTriggerListener { side, isActive ->
                binding.topView.triggered()
                if(isActive) {
                    this.onRefresh()
                }
            }

            initRefreshListener()

            // Bursts of updateList calls within 200 ms become one repository read. flatMapSingle
            // lets an older read finish while newer ones run.
            compositeDisposable.add(finesLoadedSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .flatMapSingle {
                    rxSingle { getFinesMap() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { map -> initViewUpdate(map) })

            // A load event schedules updateList 200 ms later on the main handler.
            mId?.let {
                loadListeners += BaseApplicationContext.app.fineReqsesEventService.addOnLoadListener(it) { eventResult ->
                    handler.postDelayed({
                        Log.i("FinesFragment initView", "LoadListener id = $it")
                        updateList()
                    }, 200)
                }
            } ?: run {
                loadListeners += BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener { eventResult ->
                    handler.postDelayed({
                        Log.i("FinesFragment initView", "AllReqsLoadListener")
                        updateList()
                    }, 200)
                }
            }

            // Starts the first read through the pipeline just subscribed.
            updateList()
            initMessages()
        }
    }

    /**
     * Chooses the layout from the total number of fines across all groups. Any exception is logged
     * rather than thrown. It does nothing once the view is gone.
     */
    private fun initViewUpdate (map: Map<FineItemAdapter.FineType, List<FineData>>) {
        if (mutableBinding == null) return
        try {

            val dataList = map.flatMap { it.value }

            // With no fines, the empty state shows unless something is loading, in which case the
            // refresh indicator is turned on instead.
            if (dataList.isEmpty()) {
                if (!BaseApplicationContext.app.fineReqsesEventService.isAnyLoading()) {
                    initEmpty()
                } else {
                    refreshProgressSubject.onNext(true)
                }
            } else if (dataList.size == 1) {
                initOneFine(dataList[0])
            } else {
                initFinesList(map)
            }
            // The button, the banners and the pending pay click are updated whatever layout was
            // chosen.
            initButton(dataList)
            initBanners(map)
            // callPayIfNeed receives the flattened list, so an empty result leads to the no-fines
            // toast.
            callPayIfNeed(dataList)
            if (arguments?.getBoolean(ARG_NEW_PRICE_LABEL) == true) {
                initNewPriceLabelAlert()
            }
        } catch (e: Exception) {
            Log.e("FINES", "UpdateListTask", e)
        }
    }

    /**
     * Forwards the result so the Google Pay flow started from the pay button can complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googlePayPayment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The fallback listener opens fine details by looking up the id among all outstanding fines,
     * choosing the FSSP or regular screen. It opens links with ACTION_VIEW and shows the source
     * and error dialogs on the child fragment manager.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when (context) {
            is OnListFragmentInteractionListener -> {
                context
            }
            else -> {
                object : OnListFragmentInteractionListener {
                    override fun onListFragmentInteraction(item: FineData) {
                        item.fine_id?.let { fineId ->
                            BaseApplicationContext.app.analyticsService.send("myFines", "fineinfo")
                            FineData.getAllOutstanding()?.let {
                                // If several outstanding fines share the id, lastOrNull picks the
                                // last one; nothing opens when none matches.
                                it.lastOrNull { it.fine_id == fineId }?.let {
                                    if (it.isFSSP) {
                                        (requireActivity() as MainActivity).showFragment(FSSPFineFragment.newInstance(it.fine_id ?: ""), true)
                                    } else {
                                        (requireActivity() as MainActivity).showFragment(FineFragment.newInstance(it) {
                                            // When the details screen calls back, the new-price
                                            // banner is checked again.
                                            initNewPriceLabelAlert()
                                        }, true)
                                    }
                                }
                            }
                        }
                    }

                    override fun openLink(link: String) {
                        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(link))
                        startActivity(intent)
                    }

                    override fun openSourceDialog() {
                        FinePriceDescDialogFragment.showInfoSourceDialog(childFragmentManager)
                    }

                    /**
                     * The reqs argument is not used; the ids come from getErrorsList, with null
                     * ids sent as empty strings.
                     */
                    override fun showErrorsReqs(reqs: List<Reqs>) {
                        val res = ArrayList<String>()
                        getErrorsList().forEach { res.add(it.reqs_id ?: "") }
                        Helper.showErrorReqs(res, childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Reads the id and mode from the arguments. Without arguments, mId stays null and mIsAlone
     * stays false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // containsKey is needed because Bundle.getLong returns 0 for a missing key, which
            // would otherwise pass for a real id.
            mId = if (requireArguments().containsKey(ARG_ID))
                requireArguments().getLong(ARG_ID)
            else null
            mIsAlone = requireArguments().getBoolean(ARG_IS_ALONE)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the first load and both debounced subscriptions.
        compositeDisposable.clear()
    }

    /**
     * Detaches the swipe handlers, releases the expandable manager and the wrapped adapters, and
     * removes the load listeners added for this view, all before the base call.
     */
    override fun onDestroyView() {
        binding.swiperefresh.setOnTriggerListener { _, _ -> }
        binding.swiperefresh.setOnPullListener { _, _, _ -> }

        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager!!.release()
            mRecyclerViewExpandableItemManager = null
        }

        binding.list.itemAnimator = null
        binding.list.adapter = null

        mWrappedAdapter?.let {
            WrapperAdapterUtils.releaseAll(it)
            mWrappedAdapter = null
        }

        mLayoutManager = null

        val events = BaseApplicationContext.app.fineReqsesEventService
        val id = mId
        // Listeners were added per id or for all requisites depending on mId, so the same test
        // picks the matching remove call.
        loadListeners.forEach { if (id != null) events.removeOnLoadListener(id, it) else events.removeOnAllReqsLoadListener(it) }
        loadListeners.clear()

        // The base call comes last, because the code above still reads binding.
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Manual refresh, from the swipe trigger or from the delayed call in initView; it sends an
     * analytics event, then reloads.
     */
    override fun onRefresh() {
        BaseApplicationContext.app.analyticsService.send("myFines", "refreshed", "manual")
        refreshFines()
    }

    /**
     * Seeds the refresh state with the current loading status, for all requisites or just mId. The
     * new-price banner is checked again on each resume when the argument asks for it.
     */
    override fun onResume() {
        super.onResume()
        if (mId == null) {
            refreshProgressSubject.onNext(BaseApplicationContext.app.fineReqsesEventService.isAnyLoading())
        } else {
            lifecycleScope.launch() {
                // isLoading for one id is called inside a coroutine.
                refreshProgressSubject.onNext(BaseApplicationContext.app.fineReqsesEventService.isLoading(mId))
            }
        }

        // Checked on every resume; initViewUpdate also checks it on each list update.
        if (arguments?.getBoolean(ARG_NEW_PRICE_LABEL) == true) {
            initNewPriceLabelAlert()
        }
    }

    /**
     * Saves the expansion state in outState under a key ending in mId, for example
     * "RecyclerViewExpandableItemManager12". With a null id the key ends in "null".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (mRecyclerViewExpandableItemManager != null) {
            // The copy kept in the arguments is cleared first, so onViewCreated falls back to the
            // freshly saved bundle.
            requireArguments().putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mId, null)
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mId, mRecyclerViewExpandableItemManager?.savedState)
        }
    }

    /**
     * Subscribes to four request types while the fragment is started; onStop removes the same
     * four.
     */
    override fun onStart() {
        super.onStart()
        BaseApplicationContext.requestManager.addListener("REQUEST_FINE_CHECK", this)
        BaseApplicationContext.requestManager.addListener("REQUEST_FINE_GET", this)
        BaseApplicationContext.requestManager.addListener("REQUEST_USER_REQS", this)
        BaseApplicationContext.requestManager.addListener("REQUEST_INN_CHECK", this)
    }

    /**
     * Stores the expansion state in the arguments so it survives a return to this fragment.
     * onViewCreated reads that copy before the saved bundle.
     */
    override fun onStop() {
        super.onStop()
        if (mRecyclerViewExpandableItemManager != null) {
            // Uses the same mId-suffixed key as onSaveInstanceState and onViewCreated.
            requireArguments().putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mId, mRecyclerViewExpandableItemManager?.savedState)
        }
        BaseApplicationContext.requestManager.removeListener("REQUEST_FINE_CHECK", this)
        BaseApplicationContext.requestManager.removeListener("REQUEST_FINE_GET", this)
        BaseApplicationContext.requestManager.removeListener("REQUEST_USER_REQS", this)
        BaseApplicationContext.requestManager.removeListener("REQUEST_INN_CHECK", this)
    }

    /**
     * Forwards touches to the parent fragment's view; returns false when there is none.
     */
    override fun onTouchDispatch(event: MotionEvent): Boolean {
        return parentFragment?.view?.dispatchTouchEvent(event) ?: false
    }

    /**
     * Restores the expansion state from the arguments first and the saved bundle second, then
     * listens for a child_closed result to check the new-price banner again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val savedRecyclerViewExpandableItemManagerState = (arguments?.getParcelable<Parcelable?>(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mId)
            ?: savedInstanceState?.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER + mId))
        mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(savedRecyclerViewExpandableItemManagerState)
        // The result listener is tied to the view lifecycle, so it is removed together with the
        // view.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("child_closed", viewLifecycleOwner) { _, _ ->
                initNewPriceLabelAlert()
            }
        // The manager is created before the base call so that it exists when initViewMap wraps the
        // adapter.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_IS_ALONE = "ARG_IS_ALONE"
        private const val ARG_NEED_PAY = "ARG_NEED_PAY"
        private const val ARG_NEED_RELOAD = "ARG_NEED_RELOAD"
        private const val ARG_NEW_PRICE_LABEL = "ARG_NEW_PRICE_LABEL"
        /**
         * Upper limit on fines per order; above it, payFines asks for confirmation and pays only
         * this many.
         */
        private const val MAX_FINES_FOR_PAY_ALL = 30

        /**
         * Delay between network checks in the polling runnable, in milliseconds.
         */
        const val NETWORK_STATUS_DELAY_MILLIS = 4000
        /**
         * Prefix of the expansion-state key; mId is appended in every read and write.
         */
        const val SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager"

        /**
         * ARG_ID is left out for a null id, so onCreate leaves mId null. The optional flags are
         * only put in the bundle when true.
         */
        fun newInstance(id: Long?, isAlone: Boolean, needReload: Boolean = false, needPay: Boolean = false, newPriceLabel: Boolean = false): FinesFragment = FinesFragment().apply {
            val bundle = Bundle().apply {
                id?.let { putLong(ARG_ID, id) }
                putBoolean(ARG_IS_ALONE, isAlone)
                if (needReload) putBoolean(ARG_NEED_RELOAD, needReload)
                if (needPay) putBoolean(ARG_NEED_PAY, needPay)
                if (newPriceLabel) putBoolean(ARG_NEW_PRICE_LABEL, newPriceLabel)
            }
            arguments = bundle
        }
    }
}
