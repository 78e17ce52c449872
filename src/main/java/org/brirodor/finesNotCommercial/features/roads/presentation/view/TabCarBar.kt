/*
 * Draws a header bar with the user's vehicle tabs and a round plus button at its right end. A
 * single real vehicle (id other than -1) is shown centred as one tab. Otherwise the list goes into
 * a scrollable row with no indicator or divider, and each tab is marked selected by comparing its
 * position with selectedTabIndex. Every tab tap sends RoadTabAction.OnSelectTab with that tab's id
 * through onAction, and the plus button hands showAutoFragment to throttleClickable.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Tab
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.throttleClickable
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.AllCustomTab
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

@Composable
fun TabCarBar(
    autoTabs: List<TabItemEntity>,
    selectedTabIndex: Int,
    onAction: (RoadTabAction) -> Unit,
    showAutoFragment: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = themeColor(MonkeyColors.reqsesHeader))
            .padding(0.dp, 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when {
            // With only one real vehicle there is nothing to choose between, so its tab is drawn
            // with isSelected forced to false. A lone item with id -1 skips this branch and goes
            // to the scrollable row.
            autoTabs.size == 1 && autoTabs.first().id != -1L -> {
                val tabItem = autoTabs.first().copy(isSelected = false)
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    CustomTab(tabItem, { onAction(RoadTabAction.OnSelectTab(tabItem.id)) })
                }
            }
            else -> {
                // Clamps the index because ScrollableTabRow needs a position inside the list. For
                // example, with 3 tabs, 5 becomes 2 and -1 becomes 0. The per-tab selected flags
                // below still use the raw selectedTabIndex, so an out-of-range value highlights no
                // tab.
                val idx = when {
                    autoTabs.isEmpty() || selectedTabIndex < 0 -> 0
                    selectedTabIndex >= autoTabs.size -> autoTabs.size - 1
                    else -> selectedTabIndex
                }

                // For an empty list no tab row is drawn, and the bar shows only the plus button.
                if (autoTabs.isNotEmpty()) {
                    // The 1f weight gives the row all width left over after the 36dp button, which
                    // keeps the button pinned to the right edge.
                    ScrollableTabRow(
                        selectedTabIndex = idx,
                        modifier = Modifier.weight(1f),
                        backgroundColor = Color.Transparent,
                        edgePadding = 8.dp,
                        indicator = { },
                        divider = { }
                    ) {
                        autoTabs.forEachIndexed { index, tabItem ->
                            Tab(
                                selected = selectedTabIndex == index,
                                onClick = { onAction(RoadTabAction.OnSelectTab(tabItem.id)) },
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp)
                            ) {
                                // Id -1 is drawn with AllCustomTab and every other id with
                                // CustomTab. Both receive a copy whose isSelected matches the
                                // Tab's selected state.
                                when (tabItem.id) {
                                    -1L -> {
                                        val tabItemWithSelection = tabItem.copy(isSelected = selectedTabIndex == index)
                                        AllCustomTab(tabItemWithSelection, { onAction(RoadTabAction.OnSelectTab(tabItem.id)) })
                                    }
                                    else -> {
                                        val tabItemWithSelection = tabItem.copy(isSelected = selectedTabIndex == index)
                                        CustomTab(tabItemWithSelection, { onAction(RoadTabAction.OnSelectTab(tabItem.id)) })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The circle clip shapes the clickable area, so the borderless ripple stays round.
        Box(modifier = Modifier
            .size(36.dp)
            .clip(shape = CircleShape)
            .throttleClickable(
                ripple = true,
                borderless = true,
                block = showAutoFragment
            ), contentAlignment = Alignment.Center) {
            // The plus icon is tinted with the theme accent colour.
            AsyncImage(
                model = R.drawable.ic_plus_green,
                contentDescription = stringResource(R.string.add_auto),
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(themeColor(MonkeyColors.accentColor, LocalContext.current))
            )
        }
    }
}
