/*
 * One bottom-navigation tab: its type, menu id, fragment factory and a visibility predicate that
 * defaults to true.
 */
package org.brirodor.finesNotCommercial.ui.tabBottomNavigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

data class NavigationTabItem(
    val type: TabType,
    @IdRes val menuId: Int,
    val createFragment: (Int, Bundle) -> Fragment,
    val isVisible: (Boolean) -> Boolean = { true },
)
