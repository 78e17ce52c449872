/*
 * Closed set of tab events: deleting or changing a car by its id, or adding one.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi

sealed class OsagoTabAction {
    //Автомобиль удален из таба
    data class DeleteAuto(val autoId: Long): OsagoTabAction()
    data class ChangeAuto(val autoId: Long): OsagoTabAction()
    data object AddAuto: OsagoTabAction()
}
