/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models live in that owner's
 * store. Reading it resolves the owner if nothing has done so yet.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
