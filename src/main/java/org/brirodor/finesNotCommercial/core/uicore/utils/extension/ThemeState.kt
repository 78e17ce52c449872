package org.brirodor.finesNotCommercial.core.uicore.utils.extension

/**
 * SYSTEM is the starting value of monkeyThemeState.
 */
enum class ThemeState {
    SYSTEM, // Следовать системной теме
    DARK, // Всегда темная тема
    LIGHT // Всегда светлая тема
}
