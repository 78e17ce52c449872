package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Adds a single centred loading row only while refreshing; otherwise no item is added.
 */
private fun LazyListScope.loadingItem(isRefreshing: Boolean) {
    if (isRefreshing) {
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = "Загрузка…")
            }
        }
    }
}
