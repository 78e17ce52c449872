package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.exception.SyncAlreadyInProgressException
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

class SyncRoadChargesInteractor(
    private val roadChargeRepository: RoadChargeRepository
) {

    /**
     * Выполняет синхронизацию начислений.
     *
     * @param requisiteIds Список ID реквизитов для синхронизации. Если null - синхронизируются все.
     * @return Result с информацией о синхронизации или ошибкой
     * (SyncAlreadyInProgressException, если синхронизация уже выполняется)
     * @throws IllegalArgumentException если какой-либо ID реквизита <= 0
     */
    suspend operator fun invoke(requisiteIds: List<Long>? = null): Result<List<RoadCharge>> {
        // Проверяем текущее состояние синхронизации
        val currentState = roadChargeRepository.syncStateFlow.value
        // The state is read once. A sync that is already running comes back as a failed Result
        // rather than a thrown exception, while a non-positive ID below still throws.
        if (currentState == RoadChargeRepository.SyncState.SYNCING) {
            return Result.failure(SyncAlreadyInProgressException())
        }

        // Если передан список requisiteIds, проверяем валидность
        requisiteIds?.forEach { id ->
            require(id > 0) { "Requisite ID must be positive: $id" }
        }

        // A null list is passed through unchanged and means all requisites. An empty list is
        // passed as is.
        return roadChargeRepository.syncRoadCharges(requisiteIds)
    }
}
