/*
 * Holds an order, its products and the payment methods offered for it, with fields that Gson can
 * fill; the class is Serializable, so an order can be stored or passed as a whole. The cost and
 * commission totals are recomputed from products on every read. The payment helpers each scan
 * paymeths in order and classify each method by its is_default flag, its instrument, or its bank
 * card's id and is_store flag. removePaymentMethod is the only helper that changes paymeths: it
 * replaces the array and keeps one method marked as default.
 */
package org.brirodor.finesNotCommercial.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedList
import org.brirodor.finesNotCommercial.utils.Constants

class Order : Serializable {
    var required_fields: Array<String>? = null
    var total: Float = 0.toFloat()
    var extra_text: String? = null
    var order_id: String? = null
    var payment_methods: Map<String, String>? = null
    var oferta_id: String? = null
    var paymeths: Array<PaymentMethod>? = null
    var default_payment_method: String? = null
    var selectedPaymentMethod: Order.PaymentMethod? = null
    var selectablePaymentMethod: String? = null
    var products: Array<Product>? = null

    /**
     * Sums each product's cost on every read. It gives 0 when products is null or empty; costs 100
     * and 50 give 150.
     */
    val cost: Float
        get() {
            var cost = 0.0f
            if (products != null) {
                for (product in products!!) {
                    cost += product.cost
                }
            }
            return cost
        }

    /**
     * Adds price minus cost for each product, so price 120 with cost 100, plus price 55 with cost
     * 50, gives 25.
     */
    val commission: Float
        get() {
            var commission = 0.0f
            if (products != null) {
                for (product in products!!) {
                    commission += product.price - product.cost
                }
            }
            return commission
        }








    /**
     * Returns the first method whose is_default is exactly true; a null flag counts as false.
     * Returns null when no method qualifies.
     */
    fun getDefaultPaymentMethod(): PaymentMethod? {
        if (paymeths != null) {
            for (method in paymeths!!) {
                if (method.is_default == true) {
                    return method
                }
            }
        }
        return null
    }

    /**
     * Applies the same instrument test as hasGooglePayPayment, so this is non-null exactly when
     * that returns true.
     */
    val googlePayPayment: PaymentMethod?
        get() {
            if (paymeths != null) {
                for (method in paymeths!!) {
                    if (Constants.PAY_ANDROID_PAY_INSTRUMENTS.contains(method.instrument)) {
                        return method
                    }
                }
            }
            return null
        }

    fun hasGooglePayPayment(): Boolean {
        if (paymeths != null) {
            for (method in paymeths!!) {
                if (Constants.PAY_ANDROID_PAY_INSTRUMENTS.contains(method.instrument)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Keeps methods with no card or a different card id. If the dropped method was the default,
     * the first survivor becomes default: [A default card "1", B card "2"] minus "1" gives [B],
     * and B is marked default. If nothing survives, paymeths becomes an empty array, not null.
     */
    fun removePaymentMethod(cardId: String) {
        if (paymeths != null) {
            var has_default = false
            val methodList = LinkedList<PaymentMethod>()
            for (method in paymeths!!) {
                if (method.bank_card == null || cardId != method.bank_card!!.bank_card_id) {
                    methodList.add(method)
                    if (method.is_default == true) has_default = true
                }
            }
            if (!has_default && methodList.size > 0) {
                methodList[0].is_default = true
            }
            paymeths = methodList.toTypedArray()
        }
    }

    /**
     * Looks only at cards with a null bank_card_id, the opposite of hasSavedCards, and requires
     * is_store to be exactly true.
     */
    fun hasStoredCardPayment(): Boolean {
        if (paymeths != null) {
            val mapped = paymeths!!.map { it.bank_card }.filterNotNull()
            for (card in mapped) {
                if (card.bank_card_id == null && card.is_store == true) return true
            }
        }
        return false
    }

    /**
     * The complement of hasStoredCardPayment among cards without an id, so is_store false or null
     * both count.
     */
    fun hasNotStoredCardPayment(): Boolean {
        if (paymeths != null) {
            val mapped = paymeths!!.map { it.bank_card }.filterNotNull()
            for (card in mapped) {
                if (card.bank_card_id == null && card.is_store != true) return true
            }
        }
        return false
    }

    /**
     * Returns the first method that hasStoredCardPayment would count.
     */
    val storeCardPayment: PaymentMethod?
        get() {
            if (paymeths != null) {
                for (method in paymeths!!) {
                    if (method.bank_card != null && method.bank_card!!.bank_card_id == null && method.bank_card!!.is_store == true) {
                        return method
                    }
                }
            }
            return null
        }

    /**
     * Only cards with an id count here, and only these can be matched by removePaymentMethod.
     */
    fun hasSavedCards(): Boolean {
        if (paymeths != null) {
            val mapped = paymeths!!.map { it.bank_card }.filterNotNull()
            for (card in mapped) {
                if (card.bank_card_id != null) return true
            }
        }
        return false
    }

    /**
     * Returns the first method that hasNotStoredCardPayment would count.
     */
    val notStoreCardPayment: PaymentMethod?
        get() {
            if (paymeths != null) {
                for (method in paymeths!!) {
                    if (method.bank_card != null && method.bank_card!!.bank_card_id == null && method.bank_card!!.is_store != true) {
                        return method
                    }
                }
            }
            return null
        }

    /**
     * Everything except order_product_id has a private setter, so these values are set only by
     * deserialization. The fine is read from the JSON key "object".
     */
    class Product : Serializable {
        var order_product_id: String? = null
        var type: String? = null
            private set
        var price: Float = 0.toFloat()
            private set
        var cost: Float = 0.toFloat()
            private set
        @SerializedName("object")
        var fine: Fine? = null
            private set
        var fine_id: String? = null
            private set
    }

    class PaymentMethod : Serializable {
        var instrument: String? = null
            private set
        var name: String? = null
            private set
        var formal_provider: String? = null
            private set
        var title: String? = null
            private set
        var is_default: Boolean? = null
        var uc_name: String? = null
            private set
        var oferta_id: String? = null
            private set
        var bank_card: BankCard? = null
            private set
    }

    /**
     * The only setters here are the two explicit methods below. setBankCardId accepts only a
     * non-null id.
     */
    class BankCard : Serializable {
        var bank_card_id: String? = null
            private set

        var is_store: Boolean? = null
            private set

        fun setBankCardId(bank_card_id: String) {
            this.bank_card_id = bank_card_id
        }

        fun setIsStore(is_store: Boolean?) {
            this.is_store = is_store
        }
    }
}

/** The name the receipts list and its cache use for an order. */
typealias Receipt = Order
