/*
 * Runs code under one shared error policy: a caller callback gets each failure, cancellation is
 * rethrown, and a cleanup hook runs. ViewModel.launch passes its work to launchSafe on
 * viewModelScope. safeInvokeWithResult applies the same policy to a synchronous block that returns
 * a value.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This wrapper offers no start parameter, so it always launches with CoroutineStart.DEFAULT.
 */
fun ViewModel.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: (Throwable) -> Unit = {},
    finallyBlock: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchSafe(
    context = context,
    onError = onError,
    finallyBlock = finallyBlock,
    block = block
)

fun CoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: (Throwable) -> Unit = {},
    finallyBlock: () -> Unit = {},
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start) {
    try {
        block()
    } catch (e: CancellationException) {
        // отмену корутины не перехватываем
        throw e
    } catch (e: Throwable) {
        // The failure is caught here, so it does not reach the scope's exception handler and does
        // not cancel the parent or sibling jobs.
        onError(e)
    } finally {
        // This runs after success, error and cancellation alike.
        finallyBlock()
    }
}

inline fun <T> safeInvokeWithResult(
    noinline onErrorReturn: (Throwable) -> T,
    noinline finallyBlock: () -> Unit = {},
    block: () -> T
): T {
    return try {
        block()
    } catch (e: CancellationException) {
        // отмену корутины не перехватываем
        throw e
    } catch (e: Throwable) {
        // On failure, the value from onErrorReturn becomes the result.
        onErrorReturn(e)
    } finally {
        finallyBlock()
    }
}
