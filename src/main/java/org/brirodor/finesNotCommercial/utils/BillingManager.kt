/*
 * Wraps an anjlab BillingProcessor to track the single "extend_notifications" subscription and
 * pass billing events on to registered listeners. init must run first to create the processor;
 * until then every call made through mBp does nothing. When billing initializes, purchase history
 * is restored or a purchase completes, loadAllSubscriptions reads that subscription's listing and
 * transaction details and stores the result in ApplicationContext. One shared instance is exposed
 * through the companion object.
 */
package org.brirodor.finesNotCommercial.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

import org.brirodor.finesNotCommercial.data.network.model.GooglePlaySubscription
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver

class BillingManager : BillingProcessor.IBillingHandler {
    private var mBp: BillingProcessor? = null
    private val mListeners = mutableListOf<BillingListener>()

    /**
     * The empty default bodies let a listener override only the callbacks it needs.
     */
    interface BillingListener {
        fun onProductPurchased(productId: String) {}
        fun onBillingError(errorCode: Int) {}
    }

    fun init(context: Context) {
        mBp = BillingProcessor(context, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this)
    }

    fun addListener(listener: BillingListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: BillingListener) {
        mListeners.remove(listener)
    }

    fun onDestroy() {
        mBp?.release()
    }

    /**
     * If init never ran, mBp is null, the let block is skipped and otherHandler is not called
     * either.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, otherHandler: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)) {
        mBp?.let {
            if (!it.handleActivityResult(requestCode, resultCode, data)) {
                otherHandler.invoke(requestCode, resultCode, data)
            }
        }
    }

    override fun onBillingInitialized() {
        // Owned purchases are refreshed from Google first, so the isSubscribed and
        // transaction-detail reads that follow see current data.
        mBp?.loadOwnedPurchasesFromGoogle()
        loadAllSubscriptions()
    }

    private fun loadAllSubscriptions() {
        mBp?.getSubscriptionListingDetails("extend_notifications")?.let {
            val subscribe = mBp?.isSubscribed(it.productId) ?: false
            val purchaseData = mBp?.getSubscriptionTransactionDetails(it.productId)?.purchaseInfo?.purchaseData
            // The purchase time is stored in milliseconds; it falls back to 0 when there are no
            // transaction details for the product.
            val purchasedDate = purchaseData?.purchaseTime?.time ?: 0L
            val autoRenewing = purchaseData?.autoRenewing ?: false

            ApplicationContext.setExtendNotificationSubscription(
                    GooglePlaySubscription(it.productId, it.title, it.description,
                            it.priceValue.toDouble(), autoRenewing, purchasedDate, subscribe))
        }
    }

    override fun onPurchaseHistoryRestored() {
        Log.e("BILLING_MANAGER", "onPurchaseHistoryRestored")
        loadAllSubscriptions()
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        loadAllSubscriptions()
        LocalNotificationsReceiver.addExtNotificationsExpirePush()
        mListeners.forEach { it.onProductPurchased(productId) }
        Log.e("BILLING_MANAGER", "onProductPurchased($productId, $details)")
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.e("BILLING_MANAGER", "onBillingError($errorCode)")
        mListeners.forEach { it.onBillingError(errorCode) }
    }

    fun subscribe(activity: Activity?, productId: String) {
        // A null mBp makes the comparison null rather than false, so neither initialize nor
        // subscribe runs.
        if (mBp?.isInitialized == false) mBp?.initialize()
        mBp?.subscribe(activity, productId)
    }

    companion object {
        @get:JvmName("instanceField")
        var instance: BillingManager = BillingManager()

        @JvmStatic
        fun getInstance(): BillingManager = instance
    }
}
