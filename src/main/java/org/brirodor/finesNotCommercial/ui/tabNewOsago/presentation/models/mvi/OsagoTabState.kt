/*
 * Car tab state: the tab list starts empty, type starts as NONE_AUTO, and isLoadedData stays false
 * until a reducer update.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi

import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoTab
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.TypeViewerAutoEntity

data class OsagoTabState(
    val autoTabs: List<AutoTab> = listOf(),
    val type: TypeViewerAutoEntity = TypeViewerAutoEntity.NONE_AUTO,
    val isLoadedData: Boolean = false
)
