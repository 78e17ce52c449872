/*
 * Renders PaymentTopBar with an empty back handler.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable

@Composable
private fun PaymentTopBarPreview() {
    PaymentTopBar(
        onBackClick = {}
    )
}
