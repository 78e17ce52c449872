/*
 * Pairs a pass id with its list of reqsId values.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

data class RoadPassUiModel(
    val passId: Long,
    val reqsId: List<Long>
)
