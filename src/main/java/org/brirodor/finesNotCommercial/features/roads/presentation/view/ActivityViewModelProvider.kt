/*
 * Resolves a TabRoadViewModel through Koin and keeps it in the ViewModelStore of whichever owner
 * ownerProducer returns, so the caller decides whose lifetime the instance shares. Creation extras
 * come from extrasProducer when one is given and otherwise from the fragment's defaults. The Koin
 * scope always comes from the fragment itself.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel

/**
 * Получает [TabRoadViewModel] через `resolveViewModel` из Koin
 * в `ViewModelStore` владельца, возвращаемого `ownerProducer`.
 */
class ActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) {
    /**
     * The opt-in is required because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    operator fun invoke(): ViewModel {
        // The key argument is null, and the optional parameters lambda is passed on unevaluated to
        // Koin.
        return resolveViewModel(
            TabRoadViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
