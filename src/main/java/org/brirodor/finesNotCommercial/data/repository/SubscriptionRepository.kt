/*
 * Runs the SubscriptionData table work on the injected dispatcher, IO unless another is passed;
 * because endpointRepository follows that defaulted parameter, keeping the default needs named
 * arguments.
 */
package org.brirodor.finesNotCommercial.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData

/** Notice subscriptions of the reqs. */
class SubscriptionRepository(
    private val reqsRepository: ReqsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val endpointRepository: EndpointRepository,
) {
    /**
     * Reads every reqs through ReqsRepository first, then asks SubscriptionData about push
     * subscriptions among them.
     */
    suspend fun hasPushActivateSubscription(): Boolean = withContext(dispatcher) {
        SubscriptionData.hasPushActiveSubscriptions(reqsRepository.getAll())
    }

    fun deleteByReqs(reqsId: String) = SubscriptionData.delete(reqsId)

    suspend fun updateAllSubscriptions() = withContext(dispatcher) { SubscriptionData.updateAllSubscritpionsCurrentThread() }
}
