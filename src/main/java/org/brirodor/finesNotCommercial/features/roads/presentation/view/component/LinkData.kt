package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

/**
 * Структура для хранения данных ссылок
 */
data class LinkData(
    val text: String,
    val tag: String,
    val url: String? = null
)
