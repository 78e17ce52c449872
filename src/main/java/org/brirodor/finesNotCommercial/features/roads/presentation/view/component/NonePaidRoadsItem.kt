/*
 * Renders the empty-state screen that a lazy list shows when there are no paid roads: a car icon
 * with a badge, a bold title, a subtitle with mixed weights and, when notifications are off, a red
 * warning row. All of it sits in one Column that is pushed down by a fraction of the available
 * height. Texts come from string resources through the composition's Context, and colours come
 * from themeColor lookups of MonkeyColors entries.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.utils.NotificationHelper

internal object NonePaidRoadsItem {
    /**
     * As an operator extension on LazyItemScope inside the object, it can only be called where
     * both the object and a lazy item scope are receivers. fillParentMaxSize therefore measures
     * against the list's viewport rather than the item's own size.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The Context is read once per composition and reused for every getString call and for the
        // notification check.
        val context = LocalContext.current
        BoxWithConstraints(
            modifier = Modifier.fillParentMaxSize()
        ) {
            // BoxWithConstraints exposes maxHeight, so the offset scales with the viewport; with a
            // 600dp viewport the content starts 180dp down.
            val fineOffsetY = maxHeight * 0.3f
            // offset only moves where the content is drawn and does not shrink the Column, so the
            // whole block is shifted down rather than squeezed.
            Column(
                modifier = Modifier
                    .fillParentMaxSize()
                    .offset(y = fineOffsetY)
                    .padding(horizontal = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 60dp box leaves 5dp around the centred 50dp car. The 24dp badge pinned to
                // the bottom-end corner spans 36dp to 60dp, so it overlaps the car's corner by
                // 19dp on each axis.
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tint recolours the car drawable to the theme's notice colour, while the
                    // badge below keeps its own colours.
                    AsyncImage(
                        model = R.drawable.ic_car_50,
                        contentDescription = "Иконка автомобиля",
                        modifier = Modifier.size(50.dp),
                        colorFilter = ColorFilter.tint(
                            color = themeColor(MonkeyColors.noticeText),
                        ),
                    )
                    // Declared after the car, so it is drawn on top of it in the Box.
                    AsyncImage(
                        model = R.drawable.ic_tab_good,
                        contentDescription = "Иконка автомобиля",
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.BottomEnd),
                    )
                }
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = context.getString(R.string.roads_none_paid_title),
                    fontFamily = fontFamily,
                    fontSize = 19.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    color = themeColor(MonkeyColors.checkText),
                    fontWeight = FontWeight.Bold,
                )
                // Each pushStyle stays active until popped, and the newest style wins for the
                // attributes it sets. So the prefix is normal, the following text is bold, and the
                // suffix is normal again because the third style overrides the bold weight.
                val infoString = buildAnnotatedString {
                    pushStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Normal,
                            fontSize = 15.sp,
                            fontFamily = fontFamily,
                            color = themeColor(MonkeyColors.checkText),
                        ),
                    )
                    append(context.getString(R.string.roads_none_paid_subtitle_prefix))
                    // Explicit spaces separate the pieces, because the string resources are
                    // appended exactly as they are.
                    append(" ")
                    pushStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontSize = 15.sp,
                            fontFamily = fontFamily,
                            color = themeColor(MonkeyColors.checkText),
                        ),
                    )
                    append("Р081РН 777")
                    append(" ")
                    pushStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Normal,
                            fontSize = 15.sp,
                            fontFamily = fontFamily,
                            color = themeColor(MonkeyColors.checkText),
                        ),
                    )
                    append(context.getString(R.string.roads_none_paid_subtitle_sufix))
                    pop()
                }
                // No style arguments are passed here; font, size, weight and colour all come from
                // the spans inside infoString.
                Text(
                    modifier = Modifier.padding(top = 10.dp),
                    text = infoString,
                    textAlign = TextAlign.Center,
                )
                // Показывать надпись, только если уведомления выключены.
                if (!NotificationHelper.notificationsEnabled(context)) {
                    // The check runs during composition, so the row appears or disappears only
                    // when this item recomposes.
                    Row(
                        modifier = Modifier.padding(top = 23.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AsyncImage(
                            model = R.drawable.ic_push_disabled,
                            contentDescription = "Иконка уведомлений",
                            modifier = Modifier
                                .size(18.dp),
                        )
                        // The red button colour marks the warning, and the start padding separates
                        // the text from the 18dp icon.
                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = context.getString(R.string.push_disabled),
                            color = themeColor(MonkeyColors.buttonRed),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                        )
                    }
                }
            }
        }
    }
}
