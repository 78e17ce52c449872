/*
 * A retry callback that reloads the fines list by having the fragment refresh it.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.utils.Helper

class ErrorRepeatListener(val fragment: FinesFragment) : Helper.RepeatListener() {
    override fun repeat() {
        fragment.refreshFines()
    }
}
