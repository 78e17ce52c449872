/*
 * Builds and saves a local TaxInn record from passport details without any network call, on the IO
 * dispatcher, and returns it mapped to the domain TaxInn.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class CreateEmptyInnReqByPassportUseCase {
    suspend operator fun invoke(
        name: String,
        lastName: String,
        passport: String,
        birthDate: String
    ): Result<TaxInn> = withContext(Dispatchers.IO) {
        try {
            var data = TaxInnData()
            // A random UUID becomes the taxReqsId, so each call makes a new record even for
            // identical details.
            val id = UUID.randomUUID().toString()
            data.taxReqsId = id
            data.name = name
            data.lastName = lastName
            data.passport = passport
            data.birthdate = birthDate
            data.save()


            Result.success(data.toTaxInn())
        } catch (e: Exception) {
            // Any exception from saving or mapping is passed through ApiException.get and returned
            // as a failure.
            Result.failure(ApiException.get(e))
        }
    }
}
