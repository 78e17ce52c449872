/*
 * Orders FineType constants by declaration position, earlier first; ordinals are non-negative, so
 * the subtraction cannot overflow.
 */
package org.brirodor.finesNotCommercial.ui.fines

/**
 * Сравнивает типы по значению ordinal
 */
object FineTypeOrdinalComparator : Comparator<FineItemAdapter.FineType> {
    override fun compare(type: FineItemAdapter.FineType, other: FineItemAdapter.FineType): Int {
        return type.ordinal - other.ordinal
    }
}
