/*
 * Contract for home-screen tax data: known INNs, tax items, their count, and a stored
 * per-requisites check-error flag.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource

import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxItem

/**
 * Источник данных для налоговых операций
 */
interface TaxDataSource {
    fun getAllInns(): List<TaxInn>
    fun getAllTaxes(): List<TaxItem>
    fun hasCheckError(taxReqs: String?): Boolean
    fun innsCount(): Int
}
