/*
 * Builds the home tab screen in Compose from a HomeUiState snapshot and turns taps into
 * TabHomeEvent values passed to the caller's onEvent sink. TabHomeScreen stacks a fixed header
 * from AppHeader above a vertically scrolling column of cards: fines, an optional cash-back
 * banner, then a two-column row with the OSAGO and taxes cards. The screen holds no state of its
 * own apart from the scroll position and remembered click lambdas. The caller owns the state and
 * handles every event.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.view

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.CardConstants
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.FinesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core.BannerCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.HomeUiState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TabHomeEvent

// ─── App header bar ────────────────────────────────────────────────────────────

@Composable
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun AppHeader(title: String = "Наименование") {
    // The 44dp bar is painted with the toolbar theme color. Its children are placed individually
    // with align, so contentAlignment only applies to a child without its own alignment.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(themeColor(MonkeyColors.toolbar)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The title is centred both ways within the bar, whatever the box's TopStart default is.
        Text(
            text       = title,
            modifier   = Modifier.align(Alignment.Center),
            color      = themeColor(MonkeyColors.titleText),
            fontSize   = TextStyles.headerFontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign  = TextAlign.Center,
        )
        // Bottom action-bar divider
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(themeColor(MonkeyColors.dividerActionbar))
                .align(Alignment.BottomCenter),
        )
    }
}

// ─── Main screen composable ────────────────────────────────────────────────────

/**
 * Full-screen home tab content.
 *
 * Layout:
 *   - App header with the home title
 *   - Full-width: FinesCard
 *   - Full-width: BannerCard (cashback banner, conditional)
 *   - Row (2 cols): OsagoCard (left) | TaxesCard (right)
 *   - Content scrolls vertically
 *
 * @param uiState  Current display state.
 * @param onEvent   Event sink for screen events.
 * @param modifier  Applied to the root surface.
 */
@Composable
fun TabHomeScreen(
    uiState: HomeUiState,
    onEvent: (TabHomeEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Surface fills the caller's modifier bounds and supplies the theme background behind both
    // the header and the scrolling content.
    Surface(
        modifier = modifier.fillMaxSize(),
        color    = themeColor(MonkeyColors.backgroundColor),
    ) {
        // The header sits in this outer column, outside the scroll container, so it stays pinned
        // while the cards scroll beneath it.
        Column(
            modifier            = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ── Header ────────────────────────────────────────────────────
            AppHeader(title = stringResource(R.string.home_title))

            // ── Content (scrollable if needed) ────────────────────────────
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = CardConstants.horizontalPadding)
                    .padding(
                        top    = CardConstants.verticalPadding,
                        bottom = 16.dp,
                    ),
                verticalArrangement   = Arrangement.spacedBy(CardConstants.verticalPadding),
                horizontalAlignment   = Alignment.Start,
            ) {
                // remember with no key builds each navigation lambda once and keeps it across
                // recompositions, so the card containers receive the same instance each time.
                // These three lambdas capture the onEvent from the first composition.
                val onFinesClick = remember { { onEvent(TabHomeEvent.NavigateTo(TabType.FINES)) } }
                // Tapping the OSAGO card emits NavigateTo with TabType.OSAGO.
                val onOsagoClick = remember { { onEvent(TabHomeEvent.NavigateTo(TabType.OSAGO)) } }
                // Tapping the taxes card emits NavigateTo with TabType.TAXES.
                val onTaxesClick = remember { { onEvent(TabHomeEvent.NavigateTo(TabType.TAXES)) } }

                // ── Fines card ────────────────────────────────────────────
                FinesCardContainer(
                    state        = uiState.finesState,
                    onClick      = onFinesClick,
                )

                // ── Cash-back banner (conditional) ────────────────────────
                if (uiState.shouldShowCashBack) {
                    // The banner is composed only while shouldShowCashBack is true. When it is
                    // false, spacedBy adds no gap for it, so the row follows the fines card at a
                    // single verticalPadding. The click lambda is keyed on onEvent and is rebuilt
                    // whenever the sink changes.
                    BannerCard(
                        onClick = remember(onEvent) { { onEvent(TabHomeEvent.OpenCashBack) } },
                    )
                }

                // ── OSAGO + Taxes row ─────────────────────────────────────
                Row(
                    modifier              = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(CardConstants.horizontalPadding),
                    verticalAlignment     = Alignment.Top,
                ) {
                    // Both boxes use weight(1f), so they split the row width left after the
                    // spacing equally. For example, a 328dp row with 16dp spacing gives each card
                    // 156dp. Top vertical alignment keeps cards of different heights flush at
                    // their top edge.
                    Box(
                        modifier      = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The OSAGO card receives only its slice of the state and the remembered
                        // navigation lambda.
                        OsagoCardContainer(
                            state        = uiState.osagoState,
                            onClick      = onOsagoClick,
                        )
                    }
                    // The right half mirrors the left with the same weight and alignment, so the
                    // two columns stay equal.
                    Box(
                        modifier      = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The taxes container names its callback onNavigateToTaxes rather than
                        // onClick, but it is given the same kind of remembered NavigateTo lambda.
                        TaxesCardContainer(
                            state        = uiState.taxesState,
                            onNavigateToTaxes = onTaxesClick,
                        )
                    }
                }
            }
        }
    }
}
