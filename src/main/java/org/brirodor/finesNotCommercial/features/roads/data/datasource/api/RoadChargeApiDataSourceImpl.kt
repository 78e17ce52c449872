/*
 * Turns six road-charge endpoints of APIService into suspend functions that return the parsed
 * RoadChargeBaseResponse. Each public method builds its Retrofit call with named arguments, awaits
 * it and runs it through executeApiCall. executeApiCall turns HTTP, I/O and unexpected failures
 * into RoadChargeApiException subtypes and lets coroutine cancellation pass through. The class
 * keeps no state beyond the injected service, so no call depends on another having run first.
 */
package org.brirodor.finesNotCommercial.features.roads.data.datasource.api

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import org.brirodor.finesNotCommercial.data.network.APIService
import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncCheckResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncStatusResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.ConfirmedOrder
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeBaseResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrder
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrderStatus
import org.brirodor.finesNotCommercial.features.roads.domain.exception.RoadChargeApiException
import retrofit2.HttpException
import retrofit2.await

/**
 * Callers see only RoadChargeBaseResponse results or RoadChargeApiException failures, apart from
 * rethrown cancellation.
 */
class RoadChargeApiDataSourceImpl(
    private val apiService: APIService,
) : RoadChargeApiDataSource {

    /**
     * reqIds may be null and is passed to the service unchanged.
     */
    override suspend fun syncRoadCharges(
        accessToken: String,
        reqIds: String?
    ): RoadChargeBaseResponse<List<RoadCharge>> = executeApiCall {
        apiService.syncRoadCharges(
            accessToken = accessToken,
            reqIds = reqIds
        ).await()
    }

    override suspend fun createPaymentOrder(
        accessToken: String,
        chargeIds: String
    ): RoadChargeBaseResponse<RoadChargeOrder> = executeApiCall {
        apiService.createRoadChargeOrder(
            accessToken = accessToken,
            chargeIds = chargeIds
        ).await()
    }

    override suspend fun checkPaymentOrderStatus(
        accessToken: String,
        orderId: Int
    ): RoadChargeBaseResponse<RoadChargeOrderStatus> = executeApiCall {
        apiService.checkRoadChargeOrderStatus(
            accessToken = accessToken,
            orderId = orderId
        ).await()
    }

    /**
     * fio and paymentMethod go to the service as given, with no checks here.
     */
    override suspend fun confirmPaymentOrder(
        accessToken: String,
        orderId: Int,
        fio: String,
        paymentMethod: String
    ): RoadChargeBaseResponse<ConfirmedOrder> = executeApiCall {
        apiService.confirmRoadChargeOrder(
            accessToken = accessToken,
            orderId = orderId,
            fio = fio,
            paymentMethod = paymentMethod
        ).await()
    }

    override suspend fun checkPassesAsync(
        accessToken: String,
        reqsIds: String
    ): RoadChargeBaseResponse<List<AsyncCheckResponse>> = executeApiCall {
        apiService.checkPassesAsync(
            accessToken = accessToken,
            reqsIds = reqsIds
        ).await()
    }

    /**
     * taskIds is one String, passed through unchanged like the other id arguments in this class.
     */
    override suspend fun getPassesAsyncStatus(
        accessToken: String,
        taskIds: String
    ): RoadChargeBaseResponse<List<AsyncStatusResponse>> = executeApiCall {
        apiService.getPassesAsyncStatus(
            accessToken = accessToken,
            taskIds = taskIds
        ).await()
    }

    // Runs the call and wraps any failure in a RoadChargeApiException.
    private suspend fun <T> executeApiCall(
        call: suspend () -> RoadChargeBaseResponse<T>
    ): RoadChargeBaseResponse<T> {
        // The order of the catch clauses matters because the broad Exception clause is last. Any
        // exception not matched earlier becomes UnknownError.
        return try {
            call()
        } catch (e: HttpException) {
            // Only the status code and message of e are used, so the mapped exception does not
            // carry e as its cause.
            throw mapHttpException(e)
        } catch (e: IOException) {
            throw RoadChargeApiException.NetworkError(e)
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this clause the last one would
            // wrap it as UnknownError and hide the coroutine's cancellation.
            throw e
        } catch (e: Exception) {
            throw RoadChargeApiException.UnknownError(e)
        }
    }

    private fun mapHttpException(e: HttpException): RoadChargeApiException {
        // Only 401, 403, 404, 500, 502 and 503 get dedicated types. For example, 502 gives
        // ServerError(502, "Server error"), while 504 becomes HttpError(504, e.message), or "HTTP
        // error" when the message is null.
        return when (e.code()) {
            401 -> RoadChargeApiException.Unauthorized("Unauthorized access")
            403 -> RoadChargeApiException.Forbidden("Access forbidden")
            404 -> RoadChargeApiException.NotFound("Resource not found")
            500, 502, 503 -> RoadChargeApiException.ServerError(
                e.code(),
                "Server error"
            )
            else -> RoadChargeApiException.HttpError(
                e.code(),
                e.message ?: "HTTP error"
            )
        }
    }
}
