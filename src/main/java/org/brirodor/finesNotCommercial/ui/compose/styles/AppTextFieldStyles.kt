/*
 * Offers two text field configs that share font sizes from TextStyles and the same theme colors.
 * Labels use the title size at rest and the subtitle size when floating. The two configs differ
 * only in background and error mode.
 */
package org.brirodor.finesNotCommercial.ui.compose.styles

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextFieldErrorMode
import org.brirodor.finesNotCommercial.ui.compose.views.TextFieldConfig
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles

object AppTextFieldStyles {

    /**
     * Uses a transparent background with UNDERLINE error mode, and errors turn the label red100
     * and the background red20.
     */
    @Composable
    fun defaultAndroid() = TextFieldConfig(
        textFieldFontSize = TextStyles.titleFontSize,
        labelFontSizeNormal = TextStyles.titleFontSize,
        labelFontSizeFloating = TextStyles.subtitleFontSize,
        textFieldTextColor = MonkeyColors.grayPrimary.themeColor(),
        labelColor = MonkeyColors.gray500.themeColor(),
        labelColorFloating = MonkeyColors.grayPrimary.themeColor(),
        labelColorError = MonkeyColors.red100.themeColor(),
        backgroundColor = MonkeyColors.transparent.themeColor(),
        backgroundColorError = MonkeyColors.red20.themeColor(),
        errorMode = FloatingLabelTextFieldErrorMode.UNDERLINE
    )

    /**
     * Matches defaultAndroid but has a gray100 fill, and errorMode is left to the TextFieldConfig
     * default.
     */
    @Composable
    fun default() = TextFieldConfig(
        textFieldFontSize = TextStyles.titleFontSize,
        labelFontSizeNormal = TextStyles.titleFontSize,
        labelFontSizeFloating = TextStyles.subtitleFontSize,
        textFieldTextColor = MonkeyColors.grayPrimary.themeColor(),
        labelColor = MonkeyColors.gray500.themeColor(),
        labelColorFloating = MonkeyColors.grayPrimary.themeColor(),
        labelColorError = MonkeyColors.red100.themeColor(),
        backgroundColor = MonkeyColors.gray100.themeColor(),
        backgroundColorError = MonkeyColors.red20.themeColor(),
    )
}
