/*
 * Renders the home-tab insurance policy card by picking one WidgetCard layout for each
 * OsagoCardState variant. OsagoCardContainer is the entry point: it maps the state to a test tag,
 * wraps the card in a tagged Box, and dispatches to one per-state composable, passing the same
 * onClick through unchanged. Each per-state composable only builds a WidgetCardConfigV2 from the
 * state's text fields, string resources and theme colors, then hands it to WidgetCard. Colors mark
 * severity: green for all good, orange for expiring or warnings, red for expired or not found, and
 * gray with a shimmer while loading. No state is held here, so the caller supplies each new state
 * to recompose.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components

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
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

/**
 * The all-good card takes only the title from the state; the footer and description are fixed
 * resources, and the icon and border share the green action color.
 */
@Composable
fun OsagoAllGoodCard(state: OsagoCardState.AllGood, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.actionButtonGreen),
            title = UiTextConfig.title(UiText.Dynamic(state.title)),
            footerText = UiTextConfig.subtitle(
                text = UiText.Resource(R.string.home_check_complete),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            description = UiTextConfig.large(UiText.Resource(R.string.home_osago_all_good)),
            borderColor = UiColor.Theme(MonkeyColors.actionButtonGreen),
        ),
        onClick = onClick,
    )
}

@Composable
fun OsagoCardContainer(state: OsagoCardState, onClick: () -> Unit) {
    // This when is an expression with no else branch, so adding a variant to OsagoCardState stops
    // compilation here until it gets a tag. The tag strings are the names UI tests use to find the
    // card in each state, so renaming one breaks those lookups.
    val testTag = when (state) {
        is OsagoCardState.Loading -> "TabHome_OsagoCard_State_Loading"
        is OsagoCardState.PartialLoading -> "TabHome_OsagoCard_State_Partial"
        is OsagoCardState.PartialLoadingWithWarning -> "TabHome_OsagoCard_State_PartialWithWarning"
        is OsagoCardState.ExpiredPolicy -> "TabHome_OsagoCard_State_Expired"
        is OsagoCardState.ExpiringPolicy -> "TabHome_OsagoCard_State_Expiring"
        is OsagoCardState.PolicyNotFound -> "TabHome_OsagoCard_State_NotFound"
        is OsagoCardState.CheckRequired -> "TabHome_OsagoCard_State_CheckRequired"
        is OsagoCardState.AllGood -> "TabHome_OsagoCard_State_AllGood"
        is OsagoCardState.Error -> "TabHome_OsagoCard_State_Error"
    }
    // The tag goes on the wrapping Box rather than on WidgetCard, so one modifier covers every
    // branch below.
    Box(
        modifier = Modifier.testTag(testTag),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each branch smart-casts state to its variant, so every per-state composable receives the
        // narrowed type and can read that variant's fields. Loading is the only branch that passes
        // no state.
        when (state) {
            is OsagoCardState.Loading -> OsagoLoadingCard(onClick = onClick)
            is OsagoCardState.PartialLoading -> OsagoPartialLoadingCard(state = state, onClick = onClick)
            is OsagoCardState.PartialLoadingWithWarning -> OsagoPartialLoadingWithWarningCard(state = state, onClick = onClick)
            is OsagoCardState.ExpiredPolicy -> OsagoExpiredPolicyCard(state = state, onClick = onClick)
            is OsagoCardState.ExpiringPolicy -> OsagoExpiringPolicyCard(state = state, onClick = onClick)
            is OsagoCardState.PolicyNotFound -> OsagoPolicyNotFoundCard(state = state, onClick = onClick)
            is OsagoCardState.CheckRequired -> OsagoCheckRequiredCard(state = state, onClick = onClick)
            is OsagoCardState.AllGood -> OsagoAllGoodCard(state = state, onClick = onClick)
            is OsagoCardState.Error -> OsagoErrorCard(state = state, onClick = onClick)
        }
    }
}

/**
 * Unlike the other finished-check cards, the footer here reports a failed check, and the state's
 * statusText is shown at content size rather than large. The icon stays black and the border
 * transparent, so this case is not flagged with a warning color.
 */
@Composable
fun OsagoCheckRequiredCard(state: OsagoCardState.CheckRequired, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.blackIcon),
            title = UiTextConfig.Companion.title(UiText.Dynamic(state.title)),
            footerText = UiTextConfig.subtitle(
                text = UiText.Resource(R.string.home_check_failed),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            description = UiTextConfig.content(UiText.Dynamic(state.statusText)),
            borderColor = UiColor.Theme(MonkeyColors.transparent),
        ),
        onClick = onClick,
    )
}

/**
 * The error card is the only one with no footer. Both the footer line and the warning line are
 * left out, and only the title comes from the state.
 */
@Composable
fun OsagoErrorCard(state: OsagoCardState.Error, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.blackIcon),
            title = UiTextConfig.Companion.title(UiText.Dynamic(state.title)),
            description = UiTextConfig.content(UiText.Resource(R.string.home_error_check)),
            borderColor = UiColor.Theme(MonkeyColors.transparent),
        ),
        onClick = onClick,
    )
}

/**
 * The expired card puts expiryDate in the large description slot and statusText in a red warning
 * line under the completion footer. The red border marks it as the most severe state, next to the
 * red-iconed not-found card.
 */
@Composable
fun OsagoExpiredPolicyCard(state: OsagoCardState.ExpiredPolicy, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.buttonRed),
            title = UiTextConfig.Companion.title(UiText.Dynamic(state.title)),
            footerText = UiTextConfig.subtitle(
                text = UiText.Resource(R.string.home_check_complete),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            footerWarning = UiTextConfig.content(
                text = UiText.Dynamic(state.statusText),
                color = UiColor.Theme(MonkeyColors.buttonRed),
            ),
            description = UiTextConfig.large(UiText.Dynamic(state.expiryDate)),
            borderColor = UiColor.Theme(MonkeyColors.buttonRed),
        ),
        onClick = onClick,
    )
}

/**
 * This card has the same layout as the expired card, with orange in place of red. It reads
 * warningDate and warningText instead of expiryDate and statusText, so those two fields must be
 * filled for this state.
 */
@Composable
fun OsagoExpiringPolicyCard(state: OsagoCardState.ExpiringPolicy, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.alertOrange),
            title = UiTextConfig.Companion.title(UiText.Dynamic(state.title)),
            footerText = UiTextConfig.subtitle(
                text = UiText.Resource(R.string.home_check_complete),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            footerWarning = UiTextConfig.content(
                text = UiText.Dynamic(state.warningText),
                color = UiColor.Theme(MonkeyColors.alertOrange),
            ),
            description = UiTextConfig.large(UiText.Dynamic(state.warningDate)),
            borderColor = UiColor.Theme(MonkeyColors.alertOrange),
        ),
        onClick = onClick,
    )
}

/**
 * With no state to read, the loading card uses a fixed title resource and grays it out along with
 * the icon. isShowShimmer with the Compact config is what marks the card as still in progress.
 */
@Composable
fun OsagoLoadingCard(onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.gray999999),
            title = UiTextConfig.title(
                text = UiText.Resource(R.string.home_osago_title),
                color = UiColor.Theme(MonkeyColors.gray999999)
            ),
            footerText = UiTextConfig.subtitle(
                text = UiText.Resource(R.string.home_checking_osago),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            borderColor = UiColor.Theme(MonkeyColors.transparent),
            isShowShimmer = true,
            shimmerConfig = ShimmerConfig.Compact,
        ),
        onClick = onClick,
    )
}

/**
 * The title comes from the state but stays grayed, as in the loading card. loadedCount and
 * totalCount fill the progress resource's arguments in that order, so 2 and 5 become its first and
 * second arguments. The shimmer stays on until a final state replaces this one.
 */
@Composable
fun OsagoPartialLoadingCard(state: OsagoCardState.PartialLoading, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.gray999999),
            title = UiTextConfig.title(
                text = UiText.Dynamic(state.title),
                color = UiColor.Theme(MonkeyColors.gray999999),
            ),
            footerText = UiTextConfig.subtitle(
                text = UiText.ResourceWithArgs(R.string.home_checking_progress_osago, state.loadedCount, state.totalCount),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            borderColor = UiColor.Theme(MonkeyColors.transparent),
            isShowShimmer = true,
            shimmerConfig = ShimmerConfig.Compact,
        ),
        onClick = onClick,
    )
}

/**
 * Loading is still in progress, but a warning is already known, so the card takes the expiring
 * card's orange warning layout and drops the shimmer. The footer uses home_checking_progress
 * rather than the _osago progress string used by the plain partial card, with the same two count
 * arguments.
 */
@Composable
fun OsagoPartialLoadingWithWarningCard(state: OsagoCardState.PartialLoadingWithWarning, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.alertOrange),
            title = UiTextConfig.title(UiText.Dynamic(state.title)),
            footerText = UiTextConfig.subtitle(
                text = UiText.ResourceWithArgs(R.string.home_checking_progress, state.loadedCount, state.totalCount),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            footerWarning = UiTextConfig.content(
                text = UiText.Dynamic(state.warningText),
                color = UiColor.Theme(MonkeyColors.alertOrange),
            ),
            description = UiTextConfig.large(UiText.Dynamic(state.warningDate)),
            borderColor = UiColor.Theme(MonkeyColors.alertOrange),
        ),
        onClick = onClick,
    )
}

/**
 * The not-found card has a red icon but a transparent border, unlike the red-bordered expired
 * card. Its description is a fixed resource, so only the title depends on the state.
 */
@Composable
fun OsagoPolicyNotFoundCard(state: OsagoCardState.PolicyNotFound, onClick: () -> Unit) {
    WidgetCard(
        config = WidgetCardConfigV2(
            iconRes = R.drawable.ic_osago,
            iconTint = UiColor.Theme(MonkeyColors.buttonRed),
            title = UiTextConfig.Companion.title(UiText.Dynamic(state.title)),
            footerText = UiTextConfig.subtitle(
                text = UiText.Resource(R.string.home_check_complete),
                color = UiColor.Theme(MonkeyColors.noticeText),
            ),
            description = UiTextConfig.content(UiText.Resource(R.string.home_osago_not_found)),
            borderColor = UiColor.Theme(MonkeyColors.transparent),
        ),
        onClick = onClick,
    )
}
