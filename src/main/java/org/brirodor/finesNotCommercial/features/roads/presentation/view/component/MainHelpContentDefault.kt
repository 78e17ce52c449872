/*
 * Renders MainHelpContent with a lambda that does nothing as its only argument.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable

@Composable
fun MainHelpContentDefault() {
    MainHelpContent(
        { }
    )
}
