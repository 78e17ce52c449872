/*
 * Shows a full-width strip of three badges, each an icon above a short two-line caption, on a
 * white themed background. SecurityBadgesSection places the badges evenly across the row, and the
 * private SecurityBadge draws one fixed-width column with a green-tinted icon over centered text.
 * Colors come from MonkeyColors entries resolved through themeColor, and a preview renders the
 * section inside MonkeyTheme.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

@Composable
private fun SecurityBadge(
    iconRes: Int,
    title: String,
) {
    // The fixed 82 dp width makes every badge equally wide, so the row's SpaceEvenly arrangement
    // gives equal gaps whatever the caption length; longer words wrap within that width.
    Column(
        modifier = Modifier.width(82.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null contentDescription leaves the icon unlabeled for accessibility services, so only
        // the caption text describes the badge.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = MonkeyColors.actionButtonGreen.themeColor(),
        )
        Spacer(modifier = Modifier.height(7.dp))
        // Centered text with a set line height keeps each two-line caption stacked evenly under
        // the icon.
        Text(
            text = title,
            color = MonkeyColors.titleText.themeColor(),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        )
    }
}

@Composable
fun SecurityBadgesSection(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any padding or size it carries sits outside the white
    // background and the 16 dp vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MonkeyColors.backgroundColorWhite.themeColor())
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Each title is a literal with an embedded newline, so its caption always breaks into two
        // lines at the same point.
        SecurityBadge(
            iconRes = R.drawable.ic_lock,
            title = "Безопасная\nоплата",
        )
        SecurityBadge(
            iconRes = R.drawable.ic_check_complete,
            title = "Гарантия\nпогашения",
        )
        SecurityBadge(
            iconRes = R.drawable.ic_check_green,
            title = "Квитанция\nоб оплате",
        )
    }
}

@Preview
@Composable
private fun SecurityBadgesSectionPreview() {
    MonkeyTheme {
        SecurityBadgesSection()
    }
}
