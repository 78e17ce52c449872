package org.belmedor.finesNotCommercial.sbp.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class FragmentProducer(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Always returns the same fragment this was built with.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
