/*
 * Checks how a stored car's STS status and error flag follow from its import state, expiry date
 * and check flag. Each case starts from a car with plate, region and isChecked set, and its block
 * changes only the fields under test.
 */
package org.brirodor.finesNotCommercial.extention

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.reqs.ImportStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The STS state the documents, OSAGO and road screens read from a stored car. */
@RunWith(RobolectricTestRunner::class)
class StsStatusTest {

    private fun car(block: ReqsData.() -> Unit) = ReqsData().apply { autoNumber = "А123ВС"; region = "77"; isChecked = true }.apply(block)

    @Test
    fun statusComesFromTheImportStateThenTheExpiryThenTheCheck() {
        // A not-found error takes precedence over an imported state.
        assertEquals(StsStatus.NotFound, car { isNotFoundError = true; imported = ImportStatus.IMPORTED.type }.stsStatus)
        assertEquals(StsStatus.Imported, car { imported = ImportStatus.IMPORTED.type }.stsStatus)
        // Any past expiry, even a negative one, gives Expired carrying that same value.
        assertEquals(StsStatus.Expired(1000L), car { expiredDate = 1000L }.stsStatus)
        assertEquals(StsStatus.Expired(-1L), car { expiredDate = -1L }.stsStatus)
        // An expiry one day ahead counts as valid.
        assertEquals(StsStatus.Valid, car { expiredDate = System.currentTimeMillis() + 86_400_000L }.stsStatus)
        // With nothing else set, an unchecked car is NotChecked.
        assertEquals(StsStatus.NotChecked, car { isChecked = false }.stsStatus)
        assertEquals("expired", car { expiredDate = 1000L }.getStsStatusString())
    }

    @Test
    fun onlyAMissingOrExpiredStsIsAnError() {
        assertTrue(car { imported = ImportStatus.NOT_FOUND.type }.hasStsError())
        // The top-level hasStsError gives the same answer as the extension.
        assertTrue(hasStsError(car { expiredDate = -1L }))
        // A declined import is not an error, and neither is a car with nothing set.
        assertFalse(car { imported = ImportStatus.DECLINED.type }.hasStsError())
        assertFalse(car { }.hasStsError())
    }
}
