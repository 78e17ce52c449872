/*
 * Renders the home tab's fines widget. FinesCardContainer receives a FinesCardState, tags the
 * outer Box for UI tests and hands the state to one of seven card composables. Every card builds a
 * WidgetCardConfigV2 with the police cap icon and passes it to WidgetCard together with the
 * caller's onClick. The variants differ only in colors, texts and the shimmer flag. The two cards
 * that show found fines share formatFinesCount for the plural count line and format the ruble
 * total inline with String.format.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.UiColor
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.UiText
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.UiTextConfig
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.WidgetCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.WidgetCardConfigV2
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

/**
 * Adding a state to FinesCardState needs a branch in both when blocks below. One picks the test
 * tag and the other picks the card, and they must stay in step so that each tag matches the card
 * that is drawn.
 */
@Composable
fun FinesCardContainer(
    state: FinesCardState,
    onClick: () -> Unit,
) {
    // testTag exposes these fixed strings to Compose test finders, so renaming one changes what a
    // test has to query.
    val testTag = when (state) {
        is FinesCardState.Loading -> "TabHome_FinesCard_State_Loading"
        is FinesCardState.SuccessContent -> "TabHome_FinesCard_State_Success"
        is FinesCardState.SuccessMoreFines -> "TabHome_FinesCard_State_SuccessMore"
        is FinesCardState.PartialLoading -> "TabHome_FinesCard_State_Partial"
        is FinesCardState.PartialLoadingWithFines -> "TabHome_FinesCard_State_PartialWithFines"
        is FinesCardState.Error -> "TabHome_FinesCard_State_Error"
        is FinesCardState.NoVehicleData -> "TabHome_FinesCard_State_NoVehicle"
    }
    Box(modifier = Modifier.testTag(testTag), contentAlignment = Alignment.TopStart) {
        when (state) {
            is FinesCardState.Loading -> FinesLoadingCard(onClick)
            is FinesCardState.SuccessContent -> NoneFinesCardSuccess(state, onClick)
            is FinesCardState.SuccessMoreFines -> MoreFinesCard(state, onClick)
            is FinesCardState.PartialLoading -> PartialLoadingCard(state, onClick)
            is FinesCardState.PartialLoadingWithFines -> PartialLoadingWithFinesCard(
                state,
                onClick
            )

            is FinesCardState.Error -> ErrorCard(state, onClick)
            is FinesCardState.NoVehicleData -> NoVehicleDataCard(state, onClick)
        }
    }
}

/**
 * Карточка загрузки
 */
@Composable
fun FinesLoadingCard(
    onClick: () -> Unit,
) {
    // Loading has no state data yet, so the title is a fixed resource drawn in gray. The shimmer
    // flag marks the card as pending, and the border is transparent as in the other neutral
    // states.
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = AppResources.drawable.ic_police_cap,
            iconTint = UiColor.Theme(MonkeyColors.gray999999),
            title =
                UiTextConfig.title(
                    UiText.Resource(AppResources.string.home_fines_title),
                    UiColor.Theme(MonkeyColors.gray999999),
                ),
            footerText =
                UiTextConfig.subtitle(
                    UiText.Resource(AppResources.string.home_checking_fines),
                    UiColor.Theme(MonkeyColors.noticeText),
                ),
            borderColor = UiColor.Theme(MonkeyColors.transparent),
            isShowShimmer = true,
        ),
        onClick = onClick,
    )
}

/**
 * Карточка успешной проверки без штрафов
 */
@SuppressLint("DefaultLocale")
@Composable
fun NoneFinesCardSuccess(
    content: FinesCardState.SuccessContent,
    onClick: () -> Unit,
) {
    // A green tint and border mark a finished check with nothing owed. Only the title comes from
    // the state; the footer and description are fixed resources.
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = AppResources.drawable.ic_police_cap,
            iconTint = UiColor.Theme(MonkeyColors.actionButtonGreen),
            title = UiTextConfig.title(UiText.Dynamic(content.title)),
            footerText = UiTextConfig.subtitle(UiText.Resource(AppResources.string.home_no_fines_description_full)),
            description =
                UiTextConfig.large(
                    UiText.Resource(AppResources.string.home_no_fines),
                ),
            borderColor = UiColor.Theme(MonkeyColors.actionButtonGreen),
        ),
        onClick = onClick,
    )
}

/**
 * Picks the Russian plural form of the count string from the last one and two digits of the count.
 * It is composable only because stringResource needs a composition.
 */
@Composable
private fun formatFinesCount(count: Int): String {
    // Zero yields an empty string, so the red warning line is blank rather than showing a count of
    // zero fines.
    if (count == 0) return ""
    val mod10 = count % 10
    val mod100 = count % 100

    // Anything not matched below, such as 5, 11, 20 or a negative count (-1 % 10 is -1), uses the
    // many form.
    val word =
        when {
            // Ends in 1 but not in 11: 1, 21 and 101 take the singular form, while 11 and 111 fall
            // through to many.
            mod10 == 1 && mod100 != 11 ->
                stringResource(AppResources.string.home_fines_count_one, count)

            // Ends in 2 to 4 but not in 12 to 14: 2, 23 and 104 take the few form, while 12, 13
            // and 14 fall through to many.
            mod10 in 2..4 && (mod100 !in 12..14) ->
                stringResource(AppResources.string.home_fines_count_few, count)

            else ->
                stringResource(AppResources.string.home_fines_count_many, count)
        }
    return word
}

/**
 * Карточка найденных штрафов
 */
@SuppressLint("DefaultLocale")
@Composable
fun MoreFinesCard(
    fines: FinesCardState.SuccessMoreFines,
    onClick: () -> Unit,
) {
    // Runs on every recomposition, since stringResource cannot be called inside the remember
    // block.
    val bottomText = formatFinesCount(fines.finesCount)

    // Cached per count and amount pair, so the sum is only reformatted when either of them
    // changes.
    val totalAmount =
        remember(fines.finesCount, fines.totalAmount) {
            // A zero or negative count shows no amount, which leaves the large description empty.
            when {
                // A remainder of zero modulo 1 means a whole sum, so 1500f prints as "1500 ₽".
                // 1500.5f goes to the other branch and prints 1500.50 ₽, using the decimal
                // separator of the default locale that the DefaultLocale suppression accepts.
                fines.finesCount > 0 ->
                    if (fines.totalAmount % 1 == 0f) {
                        String.format("%.0f", fines.totalAmount) + " ₽"
                    } else {
                        // %.2f rounds to two decimals, so 99.999f becomes 100.00 ₽.
                        String.format("%.2f", fines.totalAmount) + " ₽"
                    }

                else -> ""
            }
        }

    // A red tint, border and warning line flag fines that are due, while the footer states that
    // the check has finished.
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = AppResources.drawable.ic_police_cap,
            iconTint = UiColor.Theme(MonkeyColors.buttonRed),
            title = UiTextConfig.title(UiText.Dynamic(fines.title)),
            footerText = UiTextConfig.subtitle(UiText.Resource(AppResources.string.home_check_complete)),
            footerWarning = UiTextConfig.content(UiText.Dynamic(bottomText), UiColor.Theme(MonkeyColors.buttonRed)),
            description = UiTextConfig.large(UiText.Dynamic(totalAmount)),
            borderColor = UiColor.Theme(MonkeyColors.buttonRed),
        ),
        onClick = onClick,
    )
}

/**
 * Карточка с обработкой ошибок
 */
@Composable
fun ErrorCard(
    state: FinesCardState.Error,
    onClick: () -> Unit,
) {
    // Shows the state's title with a fixed error message and no footer. The black icon and
    // transparent border keep the card neutral.
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = AppResources.drawable.ic_police_cap,
            iconTint = UiColor.Theme(MonkeyColors.blackIcon),
            title = UiTextConfig.title(UiText.Dynamic(state.title)),
            description = UiTextConfig.content(UiText.Resource(AppResources.string.home_error_check)),
            borderColor = UiColor.Theme(MonkeyColors.transparent),
        ),
        onClick = onClick,
    )
}

/**
 * Карточка: отсутствуют данные ТС
 */
@Composable
fun NoVehicleDataCard(
    data: FinesCardState.NoVehicleData,
    onClick: () -> Unit,
) {
    // Same neutral look as the error card, with a prompt to add a vehicle and a failed-check
    // footer in the notice color.
    WidgetCard(
        config =
            WidgetCardConfigV2(
                iconRes = AppResources.drawable.ic_police_cap,
                iconTint = UiColor.Theme(MonkeyColors.blackIcon),
                title = UiTextConfig.title(UiText.Dynamic(data.title)),
                footerText =
                    UiTextConfig.subtitle(
                        UiText.Resource(AppResources.string.home_check_failed),
                        UiColor.Theme(MonkeyColors.noticeText),
                    ),
                description = UiTextConfig.content(UiText.Resource(AppResources.string.home_add_vehicle)),
                borderColor = UiColor.Theme(MonkeyColors.transparent),
            ),
        onClick = onClick,
    )
}

/**
 * Карточка: частичная загрузка
 */
@Composable
fun PartialLoadingCard(
    loading: FinesCardState.PartialLoading,
    onClick: () -> Unit,
) {
    // Checks are still running and no fines have been found yet. The gray title and shimmer mark
    // the card as pending, and home_checking_progress is filled with checkedCount and then
    // totalCount, in that argument order.
    WidgetCard(
        config =
            WidgetCardConfigV2(
                iconRes = AppResources.drawable.ic_police_cap,
                iconTint = UiColor.Theme(MonkeyColors.gray999999),
                title =
                    UiTextConfig.title(
                        UiText.Dynamic(loading.title),
                        UiColor.Theme(MonkeyColors.gray999999),
                    ),
                footerText =
                    UiTextConfig.subtitle(
                        UiText.ResourceWithArgs(
                            resId = AppResources.string.home_checking_progress,
                            loading.checkedCount,
                            loading.totalCount,
                        ),
                        UiColor.Theme(MonkeyColors.noticeText),
                    ),
                borderColor = UiColor.Theme(MonkeyColors.transparent),
                isShowShimmer = true,
            ),
        onClick = onClick,
    )
}

/**
 * Карточка: частичная загрузка
 */
@SuppressLint("DefaultLocale")
@Composable
fun PartialLoadingWithFinesCard(
    fines: FinesCardState.PartialLoadingWithFines,
    onClick: () -> Unit,
) {
    val bottomText = formatFinesCount(fines.finesCount)

    // Unlike MoreFinesCard, there is no count guard here. A zero count therefore still prints the
    // amount, such as 0 ₽, next to an empty count line.
    val totalAmount =
        remember(fines.finesCount, fines.totalAmount) {
            // Uses the same whole-versus-fractional test as MoreFinesCard: 250f gives "250 ₽" and
            // 250.4f gives 250.40 ₽.
            if (fines.totalAmount % 1 == 0f) {
                String.format("%.0f", fines.totalAmount) + " ₽"
            } else {
                String.format("%.2f", fines.totalAmount) + " ₽"
            }
        }

    // Combines the progress footer of PartialLoadingCard with the red fines styling of
    // MoreFinesCard, so the sum and count stay visible while checks continue.
    WidgetCard(
        config =
            WidgetCardConfigV2(
                iconRes = AppResources.drawable.ic_police_cap,
                iconTint = UiColor.Theme(MonkeyColors.buttonRed),
                title = UiTextConfig.title(UiText.Dynamic(fines.title)),
                footerText =
                    UiTextConfig.subtitle(
                        UiText.ResourceWithArgs(
                            resId = AppResources.string.home_checking_progress,
                            fines.checkedCount,
                            fines.totalCount,
                        ),
                        UiColor.Theme(MonkeyColors.noticeText),
                    ),
                footerWarning = UiTextConfig.content(UiText.Dynamic(bottomText), UiColor.Theme(MonkeyColors.buttonRed)),
                description =
                    UiTextConfig.large(
                        UiText.Dynamic(totalAmount),
                    ),
                borderColor = UiColor.Theme(MonkeyColors.buttonRed),
            ),
        onClick = onClick,
    )
}
