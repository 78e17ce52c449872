/*
 * Renders the bank at a given index through the fragment's BankItem and passes it a click handler
 * that opens that bank.
 */
package org.brirodor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class BanksViewItem(
    private val items: List<BankUiData>,
    private val fragment: BanksListFragment,
    private val modifier: Modifier,
    private val handleAction: (BankListAction) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The handler is remembered per callback and item, so recomposition reuses the same click
        // object until one of them changes.
        val onClick = remember(handleAction, item) {
            BankOpenClick(handleAction, item)
        }
        fragment.BankItem(
            modifier = modifier,
            bank = item,
            onClick = onClick,
        )
    }
}
