/*
 * Calls the given producer on each call, so the owner is not cached here.
 */
package org.brirodor.finesNotCommercial.sbp.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
