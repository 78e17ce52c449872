/*
 * Carries the row title and the license number passed to click callbacks.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper

data class OsagoGetPolicyUIEntity(
    val title: String = "",
    val licenseNumber: String = "",
)
