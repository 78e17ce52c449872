/*
 * A closed set of data events for three record kinds, fines, taxes and OSAGO, each with the same
 * six cases: load start, failure, loaded items, change, deletion and addition.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.ui.tabOsago.AutoWithOsagoData

/**
 * Because the hierarchy is sealed, an exhaustive when must handle every nested case, so a new case
 * breaks such matches until they are updated.
 */
sealed class HomeDataEvent {
    sealed class Fines: HomeDataEvent() {
        data class StartLoad(val id: Long): Fines()
        data class Error(val id: Long): Fines()
        data class Loaded(val id: Long, val items: List<FineData>): Fines()
        data class Changed(val id: Long): Fines()
        data class Deleted(val id: Long): Fines()
        /**
         * Added carries no id, unlike the other five cases.
         */
        data object Added: Fines()
    }
    sealed class Taxes: HomeDataEvent() {
        /**
         * Tax events use a String id, while fine and OSAGO events use Long.
         */
        data class StartLoad(val id: String): Taxes()
        data class Error(val id: String): Taxes()
        data class Loaded(val id: String, val items: List<Tax>): Taxes()
        data class Changed(val id: String): Taxes()
        data class Deleted(val id: String): Taxes()
        data object Added: Taxes()
    }
    sealed class Osago: HomeDataEvent() {
        data class StartLoad(val id: Long): Osago()
        data class Error(val id: Long): Osago()
        data class Loaded(val id: Long, val items: List<AutoWithOsagoData>): Osago()
        data class Changed(val id: Long): Osago()
        data class Deleted(val id: Long): Osago()
        data object Added: Osago()
    }
}
