/*
 * Holds the policy list, which starts empty until a reducer copy replaces it.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel

data class OsagoListState(
    val osagoList: List<OsagoPolicyModel> = listOf<OsagoPolicyModel>()
)
