/*
 * Launches a coroutine whose uncaught exceptions are passed to a suspend onError callback, which
 * runs as a new coroutine in the same scope on errorDispatcher.
 */
package org.brirodor.finesNotCommercial.extention

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchSafe(
    block: suspend CoroutineScope.() -> Unit,
    onError: suspend (Throwable) -> Unit,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    errorDispatcher: CoroutineDispatcher = Dispatchers.Main
): Job {
    // The handler cannot suspend, so it starts a coroutine in order to call the suspending
    // onError.
    val errorHandler = CoroutineExceptionHandler { _, exception ->
        launch(errorDispatcher) { onError(exception) }
    }
    // Adding the handler to the context attaches it to the launched coroutine, and block runs on
    // dispatcher.
    return launch(dispatcher + errorHandler, block = block)
}
