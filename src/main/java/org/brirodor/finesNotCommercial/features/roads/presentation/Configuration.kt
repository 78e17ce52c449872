package org.brirodor.finesNotCommercial.features.roads.presentation

import kotlinx.serialization.Serializable

/**
 * Конфигурация навигации
 *
 * @property Main Начальный экран
 * @property Detailed Детальный экран проезда
 * */
@Serializable
sealed class Configuration {
    @Serializable
    data object Main : Configuration()

    @Serializable
    data class Detailed(val text: String) : Configuration()
}
