/*
 * Renders the tax-debt card for seven TaxDebtUiStatus values under both light and dark night
 * modes, for Android Studio's Compose preview pane. Each preview wraps ElevatedCardWrapper in
 * MonkeyTheme and passes a fixed status, a TaxDebtCardState built from string resource IDs, and an
 * empty click handler. Light previews use R.string.no_inn as the title and dark ones use
 * R.string.pro_taxes, so each pair also shows two title texts. The functions are private and
 * nothing in this file calls them; the @Preview annotation is what makes the tooling render them.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * UI_MODE_NIGHT_NO sets the preview configuration's night flag to off, so this function renders
 * the light variant. Its dark twin below passes the same status with UI_MODE_NIGHT_YES.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun TaxesNoInnCardPreviewLight() {
    // MonkeyTheme wraps the card so it draws inside the app's theme rather than bare Compose
    // defaults.
    MonkeyTheme {
        // ElevatedCardWrapper, TaxDebtUiStatus and TaxDebtCardState are not imported, so they
        // resolve from this same package. The state fields get R.string resource IDs, not literal
        // text. onClick gets an empty lambda, so clicking in an interactive preview does nothing.
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.NO_INN,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.no_inn
            ),
            onClick = {}
        )
    }
}

/**
 * UI_MODE_NIGHT_YES sets the night flag on, giving the dark counterpart of the NO_INN card.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TaxesNoInnCardPreviewDark() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.NO_INN,
            state = TaxDebtCardState(
                money = R.string.no_inn,
                noInn = R.string.to_taxes,
                title = R.string.pro_taxes
            ),
            onClick = {}
        )
    }
}

/**
 * NO_DEBT previews keep the same state fields as the other light previews, so only the status
 * changes what is drawn.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun TaxesNoDebtCardPreviewLight() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.NO_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.no_inn
            ),
            onClick = {}
        )
    }
}

/**
 * Dark NO_DEBT pairs the night flag with R.string.pro_taxes as the title, matching the other dark
 * previews.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TaxesNoDebtCardPreviewDark() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.NO_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.pro_taxes
            ),
            onClick = {}
        )
    }
}

/**
 * HAS_DEBT uses the same state values as the other light previews, so any difference on screen
 * comes from the status alone.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun TaxesHasDebtCardPreviewLight() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.HAS_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.no_inn
            ),
            onClick = {}
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TaxesHasDebtCardPreviewDark() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.HAS_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.pro_taxes
            ),
            onClick = {}
        )
    }
}

/**
 * The LOADING status is passed with fully filled state, so this preview shows how the card treats
 * the loading status while text resources are still supplied.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun TaxesLoadingCardPreviewLight() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.LOADING,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.no_inn
            ),
            onClick = {}
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TaxesLoadingCardPreviewDark() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.LOADING,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.pro_taxes
            ),
            onClick = {}
        )
    }
}

/**
 * ERROR is previewed with the same state, so what the card draws for this status can be compared
 * directly with the others.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun TaxesErrorCardPreviewLight() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.ERROR,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.no_inn
            ),
            onClick = {}
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TaxesErrorCardPreviewDark() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.ERROR,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.pro_taxes
            ),
            onClick = {}
        )
    }
}

/**
 * PARTIAL_LOADING_WITH_DEBT is its own status value, separate from both LOADING and HAS_DEBT, and
 * gets its own light and dark pair.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun TaxesPartialLoadingWithDebtCardPreviewLight() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.PARTIAL_LOADING_WITH_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.no_inn
            ),
            onClick = {}
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TaxesPartialLoadingWithDebtCardPreviewDark() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.PARTIAL_LOADING_WITH_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.pro_taxes
            ),
            onClick = {}
        )
    }
}

/**
 * Although this function's name does not say so, it passes PARTIAL_LOADING_NO_DEBT, the no-debt
 * counterpart of the preceding pair.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun TaxesPartialLoadingCardPreviewLight() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.PARTIAL_LOADING_NO_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.no_inn
            ),
            onClick = {}
        )
    }
}

/**
 * Dark variant of PARTIAL_LOADING_NO_DEBT, the last of the seven statuses shown in both modes.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TaxesPartialLoadingCardPreviewDark() {
    MonkeyTheme {
        ElevatedCardWrapper(
            status = TaxDebtUiStatus.PARTIAL_LOADING_NO_DEBT,
            state = TaxDebtCardState(
                money = R.string.money,
                noInn = R.string.to_taxes,
                title = R.string.pro_taxes
            ),
            onClick = {}
        )
    }
}
