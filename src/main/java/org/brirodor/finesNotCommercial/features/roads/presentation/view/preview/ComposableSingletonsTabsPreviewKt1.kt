/*
 * Previews one CustomTab built from a TabItemEntity whose first argument is 3, with plate text
 * "С789ЕЖ 123" and VehicleStatus.ERROR; the object exposes that body as a plain (Composer, Int)
 * function.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

@Suppress("ktlint", "UNCHECKED_CAST")
internal object ComposableSingletonsTabsPreviewKt1 : Function2<Composer, Int, Unit> {
    /**
     * onTabSelected is an empty lambda, so selecting the tab in the preview changes nothing.
     */
    private val content: @Composable () -> Unit = {
        val tab =
            TabItemEntity(
                3,
                "С789ЕЖ 123",
                false,
                false,
                VehicleStatus.ERROR,
            )
        CustomTab(
            customTabObject = tab,
            onTabSelected = {},
        )
    }

    /**
     * Delegates straight to content, passing the caller's composer and change flags unchanged.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A composable lambda is compiled to a function taking the composer and the change flags.
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
