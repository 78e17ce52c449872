/*
 * Row models for a list adapter, one subtype per kind of row. Each wraps a UI entity and exposes a
 * stable Long id.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter

import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoGetPolicyUIEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoItemUIEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoLoadingUIEntity

sealed class DataItem {
    abstract val id: Long

    data class AutoLoading(
        val data: OsagoLoadingUIEntity,
    ) : DataItem() {
        /**
         * Derived from an Int hash. Entries of different subtypes with the same licenseNumber
         * therefore share an id.
         */
        override val id: Long = data.licenseNumber.hashCode().toLong()
    }

    data class AutoOsagoGetPolicy(
        val data: OsagoGetPolicyUIEntity,
    ) : DataItem() {
        override val id: Long = data.licenseNumber.hashCode().toLong()
    }

    data class AutoData(
        val data: OsagoItemUIEntity
    ) : DataItem() {
        override val id: Long = data.licenseNumber.hashCode().toLong()
    }

    data object Header : DataItem() {
        /**
         * Lies below every Int value, so it can never equal a hash-derived row id.
         */
        override val id: Long = Long.MIN_VALUE
    }
}
