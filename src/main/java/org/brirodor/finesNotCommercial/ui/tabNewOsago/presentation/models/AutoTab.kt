/*
 * Immutable tab model for one vehicle; a new tab is unselected unless isSelected is passed.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models

import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView

data class AutoTab(
    val id: Long,
    val title: String,
    val licenseNumber: String,
    val status: CustomReqsTabView.OsagoStatus,
    val isSelected: Boolean = false
)
