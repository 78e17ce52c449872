/*
 * Adapts an untyped producer to a ViewModelStoreOwner producer by casting its result, so any
 * result that is not an owner makes the cast throw.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerWrapper(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
