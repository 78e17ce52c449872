/*
 * Passes one save failure to the view model's handleSaveError and returns whatever that call
 * returns.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import kotlinx.coroutines.CoroutineScope

internal class SaveErrorCoroutine(
    private val throwable: Throwable,
    private val model: EditAutoViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) = model.handleSaveError(throwable)
}
