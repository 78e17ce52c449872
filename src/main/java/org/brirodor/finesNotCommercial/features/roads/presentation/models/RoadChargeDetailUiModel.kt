/*
 * Holds one road charge as display values: price, dates and the expiry day count arrive as
 * preformatted strings, while status and isPaid stay typed.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

data class RoadChargeDetailUiModel(
    val reqsId: String? = null,
    val id: Long,
    val dateTime: String,
    val autoNumber: String,
    val registration: String? = null,
    val routeName: String,
    val locationName: String,
    val uin: String,
    val price: String,
    val expireDate: String,
    val expireCountDays: String,
    val recipientName: String,
    val status: RoadChargeStatus,
    val isPaid: Boolean = false
)
