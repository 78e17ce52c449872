/*
 * Renders a full-size list item telling the user that roads cannot be shown. It draws an error
 * icon, a bold title and a longer message, all centred horizontally in one column. The column is
 * pushed down by a fixed share of the item's available height. It must be called from a lazy list
 * item scope. Both texts come from string resources, and their colour comes from themeColor.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * This is an extension on LazyItemScope because fillParentMaxSize below exists only in that scope.
 */
@Composable
fun LazyItemScope.InAccessibleRoadsItem() {
    // The context is read once and used only for the two getString calls.
    val context = LocalContext.current
    // BoxWithConstraints supplies maxHeight, which positions the column relative to the list's own
    // height rather than the screen's.
    BoxWithConstraints(
        modifier = Modifier.fillParentMaxSize()
    ) {
        // The content starts 35% of the way down. For example, with maxHeight of 600.dp the
        // column's top sits at 210.dp.
        val offsetY = maxHeight * 0.35f
        // The 36.dp side padding narrows the text width, so the centred lines wrap before reaching
        // the item's edges.
        Column(
            modifier = Modifier
                .offset(y = offsetY)
                .padding(horizontal = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Иконка ошибки
            Box(
                modifier = Modifier.width(60.dp).height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                // Coil loads the drawable by resource id. The 52.dp image inside the 60.dp box
                // leaves a 4.dp margin on each side.
                AsyncImage(
                    model = R.drawable.ic_tab_error,
                    contentDescription = "Иконка ошибки",
                    modifier = Modifier.size(52.dp)
                )
            }

            // Заголовок
            Text(
                text = context.getString(R.string.roads_inaccessible_title),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 25.sp,
                color = themeColor(MonkeyColors.checkText),
                modifier = Modifier.padding(top = 12.dp)
            )

            // Основное сообщение
            Text(
                text = context.getString(R.string.roads_inaccessible_unavailable_try_again_all),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                color = themeColor(MonkeyColors.checkText),
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }
}
