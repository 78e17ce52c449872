/*
 * Decides whether a Throwable is a network failure and maps it to a Russian user-facing message.
 * isNetworkError walks the whole cause chain, while getNetworkErrorMessage looks only at the outer
 * type, so the two can treat wrapped exceptions differently.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.utils

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.brirodor.finesNotCommercial.features.roads.domain.exception.RoadChargeApiException

/**
 * Помощник для определения и обработки сетевых ошибок
 */
object NetworkErrorHelper {

    /**
     * Проверяет является ли ошибка сетевой
     */
    fun isNetworkError(exception: Throwable): Boolean {
        // The recursion on cause means a non-network wrapper around, say, an UnknownHostException
        // still returns true.
        return exception is IOException ||
                exception is ConnectException ||
                exception is SocketTimeoutException ||
                exception is UnknownHostException ||
                exception is SSLException ||
                exception is RoadChargeApiException.NetworkError ||
                exception.cause?.let { isNetworkError(it) } == true
    }

    /**
     * Возвращает понятное сообщение об ошибке
     */
    fun getNetworkErrorMessage(exception: Throwable): String {
        // Branches are matched top-down by the outer type only; an unlisted or wrapped exception
        // gets the generic connection message.
        return when (exception) {
            is ConnectException -> "Проверьте подключение к интернету"
            is UnknownHostException -> "Проверьте подключение к интернету"
            is SocketTimeoutException -> "Превышено время ожидания соединения"
            is SSLException -> "Ошибка безопасного соединения"
            is RoadChargeApiException.NetworkError -> {
                // Prefers the cause's own text.
                exception.cause?.message ?: "Проверьте подключение к интернету"
            }
            else -> "Проверьте подключение к интернету"
        }
    }
}
