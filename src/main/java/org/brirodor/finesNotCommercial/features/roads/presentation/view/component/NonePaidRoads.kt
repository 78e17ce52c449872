package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R as AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.utils.NotificationHelper

/**
 * Receiver is LazyItemScope because fillParentMaxSize needs it, so this content only works as an
 * item of a lazy list and fills that list's viewport.
 */
internal val nonePaidRoadsItemContent: @Composable LazyItemScope.() -> Unit = {
	val context = LocalContext.current
	
	BoxWithConstraints(Modifier.fillParentMaxSize()) {
		// Pushes the content down to 35% of the available height, e.g. 600dp gives 210dp. Offset
		// moves the column without changing its measured size.
		val offsetY = maxHeight * 0.35f
		
		Column(
			Modifier
				.offset(y = offsetY)
				.padding(horizontal = 36.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// The 60dp box centres the 52dp icon, leaving 4dp on each side.
			Box(
				modifier = Modifier
					.width(60.dp)
					.height(60.dp),
				contentAlignment = Alignment.Center
			) {
				AsyncImage(
					model = AppResources.drawable.ic_tab_good,
					contentDescription = "Иконка успеха",
					modifier = Modifier.size(52.dp)
				)
			}
			
			Text(
				text = context.getString(AppResources.string.roads_none_paid_title),
				modifier = Modifier.padding(top = 12.dp),
				color = themeColor(MonkeyColors.checkText),
				fontSize = 19.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = fontFamily,
				letterSpacing = 0.sp,
				textAlign = TextAlign.Center,
				lineHeight = 25.sp
			)
			
			Text(
				text = context.getString(AppResources.string.roads_none_paid_subtitle),
				modifier = Modifier.padding(top = 10.dp),
				color = themeColor(MonkeyColors.checkText),
				fontSize = 15.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = fontFamily,
				letterSpacing = TextUnit.Unspecified,
				textAlign = TextAlign.Center,
				lineHeight = 21.sp
			)
			
			// Warn the user when push notifications are turned off
			if (!NotificationHelper.notificationsEnabled(context)) {
				// The check runs on each composition and is not observed, so the row only hides
				// after this item recomposes.
				Row(
					modifier = Modifier.padding(top = 23.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
				) {
					AsyncImage(
						model = AppResources.drawable.ic_push_disabled,
						contentDescription = "Иконка уведомлений",
						modifier = Modifier.size(18.dp)
					)
					// The red colour marks this as a warning.
					Text(
						text = context.getString(AppResources.string.push_disabled),
						modifier = Modifier.padding(start = 10.dp),
						color = themeColor(MonkeyColors.buttonRed),
						fontSize = 15.sp,
						fontWeight = FontWeight.Normal,
						fontFamily = fontFamily
					)
				}
			}
		}
	}
}
