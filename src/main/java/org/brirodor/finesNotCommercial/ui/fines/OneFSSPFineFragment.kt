/*
 * Shows a single FSSP fine with its debt, fee and total sums, its fssp_origin_* details, the
 * owning requisite and price styling, and lets the user pay, defer or archive it. Arguments carry
 * only the fine id. initArguments looks up the requisite, and initView loads the fine into mFine,
 * which every later handler reads, and binds the views. Payment runs payFine, then createOrder,
 * then showPay, then getCards, then the Navigator activity, and the wait dialog opened by payFine
 * is hidden on every success or error path. Refresh can start from the swipe gesture, from
 * onStart's reload check or from a network-polling runnable, and complete and error keep the
 * spinner up while any of three request groups is pending. Billing and request listeners are added
 * in onStart and removed in onStop, and the polling runnable is cancelled in onDestroy.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.androidquery.AQuery
import com.crashlytics.android.Crashlytics

import java.util.Calendar
import java.util.Date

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
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.Navigator
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.billing.BillingController
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayPanelDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.fines.fine.FineActionSheetDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.BillingManager
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Implements the refresh, request, action-sheet and billing listener interfaces, so outside code
 * calls back into this fragment. Each of these callbacks assumes initView has already set mFine.
 */
class OneFSSPFineFragment: BaseSubWhiteFragment(),
        SwipeRefreshLayout.OnRefreshListener,
        RequestManager.RequestListener,
        FineActionSheetDialogFragment.OnFineActionListener,
        BillingManager.BillingListener {

    companion object {
        /**
         * Bundle key that newInstance writes and initArguments reads. The two must stay in step,
         * or initArguments finds no fine id.
         */
        private val KEY_FINE_ID = "KEY_FINE_ID"
        /**
         * Delay before the refresh spinner is hidden once no tracked request is pending. It is
         * used by reloadFines, complete and error.
         */
        val HIDE_REFRESH_DELAY_MILLIS: Int = 1000
        /**
         * Interval between network checks in the polling runnable. startUpdateNetworkStatus also
         * uses it as the first delay.
         */
        val NETWORK_STATUS_DELAY_MILLIS: Int = 4000

        /**
         * The only shown way to build this fragment. initArguments dereferences arguments with !!,
         * so a fragment created without this factory fails there.
         */
        fun newInstance(fineId: String): OneFSSPFineFragment {
            val arguments = Bundle()
            arguments.putString(KEY_FINE_ID, fineId)
            val fragment = OneFSSPFineFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Lives in the companion so that other fragments can reuse the card-loading step before
         * payment. The instance showPay forwards here with itself as the fragment.
         */
        fun showPay(payOrderData: PayOrder?, license: String?, fragment: Fragment) {
            // The callback is bound to the given fragment, and the cards are fetched first, so the
            // payment screen opens only after the card list is stored.
            Services.shtrafyService.getCards(object : FragmentServiceCallback<Array<Card>>(fragment) {
                override fun success(cards: Array<Card>?) {
                    // The !! makes a successful response with a null card array throw here, before
                    // the wait dialog is hidden.
                    CardData.clearAndAdd(cards!!)
                    // Hides the wait dialog that payFine opened. Both the success and error
                    // branches do this, so the dialog never outlives the request.
                    WaitDialogFragment.hide()
                    // Navigation happens only when the hosting activity implements Navigator.
                    // Otherwise the cards are stored and nothing opens.
                    if (fragment.activity is Navigator) {
                        (fragment.activity as? Navigator)?.showPay(payOrderData, license)
                    }
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    // On failure, handleResponseError gets a repeat hook that reruns this whole
                    // step, card fetch included. The wait dialog is not reopened for the retry.
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            showPay(payOrderData, license, fragment)
                        }
                    })
                }
            })
        }
    }

    /**
     * The fine id read from arguments. It stays null if the bundle lacks the key, and initView
     * then binds nothing.
     */
    private var mFineId: String? = null
    /**
     * Set only when initArguments finds the fine in the cache. showFinesAnalyticsSend skips
     * sending only when this is non-null and more than one requisite exists.
     */
    private var mReqs: ReqsData? = null
    /**
     * The parent fragment, cast in onViewCreated. The parent is told to reload after pay-later,
     * archiving, a finished refresh and the background reload.
     */
    var mListener: OneFineFragment.ChangeListener? = null

    /**
     * Assigned only in initView when FineData.get returns a fine. Any handler that reads it before
     * then, or after a failed lookup, throws because the property was never initialized.
     */
    lateinit var mFine: FineData

    private var mNeedScrollUp = false

    var mSwipeRefresh: SwipeRefreshLayout? = null

    override fun getTitle(): String {
        return ApplicationContext.app.getString(R.string.outstanding_title)
    }

    override fun initArguments() {
        // Uses the cached lookup, unlike initView, so mReqs is left null when the fine is not
        // cached yet.
        mFineId = arguments!!.getString(KEY_FINE_ID)
        val fine = FineData.getCashed(mFineId!!)
        if (fine != null) {
            mReqs = ReqsData.get(fine.reqs_id)
        }
    }

    override fun getViewId(): Int {
        return R.layout.fragment_one_fine_fssp
    }

    override fun onStart() {
        super.onStart()
        // Each add here is paired with a removal in onStop, so billing and request callbacks reach
        // this fragment only while it is started.
        BillingManager.instance.addListener(this)
        // The reload runs only when FineData reports stale fines. Launch metrics are sent only on
        // the other path, so one onStart never does both.
        if (FineData.needReloadFines()) {
            reloadFines()
        } else {
            Helper.sendLaunchMetrics()
        }
        // The three request keys registered here are the same ones that reloadFines and complete
        // poll with hasRequests. Adding a fourth key means updating all of these places.
        ApplicationContext.requestManager.addListener("REQUEST_FINE_CHECK", this)
        ApplicationContext.requestManager.addListener("REQUEST_FINE_GET", this)
        ApplicationContext.requestManager.addListener("REQUEST_USER_REQS", this)
    }

    override fun onStop() {
        super.onStop()
        BillingManager.instance.removeListener(this)
        ApplicationContext.requestManager.removeListener("REQUEST_FINE_CHECK", this)
        ApplicationContext.requestManager.removeListener("REQUEST_FINE_GET", this)
        ApplicationContext.requestManager.removeListener("REQUEST_USER_REQS", this)
    }

    /**
     * A finished purchase re-initializes the extended-notifications title so it shows the new
     * state, and records the payment in analytics.
     */
    override fun onProductPurchased(productId: String) {
        BillingController.initTitle(getAq().id(R.id.layoutExtNotificationsTitle).view)
        ApplicationContext.app.analyticsService.send("extendednotifications", "payment_received", "myfines")
        ApplicationContext.app.analyticsService.sendExternalCheckoutExtNotifications()
    }

    override fun getBackButtonBackground(): Int {
        return R.drawable.ic_menu_black_24dp
    }

    override fun onBillingError(errorCode: Int) {

    }

    /**
     * The spinner is updated only once initView has assigned mSwipeRefresh. The background reload
     * below starts whether or not that has happened.
     */
    private fun reloadFines() {
        if (mSwipeRefresh != null) {
            // If any tracked request group is still running, the spinner is turned on. Otherwise
            // it is turned off after HIDE_REFRESH_DELAY_MILLIS. The change is posted to the view's
            // queue rather than applied directly.
            if (ApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK")
                    || ApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET")
                    || ApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS"))
            {
                mSwipeRefresh?.post(object : Runnable {
                    override fun run() {
                        mSwipeRefresh?.isRefreshing = true
                    }
                })
            } else {
                mSwipeRefresh?.postDelayed(object : Runnable {
                    override fun run() {
                        mSwipeRefresh?.isRefreshing = false
                    }
                }, HIDE_REFRESH_DELAY_MILLIS.toLong())
            }
        }
        // Runs on the shared thread pool, not the default serial executor, so the reload does not
        // queue behind other AsyncTasks.
        ReloadFinesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null parent gives a null listener. A parent that does not implement ChangeListener
        // makes this cast throw a ClassCastException.
        mListener = parentFragment as OneFineFragment.ChangeListener?
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Without a fine id no view is bound and mFine stays uninitialized.
        if (mFineId == null)
            return
        // If the lookup returns null, the whole block is skipped, so the layout keeps its default
        // contents and no listeners are attached.
        val fine = FineData.get(mFineId!!)
        if (fine != null) {
            mFine = fine
            BillingController.initTitle((getAq().id(R.id.layoutExtNotificationsTitle) as AQuery).view)
            ApplicationContext.app.analyticsService.sendExternalShowDetail(mFine)
            val reqName = ApplicationContext.app.getString(R.string.with_find)
            // Picks the discounted amount when a discount applies, otherwise the full sum,
            // treating null as 0. For example, sum 500 with discount_sum 250 and an active
            // discount formats 250.
            val sum = Helper.formatFloatSum(if (mFine.hasDiscount()) mFine.discount_sum ?: 0F else mFine.sum ?: 0F)
            val withDiscount = if (mFine.hasDiscount()) ApplicationContext.app.getString(R.string.with_discount) else ""
            // The title string is filled with a fixed count of 1, the outstanding label, the
            // singular fines word and the chosen sum. The discount suffix is empty when no
            // discount applies.
            val text = ApplicationContext.app.getString(R.string.fine_sum_title, reqName, 1, ApplicationContext.app.getString(R.string.fine_outstand), ApplicationContext.app.getString(Helper.getFinesRes(1)), sum, withDiscount)
            (getAq().id(R.id.sumTitle) as AQuery).text(text)
            // If parsing fails the protocol date view keeps its layout text, because the text is
            // set only when a date comes back.
            val date = Helper.parseDate(mFine.date)
            if (date != null) {
                val dateText = Helper.dateToStringByFormat(date, "dd.MM.yyyy")
                getAq().id(R.id.protocolDateText).text(dateText)
            }
            initArticle()

            getAq().id(R.id.fsspFioText).text(mFine.fssp_fio)

            // The !! requires fssp_debt_sum to be present. A null debt sum throws here and stops
            // the rest of initView.
            getAq().id(R.id.fsspDebtSumText).text(Helper.sumText(mFine.fssp_debt_sum!!))
            // A null or zero fee shows a dash instead of a formatted sum.
            if ((mFine.fssp_fee_sum ?: 0F) == 0F) {
                (getAq().id(R.id.fsspFeeSumText) as AQuery).text("—")
            } else {
                getAq().id(R.id.fsspFeeSumText).text(Helper.sumText(mFine.fssp_fee_sum!!))
            }
            // The total adds the fee, with null counted as 0, to the debt. Debt 1000 with fee 70
            // shows 1070, and debt 1000 with no fee shows 1000.
            getAq().id(R.id.fsspTotalSumText).text(Helper.sumText((mFine.fssp_fee_sum ?: 0F) + mFine.fssp_debt_sum!!))


            // These helpers read mFine, so they must run after the assignment above.
            // initOldFineInfo also binds the requisite row through initReqs.
            initOldFineInfo()
            initProtocol(mFine.protocol)
            initViolationDate(mFine.violation_date)
            initSoi(mFine.fssp_dep_name)
            initPrice()

            (getAq().id(R.id.payButton) as AQuery).clicked(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ApplicationContext.app.analyticsService.send("fineopen", "pay", "")
                    payFine()
                }
            })
            (getAq().id(R.id.deferButton) as AQuery).clicked(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showActionSheet()
                }
            })
            (getAq().id(R.id.btnDebtInfo) as AQuery).clicked(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    MessageDialogFragment.show(R.string.fssp_debt_info, fragmentManager)
                }
            })
            (getAq().id(R.id.btnFeeInfo) as AQuery).clicked(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    MessageDialogFragment.show(R.string.fssp_fee_info, fragmentManager)
                }
            })

            ApplicationContext.app.analyticsService.send("fineopen", "fineshow", "")

            (getAq().id(R.id.payButton) as AQuery).clicked(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ApplicationContext.app.analyticsService.send("fineopen", "pay", "")
                    payFine()
                }
            })
            (getAq().id(R.id.deferButton) as AQuery).clicked(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showActionSheet()
                }
            })

            if (mNeedScrollUp) {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val root = (getAq().id(R.id.scrollView).view) as? NestedScrollView
                        root?.fullScroll(View.FOCUS_UP)
                    }
                }, 100)
                mNeedScrollUp = false
            }

            // The refresh layout is captured here, so reloadFines, complete and error change the
            // spinner only once initView has reached this point with a fine loaded.
            mSwipeRefresh = (getAq().id(R.id.swiperefresh).view) as? SwipeRefreshLayout
            mSwipeRefresh?.setColorSchemeColors(ApplicationContext.app.resources.getColor(R.color.wait))
            mSwipeRefresh?.setDistanceToTriggerSync(ApplicationContext.app.resources.getDimensionPixelSize(R.dimen.swipe_distance))
            // Swipe gestures call onRefresh on this fragment.
            mSwipeRefresh?.setOnRefreshListener(this)
            showFinesAnalyticsSend()

        }
    }

    /**
     * Fills the fssp_origin_* block. The origin date expects the yyyy-MM-dd pattern and is shown
     * as dd.MM.yyyy, and if it cannot be parsed the view keeps its layout text.
     */
    private fun initOldFineInfo() {
        initReqs()

        val violationDate = Helper.parseDate(mFine.fssp_origin_date, "yyyy-MM-dd", null)
        if (violationDate != null) {
            val dateText = Helper.dateToStringByFormat(violationDate, "dd.MM.yyyy")
            getAq().id(R.id.oldFineViolationDateText).text(dateText)
        }

        getAq().id(R.id.oldFineProtocolText).text(mFine.fssp_origin_uin)

        // fssp_origin_sum must be non-null, because the !! throws otherwise.
        getAq().id(R.id.oldFineSumText).text(Helper.sumText(mFine.fssp_origin_sum!!))

        // The expiry line formats fsspPayedDate into the fssp_fine_expire template.
        getAq().id(R.id.oldFineExpireDateText).text(R.string.fssp_fine_expire, Helper.dateToStringByFormat(mFine.fsspPayedDate, "dd.MM.yyyy"))
    }

    private fun showFinesAnalyticsSend() {
        // Sends nothing when the requisite was found and more than one requisite exists. The event
        // fires when mReqs is null or the requisite count is at most 1.
        if (mReqs != null && ReqsData.count > 1) {
            return
        }
        // The list holds only this fine, so the event always reports has_fines true and a count of
        // 1, with the sum taken from this fine.
        val fines: MutableList<FineData> = ArrayList()
        fines.add(mFine)
        // Uses the fixed Russian locale from Constants, so decimal separators in the %f sum do not
        // depend on the device locale.
        ApplicationContext.app.analyticsService.send("myfines", "show", java.lang.String.format(Constants.LOCALE_RU, "has_fines(%s);total_fines_count(%d);total_fines_sum(%f);total_reqs_count(%d);", (if (fines.size > 0) "true" else "false"), fines.size, Helper.sumFines(fines, true), ReqsData.count))
    }

    private fun showActionSheet() {
        // Shows the sheet only while the app reports itself active. An IllegalStateException from
        // show, which FragmentManager throws after state is saved, is printed and swallowed, so
        // the tap then does nothing.
        if (ApplicationContext.isActive() && childFragmentManager != null) {
            try {
                // The sheet gets the due date formatted as "dd MMMM yyyy" and the expired flag.
                FineActionSheetDialogFragment.newInstance(Helper.dateToStringByFormat(mFine.payedDate, "dd MMMM yyyy"), mFine.isExpired).show(childFragmentManager, "fineActionSheet")
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }
    }

    private fun initFinePriceDesc() {
        val todayCalendar = Calendar.getInstance()
        todayCalendar[Calendar.HOUR_OF_DAY] = 0
        todayCalendar[Calendar.MINUTE] = 0
        todayCalendar[Calendar.SECOND] = 0
        todayCalendar[Calendar.MILLISECOND] = 0
        val todayDate = todayCalendar.time.time

        if (mFine.hasDiscount()) {
            val discountDate = Helper.parseDate(mFine.discount_date)
            if (discountDate != null) {
                val days = (discountDate.time - todayDate) / 1000 / 60 / 60 / 24
                val difference = mFine.sum!! - mFine.discount_sum!!
                (getAq().id(R.id.finePriceIcon) as AQuery).image(R.mipmap.ic_fine_price_discount)
                if (days >= 10) {
                    (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_discount) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_discount))
                    val message = ApplicationContext.app.getString(R.string.fine_price_desc_discount, Helper.formatFloatSum(difference))
                    val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_discount, Helper.dateToStringByFormat(discountDate, "d MMMM yyyy"))
                    addQuestionIconAndHelp(message, overlayMessage)
                } else if (days >= 1) {
                    (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_discount_soon_to_end) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_discount))
                    val message = ApplicationContext.app.getString(R.string.fine_price_desc_discount_soon_to_end, days, ApplicationContext.app.getString(Helper.getDaysString(days.toInt())), Helper.formatFloatSum(mFine.discount_sum!!), Helper.formatFloatSum(mFine.sum!!))
                    val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_discount_soon_to_end)
                    addQuestionIconAndHelp(message, overlayMessage)
                } else {
                    (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_discount_last_day) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_discount))
                    val message = ApplicationContext.app.getString(R.string.fine_price_desc_discount_last_day)
                    val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_discount_last_day, Helper.dateToStringByFormat(discountDate, "d MMMM yyyy"))
                    addQuestionIconAndHelp(message, overlayMessage)
                }
            }

        } else if (mFine.isExpired) {
            val days = (todayDate - mFine.payedDate.time) / 1000 / 60 / 60 / 24
            (getAq().id(R.id.finePriceIcon) as AQuery).image(R.mipmap.ic_fine_price_expired)
            if (days < 20) {
                (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_expired) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_expired))
                val message = ApplicationContext.app.getString(R.string.fine_price_desc_expired)
                val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_expired, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM yyyy"))
                addQuestionIconAndHelp(message, overlayMessage)
            } else {
                (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_expired_long) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_expired))
                val message = ApplicationContext.app.getString(R.string.fine_price_desc_expired_long)
                val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_expired_long, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM yyyy"))
                addQuestionIconAndHelp(message, overlayMessage)
            }

        } else {
            val days = (mFine.payedDate.time - todayDate) / 1000 / 60 / 60 / 24
            if (days == 0L) {
                (getAq().id(R.id.finePriceIcon) as AQuery).image(R.mipmap.ic_fine_price_comming_expire)
                (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_comming_expire_today) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_comming_expire))
                val message = ApplicationContext.app.getString(R.string.fine_price_desc_comming_expire_today, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM"))
                val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_comming_expire_today, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM yyyy"))
                addQuestionIconAndHelp(message, overlayMessage)
            } else if (days == 1L) {
                (getAq().id(R.id.finePriceIcon) as AQuery).image(R.mipmap.ic_fine_price_comming_expire)
                (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_comming_expire_tomorrow) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_comming_expire))
                val message = ApplicationContext.app.getString(R.string.fine_price_desc_comming_expire_tomorrow)
                val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_comming_expire_tomorrow, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM yyyy"))
                addQuestionIconAndHelp(message, overlayMessage)
            }else if (days <= 10) {
                (getAq().id(R.id.finePriceIcon) as AQuery).image(R.mipmap.ic_fine_price_comming_expire)
                (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_comming_expire) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_comming_expire))
                val message = ApplicationContext.app.getString(R.string.fine_price_desc_comming_expire_today, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM"))
                val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_comming_expire_today, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM yyyy"))
                addQuestionIconAndHelp(message, overlayMessage)
            } else {
                (getAq().id(R.id.finePriceIcon) as AQuery).image(R.drawable.ic_fine_price_normal)
                (getAq().id(R.id.finePriceTitle).text(R.string.fine_price_title_normal) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.fine_price_title_normal))
                val message = ApplicationContext.app.getString(R.string.fine_price_desc_normal)
                val overlayMessage = ApplicationContext.app.getString(R.string.fine_price_message_normal, Helper.dateToStringByFormat(mFine.payedDate, "d MMMM yyyy"))
                addQuestionIconAndHelp(message, overlayMessage)
            }
        }
    }

    private fun addQuestionIconAndHelp(message: String, help: String) {
        val textView = (getAq().id(R.id.finePriceDesc)).textView
        val builder = SpannableStringBuilder(message)
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_fine_price_question)
        val size = ApplicationContext.app.resources.getDimension(R.dimen.help_icon_size).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false)
        builder.setSpan(ImageSpan(scaledBitmap), builder.length - 1, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView?.setText(builder, TextView.BufferType.SPANNABLE)
        textView?.setOnClickListener {
            OverlayPanelDialogFragment.show(help, fragmentManager)
        }
    }

    /**
     * Prefers the title built by Helper.getFineTitle, cast to Spanned. If there is no title, or
     * the helper returns null, it falls back to the fssp_fine_title template filled with
     * fssp_ip_number and parsed as HTML.
     */
    private fun initArticle() {
        val text: CharSequence?
        if (mFine.title != null) {
            text = Helper.getFineTitle(mFine.title!!)
            if (text != null) {
                (getAq().id(R.id.articleText) as AQuery).text(text as Spanned)
            } else {
                getAq().id(R.id.articleText).text(Helper.fromHtml(ApplicationContext.app.getString(R.string.fssp_fine_title, mFine.fssp_ip_number)))
            }
        } else {
            getAq().id(R.id.articleText).text(Helper.fromHtml(ApplicationContext.app.getString(R.string.fssp_fine_title, mFine.fssp_ip_number)))
        }
    }

    /**
     * Reached only through the copy button, which initProtocol wires up only for a non-empty
     * protocol, so the !! holds on that path.
     */
    private fun copyProtocol() {
        Helper.copyToClipboard(ApplicationContext.app, "protocol", mFine.protocol!!)
        Helper.showToast(R.string.protocol_copied)
    }

    /**
     * Discounted fines show the discount price with the full price struck through. Other fines
     * hide the old price and show red styling when expired, or orange styling when the due date is
     * close. A NullPointerException from a missing sum is caught, which can leave the price views
     * partly bound.
     */
    private fun initPrice() {
        try {
            if (mFine.hasDiscount()) {
                (getAq().id(R.id.priceText).text(Helper.sumText(mFine.discount_sum!!)) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.text_discount))
                val textView = (getAq().id(R.id.oldPriceText).visible().text(Helper.sumText(mFine.sum!!)) as AQuery).textView
                if (textView != null) {
                    // OR-ing the strike-through flag into the current flags keeps the paint flags
                    // already set.
                    textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

            } else {
                (getAq().id(R.id.oldPriceText) as AQuery).gone()
                (getAq().id(R.id.priceText)).text(Helper.sumText(mFine.sum!!))
                if (mFine.isExpired) {
                    (getAq().id(R.id.priceText) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.text_outstand));
                    (getAq().id(R.id.payButton) as AQuery).background(R.drawable.button_red_without_corner);
                    (getAq().id(R.id.deferButton) as AQuery).background(R.drawable.button_red_inverse_without_corner);
                    (getAq().id(R.id.deferButton) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.text_outstand));
                } else {
                    // daysLeft must fall in the range from 0 up to, but not including,
                    // fine_expire_notification_days. With a threshold of 5, a value of 3 turns the
                    // views orange, while 5 or -1 leaves the layout defaults.
                    val notificationDaysCount = mFine.daysLeft
                    if (notificationDaysCount >= 0 && notificationDaysCount < ApplicationContext.variablesData.fine_expire_notification_days) {
                        (getAq().id(R.id.priceText) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.text_will_expired));
                        (getAq().id(R.id.payButton) as AQuery).background(R.drawable.button_orange_without_corner);
                        (getAq().id(R.id.deferButton) as AQuery).background(R.drawable.button_orange_inverse_without_corner);
                        (getAq().id(R.id.deferButton) as AQuery).textColor(ApplicationContext.app.resources.getColor(R.color.text_will_expired));
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty department name hides both the title and the value rows, so no empty label
     * is left on screen.
     */
    private fun initSoi(soiName: String?) {
        if (soiName == null || soiName.length == 0) {
            (getAq().id(R.id.soiTitle) as AQuery).gone()
            (getAq().id(R.id.soiText) as AQuery).gone()
        } else {
            (getAq().id(R.id.soiText) as AQuery).text(soiName)
        }
    }

    /**
     * An empty protocol hides the row and its divider, and the copy button is wired only when
     * there is text to copy.
     */
    private fun initProtocol(protocol: String?) {
        if (protocol == null || protocol.length == 0) {
            (getAq().id(R.id.protocolLayout) as AQuery).gone()
            (getAq().id(R.id.protocolDivider) as AQuery).gone()
        } else {
            (getAq().id(R.id.protocolText) as AQuery).text(protocol)
            (getAq().id(R.id.btnCopyProtocol) as AQuery).clicked(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    copyProtocol()
                }
            })
        }
    }

    /**
     * Tries a full timestamp first and then a date-only value. A string that fits neither pattern
     * hides the rows, just as an empty one does.
     */
    private fun initViolationDate(violationDate: String?) {
        if (violationDate == null || violationDate.length == 0) {
            (getAq().id(R.id.violationDateText) as AQuery).gone()
            (getAq().id(R.id.violationDateDivider) as AQuery).gone()
            (getAq().id(R.id.violationDateTitle) as AQuery).gone()
        } else {
            // The output format must stay paired with the pattern that parsed. Full timestamps
            // print date and time, and date-only values print the date alone. In SimpleDateFormat
            // "HH" runs from 0 to 23, so midnight prints as 00.
            var format = "dd.MM.yyyy в HH:mm"
            // The output format is reset only when this first parse fails, which keeps the pattern
            // that succeeded paired with its output format.
            var date: Date? = Helper.parseDate(violationDate, "yyyy-MM-dd HH:mm:ss", null)
            if (date == null) {
                format = "dd.MM.yyyy"
                date = Helper.parseDate(violationDate, "yyyy-MM-dd", null)
            }
            if (date != null) {
                (getAq().id(R.id.violationDateText) as AQuery).text(Helper.dateToStringByFormat(date, format))
            } else {
                // Calling itself with null reuses the hide branch, so an unparsable date ends up
                // looking the same as a missing one.
                initViolationDate(null)
            }
        }
    }

    /**
     * The photos section is always hidden on this screen. The requisite row is made visible only
     * when the cached requisite exists, and mFine.reqs_id must be non-null for the lookup.
     */
    private fun initReqs() {
        (getAq().id(R.id.photosLayout) as AQuery).gone()
        val req = ReqsData.getCashed(mFine.reqs_id!!)
        if (req != null) {
            // A separate AQuery rooted at the requisite layout scopes the icon and name lookups
            // below to that layout.
            val aq = AQuery((getAq().id(R.id.reqsLayout) as AQuery).visible().view)
            if (req.isAuto) {
                (aq.id(R.id.reqsIcon) as AQuery).image(R.drawable.ic_auto)
                (aq.id(R.id.reqsNameText) as AQuery).text(req.auto_number + " " + req.region)
            } else {
                (aq.id(R.id.reqsIcon) as AQuery).image(R.drawable.ic_driver)
                var license: String? = req.driver_license
                // Licenses longer than 4 characters are split after characters 2 and 4. For
                // example, "1234567890" becomes "1234 567890" and then "12 34 567890". Shorter or
                // null values are shown unchanged.
                if (license != null && license.length > 4) {
                    val number = license.substring(0, 4)
                    val serial = license.substring(4)
                    license = number + " " + serial
                    license = license.substring(0, 2) + " " + license.substring(2)
                }
                (aq.id(R.id.reqsNameText) as AQuery).text(license)
            }
        }
    }

    /**
     * The action-sheet pay choice logs its own analytics label and then follows the same order
     * flow as the pay button.
     */
    override fun onPayNow() {
        ApplicationContext.app.analyticsService.send("fineopen", "hide", "paynow")
        payFine()
    }

    /**
     * Defers the fine: the app records it, a reminder push is scheduled for this requisite and
     * fine, and the parent is asked to reload. fine_id and reqs_id must be non-null.
     */
    override fun onPayLater() {
        ApplicationContext.app.analyticsService.send("fineopen", "hide", "later")
        ApplicationContext.app.addDeferredFine(mFine.fine_id!!)
        LocalNotificationsReceiver.addDeferFineRemindPush(mFine.reqs_id!!, mFine.fine_id!!)
        mListener?.onHandleChanges()
    }

    /**
     * Both "already paid" and "not my fine" archive the fine the same way. Only the analytics
     * label differs.
     */
    override fun onAlreadyPay() {
        ApplicationContext.app.analyticsService.send("fineopen", "hide", "alreadypaid")
        fineToArchive(mFine)
    }

    override fun onNotMyFine() {
        ApplicationContext.app.analyticsService.send("fineopen", "hide", "notmine")
        fineToArchive(mFine)
    }

    /**
     * Opens the fullscreen wait dialog, then asks the service to create an order. On success,
     * showPay closes the dialog once the cards are loaded. On failure, the dialog is closed here
     * and the retry hook reruns payFine from the start, analytics included.
     */
    fun payFine() {
        // The expired count is 1 or 0 from isExpired, and the driver and vehicle counts are 1 or 0
        // from the requisite type. The other counts are fixed because one fine is being paid.
        ApplicationContext.app.analyticsService.send("fineopen", "checkout", java.lang.String.format(Constants.LOCALE_RU, "is_all(false);has_fines(true);total_fines_count(1);expired_fines_count(%d);total_fines_sum(%s);total_reqs_count(1);driver_reqs_count(%d);auto_reqs_count(%d);", if (mFine.isExpired) 1 else 0, mFine.sum, if (ReqsData.isDriver(mFine.reqs_id!!)) 1 else 0, if (ReqsData.isAuto(mFine.reqs_id!!)) 1 else 0))
        WaitDialogFragment.showFullscreen(R.string.fines_minute, R.string.fines_change_fine_info, fragmentManager)
        Services.shtrafyService.createOrder(mFine.fine_id!!, object : FragmentServiceCallback<PayOrder>(this@OneFSSPFineFragment) {
            override fun success(data: PayOrder?) {
                showPay(data, null)
            }

            override fun error(message: String) {
                ApplicationContext.app.analyticsService.send("fineopen", "error", java.lang.String.format("orderfail(%s)", mFine.fine_id))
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
     * Forwards to the companion version with this fragment as the callback owner and navigation
     * source.
     */
    fun showPay(payOrderData: PayOrder?, license: String?) = Companion.showPay(payOrderData, license, this)

    /**
     * Local state changes first: both archive flags are set and saved before the server call. The
     * parent is notified right away, without waiting for the response, and a server error leaves
     * the local archive in place.
     */
    private fun fineToArchive(fine: FineData) {
        fine.archived_manually = true
        fine._archived = true
        fine.saveAndFinesChange()
        // The callback is bound to the hosting activity cast to StatedActivity. Success only shows
        // a toast, because the local data was already changed.
        Services.shtrafyService.fineToArchive(fine.fine_id!!, object : ActivityServiceCallback<Complete>(activity as StatedActivity?) {
            override fun success(data: Complete?) {
                Toast.makeText(ApplicationContext.app, R.string.fine_goto_archive, Toast.LENGTH_SHORT).show()
            }

            override fun error(message: String) {

            }
        })
        mListener?.onHandleChanges()
    }

    /**
     * Logs the refresh and asks FineData to update requisites with this fragment. complete and
     * error then react to the three request keys registered in onStart.
     */
    override fun onRefresh() {
        ApplicationContext.app.analyticsService.send("myfines", "refresh_fines", null)
        FineData.updateReqs(this)
    }

    /**
     * May be called off the main thread, so all view work is moved to the UI thread. The parent is
     * notified only once no tracked request group is pending, so it reloads once after the last
     * request instead of once per request.
     */
    override fun complete(request: String, key: String) {
        this.activity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (mSwipeRefresh != null) {
                    if (ApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK")
                            || ApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET")
                            || ApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")) {
                        mSwipeRefresh?.post(object : Runnable {
                            override fun run() {
                                mSwipeRefresh?.isRefreshing = true
                            }
                        })
                    } else {
                        mListener?.onHandleChanges()
                        mSwipeRefresh?.postDelayed(object : Runnable {
                            override fun run() {
                                mSwipeRefresh?.isRefreshing = false
                            }
                        }, HIDE_REFRESH_DELAY_MILLIS.toLong())
                    }

                }
            }
        })
    }

    /**
     * Also switches to the UI thread. A "-2" message starts network polling instead of showing an
     * error. Any other message goes to handleResponseError, whose retry turns the spinner on and
     * refreshes again. Either way the spinner is hidden after the usual delay.
     */
    override fun error(request: String, key: String?, message: String?) {
        this.activity?.runOnUiThread(object : Runnable {
            override fun run() {
                if ("-2" == message) {
                    startUpdateNetworkStatus()
                } else {
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            mSwipeRefresh?.isRefreshing = true
                            onRefresh()
                        }
                    })
                }
                mSwipeRefresh?.postDelayed(object : Runnable {
                    override fun run() {
                        mSwipeRefresh?.isRefreshing = false
                    }
                }, HIDE_REFRESH_DELAY_MILLIS.toLong())
            }
        })
    }

    /**
     * The Handler is created when the fragment is constructed and bound to that thread's Looper.
     * It schedules only the polling runnable below.
     */
    private val handler: Handler = Handler()
    /**
     * Checks the network every NETWORK_STATUS_DELAY_MILLIS. When the network is available it
     * refreshes once and stops rescheduling, otherwise it posts itself again.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (Helper.isNetworkAvailable(ApplicationContext.getCurrentContext())) {
                onRefresh()
            } else {
                handler.postDelayed(this, NETWORK_STATUS_DELAY_MILLIS.toLong())
            }
        }
    }

    /**
     * Each call replaces any pending run, so only one polling chain is active at a time.
     */
    fun startUpdateNetworkStatus() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, NETWORK_STATUS_DELAY_MILLIS.toLong())
    }

    /**
     * Removing the pending runnable before the fragment is destroyed stops the poll from calling
     * onRefresh on a dead fragment.
     */
    override fun onDestroy() {
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    /**
     * The result type is a map of fines by type, but doInBackground always returns null. The
     * notification in onPostExecute is the only effect on the UI.
     */
    private inner class ReloadFinesTask: AsyncTask<Void, Void, Map<FineItemAdapter.FineType, List<FineData>>?>() {

        override fun doInBackground(vararg params: Void?): Map<FineItemAdapter.FineType, List<FineData>>? {
            // Checks again on the worker thread, so a reload made unnecessary since onStart is
            // skipped.
            if (FineData.needReloadFines()) {
                try {
                    FineData.updateFinesWithHandleException(ReqsData.getAll())
                } catch (e: Exception) {
                    // Failures are logged to Crashlytics and not rethrown, so onPostExecute still
                    // runs and the parent is told to reload either way.
                    Crashlytics.getInstance().core.logException(e)
                }
            }
            return null
        }

        /**
         * Runs on the main thread after the background step and asks the parent fragment to
         * reload.
         */
        override fun onPostExecute(finesMap: Map<FineItemAdapter.FineType, List<FineData>>?) {
            mListener?.onHandleChanges()
        }
    }
}
