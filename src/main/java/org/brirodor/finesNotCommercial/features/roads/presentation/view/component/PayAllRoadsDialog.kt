/*
 * Shows a pay bar for road charges pinned to the bottom of the screen. When it is visible, it
 * overlays the screen with a gradient and shows a card with a title of the form "count charges на
 * sum руб.", a guarantee line and a pay button. PayAllRoadsDialog controls visibility and the
 * fading backdrop. PayAllRoadsCard lays out the content. generateRoadChargesTitle builds the
 * styled title, and getRoadChargesRes picks the plural word form from the count. The card tap and
 * the button both call the same onPayClick, so either one starts payment.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.utils.Helper

@Composable
fun PayAllRoadsDialog(
    visible: Boolean,
    count: Int,
    sum: Float,
    onPayClick: () -> Unit,
) {
    // When visible is false this function emits nothing, so the overlay and card leave composition
    // entirely rather than being hidden.
    if (visible) {
        // The full-size box with BottomCenter alignment pins the inner bar to the bottom edge of
        // whatever area the caller gives this composable.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The gradient goes from transparent at the top, through the theme background at half
            // alpha, to the opaque background at the bottom, so content underneath fades out
            // behind the card. The 10dp padding keeps the card off the screen edges.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                themeColor(MonkeyColors.backgroundColor).copy(alpha = 0.5f),
                                themeColor(MonkeyColors.backgroundColor)
                            )
                        )
                    )
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                PayAllRoadsCard(
                    count = count,
                    sum = sum,
                    onPayClick = onPayClick
                )
            }
        }
    }
}

@Composable
private fun PayAllRoadsCard(
    count: Int,
    sum: Float,
    onPayClick: () -> Unit
) {
    // This context is passed to generateRoadChargesTitle, which reads the plural word with
    // getString using the resource id chosen at runtime.
    val context = LocalContext.current
    // Both the clickable modifier here and the Button's onClick call onPayClick, so a tap anywhere
    // on the card has the same effect as the button.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onPayClick() },
        shape = RoundedCornerShape(10.dp),
        backgroundColor = themeColor(MonkeyColors.backgroundFinePayButton),
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 9.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this text column all the width the button leaves, so a long title
            // wraps instead of pushing the button out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp, top = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = generateRoadChargesTitle(context, count, sum),
                    color = themeColor(MonkeyColors.backgroundFinePayButtonText),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    modifier = Modifier.padding(bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        modifier = Modifier.size(width = 14.dp, height = 15.dp),
                        model = R.drawable.ic_pay_button_guarantee,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.pay_roads_button_guarantee),
                        color = themeColor(MonkeyColors.backgroundFinePayButtonSubtext),
                        fontSize = 13.sp,
                        modifier = Modifier.padding(end = 10.dp)
                    )
                }
            }
            // The button holds only an icon. Aligning it to CenterVertically keeps it centred
            // against the text column, whose height changes when the title wraps.
            Button(
                onClick = onPayClick,
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .align(Alignment.CenterVertically)
                    .defaultMinSize(minHeight = 40.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = themeColor(MonkeyColors.bannerButtonGreen)
                ),
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 12.dp)
            ) {
                Icon(
                    modifier = Modifier.size(width = 9.dp, height = 13.dp),
                    painter = painterResource(R.drawable.load_data),
                    contentDescription = "Info",
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * The count and plural word are built from resources, while "на" and "руб." are hardcoded. Only
 * "на " is set to Normal weight, so the count, word and sum keep the Bold weight of the Text that
 * shows this string. For count 3, the few-form word is used.
 */
@Composable
private fun generateRoadChargesTitle(context: Context, count: Int, sum: Float): AnnotatedString {
    val chargesStr = context.getString(getRoadChargesRes(count))
    val sumStr = Helper.formatFloatSum(sum)
    return buildAnnotatedString {
        append("$count $chargesStr ")
        withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
            append("на ")
        }
        append("$sumStr руб.")
    }
}

/**
 * Picks the Russian plural form from the last two digits. For example, 1 and 21 give the singular,
 * 3 and 104 give the few form, and 0, 5, 11 and 112 give the plural. Kotlin's % keeps the sign, so
 * a negative count such as -1 matches no branch and falls to the plural.
 */
private fun getRoadChargesRes(count: Int): Int = when {
    // This check must come before the last-digit checks. Otherwise 11 would match % 10 == 1 and
    // get the singular, and 12 to 14 would get the few form.
    count % 100 in 11..14 -> R.string.road_charges_plural_short
    count % 10 == 1 -> R.string.road_charge_singular_short
    count % 10 in 2..4 -> R.string.road_charges_few_short
    else -> R.string.road_charges_plural_short
}
