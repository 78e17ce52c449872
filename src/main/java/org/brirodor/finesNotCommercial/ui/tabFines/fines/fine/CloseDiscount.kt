/*
 * Serializable no-argument callback that can be written as a lambda and called like a function.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fine

import java.io.Serializable

fun interface CloseDiscount : Serializable {
    operator fun invoke()
}
