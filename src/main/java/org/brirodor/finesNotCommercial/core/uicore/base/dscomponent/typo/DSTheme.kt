/*
 * Holds the theme mode as Compose state, starting at SYSTEM. Each switch function overwrites it,
 * and composables that read it recompose when it changes.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo

import androidx.compose.runtime.mutableStateOf

object DSTheme {
    /**
     * Internal, so code outside this module can change the mode only through the switch functions.
     */
    internal val dsThemeState = mutableStateOf(State.SYSTEM)

    fun switchToSystem() {
        dsThemeState.value = State.SYSTEM
    }

    fun switchToDark() {
        dsThemeState.value = State.DARK
    }

    fun switchToLight() {
        dsThemeState.value = State.LIGHT
    }

    enum class State {
        SYSTEM,
        DARK,
        LIGHT
    }
}
