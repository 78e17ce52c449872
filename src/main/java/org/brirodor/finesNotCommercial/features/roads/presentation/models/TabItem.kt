/*
 * Models a tab whose text colour follows the status with the smallest priority number in its list.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

import androidx.compose.ui.graphics.Color

data class TabItem(
    val title: String,
    val statuses: List<VehicleStatus> = listOf(VehicleStatus.NORMAL),
    val count: Int? = null
) {
    /**
     * An empty list gives NORMAL; [WARNING, LOADING] gives LOADING, since priority 1 is smallest.
     */
    val displayStatus: VehicleStatus
        get() = statuses.minByOrNull { it.priority } ?: VehicleStatus.NORMAL

    val textColor: Color
        get() = when (displayStatus) {
            // ERROR, WARNING and NORMAL all fall through to black.
            VehicleStatus.LOADING -> Color.Gray
            VehicleStatus.LOADED -> Color.Gray
            else -> Color.Black
        }
}
