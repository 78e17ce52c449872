/*
 * Returns the view model store of the lazily resolved owner, resolving the owner on the first
 * call.
 */
package org.brirodor.finesNotCommercial.sbp.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
