/*
 * Draws a warning card in Jetpack Compose as a rounded, bordered row. The row holds a leading
 * warning image, a bold title above a smaller subtitle, and a trailing arrow icon that carries the
 * click callback. Its colors come from MonkeyColors through themeColor(). Two previews render the
 * same card inside MonkeyTheme, one in light mode and one in dark mode.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.applyClickableIfNeeded
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

@Composable
fun DocumentCheckCard(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The clip and the border use the same 6 dp rounded shape, so the background is cut to the
    // corners the border draws. Padding comes last in the chain, so the 12 dp inset sits inside
    // the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(MonkeyColors.lightOrange.themeColor())
            .border(
                width = 1.dp,
                color = MonkeyColors.warningBorder.themeColor(),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The model is a drawable resource id rather than a URL. It is shown at 18 dp, the same
        // size as the trailing arrow.
        AsyncImage(
            model = R.drawable.ic_fines_sts_error,
            contentDescription = "Предупреждение",
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the image, the spacer and the
        // arrow. Long text therefore wraps instead of pushing the arrow out of the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 5.dp),
                fontSize = 14.sp
            )
        }
        // Only this icon receives onClick. The row adds no click handler of its own, though a
        // caller may add one through modifier. The icon is centered vertically while the rest of
        // the row aligns to the top.
        Icon(
            painter = painterResource(R.mipmap.ic_arrow_right),
            contentDescription = "Перейти",
            modifier = Modifier.size(18.dp).align(Alignment.CenterVertically).applyClickableIfNeeded(
                isClickable = true,
                null,
                onClick = onClick
            ),
            tint = MonkeyColors.warningArrowNext.themeColor()
        )
    }
}

@Preview(name = "Document Check Card - Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun WarningCardLightPReview() {
    MonkeyTheme {
        DocumentCheckCard("Поиск штрафов ГИБДД", "Вы не подключили услугу \"Штрафы ГИБДД\".", onClick = {})
    }
}

/**
 * The content is the same as in the light preview and only uiMode differs, so the two previews
 * compare the theme colors in each mode.
 */
@Preview(name = "Document Check Card - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun WarningCardDarkPReview() {
    MonkeyTheme {
        DocumentCheckCard("Поиск штрафов ГИБДД", "Вы не подключили услугу \"Штрафы ГИБДД\".", onClick = {})
    }
}
