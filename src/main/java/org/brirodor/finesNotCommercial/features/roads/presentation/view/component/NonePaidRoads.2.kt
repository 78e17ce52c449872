package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.annotation.SuppressLint

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * Adds one list item holding the title, hint text and placeholder image. It ends with a 40dp
 * spacer before whatever the caller adds next.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
fun LazyListScope.nonePaidRoadsAll() {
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
            color = themeColor(MonkeyColors.mainText),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(top = 6.dp, bottom = 12.dp),
            lineHeight = 20.sp
        )
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Caps the image width at 400dp. A 360dp-wide screen gives 360dp, and a 600dp one
            // gives 400dp.
            val imageSize = if (maxWidth > 400.dp) 400.dp else maxWidth
            // ContentScale.Fit scales the whole picture to fit its bounds without cropping.
            Image(
                painter = painterResource(AppResources.drawable.ic_wait_placeholder),
                contentDescription = stringResource(AppResources.string.wait_placeholder_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .widthIn(max = imageSize)
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Same layout for the single-fine case, but with one heading instead of a title and hint, and no
 * trailing spacer.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
fun LazyListScope.nonePaidRoadsOne() {
    item {
        Text(
            text = stringResource(AppResources.string.one_fine_found_input_data),
            color = themeColor(MonkeyColors.mainText),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            lineHeight = 32.sp
        )
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Same 400dp cap as in nonePaidRoadsAll. Change both together to keep the two screens
            // alike.
            val imageSize = if (maxWidth > 400.dp) 400.dp else maxWidth
            Image(
                painter = painterResource(AppResources.drawable.ic_wait_placeholder),
                contentDescription = stringResource(AppResources.string.wait_placeholder_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .widthIn(max = imageSize)
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
