/*
 * Returns the user from getUserUseCase without switching dispatcher itself.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import org.brirodor.finesNotCommercial.data.database.entities.UserData

private suspend fun EditAutoViewModel.loadAppealStsErrorUser(): UserData {
    return getUserUseCase()
}
