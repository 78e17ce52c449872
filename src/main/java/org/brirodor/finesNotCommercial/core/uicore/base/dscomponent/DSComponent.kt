/*
 * Defines the contract for a design-system component: id, padding, layout and appearance data,
 * plus the UI events it declares. Its composable Content renders it with a DSContext and reports
 * events with their results through onEvent.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import org.brirodor.finesNotCommercial.core.uicore.UIEvent
import org.brirodor.finesNotCommercial.core.uicore.UIEventResult

@Immutable
interface DSComponent {
    val id: String?
    val padding: Padding
    val layout: Layout
    val appearance: Appearance
    val uiEvents: Set<UIEvent<DSPayload>>

    @Composable
    fun Content(modifier: Modifier, dsContext: DSContext, onEvent: (UIEvent<DSPayload>, UIEventResult) -> Unit)
}
