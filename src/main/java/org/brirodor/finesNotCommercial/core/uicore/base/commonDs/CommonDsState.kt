/*
 * Wraps a DSComponent as a LazyContentState. It copies the component's id and turns its integer
 * padding into Compose dp insets once, at construction. It carries no payload.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.commonDs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.DSComponent
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.LazyContentState

class CommonDsState(
    val dsComponent: DSComponent,
) : LazyContentState {
    override val id: String? = dsComponent.id

    /**
     * Each Int side is read as dp, so a start padding of 16 becomes 16.dp.
     */
    override val paddings: PaddingValues = PaddingValues(
        start = dsComponent.padding.start.dp,
        top = dsComponent.padding.top.dp,
        end = dsComponent.padding.end.dp,
        bottom = dsComponent.padding.bottom.dp,
    )

    override val payload: Any? = null
}
