package org.brirodor.finesNotCommercial.core.uicore.utils.extension

/**
 * 2^30, the largest power of two an Int can hold.
 */
private const val INT_MAX_POWER_OF_TWO = 1 shl (Int.SIZE_BITS - 2)

/**
 * Возвращает вместимость hash-таблицы, которую можно задать
 * для хранения элементов в количестве [expectedSize].
 */
@PublishedApi
internal fun mapCapacityHashMap(expectedSize: Int): Int =
    when {
        // Negative sizes are passed through so that the HashMap constructor rejects them.
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // Keeps the default 0.75 load factor from forcing a rehash, e.g. 12 entries give 12 / 0.75
        // + 1 = 17.
        expectedSize < INT_MAX_POWER_OF_TWO -> {
            (expectedSize / 0.75F + 1.0F).toInt()
        }

        else -> Int.MAX_VALUE
    }

/**
 * Возвращает новый [HashMap], заполненный всеми парами ключ-значение
 * из исходной [Map], используя внутреннюю библиотечную оптимизацию
 * для расчета начальной вместимости [HashMap] (размера коллекции исходной коллекции).
 */
internal inline fun <K, V, R> Map<out K, V>.mapValuesAsHashMap(transform: (Map.Entry<K, V>) -> R): Map<K, R> =
    mapValuesTo(HashMap(mapCapacityHashMap(size)), transform)
