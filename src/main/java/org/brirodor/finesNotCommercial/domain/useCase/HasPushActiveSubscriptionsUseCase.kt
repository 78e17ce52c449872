package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.data.repository.SubscriptionRepository

/** Whether every stored reqs has an active push subscription. */
class HasPushActiveSubscriptionsUseCase(private val subscriptionRepository: SubscriptionRepository) {
    suspend operator fun invoke(): Boolean = subscriptionRepository.hasPushActivateSubscription()
}
