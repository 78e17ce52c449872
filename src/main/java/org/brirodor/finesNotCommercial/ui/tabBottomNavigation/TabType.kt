/*
 * Names the seven tabs of the bottom-navigation pager, from HOME to PROFILE.
 */
package org.brirodor.finesNotCommercial.ui.tabBottomNavigation

enum class TabType {
    HOME,
    FINES,
    TAXES,
    OSAGO,
    DOCUMENTS,
    ROADS,
    PROFILE
}
