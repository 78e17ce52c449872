/*
 * Fills the bank list's lazy column with one row per bank, each drawn by BanksItemsBlockContent,
 * followed by one trailing hint item. As a function of LazyListScope, it serves as the content
 * block a LazyColumn runs to declare its items.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class BanksViewLazyColumnBlock(
    private val banks: List<BankUiData>,
    private val fragment: BanksListFragment,
    private val modifier: Modifier,
    private val handleAction: (BankListAction) -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // count = banks.size makes the scope call the row content for each index from 0 until
        // size. Because key = null, rows are keyed by position, so state follows the index rather
        // than the bank.
        scope.items(
            count = banks.size,
            key = null,
            contentType = BanksViewContentTypeLambda(BanksViewItemTypeDefault, banks),
            itemContent = composableLambdaInstance(-632812321, true,
                @Composable { scope: LazyItemScope, index: Int ->
                    BanksItemsBlockContent(
                        banks,
                        fragment,
                        modifier,
                        handleAction,
                        dirty
                    )(scope, index)
                }
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        // Declared after the bank rows, so the hint always sits below the last bank, and is the
        // only item when banks is empty.
        scope.item(key = null,
            contentType = null,
            content = ComposableSingletonsBanksListFragment.lambda1 as @Composable LazyItemScope.() -> Unit
        )
    }
}
