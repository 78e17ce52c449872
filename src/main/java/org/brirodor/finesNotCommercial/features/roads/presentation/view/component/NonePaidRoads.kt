/*
 * Supplies three pieces of lazy-list content for a roads screen. Two LazyListScope extensions each
 * append a single item with a heading, a width-capped placeholder picture and, in one case, a
 * trailing gap. The third piece is an item-content lambda that fills the list viewport with a
 * success icon, a title, a subtitle and, when notifications are off, a red warning row. None of
 * them holds state: colors come from themeColor lookups and all text except the image descriptions
 * comes from app resources.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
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
 * Appends one item whose heading uses the plural title resource, followed by a subtitle, the
 * placeholder picture and a 40dp gap; call it inside a lazy list's content block.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
fun LazyListScope.nonePaidRoadsAll() {
    // A single item holds every element, so they scroll together as one unit.
    item {
        Text(
            text = pluralStringResource(AppResources.plurals.non_paid_fines_title, 2),
            color = themeColor(MonkeyColors.titleText),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 12.dp),
            lineHeight = 32.sp
        )
        Text(
            text = stringResource(AppResources.string.wait_start_check_pic),
            color = themeColor(MonkeyColors.checkText),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(top = 6.dp, bottom = 12.dp),
            lineHeight = 20.sp
        )
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Caps the picture width at 400dp: a 360dp-wide slot gives 360dp, and a 600dp slot
            // gives 400dp.
            val imageSize = if (maxWidth > 400.dp) 400.dp else maxWidth
            // Padding is applied after width, so at the 400dp cap the drawn picture is 384dp wide,
            // and ContentScale.Fit keeps its aspect ratio inside that area.
            Image(
                painter = painterResource(AppResources.drawable.ic_wait_placeholder),
                contentDescription = stringResource(AppResources.string.wait_placeholder_desc),
                modifier = Modifier
                    .width(imageSize)
                    .padding(8.dp)
                    .widthIn(max = imageSize)
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        // Closing gap at the end of the item; nonePaidRoadsOne ends without one.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Same picture block as nonePaidRoadsAll, but the heading is a single string in the check text
 * color, with no subtitle and no trailing spacer.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
fun LazyListScope.nonePaidRoadsOne() {
    item {
        Text(
            text = stringResource(AppResources.string.one_fine_found_input_data),
            color = themeColor(MonkeyColors.checkText),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            lineHeight = 32.sp
        )
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val imageSize = if (maxWidth > 400.dp) 400.dp else maxWidth
            Image(
                painter = painterResource(AppResources.drawable.ic_wait_placeholder),
                contentDescription = stringResource(AppResources.string.wait_placeholder_desc),
                modifier = Modifier
                    .width(imageSize)
                    .padding(8.dp)
                    .widthIn(max = imageSize)
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Content for one lazy item: fillParentMaxSize sizes it to the list's viewport, so this item takes
 * up a full screen of the list.
 */
internal val nonePaidRoadsItemContent: @Composable LazyItemScope.() -> Unit = {
	val context = LocalContext.current
	
	BoxWithConstraints(Modifier.fillParentMaxSize()) {
		// Pushes the column down by 35% of the available height, so a 700dp viewport gives 245dp;
		// offset moves only where the column is drawn, not its measured size or the layout of its
		// siblings.
		val offsetY = maxHeight * 0.35f
		
		Column(
			Modifier
				.offset(y = offsetY)
				.padding(horizontal = 36.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Box(
				modifier = Modifier
					.width(60.dp)
					.height(60.dp),
				contentAlignment = Alignment.Center
			) {
				// The 52dp icon sits centered in the 60dp box, leaving 4dp on each side.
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
				// Built only when the helper reports notifications disabled: an 18dp icon and red
				// text 10dp apart, placed 23dp below the subtitle.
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
