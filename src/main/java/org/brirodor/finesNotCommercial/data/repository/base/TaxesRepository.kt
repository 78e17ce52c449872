/*
 * Suspending contract that yields the list of tax checks to display.
 */
package org.brirodor.finesNotCommercial.data.repository.base

import org.brirodor.finesNotCommercial.data.network.model.TaxCheck

interface TaxesRepository {
    suspend fun getTaxes(): List<TaxCheck>
}
