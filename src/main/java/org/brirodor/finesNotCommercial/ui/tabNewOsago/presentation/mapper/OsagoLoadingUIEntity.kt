/*
 * Holds a title and license number, both defaulting to empty strings.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper

data class OsagoLoadingUIEntity(
    val title: String = "", val licenseNumber: String = ""
)
