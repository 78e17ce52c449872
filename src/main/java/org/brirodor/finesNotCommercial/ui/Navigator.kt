/*
 * Declares the navigation actions the UI can request: the add-auto and add-driver screens, fine
 * checks with an optional message, outstanding fines, payment of an order, and opening one fine by
 * id.
 */
package org.brirodor.finesNotCommercial.ui

import org.brirodor.finesNotCommercial.data.network.model.PayOrder

interface Navigator {
    fun showAddAuto()

    fun showAddDriver()

    fun showCheckFines(message: String?)

    fun showCheckFines()

    fun showOutstandingFines()

    fun showTrustMessage()

    fun showPay(payOrderData: PayOrder?, license: String?)

    fun openFine(fineId: String): Boolean
}
