/*
 * Shows a payment form in a WebView for an order of taxes and polls the server until the order is
 * reported paid, then refreshes the saved cards and opens TaxesPayCompleteFragment. initArguments
 * reads the Bundle built by newInstance and must run before getTitle and initView, because both
 * dereference payOrder. While the payment provider's pages load, the URL, an expiry time and the
 * WebView state are written to preferences, so a later initView for the same order_id can restore
 * the form. Polling runs between onStart and onStop, and cleanState wipes every stored payment key
 * once the order is paid or the user goes back.
 */
package org.brirodor.finesNotCommercial.ui.taxes.payment

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.androidquery.AQuery

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.ErrorDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class TaxesPayWebFragment : BaseSubWhiteFragment() {

    /**
     * Number and UIN flag are not used on this page; they are copied to preferences and later
     * passed to TaxesPayCompleteFragment.
     */
    private var mNumber: String? = null
    private var mIsUin: Boolean = false
    private var payformLink: String? = null
    private var payOrder: PayOrder? = null

    override fun initArguments() {
        super.initArguments()
        payformLink = arguments!!.getString(KEY_PAYFORM_LINK)
        // The cast throws if KEY_PAY_ORDER is missing, so the fragment must be created through
        // newInstance.
        payOrder = arguments!!.getSerializable(KEY_PAY_ORDER) as PayOrder
        mNumber = arguments!!.getString(KEY_NUMBER)
        mIsUin = arguments!!.getBoolean(KEY_IS_UIN)
    }

    override fun getViewId(): Int {
        return R.layout.fragment_pay_web

    }

    override fun getTitle(): String {
        // Uses the plural title when the order holds more than one product, for example two
        // products give payment_taxes_title.
        return if (payOrder!!.order.products!!.size > 1) ApplicationContext.app.getString(R.string.payment_taxes_title) else ApplicationContext.app.getString(R.string.payment_tax_title)
    }

    override fun onStart() {
        super.onStart()
        // Resumes status polling each time the fragment becomes visible again; onStop cancels it.
        startUpdateStatus()
        val activity = activity
        if (activity is MainActivity)
            // The sliding menu stays disabled while this page is shown and is enabled again in
            // onStop.
            activity.menu?.setSlidingEnabled(false)
    }

    override fun onStop() {
        super.onStop()
        stopUpdateStatus()
        val activity = activity
        if (activity is MainActivity)
            activity.menu?.setSlidingEnabled(true)
    }

    override fun initView(view: View?) {
        super.initView(view)
        val price = getPrice(payOrder)
        ApplicationContext.app.analyticsService.send("mytax", "checkoutpay", null)
        // getPrice sums the product prices, for example 150.5 + 300 gives 450.5, which is
        // formatted and followed by the currency sign.
        aq.id(R.id.total2).text(String.format("%s \u20BD", Helper.formatFloatSum(price)))
        WaitDialogFragment.hide()
        (aq.id(R.id.fullProgress) as AQuery).gone()
        val webView = (aq.id(R.id.fullWebView) as AQuery).webView
        webView.requestFocus()
        webView.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Reacts only to ACTION_DOWN, so one press of the back key triggers one activity
                // back press, and the WebView never handles back itself.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    activity?.onBackPressed()
                    return true
                }
                return false
            }

        })
        webView.loadUrl("")
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
                var urlString = urlString
                // PDF links open through the Google Docs viewer with the original URL encoded as a
                // parameter; the startsWith check stops an already wrapped link from being wrapped
                // again.
                if (urlString.endsWith(".pdf") && !urlString.startsWith("https://docs.google.com/viewer?url=")) {
                    try {
                        urlString = "https://docs.google.com/viewer?url=" + URLEncoder.encode(urlString, "UTF-8")

                        view.loadUrl(urlString)
                        return true
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                } else {
                    // Every other link also loads in this same WebView, and returning true keeps
                    // it from leaving for an external browser.
                    view.loadUrl(urlString)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Only pages whose URL contains these provider fragments are saved, together with
                // an expiry of now plus 1000*60*60 ms, which is 3,600,000 ms.
                if (url.contains("pfront.") || url.contains("payanyway.")) {
                    ApplicationContext.preferences.setSaveLongField("PAY_EXPIRE_TIME", Calendar.getInstance().timeInMillis + 1000 * 60 * 60)
                    ApplicationContext.preferences.setSaveStringField("PAY_LAST_URL", url)
                    val bundle = Bundle()
                    (aq.id(R.id.fullWebView) as AQuery).webView.saveState(bundle)
                    ApplicationContext.preferences.saveBundle("PAY_WEB_STATE", bundle)
                }

                (aq.id(R.id.fullProgress) as AQuery).gone()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.e("PayFragment", url)
                (aq.id(R.id.fullProgress) as AQuery).visible()
                // The && pair binds tighter than ||, so the sum title shows only on the listed
                // start pages (or on a pfront.a-3.ru page with step1) and never for a URL ending
                // in .pdf; for example about:blank gives isGone false.
                val isGone = !(url.contains("https://www.moneta.ru/assistant")
                        || url.contains("https://www.payanyway.ru/assistantWizard")
                        || url.contains("about:blank")
                        || url.contains("pfront.a-3.ru") && url.contains("step1"))
                        || url.endsWith(".pdf")

                (aq.id(R.id.fullSumTitle) as AQuery).visibility(if (isGone) View.GONE else View.VISIBLE)
                // Loading this failure URL shows an error dialog whose button leaves the page
                // through onBackPressed.
                if (url.contains("fines-app.example/moneta/fail?"))
                    showError()
            }
        }
        webView.loadUrl(payformLink)
        // State is read back only after the form link was loaded, so a valid saved state replaces
        // that freshly loaded page.
        val bundle = ApplicationContext.preferences.getBundle("PAY_WEB_STATE")
        val expireTime = ApplicationContext.preferences.getSaveLongField("PAY_EXPIRE_TIME", 0L)
        // Saved WebView state is restored only before its one-hour expiry, and only for the same order.
        if (Calendar.getInstance().timeInMillis < expireTime && bundle != null &&
            ApplicationContext.preferences.getOrder("AUTONALOG_PAY_ORDER")?.order?.order_id == payOrder?.order?.order_id) {
            try {
                webView.restoreState(bundle)
            } catch (ex: Exception) {
            }

        }
        // Old stored keys are wiped right after any restore, and the current order, number and UIN
        // flag are then written afresh for this session.
        cleanState()
        ApplicationContext.preferences.saveOrder("AUTONALOG_PAY_ORDER", payOrder)
        ApplicationContext.preferences.setSaveStringField("AUTONALOG_PAY_NUMBER", mNumber)
        ApplicationContext.preferences.setSaveBooleanField("AUTONALOG_PAY_IS_UIN", mIsUin)
        // Restarts polling; removeCallbacks in startUpdateStatus drops the check already queued by
        // onStart.
        startUpdateStatus()
    }

    fun getPrice(order: PayOrder?): Float {
        var result = (0).toFloat()
        for (p in order!!.order.products!!) {
            result += p.price
        }
        return result
    }

    private fun showError() {
        ErrorDialogFragment.show(R.string.pay_error, fragmentManager, DialogInterface.OnClickListener { dialog, which -> activity?.onBackPressed() })
    }

    internal fun showPayComplete() {
        Services.shtrafyService.getCards(object : FragmentServiceCallback<Array<Card>>(this){
            // The fetched cards replace the stored CardData before the completion page opens; the
            // screen change happens only when the host activity is a StatedActivity.
            override fun success(data: Array<Card>?) {
                CardData.clearAndAdd(data!!)
                WaitDialogFragment.hide()
                if (activity is StatedActivity) {
                    (activity as StatedActivity).showFragment(TaxesPayCompleteFragment.newInstance(mNumber!!, mIsUin, payOrder!!), true)
                }
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                // On error the user can retry, which runs the whole card request again.
                Helper.handleResponseError(message, object : Helper.RepeatListener(){
                    override fun repeat() {
                        showPayComplete()
                    }

                })

            }

        })

    }

    /**Старт периодической проверки заказа*/
    private val interval: Long = 4000
    /**
     * Gate checked before each re-post; stopUpdateStatus clears it so a response arriving after
     * onStop schedules no further check.
     */
    var runnableIsStart = true
    /**
     * Posts to the looper of the thread that constructed the fragment.
     */
    val handler = Handler()
    val runnable = object : Runnable {
        override fun run() {
            CheckStatus()
        }
    }

    /**
     * Each check posts the next one only after its response arrives, so checks never run closer
     * together than the 4000 ms interval.
     */
    private fun CheckStatus() {
        Services.shtrafyService.orderStatus(payOrder!!.order.order_id!!, object : FragmentServiceCallback<OrderStatus>(this){
            override fun success(data: OrderStatus?) {
                // A null status counts as unpaid; on paid no new check is posted, so polling ends
                // here.
                if (data?.paid ?: false) {
                    cleanState()
                    // Resets LAST_TAX_CHECK to 0 after a confirmed payment.
                    ApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK", 0L)
                    showPayComplete()
                } else if (runnableIsStart)
                    handler.postDelayed(runnable, interval)
            }

            override fun error(message: String) {
                ApplicationContext.app.analyticsService.send("payment", "error", null)
                // Data-not-loaded errors are retried quietly at the normal interval; other errors
                // go to handleResponseError.
                if (Helper.isDataNotLoadedError(message)) {
                    if (runnableIsStart)
                        handler.postDelayed(runnable, interval)
                } else {
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            // A user retry posts an immediate check and does not consult
                            // runnableIsStart.
                            handler.postDelayed(runnable, 0)
                        }
                    })
                }
            }

        })
    }

    private fun startUpdateStatus() {
        runnableIsStart = true
        // Removing first means repeated starts leave at most one queued check in the handler.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 0)
    }

    private fun stopUpdateStatus() {
        runnableIsStart = false
        handler.removeCallbacks(runnable)
    }

    /**
     * Leaving the page by back discards the saved URL, WebView state and order, so the form is not
     * restored later.
     */
    override fun handleOnBackPressed() {
        cleanState()
        super.handleOnBackPressed()
    }

    companion object {
        private val KEY_NUMBER = "KEY_NUMBER"
        private val KEY_IS_UIN = "KEY_IS_UIN"
        private val KEY_PAYFORM_LINK = "KEY_PAYFORM_LINK"
        private val KEY_PAY_ORDER = "KEY_PAY_ORDER"

        /**
         * The values are stored in the fragment's arguments and read back in initArguments; the
         * order goes in as a Serializable.
         */
        fun newInstance(number: String?, isUin: Boolean, payformLink: String?, order: PayOrder): TaxesPayWebFragment {
            val bundle = Bundle()
            bundle.putString(KEY_NUMBER, number)
            bundle.putBoolean(KEY_IS_UIN, isUin)
            bundle.putString(KEY_PAYFORM_LINK, payformLink)
            bundle.putSerializable(KEY_PAY_ORDER, order)
            val fragment = TaxesPayWebFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Kept in the companion so it can be called without an instance; it removes every
         * preference key this fragment writes, clearing the order and Bundle by saving null.
         */
        fun cleanState() {
            ApplicationContext.preferences.removeField("PAY_EXPIRE_TIME")
            ApplicationContext.preferences.removeField("PAY_LAST_URL")
            ApplicationContext.preferences.removeField("AUTONALOG_PAY_NUMBER")
            ApplicationContext.preferences.removeField("AUTONALOG_PAY_IS_UIN")
            ApplicationContext.preferences.saveOrder("AUTONALOG_PAY_ORDER", null)
            ApplicationContext.preferences.saveBundle("PAY_WEB_STATE", null)
        }
    }
}
