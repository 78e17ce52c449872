/*
 * Holds one road charge in summary form, mixing preformatted strings with an Int daysRemaining and
 * an optional reqId.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoadChargeUiModel(
    val id: Long,
    val title: String,
    val subtitle: String,
    val amount: String,
    val formattedDate: String,
    val autoNumber: String,
    val uin: String,
    val status: RoadChargeStatus,
    val daysRemaining: Int,
    val isPaid: Boolean = false,
    val reqId: Long? = null,
) : Parcelable
