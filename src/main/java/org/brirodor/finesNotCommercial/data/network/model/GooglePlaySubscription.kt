package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

/** A Play subscription as the billing library reports it. */
data class GooglePlaySubscription(
    val productId: String?,
    val title: String?,
    val description: String?,
    val price: Double,
    val autoRenewing: Boolean,
    val purchaseDate: Long,
    val isSubscribed: Boolean,
) : Serializable
