/*
 * Shows a document-check card for the road tab's current document status, picking the title and
 * subtitle strings by whether the status is Expired or Imported. Both cards forward the same click
 * handler.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.DocumentCheckCard
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel

@Composable
internal fun LazyItemScope.RoadDocumentCheckItem(
    currentDocumentCheckInfo: TabRoadViewModel.DocumentCheckInfo?,
    onClick: () -> Unit
) {
    when (currentDocumentCheckInfo) {
        is TabRoadViewModel.DocumentCheckInfo.Expired -> {
            DocumentCheckCard(
                title = stringResource(R.string.status_expired_title),
                subtitle = stringResource(R.string.status_expired_content),
                onClick = onClick
            )
        }

        is TabRoadViewModel.DocumentCheckInfo.Imported -> {
            DocumentCheckCard(
                title = stringResource(R.string.status_import_title),
                subtitle = stringResource(R.string.status_import_content),
                onClick = onClick
            )
        }

        // With no status the item emits nothing, so the list shows no card.
        null -> {}
    }
}
