/*
 * Previews AllCustomTab rather than CustomTab. It uses a TabItemEntity with first argument -1,
 * title "Все", fourth argument true and a sixth argument of 4 that the other tab previews leave
 * out. The object exposes the body as a (Composer, Int) function.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.AllCustomTab

@Suppress("ktlint", "UNCHECKED_CAST")
internal object ComposableSingletonsTabsPreviewKt11 : Function2<Composer, Int, Unit> {
    /**
     * Only this preview passes the sixth TabItemEntity argument, so the value 4 reaches
     * AllCustomTab while the CustomTab previews omit it.
     */
    private val content: @Composable () -> Unit = {
        val tab =
            TabItemEntity(
                -1,
                "Все",
                false,
                true,
                VehicleStatus.NORMAL,
                4,
            )
        AllCustomTab(
            customTabObject = tab,
            onTabSelected = {},
        )
    }

    /**
     * Delegates to content with the caller's composer and change flags.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A composable lambda is compiled to a function taking the composer and the change flags.
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
