/*
 * Registers an email subscription for an INN on the server, then writes the returned subscription
 * id onto the matching locally stored INN. Everything runs on the IO dispatcher, and exceptions
 * come back as a failed Result instead of being thrown.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.model.Subscription
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.domain.exception.UnhandledException

class CreateInnSubscriptionUseCase(
    val service: ServiceWrapper,
    val taxRepository: TaxRepository
) {

    suspend operator fun invoke(
        innId: String,
        email: String
    ): Result<Subscription> = withContext(Dispatchers.IO) {
        try {
            val response = service.newTaxSubscription(innId, email)
            val subscription = response.data

            // A response without data counts as a failure: its own exception is used, or
            // UnhandledException when it has none.
            if (subscription == null) return@withContext Result.failure(response.exception ?: UnhandledException())

            // Local data is updated only when the INN is already stored. The subscription is still
            // returned as a success if it is not.
            taxRepository.getByInnId(innId)?.apply {
                this.subscriptionId = subscription.subscription_id
                this.save()
            }

            return@withContext Result.success(subscription)
        } catch (e: Exception) {
            Result.failure(ApiException.get(e))
        }
    }

}
