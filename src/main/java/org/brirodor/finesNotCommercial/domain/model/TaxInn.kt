/*
 * Holds one INN record with optional personal details and a last-check flag. Its creation time
 * defaults to the moment of construction, in milliseconds.
 */
package org.brirodor.finesNotCommercial.domain.model

data class TaxInn(
        val innNumber: String? = null,
        val innId: String,
        val name: String? = null,
        val lastName: String? = null,
        val passport: String? = null,
        val birthdate: String? = null,
        val lastCheckFailed: Boolean,
        val createdAt: Long = System.currentTimeMillis(),
        val subscriptionId: String? = null
) {
    /**
     * A non-null lastName wins even when it is empty. For example, lastName "A" with a null name
     * gives "A " with a trailing space. Otherwise the result is a non-empty name, or else null.
     */
    val innName: String? get() {
        return when {
            lastName != null -> "$lastName ${if (name != null) name else ""}"
            name != null && name.isNotEmpty() -> name
            else -> null
        }
    }

    fun isPassportInn(): Boolean {
        return lastName != null && lastName.isNotEmpty()
    }
}
