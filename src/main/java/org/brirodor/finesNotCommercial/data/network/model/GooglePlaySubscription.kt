package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable
import java.util.Calendar

/** A Play subscription as the billing library reports it. */
data class GooglePlaySubscription(
    val productId: String?,
    val title: String?,
    val description: String?,
    val price: Double,
    val autoRenewing: Boolean,
    val purchaseDate: Long,
    val isSubscribed: Boolean,
) : Serializable {
    /** Epoch milliseconds when the month-long subscription runs out unless renewed. */
    val expiredDate: Long get() = Calendar.getInstance().apply { timeInMillis = purchaseDate; add(Calendar.MONTH, 1) }.timeInMillis
}
