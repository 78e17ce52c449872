/*
 * Acts as the coroutine exception handler for the save flow. When a coroutine whose context holds
 * this element fails with an uncaught exception, the handler starts a new coroutine in the given
 * scope and on the given dispatcher. That coroutine hands the exception to SaveErrorCoroutine.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val model: EditAutoViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException cannot suspend, so the error handling runs in a new coroutine. If scope
        // is already cancelled, that coroutine does not run.
        scope.launch(dispatcher) {
            SaveErrorCoroutine(exception, model).invoke(this)
        }
    }
}
