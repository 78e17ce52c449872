/*
 * Stacks three PaymentButtons variants in one column over the theme background so their flag
 * combinations can be compared side by side. Every callback is an empty lambda, so taps change
 * nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

@Composable
fun PaymentButtonsPreview() {
    // The background comes from themeColor, so the buttons are seen against the theme's background
    // colour.
    Column(
        modifier = Modifier
            .background(
                themeColor(
                    MonkeyColors.backgroundColor
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The variants run from create shown with methods hidden, to both hidden, to both shown.
        // Methods shown with create hidden is never rendered.
        PaymentButtons(
            onCreatePayment = {},
            onShowMethods = {},
            showCreatePayment = true,
            showMethods = false
        )
        
        Spacer(Modifier.height(24.dp))
        
        PaymentButtons(
            onCreatePayment = {},
            onShowMethods = {},
            showCreatePayment = false,
            showMethods = false
        )
        
        Spacer(Modifier.height(24.dp))
        
        PaymentButtons(
            onCreatePayment = {},
            onShowMethods = {},
            showCreatePayment = true,
            showMethods = true
        )
    }
}
