/*
 * Draws the pill-shaped tabs of a vehicle list: an "all" tab, one tab per vehicle with a car icon
 * and a status badge, and an optional rounded counter. Both tab composables build the same row:
 * 36dp tall, clipped to 21dp corners, then background, click handling and inner padding. Their
 * colors come from the flags of TabItemEntity through MonkeyColors theme lookups. CustomTab passes
 * its text color to VehicleStatusIcon, so the icon and the label share one tint. TabCounter is
 * emitted inside the caller's Row.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus

@Composable
fun AllCustomTab(
    item: TabItemEntity,
    onClick: () -> Unit,
) {
    // In the "all" tab the text color follows selection, while CustomTab picks its text color from
    // isUpdated.
    val colorText = if (item.isSelected) MonkeyColors.buttonNewPrice.themeColor()
    else MonkeyColors.noticeText.themeColor()
    // A selected tab gets the filled background; an unselected one gets the clear color, so only
    // its text and counter show.
    val colorBackground = if (item.isSelected) MonkeyColors.backgroundColor.themeColor()
    else MonkeyColors.clear.themeColor()
    // Clip comes before background and clickable, so the fill and the click ripple stay inside the
    // rounded corners. Padding comes last, so it is inner space that still responds to clicks.
    // wrapContentWidth sizes the pill to its label plus counter.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .height(36.dp)
            .wrapContentWidth()
            .clip(shape = RoundedCornerShape(21.dp))
            .background(colorBackground)
            .clickable(onClick = onClick)
            .padding(
                start = 12.dp,
                top = 8.dp,
                end = 10.dp,
                bottom = 8.dp
            ),
    ) {
        // Reads the label from string resources through the current context, and keeps it on one
        // ellipsized line so the pill never grows taller than 36dp.
        Text(
            text = LocalContext.current.getString(AppResources.string.all),
            color = colorText,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        // When count is null, neither the counter nor its leading spacer is drawn.
        item.count?.let {
            TabCounter(count = it.toInt().toString())
        }
    }
}

/**
 * Places a 10dp badge at the bottom-end corner of an 18dp tinted car icon, inside a 22x20dp box so
 * the badge can sit past the icon's edge.
 */
@Composable
fun VehicleStatusIcon(color: Color, status: VehicleStatus) {
    Box(modifier = Modifier.width(22.dp).height(20.dp), contentAlignment = Alignment.Center) {
        AsyncImage(
            model = AppResources.drawable.custom_tab_icon_auto,
            contentDescription = "Иконка автомобиля",
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(color),
        )
        // The badge shows for every status except NORMAL, and it fades and scales when that
        // changes. The else branch emits nothing.
        AnimatedVisibility(
            visible = status != VehicleStatus.NORMAL,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            when (status) {
                VehicleStatus.LOADING -> LoadingIconBadge(AppResources.drawable.avd_loading_spinner_rotate)
                VehicleStatus.LOADED -> StatusIconBadge(AppResources.drawable.ic_tab_good)
                VehicleStatus.WARNING -> StatusIconBadge(AppResources.drawable.ic_fines_sts_error)
                VehicleStatus.ERROR -> StatusIconBadge(AppResources.drawable.ic_tab_error)
                else -> {}
            }
        }
    }
}

/**
 * Turns the badge without end: the angle runs linearly from 0 to 360 over 2000ms and then
 * restarts, which is one full turn every two seconds at constant speed. At 500ms, for example, the
 * angle is 90.
 */
@Composable
private fun LoadingIconBadge(iconRes: Int) {
    val rotationAnimation = rememberInfiniteTransition(label = "infinite rotation")
    val angle by rotationAnimation.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation angle"
    )

    AsyncImage(
        model = iconRes,
        contentDescription = "Иконка автомобиля",
        modifier = Modifier
            .size(10.dp)
            .rotate(angle),
    )
}

/**
 * Keeps the same 10dp size as the spinning badge, so switching between statuses does not shift the
 * icon layout.
 */
@Composable
private fun StatusIconBadge(iconRes: Int) {
    AsyncImage(
        model = iconRes,
        contentDescription = "Иконка статуса",
        modifier = Modifier.size(10.dp),
    )
}

/**
 * Lays out a per-vehicle tab: status icon, 6dp gap, title and, when count is set, the counter.
 */
@Composable
fun CustomTab(
    item: TabItemEntity,
    onClick: () -> Unit,
) {
    // The text and icon color reflect isUpdated, not selection; selection only changes the
    // background.
    val colorText = if (item.isUpdated) MonkeyColors.grayTextLight.themeColor()
    else MonkeyColors.noticeText.themeColor()
    val colorBackground = if (item.isSelected) MonkeyColors.backgroundColor.themeColor()
    else MonkeyColors.clear.themeColor()
    // The end padding is 8dp when a counter follows and 12dp otherwise, so a tab without a counter
    // keeps equal side padding.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .height(36.dp)
            .clip(shape = RoundedCornerShape(21.dp))
            .background(colorBackground)
            .clickable(onClick = onClick)
            .padding(
                start = 12.dp,
                top = 8.dp,
                end = if (item.count != null) 8.dp else 12.dp,
                bottom = 8.dp
            ),
    ) {
        VehicleStatusIcon(color = colorText, status = item.status)
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = item.title,
            color = colorText,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        item.count?.let {
            TabCounter(count = it.toInt().toString())
        }
    }
}

/**
 * Emits a spacer and then a box, so it must be called inside a Row to sit beside the title. With a
 * fixed 20dp height and a 20dp minimum width, a single digit sits in a circle, while longer counts
 * widen the box into a pill with round ends.
 */
@Composable
fun TabCounter(count: String) {
    Spacer(modifier = Modifier.width(4.dp))
    Box(
        modifier = Modifier
            .height(20.dp)
            .defaultMinSize(minWidth = 20.dp)
            .clip(CircleShape)
            .background(MonkeyColors.grayTabCounter.themeColor()),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = count,
            modifier = Modifier.padding(
                horizontal = 6.dp,
                vertical = 2.dp,
            ),
            color = MonkeyColors.counterTabAll.themeColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
