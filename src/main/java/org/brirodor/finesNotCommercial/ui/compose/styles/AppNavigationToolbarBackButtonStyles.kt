/*
 * Supplies the two content styles a navigation toolbar button can use, an icon and a text label,
 * both colored from the theme. These functions must run inside composition because they read
 * resources through painterResource or stringResource.
 */
package org.brirodor.finesNotCommercial.ui.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbarButtonStyle

object AppNavigationToolbarBackButtonStyles {

    /**
     * Makes the icon square: run passes 18.dp as this to both DpSize dimensions, which gives 18 by
     * 18.
     */
    @Composable
    fun defaultIcon() = NavigationToolbarButtonStyle.NavigationToolbarButtonIcon(
        image = painterResource(AppResources.drawable.ic_back_arrow),
        size = 18f.dp.run { DpSize(this, this) },
        color = MonkeyColors.grayPrimary.themeColor()
    )

    /**
     * The text label reads the cancel string and shows it in the green action color at 16sp normal
     * weight.
     */
    @Composable
    fun defaultText() = NavigationToolbarButtonStyle.NavigationToolbarButtonText(
        text = stringResource(AppResources.string.cancel),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        color = MonkeyColors.actionButtonGreen.themeColor()
    )
}
