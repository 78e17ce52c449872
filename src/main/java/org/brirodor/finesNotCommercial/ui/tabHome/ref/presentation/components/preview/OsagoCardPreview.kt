/*
 * Renders three Android Studio previews of the OSAGO card. Each builds an OsagoCardState from
 * literal strings and passes it to the matching card composable with a no-op onClick. The
 * functions are internal, not private, so other code in the module can call them too.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoAllGoodCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoExpiringPolicyCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

// Истекающий полис ОСАГО
@Preview(showBackground = true, name = "OSAGO - Expiring Policy")
@Composable
internal fun OsagoCardExpiringPolicyPreview() {
    // warningDate is passed as ready-made text, so no date arithmetic happens in this preview.
    val state = OsagoCardState.ExpiringPolicy(
        title = "ОСАГО",
        subtitle = "Проверка завершена",
        warningText = "Полис заканчивается",
        warningDate = "через 10 дней"
    )
    // ExpiringPolicy is the only state here that carries warning fields, and only
    // OsagoExpiringPolicyCard receives it.
    OsagoExpiringPolicyCard(
        state = state,
        onClick = {}
    )
}

// Все в порядке - основная карточка
@Preview(showBackground = true, name = "OSAGO - All Good")
@Composable
internal fun OsagoAllGoodPreview() {
    val state = OsagoCardState.AllGood(
        title = "ОСАГО",
        subtitle = "Проверка завершена"
    )
    OsagoAllGoodCard(
        state = state,
        onClick = {}
    )
}

// Все в порядке - второй вариант
@Preview(showBackground = true, name = "OSAGO - All Good Alt")
@Composable
internal fun OsagoAllGoodPreviewSecond() {
    // The arguments match OsagoAllGoodPreview, so both previews render an identical state under
    // different names.
    val state = OsagoCardState.AllGood(
        title = "ОСАГО",
        subtitle = "Проверка завершена"
    )
    OsagoAllGoodCard(
        state = state,
        onClick = {}
    )
}
