/*
 * A retry callback that repeats payment for the same fines list captured when the listener was
 * created.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.utils.Helper

class PayRetryListener(private val fragment: FinesFragment, private val fines: List<FineData>): Helper.RepeatListener() {
    override fun repeat() {
        fragment.pay(fines)
    }
}
