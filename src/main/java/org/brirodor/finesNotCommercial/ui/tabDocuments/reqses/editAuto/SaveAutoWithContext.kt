/*
 * Runs the whole save flow on the view model's ioDispatcher, suspending the caller until it ends.
 * Any exception it throws is rethrown to the caller.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class SaveAutoWithContext(
    private val model: EditAutoViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(model.ioDispatcher) {
            SaveAutoResultCoroutine(model).invoke()
        }
    }
}
