/*
 * Renders a detail screen for one road item: a shadowed card with dateTime and autoNumber, the
 * route title, the location, the uin with a copy icon, the price, the expire date, an expiration
 * notice and, optionally, the recipient. Below the card sit a report-error link and a pay button
 * pinned to the bottom. Every value arrives as a ready-made string, and the code only places it or
 * substitutes it into a format resource. All interaction leaves through onAction as CopyUin
 * carrying the shown uin, ReportCurrentError or PayCurrentRoad, and no state is kept beyond
 * remembered click lambdas.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.RobotoTypography
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.throttleClickable
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction

/**
 * The caller's modifier is applied only to the inner content column, not to the root Box. That Box
 * always fills the screen with its own background, so a caller can pad or size the card block but
 * cannot change the backdrop or the pay button's placement.
 */
@Composable
fun DetailedRoad(
    dateTime: String,
    autoNumber: String,
    routeName: String,
    locationName: String,
    uin: String,
    price: String,
    expireDate: String,
    expireCountDays: String,
    recipientName: String,
    onAction: (RoadTabAction) -> Unit,
    modifier: Modifier = Modifier,
    showReportButton: Boolean = true,
) {
    // The Box stacks its children, which lets PayRoadButton be aligned to the bottom edge on top
    // of the content column rather than following it in the flow.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MonkeyColors.onboardingDialogBackground.themeColor()),
        contentAlignment = Alignment.TopStart
    ) {
        // This column fills the whole Box so the trailing weighted Spacer has a height to take up.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The card and the report link are grouped here, so the external modifier positions
            // both together.
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // shadow is applied before background with the same 6.dp rounded shape, so the
                // shadow and the fill share identical corners. The card has no padding of its own;
                // every child adds start = 16.dp itself.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(5.dp, RoundedCornerShape(6.dp))
                        .background(
                            MonkeyColors.buttonWhiteBackground.themeColor(),
                            RoundedCornerShape(6.dp),
                        ),
                ) {
                    // The card's first row takes top padding here because the card column has
                    // none.
                    DateAndAutoSection(
                        dateTime = dateTime,
                        autoNumber = autoNumber,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    )
                    // routeName is substituted into a format resource, so surrounding wording and
                    // placement come from the resource, not from this code.
                    Text(
                        text = stringResource(R.string.roads_paid_title_format, routeName),
                        color = MonkeyColors.buttonNewPrice.themeColor(),
                        style = RobotoTypography.accentPrimaryMedium.textStyle,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    )
                    Text(
                        text = locationName,
                        color = MonkeyColors.buttonNewPrice.themeColor(),
                        style = RobotoTypography.promoXSmall.textStyle,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                            ),
                    )
                    // onAction is passed down unchanged, so the copy icon reports through the same
                    // callback as the rest of the screen.
                    UinSection(
                        uin = uin,
                        onAction = onAction,
                        modifier = Modifier.padding(start = 16.dp, top = 13.dp),
                    )
                    // price is inserted as text into the sum format resource, and any currency or
                    // grouping comes from that resource or the caller's string. For example, the
                    // previews pass "500".
                    Text(
                        text = stringResource(R.string.roads_paid_sum_format, price),
                        color = MonkeyColors.buttonNewPrice.themeColor(),
                        style = RobotoTypography.extraLargeBold.textStyle,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 20.dp,
                            ),
                    )
                    Text(
                        text = stringResource(R.string.roads_paid_expire_date_format, expireDate),
                        color = MonkeyColors.buttonNewPrice.themeColor(),
                        style = RobotoTypography.paragraphSecondaryLarge.textStyle,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                            ),
                    )
                    // The padding is given before fillMaxWidth, and ExpirationWarningSection draws
                    // its background after this modifier. As a result the 14.dp gap above stays
                    // outside the coloured strip.
                    ExpirationWarningSection(
                        dateText = expireCountDays,
                        modifier = Modifier
                            .padding(top = 14.dp)
                            .fillMaxWidth(),
                    )
                    // When showReportButton is false, the recipient label and recipientName are
                    // both omitted. The card then ends with the expiration strip, since only the
                    // recipientName text adds bottom padding.
                    if (showReportButton) {
                        Text(
                            text = stringResource(R.string.roads_detail_recipient),
                            color = MonkeyColors.widgetDarkNotice.themeColor(),
                            style = RobotoTypography.paragraphComponent.textStyle,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 14.dp),
                        )
                        Text(
                            text = recipientName,
                            color = MonkeyColors.buttonNewPrice.themeColor(),
                            style = RobotoTypography.actionPrimarySmall.textStyle,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 2.dp,
                                    bottom = 14.dp,
                                ),
                        )
                    }
                }
                // throttleClickable is given withHaptic = false here, while the copy and pay
                // actions use true. Clicking sends ReportCurrentError with no payload, so the
                // receiver has to know which road is current.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 24.dp,
                            end = 8.dp,
                            bottom = 8.dp,
                        )
                        .throttleClickable(true, withHaptic = false) { onAction(RoadTabAction.ReportCurrentError) },
                    text = stringResource(R.string.roads_report_error),
                    color = MonkeyColors.errorRoadTitle.themeColor(),
                    style = RobotoTypography.promoXSmall.textStyle,
                )
            }
            // The weighted Spacer takes all height the content leaves over, pushing nothing after
            // it. It keeps the content column anchored to the top of the screen.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Because it is a direct child of the Box, this button draws above the content column. Its
        // 30.dp bottom padding lifts it off the screen edge.
        PayRoadButton(
            onAction = onAction,
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp, bottom = 30.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        )
    }
}

/**
 * Shows dateTime and autoNumber in one vertically centred row, separated by 16.dp, with a tinted
 * 18.dp icon placed before the number.
 */
@Composable
private fun DateAndAutoSection(
    dateTime: String,
    autoNumber: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = dateTime,
            color = MonkeyColors.noticeText.themeColor(),
            style = RobotoTypography.paragraphSecondaryLarge.textStyle,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // A local drawable resource id is passed to AsyncImage as its model. The colorFilter tints
        // it, so the icon's colour follows widgetLightNotice rather than the drawable itself.
        AsyncImage(
            model = R.drawable.custom_tab_icon_auto,
            contentDescription = stringResource(R.string.roads_detail_auto_number),
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(MonkeyColors.widgetLightNotice.themeColor()),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = autoNumber,
            color = MonkeyColors.noticeText.themeColor(),
            style = RobotoTypography.paragraphSecondaryLarge.textStyle,
        )
    }
}

/**
 * Shows a bordered label, the uin text and a copy icon that emits CopyUin with the displayed uin.
 */
@Composable
private fun UinSection(
    uin: String,
    onAction: (RoadTabAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember(uin) rebuilds the lambda only when uin changes. This way the CopyUin action always
    // carries the value currently on screen, and throttleClickable receives a stable instance
    // between recompositions.
    val copyAction = remember(uin) { { onAction(RoadTabAction.CopyUin(uin)) } }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The border is drawn before the padding, so the 1.dp outline surrounds the label together
        // with its 4.dp by 2.dp inner spacing.
        Box(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = MonkeyColors.noticeText.themeColor(),
                    shape = RoundedCornerShape(4.dp),
                )
                .padding(horizontal = 4.dp, vertical = 2.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.roads_uin),
                color = MonkeyColors.noticeText.themeColor(),
                style = MaterialTheme.typography.overline,
                fontFamily = fontFamily,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        // maxLines = 1 keeps a long uin on one line.
        Text(
            text = uin,
            color = MonkeyColors.noticeText.themeColor(),
            style = RobotoTypography.paragraphSecondaryLarge.textStyle,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The size is set before throttleClickable, so the clickable area is limited to the 16.dp
        // icon.
        AsyncImage(
            model = R.drawable.ic_copy,
            contentDescription = stringResource(R.string.roads_detail_copy_uin),
            modifier = Modifier
                .size(16.dp)
                .throttleClickable(true, withHaptic = true, action = copyAction),
            colorFilter = ColorFilter.tint(MonkeyColors.actionButtonGreen.themeColor()),
        )
    }
}

/**
 * Shows dateText inside a count-format resource, a fixed description below it and a 30.dp icon at
 * the end.
 */
@Composable
private fun ExpirationWarningSection(
    dateText: String,
    modifier: Modifier = Modifier,
) {
    // The background is drawn before padding(16.dp), so the coloured strip includes the 16.dp
    // inset around its text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MonkeyColors.oneUnpaidRoadBottomSection.themeColor())
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column whatever width remains after the 30.dp icon, so long
        // text wraps instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = stringResource(R.string.roads_paid_expire_date_count_format, dateText),
                color = MonkeyColors.buttonNewPrice.themeColor(),
                style = RobotoTypography.accentPrimarySmall.textStyle,
            )
            Text(
                text = stringResource(R.string.roads_paid_expire_description),
                color = MonkeyColors.noticeText.themeColor(),
                style = RobotoTypography.paragraphPrimarySmall.textStyle,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
        // Unlike the other icons, this one has no colorFilter, so it shows the drawable's own
        // colours.
        AsyncImage(
            model = R.drawable.ic_click_gray,
            contentDescription = stringResource(R.string.roads_detail_clock_icon),
            modifier = Modifier.size(30.dp),
        )
    }
}

@Composable
private fun PayRoadButton(
    onAction: (RoadTabAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The lambda is kept while onAction stays the same, so throttleClickable gets the same action
    // instance each time.
    val action = remember(onAction) { { onAction(RoadTabAction.PayCurrentRoad) } }
    // The modifier order is background, then throttleClickable, then padding. This makes the 18.dp
    // padding part of both the green rounded fill and the clickable area, so the whole button
    // surface responds.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MonkeyColors.actionButtonGreen.themeColor(),
                shape = RoundedCornerShape(6.dp),
            )
            .throttleClickable(true, withHaptic = true, action = action)
            .padding(18.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 18.dp icon and the 10.dp spacer sit before the label, and
        // horizontalArrangement.Center centres the icon and label as a group.
        AsyncImage(
            model = R.drawable.ic_payment_road,
            contentDescription = stringResource(R.string.roads_detail_card_icon),
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.roads_detail_pay_button),
            color = MonkeyColors.widgetLightText.themeColor(),
            style = RobotoTypography.actionPrimaryLarge.textStyle,
        )
    }
}

/**
 * Renders DetailedRoad inside MonkeyTheme with sample strings, a no-op onAction and
 * showReportButton = true, so the optional recipient rows are visible.
 */
@Preview(showBackground = true)
@Composable
private fun DetailedRoadPreview() {
    MonkeyTheme {
        DetailedRoad(
            dateTime = "01.01.2024 08:00",
            autoNumber = "А777ОО97",
            routeName = "М-4 «Дон»",
            recipientName = "Администрация городского округа Шатура",
            locationName = "32-й км ФАД “М - 4 Дон” Москва-Воронеж-Ростов-на-Дону-Краснодар-Новороссийск (Москва-Щекино), км 97 +550, 3101502",
            onAction = {},
            price = "500",
            expireDate = "02.01.2024",
            expireCountDays = "5",
            uin = "18810177230723000000",
            showReportButton = true
        )
    }
}

/**
 * Renders the same sample as DetailedRoadPreview with UI_MODE_NIGHT_YES. This allows comparing the
 * themeColor lookups in the night configuration.
 */
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun DetailedRoadDarkPreview() {
    MonkeyTheme {
        DetailedRoad(
            dateTime = "01.01.2024 08:00",
            autoNumber = "А777ОО97",
            routeName = "М-4 «Дон»",
            recipientName = "Администрация городского округа Шатура",
            locationName = "32-й км ФАД “М - 4 Дон” Москва-Воронеж-Ростов-на-Дону-Краснодар-Новороссийск (Москва-Щекино), км 97 +550, 3101502",
            onAction = {},
            price = "500",
            expireDate = "02.01.2024",
            expireCountDays = "5",
            uin = "18810177230723000000",
            showReportButton = true
        )
    }
}
