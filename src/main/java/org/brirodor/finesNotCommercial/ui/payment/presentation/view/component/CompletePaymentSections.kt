/*
 * Four Compose banners, each passing a fixed message to one private banner function. The public
 * functions only pick the text and which callbacks to pass on. CompletePaymentBanner owns the look
 * and keeps its own visible flag. A tap runs onClick, hides the banner with a fade, then runs
 * onDismiss, so the caller hears of both the action and the hiding. RoadDebtSection passes an
 * empty dismiss callback, so that banner hides without telling its caller.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/** Unpaid toll-road passes are left: a tap leads to them and closes the banner. */
@Composable
fun TollRoadsSection(debtAmount: String, onClick: () -> Unit = {}, onDismiss: () -> Unit = {}) =
    CompletePaymentBanner("Есть неоплаченные проезды\nпо платным дорогам на $debtAmount", onClick, onDismiss)

/** A debt for road passes is left: a tap leads to it. */
@Composable
fun RoadDebtSection(debtAmount: String, onClick: () -> Unit = {}) =
    CompletePaymentBanner("Осталась задолженность\nза проезд на $debtAmount", onClick, {})

/** Some documents have expired: a tap leads to them and closes the banner. */
@Composable
fun DocumentsExpiredSection(onClick: () -> Unit = {}, onDismiss: () -> Unit = {}) =
    CompletePaymentBanner("Срок действия документов истек,\nобновите их", onClick, onDismiss)

/** Taxes may be owed: a tap leads to them and closes the banner. */
@Composable
fun TaxDebtSection(onClick: () -> Unit = {}, onDismiss: () -> Unit = {}) =
    CompletePaymentBanner("Проверьте налоговую\nзадолженность", onClick, onDismiss)

/** One banner of the completion screen, in OsagoSection's form: a tap acts, then hides it. */
@Composable
private fun CompletePaymentBanner(text: String, onClick: () -> Unit, onDismiss: () -> Unit) {
    // Remembered per call site, so a hidden banner stays hidden across recompositions. It starts
    // visible again if it leaves the composition and comes back. Callers can't show it again,
    // since the flag isn't passed in.
    val visible = remember { mutableStateOf(true) }
    // When the flag turns false, fadeOut runs and the content is then removed from layout, so the
    // space it took closes up.
    AnimatedVisibility(visible = visible.value, enter = fadeIn(), exit = fadeOut()) {
        // Modifier order matters here. The first paddings make the outer margin, and clip and
        // background then round the card. Clickable sits inside the clip, so its ripple is rounded
        // too. The last padding spaces the content inside the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MonkeyColors.grayCard.themeColor())
                .clickable {
                    // onClick runs first, while the banner is still shown; hiding and onDismiss
                    // follow in the same tap.
                    onClick()
                    visible.value = false
                    onDismiss()
                }
                .padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the arrow leaves, so long text wraps instead
            // of pushing the arrow out of the row; the line break in each message already splits
            // it into two lines.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = MonkeyColors.titleText.themeColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 19.sp,
            )
            // A fixed arrow drawable loaded through Coil and tinted with the title color, so it
            // follows the theme like the text; the null contentDescription lets screen readers
            // skip it and read only the text.
            AsyncImage(
                model = R.drawable.ic_right_black_24dp,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(MonkeyColors.titleText.themeColor()),
            )
        }
    }
}
