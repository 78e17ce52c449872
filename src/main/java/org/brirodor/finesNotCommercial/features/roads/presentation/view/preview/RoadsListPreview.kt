/*
 * Defines Android Studio Compose previews for the roads list, grouped by card state. Each state
 * has a pair of previews, one in light and one in dark night mode. Every preview body wraps an
 * empty content block in MonkeyTheme, so the pairs differ only in their preview annotations.
 * Nothing here is called at runtime; the IDE tooling discovers these functions through their
 * annotations.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * The uiMode flag sets the preview's system configuration to day. The next preview repeats this
 * with night mode, which gives a side-by-side light and dark pair.
 */
@Preview(
    name = "Document Check Card - Light",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Composable
fun WarningCardLightPReview() {
    MonkeyTheme {
    }
}

@Preview(
    name = "Document Check Card - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun WarningCardDarkPReview() {
    MonkeyTheme {
    }
}

/**
 * No uiMode is given here, so this preview uses the tooling's default configuration rather than an
 * explicit day flag.
 */
@Preview(
    name = "Paid More Road - Light",
)
@Composable
private fun PaidRoadsCardLightPreview() {
    MonkeyTheme {
    }
}

@Preview(
    name = "Paid More Road - Light",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PaidRoadsCardDarkPreview() {
    MonkeyTheme {
    }
}

/**
 * No name is given, so the preview panel labels this entry by its function name.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Composable
fun PaidOneRoadFineCardLightPreview() {
    MonkeyTheme {
    }
}

@Preview(
    name = "One Paid Road - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun PaidOneRoadFineCardDarkPreview() {
    MonkeyTheme {
    }
}

// ============================================================================
// PREVIEW ДЛЯ NoneOnePaidRoads
// ============================================================================

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
/**
 * showBackground = true draws a preview background behind the content, unlike the earlier pairs,
 * which render without one.
 */
@Composable
private fun NoneOnePaidRoadsLightPreview() {
    MonkeyTheme {
    }
}

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun NoneOnePaidRoadsDarkPreview() {
    MonkeyTheme {
    }
}

// ============================================================================
// PREVIEW ДЛЯ InAccessibleOnePaidRoads
// ============================================================================

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun InAccessibleOnePaidRoadsLightPreview() {
    MonkeyTheme {
    }
}

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun InAccessibleOnePaidRoadsDarkPreview() {
    // darkTheme = true is passed explicitly to MonkeyTheme, so this preview does not rely on the
    // theme's default value alongside the night-mode uiMode.
    MonkeyTheme(darkTheme = true) {
    }
}

// ============================================================================
// PREVIEW ДЛЯ NoneALLPaidRoads - "Оплатить все"
// ============================================================================

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * In this pair the dark preview is declared before the light one, which changes the order the
 * previews appear in the panel.
 */
@Composable
private fun NoneAllPaidRoadsDarkPreview() {
    MonkeyTheme {
    }
}

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun NoneALLPaidRoadsLightPreview() {
    MonkeyTheme {
    }
}

// ============================================================================
// PREVIEW ДЛЯ InAccessibleALLPaidRoads - "Оплатить все"
// ============================================================================

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun InAccessibleALLPaidRoadsLightPreview() {
    MonkeyTheme {
    }
}

@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun InAccessibleAllPaidRoadsDarkPreview() {
    MonkeyTheme {
    }
}
