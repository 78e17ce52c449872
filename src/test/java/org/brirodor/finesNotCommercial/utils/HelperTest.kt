/*
 * Checks Helper's formatters with worked inputs, run under Robolectric: sums with thousand
 * grouping and kopecks, backend dates in four forms, and the plural resource chosen for a count of
 * fines.
 */
package org.brirodor.finesNotCommercial.utils

import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sums, dates and plurals the fine and tax screens show through Helper. */
@RunWith(RobolectricTestRunner::class)
class HelperTest {

    @Test
    fun sumsGroupThousandsAndShowKopecksOnlyWhenThereAreSome() {
        // A whole sum shows no decimal part, while 1234567.5 gets a comma and two decimal digits.
        assertEquals("1 500", Helper.formatFloatSum(1500f))
        assertEquals("1 234 567,50", Helper.formatFloatSum(1234567.5f))
        // sumText puts the ruble sign, U+20BD, after a space.
        assertEquals("700 \u20BD", Helper.sumText(700))
    }

    @Test
    fun backendDatesParseInEachOfTheirFormsAndOthersGiveNull() {
        // Each of the four forms must give 1 March 2024: a space or a T before the time, the date
        // alone, or day first with dots.
        for (text in listOf("2024-03-01 12:30:00", "2024-03-01T12:30:00", "2024-03-01", "01.03.2024")) {
            val date = Calendar.getInstance().apply { time = Helper.parseDate(text)!! }
            // The input text is the assertion message, so a failure names the form that failed.
            assertEquals(text, listOf(2024, Calendar.MARCH, 1), listOf(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]))
        }
        // An impossible month and day give null and not a rolled-over date.
        assertNull(Helper.parseDate("2024-13-45"))
        assertNull(Helper.parseDate(""))
        assertEquals("01.03.2024", Helper.dateToFinesString("2024-03-01 12:30:00"))
    }

    @Test
    fun russianPluralsFollowTheLastDigitsExceptElevenToFourteen() {
        val forms = listOf(1, 2, 4, 5, 11, 14, 21, 22, 25, 111).map { Helper.getFinesRes(it) }
        // 1 and 21 take the singular, 2, 4 and 22 the few form, and 5 and 25 the many form. 11, 14
        // and 111 end in 1 or 4, yet they also take the many form.
        assertEquals(listOf(R.string.fine, R.string.fine_2_3_4, R.string.fine_2_3_4, R.string.fines, R.string.fines, R.string.fines,
            R.string.fine, R.string.fine_2_3_4, R.string.fines, R.string.fines), forms)
    }
}
