/*
 * Shows OsagoErrorCard in the IDE preview from a fixed Error state that carries only a title and
 * an error message.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoErrorCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

/**
 * PreviewLightDark renders this function twice, once in the light theme and once in the dark.
 */
@PreviewLightDark
@Composable
fun OsagoErrorPreview() {
    // Error card preview; errorMessage holds the failure message, here "Ошибка проверки".
    OsagoErrorCard(
        state = OsagoCardState.Error(
            title = "ОСАГО",
            errorMessage = "Ошибка проверки"
        ),
        onClick = {}
    )
}
