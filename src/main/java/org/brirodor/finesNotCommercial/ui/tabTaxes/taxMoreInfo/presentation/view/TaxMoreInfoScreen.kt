/*
 * Renders a scrollable tax information screen in Jetpack Compose from a TaxMoreInfoState and
 * reports every user interaction as a TaxMoreInfoAction. TaxMoreInfoScreen collects the view
 * model's uiState and hands it, together with handleAction, to TaxMoreInfoContent, which takes all
 * its data as parameters so previews can drive it with fixed states. The body shows a penalty
 * header only in PENI mode, then three expandable sections, then a hotline link. Sections are
 * never opened locally: a tap emits ToggleSection, and the screen changes only after the view
 * model publishes a new state with a different expandedSection.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.extention.toFormatString
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarBackButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbar
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxInfoSection
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.viewmodel.TaxMoreInfoViewModel

@Composable
fun TaxMoreInfoScreen(viewModel: TaxMoreInfoViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen does not process state updates while it is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Passing the method reference keeps TaxMoreInfoContent independent of the view model, which
    // is what lets the previews pass a no-op lambda instead.
    TaxMoreInfoContent(
        state = state,
        onAction = viewModel::handleAction,
    )
}

@Composable
fun TaxMoreInfoContent(
    state: TaxMoreInfoState,
    onAction: (TaxMoreInfoAction) -> Unit,
) {
    // The toolbar sits outside the scrolling column, so it stays fixed at the top while the body
    // below it scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(themeColor(MonkeyColors.backgroundSecondary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Back navigation is not handled here; it is forwarded as BackPressed through the same
        // onAction channel as every other interaction.
        NavigationToolbar(
            title = "",
            config = AppNavigationToolbarStyles.default(),
            backButtonStyle = AppNavigationToolbarBackButtonStyles.defaultIcon(),
            onBackClick = { onAction(TaxMoreInfoAction.BackPressed) },
        )

        // The scroll state is remembered, so the scroll position survives recompositions triggered
        // by section toggles.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))

            // Only PENI mode gets the title and sum header; any other mode, such as DEBT in the
            // preview, starts directly with the taxes header.
            if (state.mode == TaxMoreInfoMode.PENI) {
                AppText(
                    text = stringResource(R.string.tax_more_info_peni_title),
                    color = themeColor(MonkeyColors.grayPrimary),
                    fontConfig = FontConfigs.h1.bold(),
                )

                Spacer(Modifier.height(16.dp))

                TaxMoreInfoPeniHeader(state = state)

                Spacer(Modifier.height(24.dp))
            }

            AppText(
                text = stringResource(R.string.tax_more_info_taxes_header),
                color = themeColor(MonkeyColors.grayPrimary),
                fontConfig = FontConfigs.h1.bold(),
            )

            Spacer(Modifier.height(16.dp))

            TaxMoreInfoSections(
                state = state,
                onAction = onAction,
            )

            Spacer(Modifier.height(4.dp))

            // The tap is forwarded as CallHotline rather than acting on the phone text here, so
            // what the tap does is decided by whoever handles the action.
            TaxMoreInfoHotline(onClick = { onAction(TaxMoreInfoAction.CallHotline) })

            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * Has no layout container of its own, so the divider and both texts are stacked by the calling
 * Column and inherit its horizontal padding.
 */
@Composable
private fun TaxMoreInfoHotline(onClick: () -> Unit) {
    Divider(
        color = themeColor(MonkeyColors.grayPrimary).copy(alpha = 0.1f),
        thickness = 1.dp,
    )

    Spacer(Modifier.height(12.dp))

    AppText(
        text = stringResource(R.string.tax_more_info_hotline_title),
        color = themeColor(MonkeyColors.grayPrimary),
        fontConfig = FontConfigs.secondary,
    )

    Spacer(Modifier.height(4.dp))

    // Only this second text is clickable and underlined, which marks the phone number as the link
    // while the title above stays plain.
    AppText(
        text = stringResource(R.string.tax_more_info_hotline_phone),
        color = themeColor(MonkeyColors.grayPrimary),
        fontConfig = FontConfigs.secondary,
        modifier = Modifier.clickable(onClick = onClick),
        decoration = TextDecoration.Underline,
    )
}

/**
 * Like the hotline block, it emits its children straight into the caller's Column, and it is only
 * called in PENI mode.
 */
@Composable
private fun TaxMoreInfoPeniHeader(state: TaxMoreInfoState) {
    // The sum string takes one format argument, the result of toFormatString on state.sum; with
    // the preview's 14.31f, that formatted value is substituted into the resource text.
    AppText(
        text = stringResource(
            R.string.tax_more_info_peni_sum,
            state.sum.toFormatString(),
        ),
        color = themeColor(MonkeyColors.grayPrimary),
        fontConfig = FontConfigs.subtitle.bold(),
    )

    Spacer(Modifier.height(12.dp))

    AppText(
        text = stringResource(R.string.tax_more_info_peni_description),
        color = themeColor(MonkeyColors.gray700),
        fontConfig = FontConfigs.secondary,
    )

    Spacer(Modifier.height(8.dp))

    AppText(
        text = stringResource(R.string.tax_more_info_peni_reasons_title),
        color = themeColor(MonkeyColors.grayPrimary),
        fontConfig = FontConfigs.secondary,
    )

    AppText(
        text = stringResource(R.string.tax_more_info_peni_reason_1),
        color = themeColor(MonkeyColors.gray700),
        fontConfig = FontConfigs.secondary,
    )

    Spacer(Modifier.height(4.dp))

    AppText(
        text = stringResource(R.string.tax_more_info_peni_reason_2),
        color = themeColor(MonkeyColors.gray700),
        fontConfig = FontConfigs.secondary,
    )
}

/**
 * Each section counts as open only when state.expandedSection equals its own enum value, so at
 * most one is expanded at a time, and all are collapsed when it matches none of the three.
 */
@Composable
private fun TaxMoreInfoSections(
    state: TaxMoreInfoState,
    onAction: (TaxMoreInfoAction) -> Unit,
) {
    ExpandableSection(
        title = stringResource(R.string.tax_more_info_section_individuals),
        expanded = state.expandedSection == TaxInfoSection.INDIVIDUALS,
        content = stringResource(R.string.tax_more_info_individuals_content),
        onClick = { onAction(TaxMoreInfoAction.ToggleSection(TaxInfoSection.INDIVIDUALS)) },
    )

    // Dividers go only between sections; the list is closed by the divider at the top of the
    // hotline block.
    Divider(
        color = themeColor(MonkeyColors.grayPrimary).copy(alpha = 0.1f),
        thickness = 1.dp,
    )

    ExpandableSection(
        title = stringResource(R.string.tax_more_info_section_ip),
        expanded = state.expandedSection == TaxInfoSection.IP,
        content = stringResource(R.string.tax_more_info_ip_content),
        onClick = { onAction(TaxMoreInfoAction.ToggleSection(TaxInfoSection.IP)) },
    )

    Divider(
        color = themeColor(MonkeyColors.grayPrimary).copy(alpha = 0.1f),
        thickness = 1.dp,
    )

    ExpandableSection(
        title = stringResource(R.string.tax_more_info_section_self_employed),
        expanded = state.expandedSection == TaxInfoSection.SELF_EMPLOYED,
        content = stringResource(R.string.tax_more_info_self_employed_content),
        onClick = { onAction(TaxMoreInfoAction.ToggleSection(TaxInfoSection.SELF_EMPLOYED)) },
    )
}

/**
 * Stateless apart from animation: whether the section is open and what a tap does both come from
 * the caller.
 */
@Composable
private fun ExpandableSection(
    title: String,
    expanded: Boolean,
    content: String,
    onClick: () -> Unit,
) {
    // Rotation animates toward 180 degrees when open and 0 when closed over 300 ms, turning the
    // down chevron upward; a toggle during the animation continues from the current angle.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "chevronRotation",
    )

    // clickable comes before padding in the chain, so the 14 dp vertical padding is part of the
    // tappable area, not outside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the title all the width the fixed-size icon leaves, pushing the chevron
        // to the row's end and letting long titles wrap instead of squeezing it.
        AppText(
            text = title,
            modifier = Modifier.weight(1f),
            color = themeColor(MonkeyColors.grayPrimary),
            fontConfig = FontConfigs.secondary.medium(),
        )

        // contentDescription is null because the chevron only mirrors the expanded state, which
        // the rotation already shows.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier
                .size(13.dp)
                .rotate(chevronRotation),
            tint = themeColor(MonkeyColors.grayPrimary),
        )
    }

    // Expand and shrink use the same 300 ms tween as the chevron, so the arrow and the content
    // move together.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically(animationSpec = tween(durationMillis = 300)),
        exit = shrinkVertically(animationSpec = tween(durationMillis = 300)),
        label = "sectionExpansion",
    ) {
        // The 14 dp bottom padding matches the header row's vertical padding, so an open section
        // ends with the same gap as a closed one.
        AppText(
            text = content,
            modifier = Modifier.padding(top = 0.dp, bottom = 14.dp),
            color = themeColor(MonkeyColors.gray700),
            fontConfig = FontConfigs.secondary,
        )
    }
}

/**
 * DEBT mode with no sum shows only the taxes header, sections and hotline; the no-op onAction
 * means taps change nothing in the preview.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun TaxMoreInfoDebtPreview() {
    MonkeyTheme {
        TaxMoreInfoContent(
            state = TaxMoreInfoState(mode = TaxMoreInfoMode.DEBT),
            onAction = {},
        )
    }
}

/**
 * PENI mode with sum 14.31f exercises the penalty title and the formatted sum header above the
 * sections.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun TaxMoreInfoPeniPreview() {
    MonkeyTheme {
        TaxMoreInfoContent(
            state = TaxMoreInfoState(mode = TaxMoreInfoMode.PENI, sum = 14.31f),
            onAction = {},
        )
    }
}
