package org.brirodor.finesNotCommercial.analytics

import android.app.Application
import android.util.Log
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.model.Order

/**
 * App events (category, action, label) and e-commerce events for fines. Every event is written
 * to the log and handed to each [AnalyticsModule]; the modules' services are hosts, so the modules
 * that run here are stand-ins that log.
 */
class AnalyticsService(private val application: Application) {

    enum class ModuleName { GOOGLE, FACEBOOK }

    interface AnalyticsModule {
        /** Product line of one fine, as the e-commerce reports take it. */
        data class ItemInfo(val id: String, val name: String, val category: String, val brand: String, val hasPhoto: Boolean, val price: Double)

        data class CheckoutInfo(val id: String, val items: List<ItemInfo>, val revenue: Double)

        val clientId: String? get() = null

        fun init(application: Application)
        fun send(category: String, action: String, label: String?)
        fun send(category: String, action: String, values: List<String>)
        fun sendEcommerceShowList(listName: String, itemInfoList: List<ItemInfo>)
        fun sendEcommerceShowDetail(listName: String, itemInfo: ItemInfo)
        fun sendEcommerceBeginCheckout(listName: String, checkoutInfo: CheckoutInfo)
        fun sendEcommerceCheckout(listName: String, checkoutInfo: CheckoutInfo)
        fun sendEcommercePurchase(listName: String, checkoutInfo: CheckoutInfo)
    }

    /** Stand-in for the Google Analytics module (a host): logs what it would send. */
    class LogModule(private val tag: String) : AnalyticsModule {
        override val clientId: String? = null
        override fun init(application: Application) {}
        override fun send(category: String, action: String, label: String?) = log("event $category/$action/$label")
        override fun send(category: String, action: String, values: List<String>) = log("event $category/$action/$values")
        override fun sendEcommerceShowList(listName: String, itemInfoList: List<AnalyticsModule.ItemInfo>) = log("list $listName $itemInfoList")
        override fun sendEcommerceShowDetail(listName: String, itemInfo: AnalyticsModule.ItemInfo) = log("detail $listName $itemInfo")
        override fun sendEcommerceBeginCheckout(listName: String, checkoutInfo: AnalyticsModule.CheckoutInfo) = log("begin checkout $listName $checkoutInfo")
        override fun sendEcommerceCheckout(listName: String, checkoutInfo: AnalyticsModule.CheckoutInfo) = log("checkout $listName $checkoutInfo")
        override fun sendEcommercePurchase(listName: String, checkoutInfo: AnalyticsModule.CheckoutInfo) = log("purchase $listName $checkoutInfo")
        private fun log(text: String) {
            Log.i(tag, text)
        }
    }

    private val modules = linkedMapOf<ModuleName, AnalyticsModule>(ModuleName.GOOGLE to LogModule("Analytics"))
    private var currency = "RUB"
    private val customDimensions = mutableMapOf<Int, String?>()

    init {
        modules.values.forEach { it.init(application) }
    }

    fun getModule(name: ModuleName): AnalyticsModule? = modules[name]

    fun setCurrency(value: String) {
        currency = value
    }

    fun sendCustomDimension(index: Int, value: String?) {
        customDimensions[index] = value
        Log.i(TAG, "dimension $index=$value")
    }

    @JvmOverloads
    fun send(category: String, action: String, label: String? = null) = modules.values.forEach { it.send(category, action, label) }

    fun send(category: String, action: String, value: Boolean) = send(category, action, value.toString())

    /** An event with a numeric value (such as the order profit) about one order. */
    fun send(category: String, action: String, label: String?, value: Int, order: Order?) =
        send(category, action, "$label;value($value);order(${order?.order_id})")

    fun send(category: String, action: String, values: List<String>) = modules.values.forEach { it.send(category, action, values) }

    /** An event with named parameters: one event per parameter (category [event], action the name, label the value). */
    fun send(event: String, params: Map<String, String>) = params.forEach { (name, value) -> send(event, name, value) }

    fun sendEcommerceShowList(listName: String, fines: List<FineData>) =
        modules.values.forEach { it.sendEcommerceShowList(listName, fines.map(::itemInfo)) }

    fun sendEcommerceShowDetail(listName: String, fine: FineData) =
        modules.values.forEach { it.sendEcommerceShowDetail(listName, itemInfo(fine)) }

    fun sendEcommerceCheckout(listName: String, order: Order?) {
        val info = checkoutInfo(order) ?: return
        modules.values.forEach { it.sendEcommerceCheckout(listName, info) }
    }

    fun sendEcommercePurchase(listName: String, order: Order?) {
        val info = checkoutInfo(order) ?: return
        modules.values.forEach { it.sendEcommercePurchase(listName, info) }
    }

    fun reportSingleShowItem(fines: List<FineData>, screen: String) =
        fines.forEach { fine -> modules.values.forEach { it.sendEcommerceShowDetail(screen, itemInfo(fine)) } }

    fun reportAddCartItemEvent(fines: List<FineData>, screen: String) =
        send("ecommerce", "add_to_cart", fines.mapNotNull { it.fine_id })

    fun reportBeginCheckoutEvent(ofertaId: String?, fines: List<FineData>, screen: String) {
        val items = fines.map(::itemInfo)
        val info = AnalyticsModule.CheckoutInfo(ofertaId ?: "", items, items.sumOf { it.price })
        modules.values.forEach { it.sendEcommerceBeginCheckout(screen, info) }
    }

    // The "external" events report the fines screens to the e-commerce lists under their own names.
    fun sendExternalShowList(fines: List<FineData>) = sendEcommerceShowList("external_analytics", fines)

    fun sendExternalShowDetail(fine: FineData?) {
        fine?.let { sendEcommerceShowDetail("external_analytics", it) }
    }

    fun sendExternalShowDetail(order: Order?) = send("external_analytics", "show_detail", order?.order_id)

    fun sendExternalAddToCart(listName: String, order: Order?) = send(listName, "add_to_cart", order?.order_id)

    fun sendExternalCheckout(listName: String, order: Order?) = sendEcommerceCheckout(listName, order)

    fun sendExternalShowListExtNotifications() = send("extendednotifications", "show_list")

    fun sendExternalShowDetailExtNotifications() = send("extendednotifications", "show_detail")

    fun sendExternalAddToCartExtNotifications() = send("extendednotifications", "add_to_cart")

    fun sendExternalCheckoutExtNotifications() = send("extendednotifications", "checkout")

    private fun itemInfo(fine: FineData) = AnalyticsModule.ItemInfo(
        fine.fine_id ?: "", fine.title ?: "", "fines", fine.article_id ?: "",
        !fine.photos.isNullOrEmpty(), (fine.sum ?: 0f).toDouble()
    )

    private fun checkoutInfo(order: Order?): AnalyticsModule.CheckoutInfo? {
        order ?: return null
        val items = order.products?.map {
            AnalyticsModule.ItemInfo(it.fine_id ?: "", it.type ?: "", it.type ?: "fines", "", false, it.price.toDouble())
        } ?: listOf()
        return AnalyticsModule.CheckoutInfo(order.order_id ?: "", items, order.total.toDouble())
    }

    companion object {
        private const val TAG = "Analytics"
    }
}
