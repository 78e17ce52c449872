package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles

// Content of the "proceed" button on the partial payment screen
internal val proceedButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(AppResources.string.taxes_partial_payment_proceed),
        color = Color.White,
        fontSize = TextStyles.contentFontSize,
        fontWeight = FontWeight.Medium
    )
}
