package org.brirodor.finesNotCommercial.ui.compose.styles

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.views.TextFieldConfig
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles

object AppTextFieldStyles {

    /**
     * Underlined variant with a transparent background. All other values match default().
     */
    @Composable
    fun defaultAndroid() = TextFieldConfig(
        textFontSize = TextStyles.titleFontSize,
        titleFontSize = TextStyles.titleFontSize,
        subtitleFontSize = TextStyles.subtitleFontSize,
        textColor = MonkeyColors.grayPrimary.themeColor(),
        placeholderColor = MonkeyColors.gray500.themeColor(),
        titleColor = MonkeyColors.grayPrimary.themeColor(),
        errorColor = MonkeyColors.red100.themeColor(),
        backgroundColor = MonkeyColors.transparent.themeColor(),
        errorBackgroundColor = MonkeyColors.red20.themeColor(),
        isUnderlined = true
    )

    /**
     * Filled gray100 variant. isUnderlined is left at the TextFieldConfig default. Text and title
     * both use titleFontSize, so changing that TextStyles value resizes both in both styles.
     */
    @Composable
    fun default() = TextFieldConfig(
        textFontSize = TextStyles.titleFontSize,
        titleFontSize = TextStyles.titleFontSize,
        subtitleFontSize = TextStyles.subtitleFontSize,
        textColor = MonkeyColors.grayPrimary.themeColor(),
        placeholderColor = MonkeyColors.gray500.themeColor(),
        titleColor = MonkeyColors.grayPrimary.themeColor(),
        errorColor = MonkeyColors.red100.themeColor(),
        backgroundColor = MonkeyColors.gray100.themeColor(),
        errorBackgroundColor = MonkeyColors.red20.themeColor(),
    )
}
