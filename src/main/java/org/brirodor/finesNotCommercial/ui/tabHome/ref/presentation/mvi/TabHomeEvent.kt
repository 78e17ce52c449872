/*
 * Sealed set of home-tab actions: full refresh, tab navigation, opening cashback, and reloads of
 * single cards.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi

import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType

sealed class TabHomeEvent {
    // Основные действия
    object Refresh : TabHomeEvent()
    /**
     * Carries the target tab as data.
     */
    data class NavigateTo(val destination: TabType) : TabHomeEvent()
    object OpenCashBack : TabHomeEvent()
    
    // Действия для отдельных карточек
    object RefreshFines : TabHomeEvent()
    object RefreshTaxes : TabHomeEvent()
    object RefreshOsago : TabHomeEvent()
}
