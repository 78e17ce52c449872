/*
 * Reports whether dark colors apply by reading the shared DSTheme state. SYSTEM defers to the
 * device setting, while DARK and LIGHT override it.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo.DSTheme

@Composable
fun isDarkTheme(): Boolean {
    return when (DSTheme.dsThemeState.value) {
        DSTheme.State.SYSTEM -> isSystemInDarkTheme()
        DSTheme.State.DARK -> true
        DSTheme.State.LIGHT -> false
    }
}
