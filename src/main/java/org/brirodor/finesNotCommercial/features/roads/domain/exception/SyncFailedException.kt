package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Ошибка загрузки начислений для реквизита
 */
class SyncFailedException(requisiteId: Long, reason: String): 
    DomainException("Failed to sync charges for requisite $requisiteId: $reason")
