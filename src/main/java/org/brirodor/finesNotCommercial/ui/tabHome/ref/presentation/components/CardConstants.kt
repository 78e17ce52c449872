package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components

import androidx.compose.ui.unit.dp

/**
 * Константы для размеров и параметров карточек
 */
object CardConstants {
    // Размеры карточек
    val cardHeight = 168.dp
    val cardRadius = 6.dp
    val cardElevation = 2.dp

    // Отступы
    val horizontalPadding = 10.dp
    val verticalPadding = 20.dp

    // Размеры иконок
    val iconSize = 28.dp
    val iconSizeLarge = 32.dp
    /**
     * The arrow gets its own width and height instead of a square icon size: 18 by 24 dp.
     */
    val arrowWidth = 18.dp
    val arrowHeight = 24.dp
}
