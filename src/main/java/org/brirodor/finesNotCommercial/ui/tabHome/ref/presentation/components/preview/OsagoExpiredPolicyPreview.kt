/*
 * Shows OsagoExpiredPolicyCard in the IDE preview from a fixed ExpiredPolicy state with a click
 * handler that does nothing.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoExpiredPolicyCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@PreviewLightDark
@Composable
fun OsagoExpiredPolicyPreview() {
    // expiryDate is a preformatted string in day.month.year order, not a date object.
    OsagoExpiredPolicyCard(
        state = OsagoCardState.ExpiredPolicy(
            title = "ОСАГО",
            subtitle = "Проверка завершена",
            statusText = "Полис просрочен",
            expiryDate = "15.10.2024"
        ),
        onClick = {}
    )
}
