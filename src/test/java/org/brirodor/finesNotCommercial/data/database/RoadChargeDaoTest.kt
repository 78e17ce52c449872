/*
 * Checks the road-charge DAO of the app's Room database. The test inserts four charges across two
 * requisites. It reads requisite 10's unpaid charges, their sum and one charge by id, then marks
 * two charges paid and reads everything again. Every step uses the one database from getDatabase,
 * so each check sees the writes made before it.
 */
package org.brirodor.finesNotCommercial.data.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.features.roads.data.entity.RoadChargeEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The toll-road charges in the Room database the app opens (AppDatabaseV3); needs no more of the app than the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoadChargeDaoTest {

    /**
     * Builds a charge dated day whole days after the epoch: day 3 is 3 × 86 400 000 ms. Its name
     * and UIN are made from the id.
     */
    private fun charge(id: Long, reqId: Long, sum: Double, day: Long, paid: Boolean = false) =
        RoadChargeEntity(id, Date(day * 86_400_000L), reqId, sum, "Road $id", "UIN$id", paid)

    @Test
    fun unpaidChargesAreSummedNewestFirstUntilMarkedPaid() = runBlocking {
        val dao = AppDatabaseV3.getDatabase(ApplicationProvider.getApplicationContext()).roadChargeDao()
        dao.insertOrUpdateCharges(listOf(charge(1, 10, 100.0, 1), charge(2, 10, 250.5, 3), charge(3, 10, 40.0, 2, paid = true),
            charge(4, 20, 7.0, 4)))

        // Requisite 10 has charge 1 (day 1), charge 2 (day 3) and charge 3, which is paid. Unpaid
        // ones come newest first, so 2 then 1. Charge 4 belongs to requisite 20 and is left out.
        assertEquals(listOf(2L, 1L), dao.getUnpaidChargesByRequisite(10).map { it.id })
        // 100.0 + 250.5 = 350.5. The paid 40.0 is not counted.
        assertEquals(350.5, dao.getUnpaidSumByRequisite(10)!!, 0.001)
        assertEquals(Date(3 * 86_400_000L), dao.getChargeById(2)?.date)

        // The second argument is the time stored as updatedAt, checked as Date(5) below.
        dao.markChargesAsPaid(listOf(1L, 2L), 5L)

        // Once requisite 10 has no unpaid charge, the sum comes back null, not zero.
        assertNull(dao.getUnpaidSumByRequisite(10))
        // Only charge 4, of requisite 20, is still unpaid.
        assertEquals(1, dao.getUnpaidCount())
        // The paid list is newest first: charge 2 (day 3), charge 3 (day 2), charge 1 (day 1).
        assertEquals(listOf(2L, 3L, 1L), dao.getPaidChargesByRequisite(10).map { it.id })
        assertEquals(Date(5L), dao.getChargeById(1)?.updatedAt)
    }
}
