package org.belmedor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.Function4
import kotlin.jvm.internal.Lambda

/**
 * Content for each bank row. Each call composes the bank at the given index as one BankItem.
 */
internal class BanksItemsBlockContent(
    private val items: List<BankUiData>,
    private val fragment: BanksListFragment,
    private val modifier: Modifier,
    private val handleAction: (BankListAction) -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C145@6530L22:LazyDsl.kt#428nma")
        var flags = changed
        // If the caller did not say whether the scope changed, ask the composer. 4 marks it
        // changed and 2 marks it unchanged.
        if ((changed and 0xe) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // The index gets the same check in the next bit slot. 32 marks it changed and 16 marks it
        // unchanged.
        if ((changed and 0x70) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        if ((flags and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, flags, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
            }
            // This throws for an index outside items, so the count given to the list must stay
            // equal to items.size.
            val currentItem = items[index]
            var itemFlags = flags and 0xe
            if ((itemFlags and 0x70) == 0) {
                itemFlags = itemFlags or (if (composer.changed(currentItem)) 32 else 16)
            }
            if ((itemFlags and 0x2d1) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The click handler is remembered per action handler and bank
                composer.startReplaceableGroup(511388516)
                sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
                // The click lambda is rebuilt only when the handler or the bank differs. Otherwise
                // the stored one is reused, so BankItem sees an equal argument.
                val invalid = composer.changed(handleAction) or composer.changed(currentItem)
                var onClick = composer.rememberedValue()
                if (invalid || onClick == Composer.Empty) {
                    onClick = BankItemActionLambda(handleAction, currentItem)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                fragment.BankItem(modifier,
                    currentItem,
                    onClick as () -> Unit,
                    composer,
                    (dirty and 0xe) or 0x1000 or (itemFlags and 0x70),
                    0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
