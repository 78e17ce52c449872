/*
 * Builds the empty list state and returns a copy holding a new policy list, leaving the receiver
 * unchanged.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel

object OsagoListReducer {
    fun getInitialState(): OsagoListState = OsagoListState()

    fun OsagoListState.updateList(list: List<OsagoPolicyModel>): OsagoListState =
        copy(osagoList = list)
}
