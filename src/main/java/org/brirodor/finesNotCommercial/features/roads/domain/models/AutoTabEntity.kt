/*
 * Holds an id, a VehicleStatus, and an optional title, license number and count that default to
 * null.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.models

import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus

data class AutoTabEntity(
    val id: Long,
    val title: String? = null,
    val licenseNumber: String? = null,
    val statusAuto: VehicleStatus,
    val count: Int? = null,
)
