/*
 * Supplies CreationExtras for view model creation, preferring an explicit producer and falling
 * back to the owner's defaults.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls through to the owner. The lazy owner is
        // resolved here only in that case.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value

            return@run if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Owners without default extras get CreationExtras.Empty rather than null.
                CreationExtras.Empty
            }
        }
    }
}
