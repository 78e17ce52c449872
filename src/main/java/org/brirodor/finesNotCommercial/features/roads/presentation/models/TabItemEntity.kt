/*
 * Unlike TabItem, holds a single status plus id, selection and update flags.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

data class TabItemEntity(
    val id: Long,
    val title: String,
    val isUpdated: Boolean,
    val isSelected: Boolean,
    val status: VehicleStatus,
    val count: Int? = null
)
