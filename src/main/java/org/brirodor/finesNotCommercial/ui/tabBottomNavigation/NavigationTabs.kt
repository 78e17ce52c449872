/*
 * Builds the fixed list of bottom-navigation tabs in display order. Each factory takes an Int and
 * a Bundle and returns that tab's fragment. JvmName sets the generated class name to
 * NavigationTabItemKt.
 */
@file:JvmName("NavigationTabItemKt")

package org.brirodor.finesNotCommercial.ui.tabBottomNavigation

import android.os.Bundle
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.tabFines.TabFinesFragment
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.view.TabHomeFragment
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.view.TabOsagoFragment
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.TabTaxesFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

fun getAllTabs(): List<NavigationTabItem> {
    // Only the fines factory passes the Bundle on. Only the osago tab has a visibility rule, and
    // it is shown only when the caller passes true.
    return listOf(
        NavigationTabItem(
            TabType.HOME,
            R.id.navbar_home,
            { root, args ->
                val openFromPush = BaseApplicationContext.preferences.getSaveBooleanField(
                    "home_opened_from_push_session", false
                )
                // The push flag is read and then removed, so only the first home fragment built
                // after the flag is set gets true. Later builds read the default false.
                if (openFromPush) {
                    BaseApplicationContext.preferences.removeField("home_opened_from_push_session")
                }
                TabHomeFragment.newInstance(root, openFromPush)
            }
        ),
        NavigationTabItem(
            TabType.FINES,
            R.id.navbar_fines,
            { root: Int, args: Bundle ->
                TabFinesFragment.newInstance(root, args)
            }
        ),
        NavigationTabItem(
            TabType.TAXES,
            R.id.navbar_taxes,
            { root, args ->
                TabTaxesFragment.newInstance(root)
            }
        ),
        NavigationTabItem(
            TabType.OSAGO,
            R.id.navbar_osago,
            { root, args ->
                TabOsagoFragment.newInstance(root)
            },
            isVisible = { osagoTabVisible -> osagoTabVisible }
        ),
        NavigationTabItem(
            TabType.PROFILE,
            R.id.navbar_profile,
            { root, args ->
                TabProfileFragment.newInstance(root)
            }
        ),
    )
}
