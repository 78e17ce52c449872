/*
 * Looks up an INN from a person's name, birth date and passport through the network service on the
 * IO dispatcher, and returns the outcome as a Result instead of throwing.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services

class GetInnByPassportUseCase(
    private val services: ServiceWrapper = Services.shtrafyService
) {
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        birthDate: String,
        passport: String
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            val response = services.getInnByPassport(
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate,
                passport = passport
            )

            // A response with no data or a null inn becomes a failure, so a success always carries
            // a non-null INN string.
            val inn = response.data?.inn
                ?: return@withContext Result.failure(
                    kotlin.Exception("INN not found for passport")
                )


            Result.success(inn)
        } catch (e: kotlin.Exception) {
            Result.failure(e)
        }
    }
}
