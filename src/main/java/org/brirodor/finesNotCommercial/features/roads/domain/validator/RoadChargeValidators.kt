/*
 * Stateless boolean checks for road charge input: the Fio string, a UIN of 20 to 25 digits only,
 * and a list of charge IDs.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.validator

object RoadChargeValidators {

    fun isValidFio(fio: String): Boolean {
        // Length counts spaces and hyphens too, so "А-Б В" passes with exactly five characters.
        return fio.isNotBlank() && fio.length >= MIN_FIO_LENGTH && fio.matches(FIO_PATTERN)
    }

    fun isValidUin(uin: String): Boolean {
        return uin.matches("^\\d{20,25}$".toRegex())
    }

    fun isValidChargeIdsList(chargeIds: List<Long>): Boolean {
        // An empty list fails, as does any ID of zero or below.
        return chargeIds.isNotEmpty() && chargeIds.all { it > 0 }
    }

    private const val MIN_FIO_LENGTH = 5

    private val FIO_PATTERN = Regex("^[А-Яа-яЁё\\s-]+$")
}
