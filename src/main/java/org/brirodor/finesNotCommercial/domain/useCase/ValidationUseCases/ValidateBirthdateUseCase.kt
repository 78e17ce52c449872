/*
 * Checks a birthdate string in dd.MM.yyyy form and rejects it when fewer whole years than a
 * required age have passed since that date.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus

class ValidateBirthdateUseCase {

    operator fun invoke(birthdate: String, age: Int?): FieldStatus {
        val birthdateLocalDate: LocalDate
        return when {
            birthdate.isEmpty() -> FieldStatus.FIELD_EMPTY
            else -> {
                try {
                    birthdateLocalDate = LocalDate.parse(
                        birthdate,
                        DateTimeFormatter.ofPattern(
                            "dd.MM.yyyy"
                        )
                    )
                } catch (e: Exception) {
                    // Any parse failure, such as text not in dd.MM.yyyy form, returns
                    // FIELD_INVALID at once without reaching the age check.
                    return FieldStatus.FIELD_INVALID
                }
                val diff = Period.between(
                    birthdateLocalDate,
                    LocalDate.now()
                )
                // Compares whole elapsed years with age. With age 18, someone born 17 years and 11
                // months ago gives diff.years 17, which is invalid. A future date gives a negative
                // count and is also invalid. A null age means 150 years are required.
                if (diff.years < (age ?: 150)) {
                    FieldStatus.FIELD_INVALID
                } else {
                    FieldStatus.FIELD_VALID
                }
            }
        }
    }
}
