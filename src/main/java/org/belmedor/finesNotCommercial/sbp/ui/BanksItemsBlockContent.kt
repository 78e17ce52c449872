/*
 * Draws one bank row by taking the bank at the given index, pairing it with handleAction in a
 * click handler and passing both to the fragment's BankItem.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class BanksItemsBlockContent(
    private val items: List<BankUiData>,
    private val fragment: BanksListFragment,
    private val modifier: Modifier,
    private val handleAction: (BankListAction) -> Unit,
    private val dirty: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index always lies in 0 until items.size, because the list declares its rows with
        // count = banks.size.
        val currentItem = items[index]
        // Remembered against handleAction and the item, so recomposition reuses the same handler
        // until either of them changes.
        val onClick = remember(handleAction, currentItem) {
            BankItemActionLambda(handleAction, currentItem)
        }
        fragment.BankItem(modifier, currentItem, onClick as () -> Unit)
    }
}
