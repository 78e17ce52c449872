/*
 * Returns the fragment it was built with on every call, serving as a producer of that fragment.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
