/*
 * Declares attach and detach hooks for implementing view holders.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter

interface LifecycleAwareAnimationViewHolder {
    fun onAttached()
    fun onDetached()
}
