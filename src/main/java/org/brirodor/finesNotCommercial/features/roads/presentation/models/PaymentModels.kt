package org.brirodor.finesNotCommercial.features.roads.presentation.models

import androidx.compose.runtime.Composable

/**
 * Composable, so it can only be called from another composable function.
 */
@Composable
fun PaymentSuccessScreen(
    data: PaymentSuccessData
) {
    // Экран пока ничего не отображает
}
