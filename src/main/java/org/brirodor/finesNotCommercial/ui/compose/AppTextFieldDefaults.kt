package org.brirodor.finesNotCommercial.ui.compose

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui_core.compose.TextFieldConfig

object AppTextFieldDefaults {
    @Composable
    fun default(): TextFieldConfig = TextFieldConfig(
        titleFontSize = TextStyles.titleFontSize,
        labelFontSize = TextStyles.titleFontSize,
        innerTextFontSize = TextStyles.subtitleFontSize,
        titleColor = themeColor(MonkeyColors.grayPrimary),
        innerTextColor = themeColor(MonkeyColors.gray500),
        labelColor = themeColor(MonkeyColors.grayPrimary),
        borderColor = themeColor(MonkeyColors.red100),
        disabledLabelColor = themeColor(MonkeyColors.gray100),
        unfocusedBorderColor = themeColor(MonkeyColors.red20),
    )
}
