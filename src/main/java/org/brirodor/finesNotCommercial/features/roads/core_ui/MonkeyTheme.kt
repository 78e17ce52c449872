/*
 * Wraps composable content in a Material theme whose colors come from monkeyColorScheme, picked by
 * the darkTheme flag.
 */
package org.brirodor.finesNotCommercial.features.roads.core_ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.utils.color.monkeyColorScheme
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.isMonkeyInDarkTheme

@Composable
fun MonkeyTheme(
    darkTheme: Boolean = isMonkeyInDarkTheme,
    content: @Composable () -> Unit
) {
    // Only colors are set, so typography and shapes are inherited from any enclosing
    // MaterialTheme.
    MaterialTheme(
        colors = monkeyColorScheme(darkTheme),
        content = { content() },
    )
}
