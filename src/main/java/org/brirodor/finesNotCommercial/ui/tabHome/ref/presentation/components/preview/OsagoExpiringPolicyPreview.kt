package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoExpiringPolicyCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@PreviewLightDark
@Composable
fun OsagoExpiringPolicyPreview() {
    // warningDate takes finished wording such as "через 10 дней", not a number, so the day count
    // is worded before the state is built.
    OsagoExpiringPolicyCard(
        state = OsagoCardState.ExpiringPolicy(
            title = "ОСАГО",
            subtitle = "Проверка завершена",
            warningText = "Полис заканчивается",
            warningDate = "через 10 дней"
        ),
        onClick = {}
    )
}
