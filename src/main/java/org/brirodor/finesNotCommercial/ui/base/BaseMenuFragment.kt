/*
 * Supplies the menu-style toolbar icon and layout for fragments that sit at menu level. Both
 * back-press paths hand the press to the host MainActivity's menuButton; the activity fallback
 * exists only in handleOnBackPressed.
 */
package org.brirodor.finesNotCommercial.ui.base

import androidx.viewbinding.ViewBinding
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.MainActivity

abstract class BaseMenuFragment : BaseFragment<ViewBinding>() {

    abstract val menuId: Long

    override fun getBackButtonBackground(): Int
        = R.drawable.ic_menu_black_24dp

    override fun getActionBarLayout(): Int
        = R.layout.action_bar_white

    override fun onBackPressed(): Boolean {
        if (activity is MainActivity) {
            (activity as MainActivity).menuButton()
        }
        // Returns true whatever the host is, even when no MainActivity exists and nothing was
        // called.
        return true
    }

    override fun handleOnBackPressed() {
        if (activity is MainActivity) {
            (activity as MainActivity).menuButton()
        } else {
            // Reached only for a non-MainActivity host; with no attached activity nothing happens.
            activity?.onBackPressed()
        }
    }
}
