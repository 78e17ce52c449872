/*
 * Renders design-time previews of the fines card for Android Studio, one function per sample
 * FinesCardState. Each function builds a state object from literal strings and hands it straight
 * to one card composable with a no-op onAction, so clicks in the preview do nothing. One preview
 * goes through FinesCard. The rest call ErrorCard, PartialLoadingCard or NoneFinesCardSuccess
 * directly, and NoneFinesCardSuccess receives every SuccessContent sample, including the
 * large-font and night-mode variants. The functions are private and share no state, so their order
 * has no effect.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.ErrorCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.FinesCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.NoneFinesCardSuccess
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.PartialLoadingCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

/**
 * Previews для FinesCard в различных состояниях
 */

// 1. Состояние загрузки
@Preview(showBackground = true, name = "Fines - Loading State")
@Composable
private fun FinesCardLoadingPreview() {
    // Only this preview passes a state to FinesCard rather than to a per-state card, so it is the
    // one that shows how FinesCard handles InitialLoading.
    FinesCard(
        state = FinesCardState.InitialLoading(title = "Проверка штрафов"),
        onAction = {}
    )
}

// 2. Контент без штрафов
@Preview(showBackground = true, name = "Fines - No Fines")
@Composable
private fun FinesCardSuccessPreview() {
    // linkTitle is omitted here, so the card gets whatever default SuccessContent declares for it;
    // compare this with the previews that pass one.
    val state = FinesCardState.SuccessContent(
        title = "title",
        subtitle = "subtitile"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 3. Контент с штрафами и аватаром
@Preview(showBackground = true, name = "Fines - With Fines and Avatar")
@Composable
private fun FinesCardSuccessPreview2() {
    val state = FinesCardState.SuccessContent(
        title = "Найдено штрафов",
        subtitle = "3 неоплаченных штрафа на сумму 15 000 ₽",
        linkTitle = "Оплатить"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 4. Контент без линка
@Preview(showBackground = true, name = "Fines - Without Link")
@Composable
private fun FinesCardSuccessPreview3() {
    val state = FinesCardState.SuccessContent(
        title = "Информация о штрафах",
        subtitle = "Нет активных штрафов"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 5. Контент с длинным текстом
@Preview(showBackground = true, name = "Fines - Long Text")
@Composable
private fun FinesCardSuccessPreview4() {
    // The long title and subtitle show how the card lays out text far longer than in the other
    // samples.
    val state = FinesCardState.SuccessContent(
        title = "Детальная информация о неоплаченных штрафах с возможностью оплаты онлайн",
        subtitle = "У вас есть 2 неоплаченных штрафа на сумму 5 000 рублей. Вы можете оплатить их через Госуслуги",
        linkTitle = "Перейти к оплате"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 6. Контент с большим количеством штрафов
@Preview(showBackground = true, name = "Fines - Many Fines")
@Composable
private fun FinesCardSuccessPreview5() {
    val state = FinesCardState.SuccessContent(
        title = "Внимание!",
        subtitle = "Найдено 25 неоплаченных штрафов на общую сумму 125 000 ₽",
        linkTitle = "Просмотреть все"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 7. Контент для физического лица
@Preview(showBackground = true, name = "Fines - Individual")
@Composable
private fun FinesCardSuccessPreview6() {
    val state = FinesCardState.SuccessContent(
        title = "Штрафы ГИБДД",
        subtitle = "Водительское удостоверение: проверено",
        linkTitle = "Подробнее"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 8. Контент для юридического лица
@Preview(showBackground = true, name = "Fines - Business")
@Composable
private fun FinesCardSuccessPreview7() {
    val state = FinesCardState.SuccessContent(
        title = "Корпоративные штрафы",
        subtitle = "ООО «Компания»: нет задолженности",
        linkTitle = "Детали"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 9. Контент с положительным результатом
@Preview(showBackground = true, name = "Fines - Positive Result")
@Composable
private fun FinesCardSuccessPreview8() {
    val state = FinesCardState.SuccessContent(
        title = "Отлично!",
        subtitle = "У вас нет неоплаченных штрафов",
        linkTitle = "История"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// 10. Контент без аватара
@Preview(showBackground = true, name = "Fines - Without Avatar")
@Composable
private fun FinesCardNoneCardSuccessPreview() {
    val state = FinesCardState.SuccessContent(
        title = "Проверка завершена",
        subtitle = "Информация обновлена",
        linkTitle = "Обновить",
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}

// Ошибка
@Preview(showBackground = true, name = "Fines - Error without retry")
@Composable
private fun FinesCardErrorPreviewOnly() {
    // The message string is passed positionally after the named title, which Kotlin accepts
    // because it still sits in the second parameter's slot.
    val state = FinesCardState.Error(
        title = "title",
        "error_message"
    )
    ErrorCard(
        state = state,
        onAction = {}
    )
}

// Частичная загрузка (обновление)
@Preview(showBackground = true, name = "Fines - Partial Loading")
@Composable
private fun FinesCardPartialLoadingPreview() {
    // Both numbers are constants, so the preview renders one fixed combination of border colour
    // index and animation degree; to inspect another combination, change these values.
    val state = FinesCardState.PartialLoading(
        title = "title",
        borderColorIndex = 2,
        animationDegree = 5
    )
    PartialLoadingCard(
        state = state,
        onAction = {}
    )
}

// Большой шрифт (доступность)
@Preview(showBackground = true, name = "Fines - Large Font")
@Composable
private fun FinesCardLargeFontPreview() {
    // This local MaterialTheme overrides only bodyLarge and bodyMedium, setting them to 18 and 16
    // sp. Their base styles are read from MaterialTheme.typography before this theme takes effect,
    // so they come from the enclosing theme, and every other text style falls back to the
    // Typography defaults. Text in the card grows only where it uses these two theme styles.
    MaterialTheme(
        typography = Typography(
            bodyLarge = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp),
            bodyMedium = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp)
        )
    ) {
        val state = FinesCardState.SuccessContent(
            title = "Важная информация",
            subtitle = "Обратите внимание на новые требования"
        )
        NoneFinesCardSuccess(state = state, onAction = {})
    }
}

// Темная тема
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "Fines - Dark Theme"
)
@Composable
private fun FinesCardDarkThemePreview() {
    // The uiMode flag only marks the preview configuration as night mode; no dark colour scheme is
    // applied here, so any change in look depends on how the card picks its colours.
    val state = FinesCardState.SuccessContent(
        title = "Статус штрафов",
        subtitle = "У вас 2 неоплаченных штрафа",
        linkTitle = "Подробнее"
    )
    NoneFinesCardSuccess(state = state, onAction = {})
}

// Минимальное содержимое
@Preview(showBackground = true, name = "Fines - Minimal Content")
@Composable
private fun FinesCardMinimalPreview() {
    // With short strings and no linkTitle, this is the smallest content among the SuccessContent
    // samples in this file.
    val state = FinesCardState.SuccessContent(
        title = "Нет данных",
        subtitle = "Проверьте позже"
    )
    NoneFinesCardSuccess(
        state = state,
        onAction = {}
    )
}
