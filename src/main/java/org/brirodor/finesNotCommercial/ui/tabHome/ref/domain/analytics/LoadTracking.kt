/*
 * Holds start times for the full load and for three sections; a value of zero means not started.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.analytics

internal data class LoadTracking(
    val fullLoadStartTime: Long = 0L,
    val shtrafyLoadStartTime: Long = 0L,
    val osagoLoadStartTime: Long = 0L,
    val nalogiLoadStartTime: Long = 0L
)
