/*
 * Declares pairs of Compose previews for Android Studio's preview pane, one entry per named tab or
 * bar case, each in a dark and a light variant. Every function has the same body: it composes
 * WaterLoadingView with no arguments inside MonkeyTheme. The pairs therefore differ only in their
 * preview caption and in whether the night-mode flag is set. Nothing here takes input or holds
 * state, and the functions are private, so only the tooling reaches them; the order they are
 * declared in carries no meaning to the code.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * Setting uiMode to the night flag makes the tooling render with a night configuration, so
 * isSystemInDarkTheme and other readers of that configuration report dark. The name string is just
 * the caption shown above the rendered frame.
 */
@Preview(name = "Tab Car Bar - Empty State - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TabCarBarEmptyDarkPreview() {
    // The view goes in as MonkeyTheme's trailing content lambda, so it is composed within whatever
    // the theme sets up around its content rather than on its own.
    MonkeyTheme { WaterLoadingView() }
}

/**
 * Leaving uiMode out gives the tooling's default configuration, which does not set the night flag,
 * so this entry and the one above show the same content under both modes for side-by-side
 * comparison.
 */
@Preview(name = "Tab Car Bar - Empty State - Light")
@Composable
private fun TabCarBarEmptyLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Single Auto
@Preview(name = "Tab Car Bar - Single Auto - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TabCarBarSingleAutoDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Tab Car Bar - Single Auto - Light")
@Composable
private fun TabCarBarSingleAutoLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Multiple Tabs
@Preview(name = "Tab Car Bar - Multiple Tabs - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TabCarBarMultipleTabsDarkPreview() {
    // No tab list or selection is passed, since the body takes no arguments; the multiple-tabs
    // case appears only in the caption, and what is drawn is decided by WaterLoadingView alone.
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Tab Car Bar - Multiple Tabs - Light")
@Composable
private fun TabCarBarMultipleTabsLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// All Tab - Selected
@Preview(name = "All Tab - Selected - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AllTabSelectedDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "All Tab - Selected - Light")
@Composable
private fun AllTabSelectedLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// All Tab - Not Selected
@Preview(name = "All Tab - Not Selected - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AllTabNotSelectedDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "All Tab - Not Selected - Light")
@Composable
private fun AllTabNotSelectedLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Custom Tab - Selected
@Preview(name = "Custom Tab - Selected - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomTabSelectedDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Custom Tab - Selected - Light")
@Composable
private fun CustomTabSelectedLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Custom Tab - Normal
@Preview(name = "Custom Tab - Normal - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomTabNormalDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Custom Tab - Normal - Light")
@Composable
private fun CustomTabNormalLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Custom Tab - Warning
@Preview(name = "Custom Tab - Warning - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomTabWarningDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Custom Tab - Warning - Light")
@Composable
private fun CustomTabWarningLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Custom Tab - Error
@Preview(name = "Custom Tab - Error - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomTabErrorDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Custom Tab - Error - Light")
@Composable
private fun CustomTabErrorLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Custom Tab - Loading
@Preview(name = "Custom Tab - Loading - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomTabLoadingDarkPreview() {
    // This loading pair is built exactly like every other pair; changing what any caption shows
    // means editing that function's own body, since none of them share a helper.
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Custom Tab - Loading - Light")
@Composable
private fun CustomTabLoadingLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Tabs Row - Single Auto
@Preview(name = "Tabs Row - Single Auto - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TabsRowSingleAutoDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Tabs Row - Single Auto - Light")
@Composable
private fun TabsRowSingleAutoLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Tabs Row - All Statuses
@Preview(name = "Tabs Row - All Statuses - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TabsRowAllStatusesDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Tabs Row - All Statuses - Light")
@Composable
private fun TabsRowAllStatusesLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Tab Car Bar - Loading State
@Preview(name = "Tab Car Bar - Loading State - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TabCarBarLoadingDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Tab Car Bar - Loading State - Light")
@Composable
private fun TabCarBarLoadingLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// Custom Tab - Long Title
@Preview(name = "Custom Tab - Long Title - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomTabLongTitleDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "Custom Tab - Long Title - Light")
@Composable
private fun CustomTabLongTitleLightPreview() {
    MonkeyTheme { WaterLoadingView() }
}

// All Tab - Loading
@Preview(name = "All Tab - Loading - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AllTabLoadingDarkPreview() {
    MonkeyTheme { WaterLoadingView() }
}

@Preview(name = "All Tab - Loading - Light")
@Composable
private fun AllTabLoadingLightPreview() {
    // Being private and annotated only for preview, these functions add nothing the running app
    // calls; renaming or removing one changes only the list of entries in the preview pane.
    MonkeyTheme { WaterLoadingView() }
}
