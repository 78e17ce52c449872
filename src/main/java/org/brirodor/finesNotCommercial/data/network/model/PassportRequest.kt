/*
 * Holds name, passport number and birth date; patronymic is optional, defaulting to null.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class PassportRequest (
    val name: String,
    val surname: String,
    val passNum: String,
    val dateOfBirthday: String,
    val patronymic: String? = null
)
