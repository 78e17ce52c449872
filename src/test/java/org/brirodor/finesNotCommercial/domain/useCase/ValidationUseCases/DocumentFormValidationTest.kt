/*
 * Checks the car number and licence validators. Each is called as a function on a string and
 * returns empty, valid or invalid.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus.FIELD_EMPTY
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus.FIELD_INVALID
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus.FIELD_VALID
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the car and licence forms (new and edit) check before anything is sent. */
class DocumentFormValidationTest {

    @Test
    fun carNumberIsAPlateAndARegionSeparatedByASpace() {
        val validate = ValidateAutoNumberUseCase()
        assertEquals(FIELD_EMPTY, validate(""))
        assertEquals(FIELD_VALID, validate("А123ВС 77"))
        assertEquals(FIELD_VALID, validate("А123ВС 177"))
        // A number without a region after a space is rejected, and so is a one-digit region. Two
        // or three region digits pass.
        assertEquals(FIELD_INVALID, validate("А123ВС"))
        assertEquals(FIELD_INVALID, validate("А123ВС 7"))
        // Letters outside the accepted set, here Ж, make the number invalid even in the right
        // shape.
        assertEquals(FIELD_INVALID, validate("А123ЖЖ 77"))
    }

    @Test
    fun stsAndLicenceAreTwoDigitsTwoSeriesSignsAndSixDigits() {
        val validate = ValidateLicenseUseCase()
        assertEquals(FIELD_EMPTY, validate(""))
        assertEquals(FIELD_VALID, validate("77 АВ 123456"))
        // The spaces are optional, and the series may be two digits as well as accepted letters.
        assertEquals(FIELD_VALID, validate("7712123456"))
        // Five or seven final digits are rejected; exactly six pass.
        assertEquals(FIELD_INVALID, validate("77 12 12345"))
        assertEquals(FIELD_INVALID, validate("77 ЖЖ 123456"))
        assertEquals(FIELD_INVALID, validate("77 12 1234567"))
    }
}
