/*
 * Renders the home tab's taxes widget from a TaxesCardState. TaxesCardContainer picks a test tag
 * and a private builder for the state's variant. Each builder fills a WidgetCardConfigV2 with
 * icon, tint, texts and border, then hands it and onNavigateToTaxes to WidgetCard. Nothing is
 * stored here, and the same callback reaches WidgetCard in every state. Colours mark the phase:
 * gray with shimmer while loading, red tint and border for debt, green for no debt, and a
 * transparent border for Error and NoInnData.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.ShimmerConfig
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.UiColor
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.UiText
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.UiTextConfig
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.WidgetCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.WidgetCardConfigV2
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Composable
fun TaxesCardContainer(
    state: TaxesCardState,
    onNavigateToTaxes: () -> Unit
) {
    // Logs the whole state, built from its toString, on every recomposition under the tag
    // tax_process.
    Log.d("tax_process", "view taxes = $state")

    // Определяем testTag один раз
    val stateTag = when (state) {
        is TaxesCardState.Loading -> "TabHome_TaxesCard_State_Loading"
        is TaxesCardState.PartialLoading -> "TabHome_TaxesCard_State_Partial"
        is TaxesCardState.PartialLoadingWithDebt -> "TabHome_TaxesCard_State_PartialWithDebt"
        is TaxesCardState.NoDebt -> "TabHome_TaxesCard_State_NoDebt"
        is TaxesCardState.HasDebt -> "TabHome_TaxesCard_State_HasDebt"
        is TaxesCardState.Error -> "TabHome_TaxesCard_State_Error"
        is TaxesCardState.NoInnData -> "TabHome_TaxesCard_State_NoInn"
    }

    // The tag sits on the wrapping Box rather than on the card, so tests find the state through
    // the Box and reach the card as its child.
    Box(
        modifier = Modifier.testTag(stateTag),
        contentAlignment = Alignment.TopStart
    ) {
        // Each branch passes the smart-cast state to the builder for that variant; Loading carries
        // no data, so only the callback is passed.
        when (state) {
            is TaxesCardState.Loading -> {
                TaxesLoadingCard(onNavigateToTaxes)
            }
            is TaxesCardState.PartialLoading -> {
                TaxesPartialLoadingCard(state, onNavigateToTaxes)
            }
            is TaxesCardState.PartialLoadingWithDebt -> {
                TaxesPartialLoadingWithDebtCard(state, onNavigateToTaxes)
            }
            is TaxesCardState.NoDebt -> {
                TaxesNoDebtCard(state, onNavigateToTaxes)
            }
            is TaxesCardState.HasDebt -> {
                TaxesHasDebtCard(state, onNavigateToTaxes)
            }
            is TaxesCardState.Error -> {
                TaxesErrorCard(state, onNavigateToTaxes)
            }
            is TaxesCardState.NoInnData -> {
                TaxesNoInnCard(state, onNavigateToTaxes)
            }
        }
    }
}

@Composable
private fun TaxesErrorCard(
    error: TaxesCardState.Error,
    onNavigateToTaxes: () -> Unit
) {
    // The title comes from the state, but the description is a fixed error resource; there is no
    // footer or amount, and the border is transparent.
    val config = WidgetCardConfigV2(
        iconRes = R.drawable.ic_taxes_widget,
        iconTint = UiColor.Theme(MonkeyColors.blackIcon),
        title = UiTextConfig.title(UiText.Dynamic(error.title)),

        description = UiTextConfig.content(UiText.Resource(R.string.home_taxes_error)),
        borderColor = UiColor.Theme(MonkeyColors.transparent)
    )

    WidgetCard(config, onNavigateToTaxes)
}

@Composable
private fun TaxesHasDebtCard(
    debt: TaxesCardState.HasDebt,
    onNavigateToTaxes: () -> Unit
) {
    // The red tint, footerWarning and border all flag debt. totalAmount is shown exactly as given
    // in the large description, so any formatting or currency sign must already be in that string.
    val config = WidgetCardConfigV2(
        iconRes = R.drawable.ic_taxes_widget,
        iconTint = UiColor.Theme(MonkeyColors.buttonRed),
        title = UiTextConfig.title(UiText.Dynamic(debt.title)),

        footerText = UiTextConfig.subtitle(
            text = UiText.Resource(R.string.home_check_complete),
            color = UiColor.Theme(MonkeyColors.noticeText)
        ),

        footerWarning = UiTextConfig.content(
            text = UiText.Resource(R.string.home_taxes_to_pay),
            color = UiColor.Theme(MonkeyColors.buttonRed)
        ),

        description = UiTextConfig.large(
            text = UiText.Dynamic(debt.totalAmount)
        ),
        borderColor = UiColor.Theme(MonkeyColors.buttonRed)
    )

    WidgetCard(config, onNavigateToTaxes)
}

@Composable
private fun TaxesLoadingCard(onNavigateToTaxes: () -> Unit) {
    // The title uses a fixed resource because Loading has no data. The gray tint and title, plus
    // isShowShimmer with ShimmerConfig.Compact, mark the card as pending.
    val config = WidgetCardConfigV2(
        iconRes = R.drawable.ic_taxes_widget,
        iconTint = UiColor.Theme(MonkeyColors.gray999999),

        title = UiTextConfig.title(
            text = UiText.Resource(R.string.home_taxes_title),
            color = UiColor.Theme(MonkeyColors.gray999999)
        ),

        footerText = UiTextConfig.subtitle(
            text = UiText.Resource(R.string.home_checking_taxes),
            color = UiColor.Theme(MonkeyColors.noticeText)
        ),
        borderColor = UiColor.Theme(MonkeyColors.transparent),

        isShowShimmer = true,
        shimmerConfig = ShimmerConfig.Compact
    )

    WidgetCard(config, onNavigateToTaxes)
}


@Composable
private fun TaxesNoDebtCard(
    debt: TaxesCardState.NoDebt,
    onNavigateToTaxes: () -> Unit
) {
    // Mirrors HasDebt but uses green in place of red. A fixed resource replaces the amount in the
    // large description, and there is no footerWarning.
    val config = WidgetCardConfigV2(
        iconRes = R.drawable.ic_taxes_widget,
        iconTint = UiColor.Theme(MonkeyColors.actionButtonGreen),
        title = UiTextConfig.title(UiText.Dynamic(debt.title)),

        footerText = UiTextConfig.subtitle(
            text = UiText.Resource(R.string.home_check_complete_clean),
            color = UiColor.Theme(MonkeyColors.noticeText)
        ),

        description = UiTextConfig.large(
            text = UiText.Resource(R.string.home_taxes_no_debt),
        ),
        borderColor = UiColor.Theme(MonkeyColors.actionButtonGreen)
    )

    WidgetCard(config, onNavigateToTaxes)
}

@Composable
private fun TaxesNoInnCard(
    noInnData: TaxesCardState.NoInnData,
    onNavigateToTaxes: () -> Unit
) {
    // Uses the same neutral black icon and transparent border as Error, but adds the
    // home_check_failed footer and uses home_add_inn as the description.
    val config = WidgetCardConfigV2(
        iconRes = R.drawable.ic_taxes_widget,
        iconTint = UiColor.Theme(MonkeyColors.blackIcon),
        title = UiTextConfig.title(UiText.Dynamic(noInnData.title)),

        footerText = UiTextConfig.subtitle(
            text = UiText.Resource(R.string.home_check_failed),
            color = UiColor.Theme(MonkeyColors.noticeText)
        ),

        description = UiTextConfig.content(
            text = UiText.Resource(R.string.home_add_inn),
        ),

        borderColor = UiColor.Theme(MonkeyColors.transparent)
    )

    WidgetCard(config, onNavigateToTaxes)
}


@Composable
private fun TaxesPartialLoadingCard(
    loading: TaxesCardState.PartialLoading,
    onNavigateToTaxes: () -> Unit
) {
    // checkedCount and totalCount are passed to home_checking_progress in that order, so the
    // resource's placeholders must expect them in that order. For example, 2 and 5 fill the first
    // and second placeholders. Shimmer stays on as in Loading, but the title comes from the state.
    val config = WidgetCardConfigV2(
        iconRes = R.drawable.ic_taxes_widget,
        iconTint = UiColor.Theme(MonkeyColors.gray999999),

        title = UiTextConfig.title(
            text = UiText.Dynamic(loading.title),
            color = UiColor.Theme(MonkeyColors.gray999999)
        ),

        footerText = UiTextConfig.subtitle(
            text = UiText.ResourceWithArgs(
                R.string.home_checking_progress,
                loading.checkedCount,
                loading.totalCount
            ),
            color = UiColor.Theme(MonkeyColors.noticeText)
        ),
        borderColor = UiColor.Theme(MonkeyColors.transparent),

        isShowShimmer = true,
        shimmerConfig = ShimmerConfig.Compact
    )

    WidgetCard(config, onNavigateToTaxes)
}

@Composable
private fun TaxesPartialLoadingWithDebtCard(
    debt: TaxesCardState.PartialLoadingWithDebt,
    onNavigateToTaxes: () -> Unit
) {
    // Shows totalAmount with the same red warning and border as HasDebt, while the footer still
    // reports checkedCount of totalCount. Unlike PartialLoading, no shimmer is requested, so the
    // amount is drawn plainly.
    val config = WidgetCardConfigV2(
        iconRes = R.drawable.ic_taxes_widget,
        iconTint = UiColor.Theme(MonkeyColors.buttonRed),
        title = UiTextConfig.title(UiText.Dynamic(debt.title)),

        footerText = UiTextConfig.subtitle(
            text = UiText.ResourceWithArgs(
                R.string.home_checking_progress,
                debt.checkedCount,
                debt.totalCount
            ),
            color = UiColor.Theme(MonkeyColors.noticeText)
        ),

        footerWarning = UiTextConfig.content(
            text = UiText.Resource(R.string.home_taxes_to_pay),
            color = UiColor.Theme(MonkeyColors.buttonRed)
        ),

        description = UiTextConfig.large(
            text = UiText.Dynamic(debt.totalAmount)
        ),
        borderColor = UiColor.Theme(MonkeyColors.buttonRed)
    )

    WidgetCard(config, onNavigateToTaxes)
}
