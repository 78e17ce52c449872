/*
 * Adapts the app's AnalyticsService.AnalyticsModule interface to the Facebook App Events logger.
 * init must run first: it initialises the SDK, activates app-event tracking and creates the
 * lateinit logger, and every method that logs reads that logger. Plain events become one named
 * event with an optional label. Detail view, begin checkout, checkout and purchase map to the
 * SDK's viewed-content, added-to-cart, initiated-checkout and purchase events, all in RUB. The
 * list-view method and the list-valued send have empty bodies.
 */
package org.brirodor.finesNotCommercial.analytics

import android.app.Application
import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

import java.util.Currency

class FacebookAnalyticsModule : AnalyticsService.AnalyticsModule {

    private lateinit var facebookLogger: AppEventsLogger

    override fun init(application: Application) {
        FacebookSdk.sdkInitialize(application)
        AppEventsLogger.activateApp(application)
        facebookLogger = AppEventsLogger.newLogger(application)
    }

    /**
     * The event name is either the category alone or "category_action". For example, ("launch",
     * "competitors") becomes "launch_competitors", while a blank action such as " " leaves just
     * "launch". A null label sends an empty bundle.
     */
    override fun send(category: String, action: String, label: String?) {
        var name = category
        if (action.isNotBlank()) {
            name = String.format("%s_%s", name, action)
        }

        val bundle = Bundle()
        label?.let {
            bundle.putString("label", it)
        }

        facebookLogger.logEvent(name, bundle)
    }

    override fun sendEcommerceShowList(
        listName: String,
        itemInfoList: List<AnalyticsService.AnalyticsModule.ItemInfo>
    ) {
    }

    override fun sendEcommerceShowDetail(
        listName: String,
        itemInfo: AnalyticsService.AnalyticsModule.ItemInfo
    ) {

        // The content-type parameter joins brand and hasPhoto with an underscore. The item price
        // is passed as the event's value to sum.
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "RUB")
        params.putString("fb_product_category", itemInfo.category)
        params.putString(
            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
            "${itemInfo.brand}_${itemInfo.hasPhoto}"
        )
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, itemInfo.id)

        facebookLogger.logEvent(
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
            itemInfo.price,
            params
        )
    }

    override fun sendEcommerceBeginCheckout(
        listName: String,
        checkoutInfo: AnalyticsService.AnalyticsModule.CheckoutInfo
    ) {

        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, checkoutInfo.id)
        // first() throws NoSuchElementException on an empty item list, so a checkout must have at
        // least one item. Only the first item's category is reported.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, checkoutInfo.items.first().category)
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "RUB")
        facebookLogger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
            checkoutInfo.revenue,
            params
        )
    }

    override fun sendEcommerceCheckout(
        listName: String,
        checkoutInfo: AnalyticsService.AnalyticsModule.CheckoutInfo
    ) {

        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, checkoutInfo.id)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, checkoutInfo.items.first().category)
        // Unlike the begin-checkout event, this one also carries the number of items.
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, checkoutInfo.items.size)
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "RUB")
        facebookLogger.logEvent(
            AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            checkoutInfo.revenue,
            params
        )
    }

    override fun sendEcommercePurchase(
        listName: String,
        checkoutInfo: AnalyticsService.AnalyticsModule.CheckoutInfo
    ) {

        val params = Bundle()
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, checkoutInfo.items.size)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, checkoutInfo.items.first().category)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, checkoutInfo.id)
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "RUB")

        // The revenue is turned into BigDecimal through its string form, so the amount as printed
        // (for example 150.5) is the exact value logged.
        facebookLogger.logPurchase(
            checkoutInfo.revenue.toString().toBigDecimal(),
            Currency.getInstance("RUB"),
            params
        )
    }

    override fun send(category: String, action: String, values: List<String>) {
    }
}
