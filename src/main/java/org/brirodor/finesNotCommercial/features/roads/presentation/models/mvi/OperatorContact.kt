package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

/**
 * Контактная информация оператора
 */
data class OperatorContact(
    val name: String,
    val address: String,
    val phone: String?,
    val phoneDescription: String?,
    val website: String?
)
