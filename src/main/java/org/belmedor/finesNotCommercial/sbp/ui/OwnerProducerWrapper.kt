package org.belmedor.finesNotCommercial.sbp.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerProducerWrapper(
    private val ownerProducer: () -> Any?,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the producer returns anything that is not a ViewModelStoreOwner, null
        // included.
        return ownerProducer() as ViewModelStoreOwner
    }
}
