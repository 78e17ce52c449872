package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Обёртка над `requireActivity()`.
 *
 * Служит `ownerProducer` при получении ViewModel из Koin.
 */
class RequiredActivityProvider(
    private val fragment: Fragment
) {
    /**
     * `requireActivity()` throws if the fragment is not attached.
     */
    operator fun invoke(): FragmentActivity = fragment.requireActivity()
}
