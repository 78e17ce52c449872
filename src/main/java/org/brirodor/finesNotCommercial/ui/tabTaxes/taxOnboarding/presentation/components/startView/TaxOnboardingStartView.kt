/*
 * Draws the first tax onboarding screen: a scrollable area with a title, three icon-and-text rows,
 * a two-item segmented control and an entry form, plus a footer of two logos below it. The screen
 * keeps no state of its own. It reads selectedTabIndex and taxOnboardingMode from
 * TaxOnboardingState and sends tab taps back to the view model as TaxOnboardingAction.TabSelected.
 * The highlighted tab follows selectedTabIndex, but the form shown follows taxOnboardingMode, so
 * the state has to keep the two in step. OfficialCheckSection sits outside the scrolling column,
 * so it stays at the bottom while the content above scrolls.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.startView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.AppSegmentedControlStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.SegmentedControl
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel

/**
 * Stateless screen body. Every change reaches the screen as a new state from outside, and
 * viewModel is passed down unchanged to whichever entry form is shown, so that form can send its
 * own actions.
 */
@Composable
fun TaxOnboardingStartView(
    state: TaxOnboardingState,
    viewModel: TaxOnboardingViewModel
) {
    val colors = MonkeyColors
    val configs = FontConfigs

    // The outer column fills the screen and holds exactly two children: the weighted scroll area
    // and the footer, which takes only its natural height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colors.backgroundSecondary.themeColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height left after the footer is measured, so the
        // footer is pushed to the bottom edge. The padding and imePadding come after
        // verticalScroll, so they pad the scrolled content rather than the viewport, which lets
        // lower fields be scrolled above the keyboard.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(16.dp))

            // Title
            AppText(
                text = stringResource(R.string.tax_onboarding_title),
                color = colors.grayPrimary.themeColor(),
                fontConfig = FontConfigs.h1.bold()
            )

            Spacer(Modifier.height(12.dp))

            // Description items
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The car, house and bag rows all share this layout: a green-tinted icon with an
                // empty description, then gray secondary text. The 1dp bottom padding shifts the
                // icon slightly upward within the vertically centred row.
                Icon(
                    painterResource(R.drawable.ic_tax_car),
                    "",
                    modifier = Modifier.padding(bottom = 1.dp),
                    tint = colors.actionButtonGreen.themeColor()
                )
                AppText(
                    text = stringResource(R.string.tax_onboarding_desc_auto),
                    color = colors.gray700.themeColor(),
                    fontConfig = configs.secondary
                )
            }
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(
                    painterResource(R.drawable.ic_tax_house),
                    "",
                    modifier = Modifier.padding(bottom = 1.dp),
                    tint = colors.actionButtonGreen.themeColor()
                )
                AppText(
                    text = stringResource(R.string.tax_onboarding_desc_property),
                    color = colors.gray700.themeColor(),
                    fontConfig = configs.secondary
                )
            }
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(
                    painterResource(R.drawable.ic_tax_bag),
                    "",
                    modifier = Modifier.padding(bottom = 1.dp),
                    tint = colors.actionButtonGreen.themeColor()
                )
                AppText(
                    text = stringResource(R.string.tax_onboarding_desc_income),
                    color = colors.gray700.themeColor(),
                    fontConfig = configs.secondary
                )
            }

            Spacer(Modifier.height(20.dp))

            // Item order sets the indices the control reports: tapping the INN label gives 0 and
            // tapping the passport label gives 1. onSelected passes that index straight into
            // TabSelected without mapping, so reordering this list changes what each index means
            // to the view model.
            SegmentedControl(
                config = AppSegmentedControlStyles.default(),
                items = listOf(
                    stringResource(R.string.tax_form_tab_inn),
                    stringResource(R.string.tax_form_tab_passport)
                ),
                selectedIndex = state.selectedTabIndex,
                onSelected = { viewModel.handleAction(TaxOnboardingAction.TabSelected(it)) }
            )

            // Chooses the form from the mode rather than from the tab index. For example, tapping
            // tab 1 only shows the FIO form once the state's mode has become PASSPORT, not at the
            // moment of the tap.
            when (state.taxOnboardingMode) {
                TaxOnboardingMode.INN -> TaxOnboardingInnEnteringView(state, viewModel)
                TaxOnboardingMode.PASSPORT -> TaxOnboardingFioEnteringView(state, viewModel)
            }
        }
        // Official check
        OfficialCheckSection()
    }

}

/**
 * Footer block with a centred footnote caption above a row of two logo-and-title columns, all
 * drawn from fixed resources with no parameters.
 */
@Composable
private fun OfficialCheckSection() {
    val colors = MonkeyColors
    val configs = FontConfigs
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = stringResource(R.string.tax_onboarding_official_check),
            color = colors.gray600.themeColor(),
            fontConfig = configs.footnote
        )
        Spacer(Modifier.height(12.dp))
        // SpaceEvenly places equal gaps before, between and after the two columns, so each logo
        // group sits at a fixed share of the width whatever the screen size.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Both logo images pass a null content description because the title text below
                // each one already names it. Each logo is sized to 50dp square.
                Image(
                    painterResource(R.drawable.ic_fns),
                    null,
                    modifier = Modifier.size(50.dp)
                )
                Spacer(Modifier.height(4.dp))
                AppText(
                    text = stringResource(R.string.tax_onboarding_fns_title),
                    color = colors.gray700.themeColor(),
                    fontConfig = configs.footnote
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painterResource(R.drawable.ic_roskazna_logo),
                    null,
                    modifier = Modifier.size(50.dp)
                )
                Spacer(Modifier.height(4.dp))
                AppText(
                    text = stringResource(R.string.roskazna_title),
                    color = colors.gray700.themeColor(),
                    fontConfig = configs.footnote
                )
            }
        }
    }
}
