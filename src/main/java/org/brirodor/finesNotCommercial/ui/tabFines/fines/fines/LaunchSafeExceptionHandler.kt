/*
 * A coroutine exception handler that swallows uncaught exceptions: registered under the given key,
 * it launches an empty coroutine in the parent scope on the given dispatcher, so nothing is
 * rethrown or reported.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSafeExceptionHandler: AbstractCoroutineContextElement, CoroutineExceptionHandler {
    private val scope: CoroutineScope
    private val dispatcher: CoroutineDispatcher

    /**
     * Passing CoroutineExceptionHandler.Key is what lets coroutines find this element as their
     * handler.
     */
    constructor(key: CoroutineExceptionHandler.Key, parent: CoroutineScope, dispatcher: CoroutineDispatcher) : super(key) {
        this.scope = parent
        this.dispatcher = dispatcher
    }

    /**
     * Both the context and the exception are ignored.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        scope.launch(dispatcher) {
            // default error handler does nothing
        }
    }
}
