/*
 * Four road charge states, Parcelable so they fit into Android bundles.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class RoadChargeStatus: Parcelable {
    NORMAL,
    WARNING,
    OVERDUE,
    PAID
}
