/*
 * Previews one CustomTab with the same entity values as ComposableSingletonsTabsPreviewKt10: first
 * argument 1, "А123БВ 777" and VehicleStatus.NORMAL. The one difference is that the fourth
 * argument is true. The object exposes the body as a (Composer, Int) function.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

@Suppress("ktlint", "UNCHECKED_CAST")
internal object ComposableSingletonsTabsPreviewKt12 : Function2<Composer, Int, Unit> {
    /**
     * The tab callback is empty, so the preview shows this state without reacting to taps.
     */
    private val content: @Composable () -> Unit = {
        val tab =
            TabItemEntity(
                1,
                "А123БВ 777",
                false,
                true,
                VehicleStatus.NORMAL,
            )
        CustomTab(
            customTabObject = tab,
            onTabSelected = {},
        )
    }

    /**
     * The cast succeeds only because content is a composable lambda; a plain () -> Unit would fail
     * it with a ClassCastException.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A composable lambda is compiled to a function taking the composer and the change flags.
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
