/*
 * Draws one paid-road fine as a card: a light upper block with date, car plate, route title,
 * location, UIN with a copy icon, sum and due date, then a coloured strip with a days-left line,
 * an explanation and a status icon, and finally a clickable report-error text under the card.
 * PaidRoadFineCard holds no state and only shows what its parameters give it, and its two lambdas
 * are the only way events leave it. paidRoadFineItem places that card into a lazy list and passes
 * only the callbacks, so the card shows its default values.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.getFontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * Every display parameter has a default, so callers can pass just the two callbacks. The strings
 * are shown as given and never parsed. routeName, sumText, expireDateText and expireCountDay are
 * passed as format arguments into string resources, and the other text parameters are drawn
 * directly. statusIcon is a drawable resource id handed to the image loader.
 */
@Composable
fun PaidRoadFineCard(
    dateTimeText: String = "5 января 2025 17:06",

    autoNumber: String = "P081PH 777",
    routeName: String = "M12",
    locationName: String = "с. Ситне-Щелконово — г. Каменск Шахтинский",
    uinText: String = "18810566241231236143",
    sumText: String = "500",
    expireDateText: String = "7 ноября 2023",
    expireCountDay: String = "4 дня",
    statusIcon: Int = AppResources.drawable.ic_click_gray,
    onCopyUin: () -> Unit,
    onReportError: () -> Unit,
) {

    // Centring on the horizontal axis matters only for the report-error text, which wraps its
    // content. The card above it fills the width anyway.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The transparent background means the visible colours come from the two inner sections.
        // The Card supplies the 6dp rounded shape and the 5dp shadow.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.Transparent,
            elevation = 5.dp
        ) {
            // Stacks the upper block and the bottom strip with no gap between them. Each fills the
            // width and paints its own background.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The background is applied before the padding, so the colour also covers the 16dp
                // inset around the text. Swapping the two modifiers would leave the inset
                // unpainted.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(themeColor(MonkeyColors.buttonWhiteBackground))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    //region Дата и Автомобиль
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The date is shown exactly as passed, and the default is already a
                        // formatted date string.
                        Text(
                            text = dateTimeText,
                            color = themeColor(MonkeyColors.noticeText),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = getFontFamily(),
                        )
                        // This 16dp gap separates the date from the car icon. The 4dp gap further
                        // on keeps the icon close to the plate it labels.
                        Spacer(modifier = Modifier.width(16.dp))
                        // The model is a local drawable id rather than a URL, and it is tinted
                        // through a colour filter. The icon is fixed at 18dp, so it sits next to
                        // the 13sp texts without resizing the row.
                        AsyncImage(
                            model = AppResources.drawable.custom_tab_icon_auto,
                            contentDescription = "Госномер",
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(themeColor(MonkeyColors.widgetLightNotice)),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = autoNumber,
                            color = themeColor(MonkeyColors.noticeText),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = getFontFamily(),
                        )
                    }
                    //endregion
                    Spacer(modifier = Modifier.height(6.dp))

                    //region Номер трассы
                    Text(
                        text = stringResource(AppResources.string.roads_paid_title_format, routeName),
                        color = themeColor(MonkeyColors.buttonNewPrice),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = getFontFamily(),
                    )
                    // This 4dp gap ties the location closely to the route title above it. The
                    // larger 16dp gap that follows starts the UIN group.
                    Spacer(modifier = Modifier.height(4.dp))
                    // lineHeight is set only here, because the location text can run to several
                    // lines.
                    Text(
                        text = locationName,
                        color = themeColor(MonkeyColors.buttonNewPrice),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = getFontFamily(),
                        lineHeight = 22.sp,
                    )
                    //endregion
                    Spacer(modifier = Modifier.height(16.dp))

                    //region УИН
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The border comes before the padding, so the outline encloses the 4dp
                        // horizontal inset. The label therefore reads as a small framed tag.
                        Text(
                            text = stringResource(AppResources.string.roads_uin),
                            modifier = Modifier
                                .border(1.dp, themeColor(MonkeyColors.noticeText), RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp),
                            color = themeColor(MonkeyColors.noticeText),
                            fontSize = 10.sp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // maxLines is 1 and no overflow mode is set, so a UIN longer than the row
                        // is clipped instead of wrapping.
                        Text(
                            text = uinText,
                            color = themeColor(MonkeyColors.noticeText),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = getFontFamily(),
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // clickable follows size, so the copy action fires only on the 16dp icon.
                        // onCopyUin gets no argument, so the caller must already hold the UIN
                        // value.
                        AsyncImage(
                            model = AppResources.drawable.ic_copy,
                            contentDescription = "Копировать УИН",
                            modifier = Modifier
                                .size(16.dp)
                                .clickable(onClick = onCopyUin),
                        )
                    }
                    //endregion
                    Spacer(modifier = Modifier.height(20.dp))

                    //region Сумма
                    Text(
                        text = stringResource(AppResources.string.roads_paid_sum_format, sumText),
                        color = themeColor(MonkeyColors.buttonNewPrice),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = getFontFamily(),
                    )
                    // This 8dp gap ties the due date to the sum above it as one group.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(AppResources.string.roads_paid_expire_date_format, expireDateText),
                        color = themeColor(MonkeyColors.buttonNewPrice),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = getFontFamily(),
                    )
                    //endregion
                }
                //region Низ
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(themeColor(MonkeyColors.oneUnpaidRoadBottomSection))
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives this text column all the width left after the 16dp spacer
                    // and the 30dp icon. The status icon therefore stays at the right edge however
                    // long the texts are.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // expireCountDay is used as a format argument, so a value like the default
                        // "4 дня" is placed into the resource's surrounding wording.
                        Text(
                            text = stringResource(AppResources.string.roads_paid_expire_date_count_format, expireCountDay),
                            color = themeColor(MonkeyColors.buttonNewPrice),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = getFontFamily(),
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(AppResources.string.roads_paid_expire_description),
                            color = themeColor(MonkeyColors.noticeText),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = getFontFamily(),
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // contentDescription is null, so accessibility services treat the status icon
                    // as decorative. Its meaning has to come from the texts beside it.
                    AsyncImage(
                        model = statusIcon,
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                    )
                }
                //endregion
            }
        }
        // This 24dp gap sits outside the Card, so it separates the card's shadow from the
        // report-error text.
        Spacer(modifier = Modifier.height(24.dp))

        // The clickable area covers only the text's own bounds, because the Text wraps its content
        // inside the centred Column.
        Text(
            text = stringResource(AppResources.string.roads_report_error),
            modifier = Modifier.clickable(onClick = onReportError),
            color = themeColor(MonkeyColors.buttonNewPrice),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = getFontFamily(),
        )
    }
}

/**
 * Each call adds exactly one list item with no key, so calling it twice adds two separate cards.
 */
fun LazyListScope.paidRoadFineItem(
    onCopyUin: () -> Unit,
    onReportError: () -> Unit,
) {
    item {
        // Only the callbacks are forwarded, so every field of the card shows the defaults declared
        // on PaidRoadFineCard.
        PaidRoadFineCard(
            onCopyUin = onCopyUin,
            onReportError = onReportError
        )
    }
}
