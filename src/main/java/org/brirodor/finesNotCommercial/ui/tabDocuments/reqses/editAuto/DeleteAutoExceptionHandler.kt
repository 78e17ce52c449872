/*
 * Turns an uncaught coroutine failure into a call to EditAutoViewModel.handleDeleteError, launched
 * in the supplied scope on the supplied dispatcher.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DeleteAutoExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val model: EditAutoViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // The handler may run on whichever thread failed, so launching moves handleDeleteError
        // onto dispatcher. The failing context is ignored.
        scope.launch(dispatcher) {
            model.handleDeleteError(exception)
        }
    }
}
