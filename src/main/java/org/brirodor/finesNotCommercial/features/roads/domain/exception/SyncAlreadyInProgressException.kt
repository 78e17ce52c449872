package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Загрузка уже выполняется
 */
class SyncAlreadyInProgressException: 
    DomainException("Road charges sync is already in progress")
