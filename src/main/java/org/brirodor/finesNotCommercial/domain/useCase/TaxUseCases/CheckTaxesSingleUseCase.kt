/*
 * Runs one tax check for a request id on the IO dispatcher and returns the result as a Result. The
 * call uses the access token in BaseApplicationContext.userData, so that must be set first. Every
 * failure path, including thrown exceptions, returns Result.failure and nothing is thrown.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

class CheckTaxesSingleUseCase(
    private val services: ServiceWrapper = Services.shtrafyService
) {
    suspend operator fun invoke(taxReqsId: String): Result<TaxCheck> = withContext(Dispatchers.IO) {
        try {
            val resp = services.service.checkTaxes(BaseApplicationContext.userData.access_token, taxReqsId)
            // execute() runs the call synchronously, so the body must stay on Dispatchers.IO.
            val respStub = resp.execute().body()

            // A missing body or a set error field fails with the request URL, falling back to
            // ERROR_CODE_REQUEST_ERROR and a new BaseResponse when the body is absent.
            if (respStub == null || respStub.error != null) {
                return@withContext Result.failure(
                    RequestErrorException(
                        resp.request().url.toString(),
                        respStub?.error ?: Constants.ERROR_CODE_REQUEST_ERROR,
                        respStub ?: BaseResponse()
                    )
                )
            }

            val data = respStub.data ?: return@withContext Result.failure(Exception("Empty tax check response"))

            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
