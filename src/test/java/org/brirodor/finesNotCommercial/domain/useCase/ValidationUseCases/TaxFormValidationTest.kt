/*
 * Checks the validators of the INN, passport, name and birthdate fields. Each returns empty for an
 * empty string and otherwise valid or invalid.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus.FIELD_EMPTY
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus.FIELD_INVALID
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus.FIELD_VALID
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the INN forms (tax onboarding, add and edit INN) check before anything is sent. */
class TaxFormValidationTest {

    @Test
    fun innIsTwelveDigits() {
        val validate = ValidateInnUseCase()
        assertEquals(FIELD_EMPTY, validate(""))
        // Eleven digits are rejected, and so are twelve characters with a letter among them.
        assertEquals(FIELD_INVALID, validate("50010073225"))
        assertEquals(FIELD_INVALID, validate("50010073225a"))
        assertEquals(FIELD_VALID, validate("500100732259"))
    }

    @Test
    fun passportIsTenDigitsWithoutSeparators() {
        val validate = ValidatePassportUseCase()
        assertEquals(FIELD_EMPTY, validate(""))
        // A space between series and number is not accepted.
        assertEquals(FIELD_INVALID, validate("4510 123456"))
        assertEquals(FIELD_INVALID, validate("451012345"))
        assertEquals(FIELD_VALID, validate("4510123456"))
    }

    @Test
    fun namesTakeLettersAndHyphensOnly() {
        // The first-name and last-name validators run through the same cases as plain functions.
        for (validate in listOf<(String) -> Any>(ValidateNameUseCase()::invoke, ValidateLastnameUseCase()::invoke)) {
            assertEquals(FIELD_EMPTY, validate(""))
            assertEquals(FIELD_VALID, validate("Анна-Мария"))
            // A space or a digit makes a name invalid. A hyphen between letters is allowed.
            assertEquals(FIELD_INVALID, validate("Анна Мария"))
            assertEquals(FIELD_INVALID, validate("Anna1"))
        }
    }

    @Test
    fun birthdateIsADayMonthYearDateOfSomeoneFourteenOrOlder() {
        val validate = ValidateBirthdateUseCase()
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        // The second argument is the minimum age in years.
        assertEquals(FIELD_EMPTY, validate("", 14))
        // A day and month without leading zeros do not match dd.MM.yyyy.
        assertEquals(FIELD_INVALID, validate("5.3.1990", 14))
        // Dates are counted back from today: 13 years back fails, exactly 14 years back passes.
        assertEquals(FIELD_INVALID, validate(LocalDate.now().minusYears(13).format(format), 14))
        assertEquals(FIELD_VALID, validate(LocalDate.now().minusYears(14).format(format), 14))
    }
}
