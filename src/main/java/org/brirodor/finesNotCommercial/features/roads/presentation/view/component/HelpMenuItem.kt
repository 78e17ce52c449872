/*
 * Draws two stacked texts inside a full-width column whose colours come from the theme through
 * themeColor and the MonkeyColors keys; the composable keeps no state, so the caller's onClick
 * decides what a tap does.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * One row of the road help menu: a bold title over a subtitle; the whole row is clickable.
 */
@Composable
fun HelpMenuItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 12dp vertical padding lies inside the touch area and
    // a tap on it also calls onClick.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(text = title, color = themeColor(MonkeyColors.titleText), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // The 4dp top padding separates the subtitle from the title, and its smaller size and
        // notice colour set it apart from the title.
        Text(text = subtitle, color = themeColor(MonkeyColors.noticeText), fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
    }
}
