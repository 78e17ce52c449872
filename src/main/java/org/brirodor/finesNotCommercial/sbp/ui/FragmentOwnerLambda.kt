/*
 * Returns the same fragment it was built with on every call.
 */
package org.brirodor.finesNotCommercial.sbp.ui

import androidx.fragment.app.Fragment

internal class FragmentOwnerLambda(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
