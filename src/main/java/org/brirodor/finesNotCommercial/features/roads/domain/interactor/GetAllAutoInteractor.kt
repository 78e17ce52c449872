package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.model.AutoTabEntity
import org.brirodor.finesNotCommercial.features.roads.domain.repository.VehicleRepository
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus

/**
 * Interactor for retrieving all vehicles with an "All" option.
 * 
 * Business logic:
 * - If vehicles list is empty, returns empty list (no "All" option)
 * - If vehicles list has exactly 1 item, returns single item list (no "All" option)
 * - If vehicles list has 2 or more items, adds "All" option at the beginning
 */
class GetAllAutoInteractor(
    private val vehicleRepository: VehicleRepository
) {
    /**
     * Retrieves all vehicles and adds an "All" option if there are multiple vehicles.
     *
     * @return Result containing list of vehicles. If there's more than 1 vehicle,
     *         the list will include an "All" option at the beginning.
     */
    suspend operator fun invoke(): Result<List<AutoTabEntity>> {
        // Get vehicles from repository
        val vehiclesResult = try {
            vehicleRepository.getAllVehicles()
        } catch (e: Exception) {
            // Returning from inside the catch leaves invoke, so a repository failure never reaches
            // the list handling below.
            return Result.failure(e)
        }

        // Lists with zero or one vehicle are returned without the "All" entry.
        return try {
            val vehicles = vehiclesResult

            // Business logic: handle different cases
            when {
                // Empty list
                vehicles.isEmpty() -> Result.success(emptyList())
                
                // Single vehicle - return single item list (no "All" option needed)
                vehicles.size == 1 -> Result.success(vehicles)
                
                // Multiple vehicles - add "All" option at the beginning
                else -> {
                    // Synthetic entry that uses ALL_VEHICLES_ID and has a null amount.
                    val allOption = AutoTabEntity(
                        id = ALL_VEHICLES_ID,
                        statusAuto = VehicleStatus.NORMAL,
                        count = null
                    )
                    // Prepending keeps "All" at index 0, so three vehicles give a four-item list.
                    Result.success(listOf(allOption) + vehicles)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Special ID for the "All" option.
         */
        private const val ALL_VEHICLES_ID = -1L
    }
}
