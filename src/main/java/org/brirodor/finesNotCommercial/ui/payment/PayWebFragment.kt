/*
 * Shows a payment form for a PayOrder in a WebView and polls the server for the order's paid
 * status while the screen is started. newInstance passes the form link and order as arguments;
 * initView loads the form, may restore a saved WebView session from preferences, and starts
 * polling. When a poll reports the order as paid, RefreshProductsTask refreshes the paid fines and
 * autopay data in the background, then opens either the autopay screen or the phone-pay completion
 * screen. The preference keys PAY_EXPIRE_TIME, PAY_LAST_URL, PAY_ORDER and PAY_WEB_STATE are
 * written by the page callbacks and cleared by cleanState.
 */
package org.brirodor.finesNotCommercial.ui.payment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.androidquery.AQuery
import com.crashlytics.android.Crashlytics
import com.google.gson.JsonSyntaxException

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.Fine
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopayFragment
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.autopay.PayCompleteAutopayFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class PayWebFragment : BaseSubWhiteFragment() {
    /**
     * Set the first time the cancel dialog is shown, so repeated failure URLs in the same fragment
     * instance raise it only once.
     */
    private var mIsErrorShowed = false

    internal var payOrder: PayOrder? = null
    private var payformLink: String? = null
    /**
     * Delay in milliseconds between one status response and the next poll, which gives one request
     * about every 4 seconds plus network time.
     */
    private val interval = 4000L
    /**
     * stopUpdateStatus clears this. A response arriving afterwards is still handled, but it no
     * longer schedules another poll.
     */
    private var runnableIsStart = true
    /**
     * Generation counter raised by each startUpdateStatus. Every poll captures it, so responses
     * that belong to an earlier start are dropped.
     */
    private var statusChain = 0
    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the fragment. The runnable therefore runs there.
     */
    private val handler = Handler()
    private val runnable = Runnable { this.CheckStatus() }

    /**
     * Makes one order-status request. On success it either starts the post-payment refresh or
     * schedules the next poll. On error it schedules the next poll while polling is active, so the
     * loop continues until payment is seen or polling stops.
     */
    private fun CheckStatus() {
        if (payOrder != null) {
            val chain = statusChain
            Services.getShtrafyService().orderStatus(payOrder!!.order.order_id!!, object : FragmentServiceCallback<OrderStatus>(this) {
                override fun success(orderStatusResponse: OrderStatus?) {
                    // Example: if startUpdateStatus ran after this request was sent (chain 1,
                    // statusChain now 2), this response is ignored and that newer poll drives the
                    // loop instead.
                    if (chain != statusChain) return
                    if (orderStatusResponse?.paid ?: false) {
                        // Keeps a running count of successful payments in preferences, adding 1
                        // for each paid response.
                        ApplicationContext.preferences.setSaveLongField("COUNT_PAID_FINES", ApplicationContext.preferences.getSaveLongField("COUNT_PAID_FINES", 0L) + 1)

                        if (payOrder != null) {
                            payOrder!!.bankCardId = orderStatusResponse?.bank_card_id
                        }
                        // True only when the server names a bank card and that card id is already
                        // stored locally in CardData. This value becomes hasSavedCard for the next
                        // screen.
                        val finished = orderStatusResponse?.bank_card_id ?: null != null && CardData.get(orderStatusResponse!!.bank_card_id) != null

                        // Polling is not rescheduled on this branch, so the task's result decides
                        // what happens next.
                        RefreshProductsTask(finished).execute()
                    } else if (runnableIsStart)
                        handler.postDelayed(runnable, interval)
                }

                override fun error(errorMessage: String) {
                    if (chain != statusChain) return
                    // Reports the failed status request to analytics and then keeps polling, so a
                    // temporary network error does not end the loop.
                    ApplicationContext.app.analyticsService.send("payment", "error", null)
                    if (runnableIsStart)
                        handler.postDelayed(runnable, interval)
                }
            })
        }
    }

    /**
     * Uses the plural title when the order holds more than one product and the singular title for
     * exactly one. Without an order it falls back to the base title.
     */
    override val title: String
        get() = if (payOrder != null) {
            if (payOrder!!.order.products!!.size > 1)
                ApplicationContext.app.getString(R.string.fine_payment_fines_title)
            else
                ApplicationContext.app.getString(R.string.fine_payment_fine_title)
        } else {
            super.title
        }

    override val viewId: Int
        get() = R.layout.fragment_pay_web

    override fun initArguments() {
        super.initArguments()
        // The arguments come from newInstance. A fragment built another way has no arguments, and
        // the !! calls here will throw.
        payformLink = arguments!!.getString(ARG_PAYFORM_LINK)
        payOrder = arguments!!.getSerializable(ARG_PAY_ORDER) as PayOrder
    }

    override fun onStart() {
        super.onStart()
        // Polling runs only between onStart and onStop. This call raises statusChain, so a
        // response that was in flight before the last stop is discarded.
        startUpdateStatus()

        val mainActivity = activity as? MainActivity
        val slidingMenu = mainActivity?.menu
        // Turns off the sliding menu swipe while the payment page is visible, so a swipe gesture
        // inside the form does not open the menu. onStop turns it back on.
        slidingMenu?.setSlidingEnabled(false)
    }

    override fun onStop() {
        super.onStop()
        stopUpdateStatus()

        val mainActivity = activity as? MainActivity
        val slidingMenu = mainActivity?.menu
        slidingMenu?.setSlidingEnabled(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View?) {
        super.initView(view)

        // With no order there is nothing to pay, so the screen closes itself through the
        // activity's back handling.
        if (payOrder == null) {
            if (activity != null) {
                activity!!.onBackPressed()
                return
            }
        }

        // getPrice gives the whole-ruble total of the product prices, shown as the amount due next
        // to the ruble sign.
        val price = getPrice(payOrder)
        ApplicationContext.app.analyticsService.send("payment", "show", null)
        aq.id(R.id.total2).text(String.format("%s \u20bd", Helper.formatFloatSum(price)))
        aq.id(R.id.total2).visible()
        aq.id(R.id.textView10).visible()
        WaitDialogFragment.hide()

        (aq.id(R.id.fullProgress) as AQuery).gone()

        val webView = (aq.id(R.id.fullWebView) as AQuery).webView
        webView.requestFocus()
        // Handles the hardware back key by leaving the screen instead of going back in the WebView
        // history. The event is consumed only when an activity is attached.
        webView.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (activity != null) {
                    activity!!.onBackPressed()
                    return@setOnKeyListener true
                }
            }

            false
        }

        webView.loadUrl("")
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Always returns true, so every navigation is loaded in this same WebView and none
            // goes to an outside app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // PDF documents are opened through the Google Docs viewer
                if (url.endsWith(".pdf") && !url.startsWith("https://docs.google.com/viewer?url=")) {
                    try {
                        view.loadUrl("https://docs.google.com/viewer?url=" + URLEncoder.encode(url, "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                } else {
                    view.loadUrl(url)
                }

                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // On pages whose URL contains these payment-page markers, the session is saved so
                // it can be resumed for up to one hour (1000*60*60 = 3,600,000 ms after now).
                if (url.contains("pfront.") || url.contains("payanyway.")) {
                    ApplicationContext.preferences.setSaveLongField("PAY_EXPIRE_TIME", Calendar.getInstance().timeInMillis + 1000 * 60 * 60)

                    ApplicationContext.preferences.setSaveStringField("PAY_LAST_URL", url)

                    val state = Bundle()
                    val wb = (aq.id(R.id.fullWebView) as AQuery).webView
                    // The WebView history and state are stored as a Bundle in preferences, which
                    // initView reads back for the same order.
                    wb.saveState(state)
                    ApplicationContext.preferences.saveBundle("PAY_WEB_STATE", state)
                }

                (aq.id(R.id.fullProgress) as AQuery).gone()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                (aq.id(R.id.fullProgress) as AQuery).visible()

                // The sum header is hidden by default. It is shown only on the listed form pages,
                // on about:blank, or on a step1 page that is not yet step2, and never for a PDF
                // URL.
                var sumVisibility = View.GONE
                if ((url.contains("https://www.moneta.ru/assistant") || url.contains("https://www.payanyway.ru/assistantWizard") || url.contains("about:blank")
                        || (url.contains("pfront.a-3.ru") && url.contains("step1") && !url.contains("step2"))) && !url.endsWith(".pdf")) {
                    sumVisibility = View.VISIBLE
                }

                (aq.id(R.id.fullSumTitle) as AQuery).visibility(sumVisibility)

                // These failure-redirect URLs mean the payment was cancelled or failed, so the
                // user is asked to go back and try again.
                if (url.contains("shtrafy-gibdd.ru/moneta/fail?") || url.contains("shtrafy-gibdd.ru/a3/fail?")) {
                    showError()
                }
            }
        }

        // The form link is always loaded first. A saved state, when it qualifies, then replaces
        // it.
        webView.loadUrl(payformLink)

        // The expiry time is written by onPageFinished one hour after the last payment page
        // loaded, so a stale session is never restored.
        val prevState = ApplicationContext.preferences.getBundle("PAY_WEB_STATE")
        val expire = ApplicationContext.preferences.getSaveLongField("PAY_EXPIRE_TIME", 0L)
        val nowDate = Calendar.getInstance()
        val nowTime = nowDate.timeInMillis
        // Saved state is restored on top of the freshly loaded payformLink only if it has not
        // expired and belongs to this order. cleanState right below then drops it, so it is
        // reused at most once unless a later payment page saves it again.
        if (nowTime < expire && prevState != null && ApplicationContext.preferences.getOrder("PAY_ORDER")?.order?.order_id == payOrder?.order?.order_id) {
            try {
                webView.restoreState(prevState)
            } catch (ignore: Exception) {
            }
        }

        cleanState()

        // Stores this order so that a later instance can check that a saved WebView state belongs
        // to the same order_id before restoring it.
        ApplicationContext.preferences.saveOrder("PAY_ORDER", payOrder)
        // This raises statusChain again and restarts the poll with no delay. A response from any
        // earlier poll is then ignored.
        startUpdateStatus()
    }

    private fun initCommissionView() {
        val commission = getCommission(payOrder)
        val cost = getCost(payOrder)
        val selectedFinesCount = payOrder!!.order.products!!.size

        (aq.id(R.id.countSelectedFines) as AQuery).text(R.string.pay_web_count_fines, selectedFinesCount, ApplicationContext.app.getString(Helper.getFinesRes(selectedFinesCount)))
        (aq.id(R.id.selectedFinesCost) as AQuery).text(R.string.pay_cost, Helper.formatFloatSum(cost))

        if (selectedFinesCount == 0) {
            (aq.id(R.id.payButton) as AQuery).gone()
        } else {
            (aq.id(R.id.payButton) as AQuery).visible()
        }

        (aq.id(R.id.commissionText) as AQuery).text(R.string.pay_cost, Helper.formatFloatSum(commission))
        (aq.id(R.id.totalCostText) as AQuery).text(R.string.pay_cost, Helper.formatFloatSum(commission + cost))
    }

    /**
     * Adds up the cost field of all products, which is the amount without commission.
     */
    fun getCost(payOrder: PayOrder?): Float {
        var result = 0f
        val products = payOrder!!.order.products!!
        for (product in products) {
            result += product.cost
        }

        return result
    }

    /**
     * The commission is the sum over products of price minus cost. Example: price 510 and cost 500
     * give 10; two such products give 20.
     */
    fun getCommission(payOrder: PayOrder?): Float {
        var result = 0f
        val products = payOrder!!.order.products!!
        for (product in products) {
            result += product.price - product.cost
        }

        return result
    }

    /**
     * Each price is truncated to Int before it is added. Example: prices 100.9 and 50.5 give 100 +
     * 50 = 150, not 151.
     */
    fun getPrice(payOrder: PayOrder?): Int {
        var result = 0
        val products = payOrder!!.order.products!!
        for (product in products) {
            result += product.price.toInt()
        }

        return result
    }

    private fun showError() {
        if (!mIsErrorShowed && activity != null) {
            mIsErrorShowed = true

            // The positive button asks the target PayFragment, set in newInstance, to recreate its
            // order, and then goes back to it.
            AlertDialog.Builder(activity!!)
                    .setTitle(R.string.pay_cancel_error_title)
                    .setMessage(R.string.pay_cancel_error_message)
                    .setPositiveButton(R.string.continue_pay) { _, _ ->
                        if (targetFragment is PayFragment) {
                            val payFragment = targetFragment as PayFragment?
                            payFragment!!.setNeedRecreateOrder(true)
                        }
                        activity?.onBackPressed()
                    }.show()
        }
    }

    /**
     * Opens the autopay screen. If the paid card is already stored locally, it opens at once.
     * Otherwise it first replaces the stored card list from the server, so the next screen sees
     * current cards.
     */
    fun showAutopay(hasSavedCard: Boolean) {
        if (hasSavedCard) {
            WaitDialogFragment.hide()

            if (activity is StatedActivity) {
                (activity as StatedActivity).showFragment(AutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
            }
        } else {
            Services.getShtrafyService().getCards(object : FragmentServiceCallback<Array<Card>>(this) {
                override fun success(data: Array<Card>?) {
                    // clearAndAdd replaces all stored cards with the server list before the screen
                    // is shown.
                    CardData.clearAndAdd(data!!)

                    WaitDialogFragment.hide()
                    if (activity is StatedActivity) {
                        (activity as StatedActivity).showFragment(AutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
                    }
                }

                override fun error(errorMessage: String) {
                    WaitDialogFragment.hide()
                    // The repeat listener calls this method again with the same flag, so a retry
                    // also fetches the cards again.
                    Helper.handleResponseError(errorMessage, object: Helper.RepeatListener() {
                        override fun repeat() {
                            showAutopay(hasSavedCard)
                        }
                    })
                }
            })
        }
    }

    /**
     * Works the same way as showAutopay but opens the phone-pay completion screen. It navigates
     * only while payOrder is set.
     */
    private fun showPhonePayAutopay(hasSavedCard: Boolean) {
        if (hasSavedCard) {
            WaitDialogFragment.hide()

            if (activity is StatedActivity) {
                if (payOrder != null) (activity as StatedActivity).showFragment(PayCompleteAutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
            }
        } else {
            Services.getShtrafyService().getCards(object : FragmentServiceCallback<Array<Card>>(this) {
                override fun success(data: Array<Card>?) {
                    CardData.clearAndAdd(data!!)

                    WaitDialogFragment.hide()
                    if (activity is StatedActivity) {
                        if (payOrder != null) (activity as StatedActivity).showFragment(PayCompleteAutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
                    }
                }

                override fun error(errorMessage: String) {
                    WaitDialogFragment.hide()
                    Helper.handleResponseError(errorMessage, object: Helper.RepeatListener() {
                        override fun repeat() {
                            showPhonePayAutopay(hasSavedCard)
                        }
                    })
                }
            })
        }
    }

    /**
     * Restarts polling. Removing any pending runnable before posting it with zero delay keeps just
     * one scheduled poll, and the first request runs on the next handler cycle.
     */
    private fun startUpdateStatus() {
        Log.e("PayFragment", "startUpdateStatus")
        runnableIsStart = true
        statusChain++
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 0)
    }

    /**
     * Only the flag changes. A poll that is already posted or in flight still runs once, but its
     * result schedules nothing further.
     */
    private fun stopUpdateStatus() {
        Log.e("PayFragment", "stopUpdateStatus")
        runnableIsStart = false
    }

    override fun handleOnBackPressed() {
        // Leaving on purpose drops the saved WebView session, so the form cannot be resumed from
        // it later.
        cleanState()

        super.handleOnBackPressed()
    }

    /**
     * Runs after payment is confirmed. It refreshes local fine records and autopay data off the
     * main thread, then picks the next screen. The flag passed in is the hasSavedCard result from
     * CheckStatus.
     */
    private inner class RefreshProductsTask(private val mHasSavedCard: Boolean) : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // Shows a blocking wait dialog. It stays up until onPostExecute or one of the show
            // methods hides it.
            WaitDialogFragment.show("", fragmentManager)
        }

        override fun doInBackground(vararg voids: Void): BaseResponse<*>? {
            try {
                var fineChanged = false
                for (product in payOrder!!.order.products!!) {
                    // Only products of type fine are handled. Each one is marked as paid in
                    // preferences, and every local record with that fine_id is updated with fresh
                    // data, one network request per record.
                    if ("fine" == product.type) {
                        val fineData = FineData.getAll(product.fine_id!!)

                        ApplicationContext.preferences.payedItem(product.fine_id!!)
                        if (fineData != null) {
                            for (data in fineData) {
                                data.update(Services.getShtrafyService().fineView(product.fine_id!!).data as Fine)
                                fineChanged = true
                            }
                        }
                    }
                }

                // Change listeners are notified once, only when at least one record was updated.
                if (fineChanged) {
                    FineData.finesDidChange()
                }
            } catch (e: RequestErrorException) {
                // Any failure while refreshing fines ends the background work early and returns an
                // error response. In that case the autopay refresh below is skipped.
                return e.response
            } catch (e: JsonSyntaxException) {
                // A JSON parse failure is reported with error code "-4" and logged to Crashlytics.
                val error = BaseResponse<Any>()
                error.error = "-4"
                Crashlytics.getInstance().core.logException(e)
                return error
            } catch (e: Exception) {
                val error = BaseResponse<Any>()
                Crashlytics.getInstance().core.logException(e)
                error.error = "-4"
                Crashlytics.getInstance().core.logException(e)
                return error
            }

            // Errors in this autopay step are only logged. They do not make the task report an
            // error, so the success path still runs.
            try {
                val autopayData = AutopayData.clearAndAdd(Services.getShtrafyService().autopay.data!!)
                ApplicationContext.updateEnpoints(autopayData.endpointIds)
            } catch (e: RequestErrorException) {
                // For error code "1701" the stored autopay data is cleared. Any other code is
                // logged and the stored data is kept.
                if ("1701" == e.response.error) {
                    AutopayData.clear()
                } else {
                    e.printStackTrace()
                    Crashlytics.getInstance().core.logException(e)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Crashlytics.getInstance().core.logException(e)
            }

            // Runs whether or not the autopay fetch worked.
            AutopayData.updatePushEndpoint()

            // Null means success to onPostExecute.
            return null
        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            // The payment is finished or being retried, so the saved WebView session is removed in
            // both cases.
            cleanState()

            if (errorResponse != null) {
                WaitDialogFragment.hide()
                // A null error string falls back to "-4". The retry runs a new task instance,
                // because an AsyncTask can be executed only once.
                Helper.handleResponseError(errorResponse.error ?: "-4", object : Helper.RepeatListener() {
                    override fun repeat() {
                        RefreshProductsTask(mHasSavedCard).execute()
                    }
                })
                return
            }

            // After a successful run, the next screen depends only on whether autopay data is stored after the task.
            // Without it the phone-pay completion screen is shown, otherwise the autopay screen.
            if (AutopayData.get() == null) {
                // No autopay data is stored here, either because the fetch returned none or
                // because it was cleared for code "1701".
                showPhonePayAutopay(mHasSavedCard)
            } else {
                showAutopay(mHasSavedCard)
            }
        }
    }

    companion object {
        private const val ARG_PAYFORM_LINK = "ARG_PAYFORM_LINK"
        private const val ARG_PAY_ORDER = "ARG_PAY_ORDER"

        /**
         * The target fragment is the PayFragment that showError later asks to recreate the order.
         * The order is passed as a Serializable argument, so it must stay serializable.
         */
        fun newInstance(payformLink: String, payOrder: PayOrder, fr: PayFragment?): PayWebFragment {
            val args = Bundle()

            args.putString(ARG_PAYFORM_LINK, payformLink)
            args.putSerializable(ARG_PAY_ORDER, payOrder)

            val fragment = PayWebFragment()
            fragment.setTargetFragment(fr, 0)
            fragment.arguments = args
            return fragment
        }

        /**
         * Removes all four saved payment-session entries. It is called on back press, after each
         * refresh task, and after any state restore in initView.
         */
        fun cleanState() {
            ApplicationContext.preferences.removeField("PAY_EXPIRE_TIME")
            ApplicationContext.preferences.removeField("PAY_LAST_URL")
            ApplicationContext.preferences.saveOrder("PAY_ORDER", null)
            ApplicationContext.preferences.saveBundle("PAY_WEB_STATE", null)
        }
    }
}
