/*
 * Renders one paid road charge as a card. The card shows a header with the date and licence plate,
 * then the road title and route, then a UIN badge and number, and finally the amount with a status
 * icon and text. The overload that takes PaidRoadCardData only unpacks fields into the overload
 * with explicit parameters, which builds a clickable Card holding a Column. Private section
 * composables fill that Column in a fixed order. Two LazyListScope extensions add the cards to
 * lazy lists, keyed by uinNumber, and the two previews render the same sample values in light and
 * night mode.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.throttleClickable
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.PaidRoadCardData

/**
 * Copies each field of PaidRoadCardData into the overload below, so the layout lives in one place.
 * A new card field needs changes to both signatures and to this call.
 */
@Composable
fun PaidRoadsCard(
    data: PaidRoadCardData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    PaidRoadsCard(
        roadName = data.roadName,
        routeDescription = data.routeDescription,
        licenseNumber = data.licenseNumber,
        uinNumber = data.uinNumber,
        amount = data.amount,
        dateTime = data.dateTime,
        statusText = data.statusText,
        statusIcon = data.statusIcon,
        modifier = modifier,
        onClick = onClick
    )

}

/**
 * Lays out the card from plain values, which are shown as given apart from roadName and amount,
 * which go into format string resources. onClick defaults to an empty lambda, so a card with no
 * handler is still wrapped by throttleClickable but does nothing when tapped.
 */
@Composable
fun PaidRoadsCard(
    roadName: String,
    routeDescription: String,
    licenseNumber: String,
    uinNumber: String,
    amount: String,
    dateTime: String,
    statusText: String,
    @DrawableRes statusIcon: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied before fillMaxWidth, so outer padding such as the 8dp
    // bottom padding from the list helpers lands outside the card surface. With zero elevation,
    // only the theme background colour sets the card apart from its surroundings.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .throttleClickable(true, true, onClick = onClick),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = MonkeyColors.cardDefaultSolid.themeColor(),
        elevation = 0.dp,
    ) {
        // Gives 15dp inner padding and a 4dp gap between the four blocks. FooterSection adds its
        // own 10dp top padding, so the space above the amount is 4 + 10 = 14dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderSection(dateTime, licenseNumber)
            // The title and the route sit in their own Column with Arrangement.Top, so no 4dp gap
            // appears between them as it does between the outer sections.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // roadName is inserted into a format resource, so the surrounding wording comes
                // from that resource and not from the caller.
                Text(
                    text = stringResource(AppResources.string.roads_paid_title_format, roadName),
                    color = MonkeyColors.titleText.themeColor(),
                    style = MaterialTheme.typography.body1.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily
                    )
                )
                Text(
                    text = routeDescription,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MonkeyColors.titleText.themeColor(),
                    style = MaterialTheme.typography.body1.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                )
            }
            UinSection(uinNumber = uinNumber)
            FooterSection(
                amount = amount,
                statusText = statusText,
                statusIcon = statusIcon
            )
        }
    }
}

/**
 * Places the date and a car icon with the plate in one row, 16dp apart, all in the notice colour
 * at 13sp.
 */
@Composable
private fun HeaderSection(
    dateTime: String,
    licenseNumber: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = dateTime,
            color = MonkeyColors.noticeText.themeColor(),
            style = MaterialTheme.typography.body2.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Coil's AsyncImage loads a local drawable resource id here. The tint applies
            // noticeText, the same colour as the text beside it. The content description comes
            // from a string resource, so screen readers announce what the icon stands for.
            AsyncImage(
                model = AppResources.drawable.ic_car_clear,
                contentDescription = stringResource(AppResources.string.check_fines_auto_number),
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(MonkeyColors.noticeText.themeColor())
            )
            Text(
                text = licenseNumber,
                color = MonkeyColors.noticeText.themeColor(),
                style = MaterialTheme.typography.body2.copy(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )
            )
        }
    }
}

/**
 * Shows a small outlined label box next to the UIN value, with the two 4dp apart.
 */
@Composable
private fun UinSection(
    uinNumber: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The border comes before the padding in the chain, so the 1.2dp outline surrounds the 4dp
        // horizontal and 1dp vertical padding around the 10sp label.
        Box(
            modifier = Modifier
                .border(
                    width = 1.2.dp,
                    color = MonkeyColors.noticeText.themeColor(),
                    shape = RoundedCornerShape(3.5.dp)
                )
                .padding(horizontal = 4.dp, vertical = 1.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(AppResources.string.roads_uin),
                color = MonkeyColors.noticeText.themeColor(),
                style = MaterialTheme.typography.caption.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )
            )
        }
        Text(
            text = uinNumber,
            color = MonkeyColors.noticeText.themeColor(),
            style = MaterialTheme.typography.body2.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )
        )
    }
}

/**
 * Puts the amount on top, then a row with the status icon and status text.
 */
@Composable
private fun FooterSection(
    amount: String,
    statusText: String,
    @DrawableRes statusIcon: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // amount arrives as a preformatted string and is only inserted into a format resource, so
        // the card never parses or rounds numbers.
        Text(
            text = stringResource(AppResources.string.roads_paid_sum_format, amount),
            modifier = Modifier.fillMaxWidth(),
            color = MonkeyColors.titleText.themeColor(),
            style = MaterialTheme.typography.h5.copy(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The status icon has no tint and a null content description, so accessibility
            // services learn the status only from statusText.
            AsyncImage(
                model = statusIcon,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Text(
                text = statusText,
                color = MonkeyColors.noticeText.themeColor(),
                style = MaterialTheme.typography.body2.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )
            )
        }
    }
}

// Single card item keyed by its UIN.
fun LazyListScope.paidRoadsCardItem(
    data: PaidRoadCardData,
    onCardClick: () -> Unit = {},
) {
    // Compose lazy lists need unique keys. If the same uinNumber appears twice in one list,
    // composition fails. The key also keeps an item's state attached to it when the list is
    // reordered.
    item(key = data.uinNumber) {
        PaidRoadsCard(
            data = data,
            modifier = Modifier.padding(bottom = 8.dp),
            onClick = onCardClick
        )
    }
}

// List of card items, each keyed by its UIN.
fun LazyListScope.paidRoadsCardItems(
    items: List<PaidRoadCardData>,
    onCardClick: (PaidRoadCardData) -> Unit = {},
) {
    // Items are indexed into the list, and both the key lambda and the content read items[index].
    // The click lambda captures that item's data, so onCardClick learns which card was tapped.
    items(
        count = items.size,
        key = { index -> items[index].uinNumber }
    ) { index ->
        val data = items[index]
        PaidRoadsCard(
            data = data,
            modifier = Modifier.padding(bottom = 8.dp),
            onClick = { onCardClick(data) }
        )
    }
}

/**
 * Light mode preview with long sample text, which shows how the title and route wrap.
 */
@Preview(name = "Paid More Road - Light")
@Composable
private fun PaidRoadsCardLightPreview() {
    // The previews render inside MonkeyTheme, so the card shows that theme's colours and type.
    MonkeyTheme {
        PaidRoadsCard(
            roadName = "М-11 \"Нева\" Участок: граница Ленинградской области - Санкт-Петербург.",
            routeDescription = "г. Санкт Петербург, Шушары, КМ 15 + 67",
            licenseNumber = "А622АА98",
            uinNumber = "18810512240000991238",
            amount = "300.00 ₽",
            dateTime = "07 февр. 2026, 14:23",
            statusText = "Оплачено",
            statusIcon = R.drawable.check_fines_ic_paid,
        )
    }
}

/**
 * Repeats the light preview's sample values with UI_MODE_NIGHT_YES, so the only difference from
 * the light preview is the night mode colours.
 */
@Preview(name = "Paid More Road - Light", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PaidRoadsCardDarkPreview() {
    MonkeyTheme {
        PaidRoadsCard(
            roadName = "М-11 \"Нева\" Участок: граница Ленинградской области - Санкт-Петербург.",
            routeDescription = "г. Санкт Петербург, Шушары, КМ 15 + 67",
            licenseNumber = "А622АА98",
            uinNumber = "18810512240000991238",
            amount = "300.00 ₽",
            dateTime = "07 февр. 2026, 14:23",
            statusText = "Оплачено",
            statusIcon = R.drawable.check_fines_ic_paid,
        )
    }
}
