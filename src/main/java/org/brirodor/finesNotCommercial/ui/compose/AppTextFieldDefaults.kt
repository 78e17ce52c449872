/*
 * Builds the app's standard TextFieldConfig: title-size input text and resting label, a smaller
 * subtitle-size floating label, and MonkeyColors grays and reds resolved through themeColor for
 * the normal and error states.
 */
package org.brirodor.finesNotCommercial.ui.compose

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui_core.compose.TextFieldConfig

object AppTextFieldDefaults {
    @Composable
    fun default(): TextFieldConfig = TextFieldConfig(
        textFieldFontSize = TextStyles.titleFontSize,
        labelFontSizeNormal = TextStyles.titleFontSize,
        labelFontSizeFloating = TextStyles.subtitleFontSize,
        textFieldTextColor = themeColor(MonkeyColors.grayPrimary),
        labelColor = themeColor(MonkeyColors.gray500),
        labelColorFloating = themeColor(MonkeyColors.grayPrimary),
        labelColorError = themeColor(MonkeyColors.red100),
        backgroundColor = themeColor(MonkeyColors.gray100),
        backgroundColorError = themeColor(MonkeyColors.red20),
    )
}
