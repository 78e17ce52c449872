/*
 * Shows a payment form for a PayOrder in a WebView and, while the fragment is started, asks the
 * server every four seconds whether that order is paid. The last payment page URL and the order
 * are saved in preferences with a one-hour expiry, so reopening the same order resumes that page;
 * cleanState wipes this on error, back or completion. When a check reports the order paid,
 * RefreshProductsTask reloads the paid fines, autopay data and autopay eligibility in the
 * background, and its onPostExecute picks the next screen. A statusChain counter makes responses
 * from a replaced polling chain be ignored.
 */
package org.brirodor.finesNotCommercial.ui.payment.inputCard

import android.app.Activity
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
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
import org.brirodor.finesNotCommercial.data.network.model.Autopay
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.CanEnableAutopay
import org.brirodor.finesNotCommercial.data.network.model.Fine
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopayFragment
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageWithTitleDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.autopay.PayCompleteAutopayFragment
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment
import org.brirodor.finesNotCommercial.ui.payment.checkoutNew.NewPayFragment
import org.brirodor.finesNotCommercial.ui.payment.complete.PayCompleteFragment
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.PaymentSuccessFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class PayWebFragment : BaseSubWhiteFragment() {
    /**
     * Delay in milliseconds between status checks. The next check is posted only after the
     * previous response arrives, so the real gap is four seconds plus request time.
     */
    private val interval = 4000L

    /**
     * Set once by showError. It keeps the cancel dialog from appearing twice and stops
     * onPageFinished from saving further URLs for resumption.
     */
    private var mIsErrorShowed = false

    private var payformLink: String? = null
    /**
     * Makes the ecommerce purchase event go out at most once per fragment, even if several paid
     * responses arrive.
     */
    private var orderStatusHandled = false
    private var payOrder: PayOrder?=null

    /**
     * Whether a finished check may post the next one. startUpdateStatus sets it and
     * stopUpdateStatus clears it.
     */
    private var runnableIsStart = true
    /**
     * Generation number of the polling chain. Each request captures it, and its response is
     * dropped if startUpdateStatus has bumped the number since.
     */
    private var statusChain = 0
    /**
     * Handler() binds to the looper of the thread that first touches it, which is the main thread
     * through onStart or initView.
     */
    private val handler: Handler by lazy {
        Handler()
    }
    /**
     * A single shared instance, so handler.removeCallbacks in startUpdateStatus can cancel a check
     * that is still pending.
     */
    private val runnable = object : Runnable {
        override fun run() {
            CheckStatus()
        }
    }

    // Polls the order status until it is paid, then refreshes the paid products
    private fun CheckStatus() {
        // Nothing is polled without an order, and order_id must be non-null here.
        payOrder?.let {
            val chain = statusChain
            Services.getShtrafyService().orderStatus(it.order.order_id!!,
                    object : FragmentServiceCallback<OrderStatus>(this@PayWebFragment) {
                        override fun success(data: OrderStatus?) {
                            // Example: chain 1 has a request in flight, then onStop and onStart
                            // raise statusChain to 2. Chain 1's response returns here, so only
                            // chain 2 keeps rescheduling.
                            if (chain != statusChain) return
                            if (data != null && data.paid){
                                if (!orderStatusHandled) {
                                    orderStatusHandled = true
                                    BaseApplicationContext.getApp().analyticsService.sendEcommercePurchase("fines", payOrder!!.order)
                                }
                                LocalNotificationsReceiver.removeAllAbandonOrderPush()
                                // Adds one to a persisted counter of paid payments, starting from
                                // 0 when the field is absent.
                                BaseApplicationContext.getPreferences().setSaveLongField("COUNT_PAID_FINES", BaseApplicationContext.getPreferences().getSaveLongField("COUNT_PAID_FINES", 0) + 1)
                                payOrder?.bankCardId = data.bank_card_id
                                // True only when the server reports a card id and that card is
                                // already in local CardData. It decides whether the autopay
                                // screens must fetch cards first.
                                val hasSavedCard = data.bank_card_id != null &&
                                        CardData.get(data.bank_card_id!!) != null
                                // Sends "new_card" when the selected payment method has no bank
                                // card id or an empty one, otherwise "saved_card". The elvis binds
                                // tighter than ==, so the null id becomes "" before the
                                // comparison.
                                BaseApplicationContext.getApp().analyticsService.send(
                                        "paymentSuccess",
                                        "payment_method",
                                        if (payOrder?.order?.selectedPaymentMethod?.bank_card?.bank_card_id ?: "" == "") "new_card" else "saved_card")
                                // Returns without posting the runnable, so a paid order ends
                                // polling and the task takes over navigation.
                                RefreshProductsTask(hasSavedCard).execute()
                                return
                            }
                            // Not paid yet, or an empty body: check again after the interval
                            // unless polling was stopped.
                            if (runnableIsStart) {
                                handler.postDelayed(runnable, interval)
                            }
                        }

                        // Besides the analytics event, an error only leads to a retry after the
                        // same delay.
                        override fun error(message: String) {
                            if (chain != statusChain) return
                            BaseApplicationContext.getApp().analyticsService.send(
                                    "payment",
                                    "error")
                            if (runnableIsStart) {
                                handler.postDelayed(runnable, interval)
                            }
                        }

                    })
        }
    }

    /**
     * Uses the plural title for more than one product and the singular one otherwise. With no
     * order it falls back to the base title.
     */
    override fun getTitle(): String {

        return payOrder?.let {
            if (payOrder!!.order.products!!.size > 1)
                BaseApplicationContext.getApp().getString(R.string.fine_payment_fines_title)
            else BaseApplicationContext.getApp().getString(R.string.fine_payment_fine_title)
        } ?:super.getTitle()
    }

    override fun getViewId(): Int = R.layout.fragment_pay_web

    /**
     * Both values come from newInstance. The cast requires a stored order, and products must be
     * non-null for getTitle and getPrice.
     */
    override fun initArguments() {
        super.initArguments()
        payformLink = arguments!!.getString(ARG_PAYFORM_LINK)
        payOrder = arguments!!.getSerializable(ARG_PAY_ORDER) as PayOrder
    }

    /**
     * Polling runs only between onStart and onStop. Each start opens a fresh chain.
     */
    override fun onStart() {
        super.onStart()
        startUpdateStatus()
    }

    /**
     * Forwards the fragment's pause and resume to the WebView.
     */
    override fun onPause() {
        super.onPause()
        val wv = aq.id(R.id.fullWebView).webView
        wv?.onPause()
    }

    override fun onResume() {
        super.onResume()
        val wv = aq.id(R.id.fullWebView).webView
        wv?.onResume()
    }

    override fun onStop() {
        super.onStop()
        stopUpdateStatus()
    }

    override fun initView(view: View) {
        super.initView(view)
        BaseApplicationContext.setCurrentFragment(PayWebFragment::class.java.simpleName)
        // Without an order there is nothing to pay, so the screen closes itself at once.
        if (payOrder == null && activity != null) {
            if (activity != null) activity!!.onBackPressed()
            return
        }

        val price = getPrice(payOrder!!)
        BaseApplicationContext.getApp().analyticsService.send(
                "payment",
                "show",
                null)
        // Shows the sum of the product prices with the ruble sign. For example, prices 500 and 250
        // give 750, formatted by Helper.formatFloatSum.
        aq.id(R.id.total2).text(String.format("%s \u20BD", Helper.formatFloatSum(price)))
        aq.id(R.id.total2).visible()
        aq.id(R.id.textView10).visible()
        WaitDialogFragment.hide()
        aq.id(R.id.fullProgress).gone()
        val wv = aq.id(R.id.fullWebView).webView
        if (wv != null) {
            // The hardware back key is passed to the activity instead of stepping back through the
            // WebView's history, so back leaves the payment screen.
            wv.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                if (activity != null) {
                                    activity!!.onBackPressed()
                                    return true
                                }
                            }
                        }
                    }
                    return false
                }
            })
        }

        val webSettings = wv?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.loadWithOverviewMode = true
        wv?.webChromeClient = WebChromeClient()
        wv?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.endsWith(".pdf") && !url.startsWith("https://docs.google.com/viewer?url=")) {
                    try {
                        view.loadUrl("https://docs.google.com/viewer?url=" + URLEncoder.encode(url, "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                } else {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Only URLs containing either substring are saved for resumption, each save moving
                // the expiry to one hour (3,600,000 ms) after now. Nothing is saved once the
                // cancel error has been shown.
                if ((url.contains("pfront.") || url.contains("payanyway.")) && !mIsErrorShowed) {
                    BaseApplicationContext.getPreferences().setSaveLongField("PAY_EXPIRE_TIME", Calendar.getInstance().getTimeInMillis() + 60 * 60 * 1000)
                    BaseApplicationContext.getPreferences().setSaveStringField("PAY_LAST_URL", url)
                }
                aq.id(R.id.fullProgress).gone()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The spinner is shown on every page start and hidden again in onPageFinished.
                aq.id(R.id.fullProgress).visible()
                // The sum title is shown only on the listed pages and never for PDFs. Because &&
                // binds tighter than ||, the step1/step2 test applies only to the pfront.a-3.ru
                // match.
                var visibility = View.GONE
                if ((url.contains("https://www.moneta.ru/assistant") ||
                        url.contains("https://www.payanyway.ru/assistantWizard") ||
                        url.contains("about:blank") ||
                        url.contains("pfront.a-3.ru") && url.contains("step1") && !url.contains("step2")) &&
                        !url.endsWith(".pdf")) {
                    visibility = View.VISIBLE
                }
                aq.id(R.id.fullSumTitle).visibility(visibility)
                // A URL containing "/fail?" is taken as a failed payment and opens the cancel
                // dialog once.
                if (url.contains("/fail?")) {
                    showError()
                }
            }
        }
        val lastUrl = BaseApplicationContext.getPreferences().getSaveStringField("PAY_LAST_URL")
        val expireAt = BaseApplicationContext.getPreferences().getSaveLongField("PAY_EXPIRE_TIME", 0)
        val c = Calendar.getInstance()
        // A saved page is resumed only if it was stored less than an hour ago, is non-empty and
        // belongs to this order; otherwise the flow restarts from the payform link.
        if (c.getTimeInMillis() < expireAt && lastUrl.isNotEmpty() &&
                BaseApplicationContext.getPreferences().getOrder("PAY_ORDER")?.order?.order_id == payOrder!!.order.order_id) {
            try {
                // A failure to load the saved URL is recorded and leaves the WebView without a
                // page.
                wv?.loadUrl(lastUrl)
            } catch (ex: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        } else {
            wv?.loadUrl(payformLink!!)
        }
        // The order of these steps matters. cleanState drops the old URL, expiry and order, and
        // saveOrder then records this order so the resume check above can match it next time. A
        // resumed page re-saves its URL when it finishes loading.
        cleanState()
        BaseApplicationContext.getPreferences().saveOrder("PAY_ORDER", payOrder)
        // Also called from onStart. Because each call bumps statusChain and removes the pending
        // runnable, the two calls leave a single chain.
        startUpdateStatus()
    }

    /**
     * Adds up the prices of all products. An empty list gives 0f.
     */
    private fun getPrice(order: PayOrder): Float {
        var sum: Float = 0f
        for (product in order.order.products!!) {
            sum += product.price
        }
        return sum
    }

    /**
     * The dialog opens at most once, and the saved page is cleared so the next visit restarts from
     * the payform link. Its button marks the checkout fragment, whichever type it is, to recreate
     * the order, then goes back.
     */
    private fun showError() {
        if (!mIsErrorShowed && activity != null) {
            mIsErrorShowed = true
            cleanState()
            MessageWithTitleDialogFragment.show(R.string.pay_cancel_error_title, R.string.pay_cancel_error_message, R.string.continue_pay, childFragmentManager, object : MessageWithTitleDialogFragment.ActionListener {
                override fun onButtonClick() {
                    if (targetFragment is PayFragment) {
                        var target = targetFragment as PayFragment?
                        target!!.setNeedRecreateOrder(true)
                    }
                    if (targetFragment is NewPayFragment) {
                        var target = targetFragment as NewPayFragment?
                        target!!.setNeedRecreateOrder(true)
                    }
                    if (activity != null) activity!!.onBackPressed()
                }
            })
        }
    }

    /**
     * With a saved card it opens AutopayFragment at once. Otherwise it first replaces local
     * CardData with the server's card list. On error, Helper.handleResponseError gets a listener
     * whose repeat calls this method again.
     */
    internal fun showAutopay(hasSavedCard: Boolean) {
        if (hasSavedCard) {
            WaitDialogFragment.hide()
            if (activity is StatedActivity) (activity as StatedActivity).showFragment(AutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
        } else {
            Services.getShtrafyService().getCards(object : FragmentServiceCallback<Array<Card>>(this@PayWebFragment) {
                override fun success(data: Array<Card>?) {
                    CardData.clearAndAdd(data!!)
                    WaitDialogFragment.hide()
                    if (activity is StatedActivity) (activity as StatedActivity).showFragment(AutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            showAutopay(hasSavedCard)
                        }
                    })
                }
            })
        }
    }
    /**
     * Always refreshes the local card list before opening PayCompleteFragment. It retries through
     * the same repeat listener on error.
     */
    internal fun showPayComplete() {
        Services.getShtrafyService().getCards(object : FragmentServiceCallback<Array<Card>>(this@PayWebFragment) {
            override fun success(data: Array<Card>?) {
                CardData.clearAndAdd(data!!)
                WaitDialogFragment.hide()
                if (activity is StatedActivity) (activity as StatedActivity).showFragment(PayCompleteFragment.newInstance(payOrder!!), true)
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                Helper.handleResponseError(message, object : Helper.RepeatListener() {
                    override fun repeat() {
                        showPayComplete()
                    }
                })
            }
        })
    }

    /**
     * Same flow as showAutopay, but it opens PayCompleteAutopayFragment and does nothing if the
     * order is gone.
     */
    private fun showPhonePayAutopay(hasSavedCard: Boolean) {
        if (hasSavedCard) {
            WaitDialogFragment.hide()
            if (activity is StatedActivity && payOrder != null) (activity as StatedActivity).showFragment(PayCompleteAutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
        } else {
            Services.getShtrafyService().getCards(object : FragmentServiceCallback<Array<Card>>(this@PayWebFragment) {
                override fun success(data: Array<Card>?) {
                    CardData.clearAndAdd(data!!)
                    WaitDialogFragment.hide()
                    if (activity is StatedActivity && payOrder != null) (activity as StatedActivity).showFragment(PayCompleteAutopayFragment.newInstance(payOrder!!, hasSavedCard), true)
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            showPhonePayAutopay(hasSavedCard)
                        }
                    })
                }
            })
        }
    }
    /**
     * Posts an immediate check. Each call starts a new chain that replaces any earlier one and
     * keeps rescheduling itself until stopped or paid.
     */
    private fun startUpdateStatus() {
        Log.e("PayFragment","startUpdateStatus")
        runnableIsStart = true
        statusChain++
        handler.removeCallbacks(runnable)
        // A zero delay still runs the check on a later pass of the main looper, not inside this
        // call.
        handler.postDelayed(runnable, 0)
    }

    /**
     * Only clears the flag. A check already posted or in flight still completes, but its callback
     * will not post another.
     */
    private fun stopUpdateStatus() {
        Log.e("PayFragment","stopUpdateStatus")
        runnableIsStart = false
    }
    /**
     * Leaving by back clears the saved page, so the payment is not resumed later.
     */
    override fun handleOnBackPressed(activity: Activity?) {
        cleanState()
        super.handleOnBackPressed(activity)
    }
    /**
     * Inner class, so it reads payOrder and calls the fragment's navigation methods directly.
     */
    private inner class RefreshProductsTask(private val mHasSavedCard: Boolean) : AsyncTask<Void, Void, BaseResponse<*>>() {
        /**
         * Written in doInBackground and read in onPostExecute. It stays false if the eligibility
         * request fails.
         */
        var canEnableAutopay = false

        override fun onPreExecute() {
            super.onPreExecute()
            // The wait dialog is hidden by whichever screen path onPostExecute takes.
            WaitDialogFragment.show("", fragmentManager)
        }

        /**
         * Runs on a background thread, making blocking service calls. A failure while refreshing
         * fines returns an error response at once and skips the autopay steps; otherwise it
         * returns null.
         */
        override fun doInBackground(vararg params: Void?): BaseResponse<*>? {
            try {
                // For each product of type "fine", marks the fine as paid in preferences and
                // updates every local FineData row for it with the server's current fine.
                payOrder!!.order.products!!.forEach { product ->
                    if ("fine" == product.type) {
                        val updateFine = FineData.getAll(product.fine_id!!)
                        BaseApplicationContext.getPreferences().payedItem(product.fine_id!!)
                        updateFine.forEach {
                            it.update(Services.getShtrafyService().fineView(product.fine_id!!).data as Fine)
                        }
                    }
                }
            } catch (ex: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                return ex.response
            }
            catch (ex: JsonSyntaxException) {
                // JSON and other failures are turned into a generic request-error response.
                var response = BaseResponse<String>()
                response.error = Constants.ERROR_CODE_REQUEST_ERROR
                FirebaseCrashlytics.getInstance().recordException(ex)
                return response
            } catch (ex: Exception) {
                var response = BaseResponse<String>()
                response.error = Constants.ERROR_CODE_REQUEST_ERROR
                FirebaseCrashlytics.getInstance().recordException(ex)
                return response
            }
            try {
                // Replaces the local autopay data with the server's and updates endpoints from its
                // ids.
                val autopayData = AutopayData.clearAndAdd(Services.getShtrafyService().autopay.data as Autopay)
                BaseApplicationContext.updateEnpoints(autopayData.getEndpointIds())
            } catch (ex: RequestErrorException) {
                // Server error "1701" clears the local autopay data. Any other error is only
                // recorded.
                if ("1701" == ex.response.error) {
                    AutopayData.clear()
                }
                else {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            try {
                // If this fails, canEnableAutopay stays false and onPostExecute goes to
                // showPayComplete.
                canEnableAutopay = (Services.getShtrafyService().canEnableAutopay.data as CanEnableAutopay).can_enable_autopay
            }
            catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            // Runs whatever the autopay requests returned.
            AutopayData.updatePushEndpoint()
            return null
        }

        /**
         * Routing: a toll-road order gives PaymentSuccessFragment; autopay is not allowed gives
         * showPayComplete; allowed with no local autopay data gives showPhonePayAutopay; otherwise
         * showAutopay.
         */
        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            // The payment is finished, so the saved page must not be resumed.
            cleanState()
            // A toll-road order (its checkout holds the charges) ends on the road payment's
            // completion, with the charges it paid.
            val roadCharges = (targetFragment as? PayFragment)?.roadCharges
            if (roadCharges != null) {
                WaitDialogFragment.hide()
                (activity as? StatedActivity)?.showFragment(PaymentSuccessFragment.newInstance(payOrder!!, roadCharges), true)
            }
            else if (canEnableAutopay) {
                // Autopay is allowed but no local autopay data exists, so the phone-pay autopay
                // screen is used.
                if (AutopayData.get() == null) {
                    showPhonePayAutopay(mHasSavedCard)
                }
                else {
                    showAutopay(mHasSavedCard)
                }
            }
            else {
                showPayComplete()
            }
        }

    }
    companion object {
        private val ARG_PAYFORM_LINK = "ARG_PAYFORM_LINK"
        private val ARG_PAY_ORDER = "ARG_PAY_ORDER"

        /**
         * The checkout fragment is kept as the target. showError and onPostExecute reach back to
         * it through targetFragment.
         */
        fun newInstance(payformLink: String, order: PayOrder, payFragment: Fragment?): PayWebFragment {
            val args = Bundle()
            args.putString(ARG_PAYFORM_LINK, payformLink)
            args.putSerializable(ARG_PAY_ORDER, order)
            val fragment = PayWebFragment()
            fragment.setTargetFragment(payFragment, 0)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Lives in the companion, so it runs without an instance. It removes the resume URL and
         * expiry, the stored order and the "PAY_WEB_STATE" bundle.
         */
        fun cleanState(){
            BaseApplicationContext.getPreferences().removeField("PAY_EXPIRE_TIME")
            BaseApplicationContext.getPreferences().removeField("PAY_LAST_URL")
            BaseApplicationContext.getPreferences().saveOrder("PAY_ORDER", null)
            BaseApplicationContext.getPreferences().saveBundle("PAY_WEB_STATE", null)
        }
    }
}
