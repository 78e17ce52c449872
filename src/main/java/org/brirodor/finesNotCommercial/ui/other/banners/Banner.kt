/*
 * Interface for banner views, whose error display does nothing unless overridden.
 */
package org.brirodor.finesNotCommercial.ui.other.banners

interface Banner {

    fun showError() {}

}
