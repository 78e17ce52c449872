/*
 * A predicate that is true only for 1: invoke(1) gives true, invoke(2) gives false.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

object SingleItemPredicate : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean {
        return value == 1
    }
}
