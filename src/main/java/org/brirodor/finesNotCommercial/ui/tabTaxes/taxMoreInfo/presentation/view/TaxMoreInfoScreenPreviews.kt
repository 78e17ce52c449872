/*
 * Holds composable lambdas that render TaxMoreInfoContent with fixed states, so each mode can be
 * viewed without live data.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.view

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxInfoSection
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoState

/**
 * Sample content of the tax info screen for the debt and penalty modes; actions are ignored.
 */
internal object TaxMoreInfoScreenPreviews {
    /**
     * DEBT sample with a sum of 1520.50 and the INDIVIDUALS section expanded, to show how an
     * opened section looks.
     */
    val debtPreview: @Composable () -> Unit = {
        TaxMoreInfoContent(
                state = TaxMoreInfoState(
                    mode = TaxMoreInfoMode.DEBT,
                    sum = 1520.50f,
                    expandedSection = TaxInfoSection.INDIVIDUALS
                ),
                onAction = {}
            )
    }

    /**
     * PENI sample with a sum of 10.09; expandedSection keeps its null default, so no section is
     * expanded.
     */
    val peniPreview: @Composable () -> Unit = {
        TaxMoreInfoContent(
                state = TaxMoreInfoState(
                    mode = TaxMoreInfoMode.PENI,
                    sum = 10.09f
                ),
                onAction = {}
            )
    }
}
