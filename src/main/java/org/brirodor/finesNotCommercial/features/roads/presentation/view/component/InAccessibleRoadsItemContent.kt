/*
 * Renders a full-height list item for when road checks can't be done: a car icon with an error
 * badge, a bold title, a sentence ending in a bold part, and a retry hint. The single composable
 * extends LazyItemScope so it can size itself to the list's viewport with fillParentMaxSize. It
 * reads that viewport height through BoxWithConstraints to push the content down. Strings come
 * from Android resources via the local Context, and colors come from themeColor with MonkeyColors
 * keys.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.getFontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * Holds no state; it only namespaces the Content composable.
 */
object InAccessibleRoadsItemContent {

    /**
     * Can only be called inside a lazy list item block, because fillParentMaxSize exists only on
     * LazyItemScope.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The Context is used for plain getString calls rather than stringResource.
        val context = LocalContext.current
        // Используем BoxWithConstraints для определения размеров
        BoxWithConstraints(modifier = Modifier.fillParentMaxSize()) {
            // The offset is 30% of the measured viewport height, so a 800dp viewport moves the
            // column down 240dp. Offset shifts drawing without changing the measured size, so the
            // column still reserves the full parent size.
            val modifier = Modifier
                .fillParentMaxSize()
                .offset(y = maxHeight * 0.3f)
                .padding(horizontal = 36.dp)
            // Top arrangement stacks the children from the shifted top edge, keeping the icon
            // above the texts.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two images overlap in this 60dp box: the 50dp car sits centered with a 5dp
                // margin on each side, and the 24dp badge is pinned to the bottom-right corner
                // over it.
                Box(
                    modifier = Modifier.width(60.dp).height(60.dp), contentAlignment = Alignment.Center
                ) {
                    // Иконка автомобиля
                    AsyncImage(
                        model = AppResources.drawable.ic_car_50,
                        contentDescription = "Иконка автомобиля",
                        modifier = Modifier.size(50.dp),
                        colorFilter = ColorFilter.tint(themeColor(MonkeyColors.noticeText)),
                    )
                    // Иконка ошибки
                    AsyncImage(
                        model = AppResources.drawable.ic_tab_error,
                        contentDescription = "Иконка ошибки",
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
                // Title
                Text(
                    text = context.getString(AppResources.string.roads_inaccessible_title),
                    modifier = Modifier.padding(top = 12.dp),
                    color = themeColor(MonkeyColors.checkText),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFontFamily(),
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp
                )
                // Текст с нейтральной частью и жирным выделением номера
                val annotatedString = buildAnnotatedString {
                    // This normal-weight span covers the leading sentence; the bold span later is
                    // pushed on top of it.
                    pushStyle(
                        style = SpanStyle(
                            color = themeColor(MonkeyColors.checkText),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = getFontFamily()
                        )
                    )
                    // The trailing space keeps the bold part from running into the sentence.
                    append(context.getString(AppResources.string.roads_inaccessible_can_not_check) + " ")
                    // Same color, size and font as the previous span, differing only in weight, so
                    // only the appended literal turns bold.
                    pushStyle(
                        style = SpanStyle(
                            color = themeColor(MonkeyColors.checkText),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = getFontFamily()
                        )
                    )
                    // This fixed literal is shown in bold after the resource text.
                    append("Р081РН 777")
                    pop()
                }
                // No color, size or font arguments are passed because the spans inside
                // annotatedString carry all the styling.
                Text(
                    text = annotatedString,
                    modifier = Modifier.padding(top = 10.dp),
                    textAlign = TextAlign.Center
                )
                // The retry hint repeats the 15sp normal style and sets a 21sp line height so
                // wrapped lines are spaced like the title.
                Text(
                    text = context.getString(AppResources.string.roads_inaccessible_unavailable_try_again),
                    modifier = Modifier.padding(top = 10.dp),
                    color = themeColor(MonkeyColors.checkText),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFontFamily(),
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            }
        }
    }

}
