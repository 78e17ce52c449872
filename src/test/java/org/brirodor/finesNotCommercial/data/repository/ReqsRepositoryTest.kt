/*
 * Covers the stored fines and reqs: which fines count as outstanding or archived, and what
 * deleting a reqs does. Deleting through the app's reqs repository also drops the reqs' fines and
 * notifies the fine event service's listeners. Rows are written through the entities' own add and
 * save helpers. The repository and event service come from BaseApplicationContext.app.
 */
package org.brirodor.finesNotCommercial.data.repository

import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored reqs and their fines, through the repositories the app's Koin modules hand out. */
@RunWith(RobolectricTestRunner::class)
class ReqsRepositoryTest {

    /**
     * Every fine gets sum 500. The status is kept as a string.
     */
    private fun fine(id: String, reqsId: String, status: String, archived: Boolean = false) =
        FineData().apply { fine_id = id; reqs_id = reqsId; this.status = status; is_archived = archived; sum = 500f }

    @Test
    fun outstandingFinesAreTheUnarchivedPayableOnesOfTheirReqs() {
        FineData.add(listOf(fine("f1", "r1", "1"), fine("f2", "r1", "11"), fine("f3", "r1", "1", archived = true),
            fine("f4", "r1", "2"), fine("f5", "r2", "1")))

        // Of r1's fines, f1 and f2 (statuses 1 and 11, unarchived) count. f3 is archived and f4
        // has status 2. Sorting keeps the check independent of the order rows come back in.
        assertEquals(listOf("f1", "f2"), FineData.getOutstanding("r1").mapNotNull { it.fine_id }.sorted())
        assertEquals(listOf("f3"), FineData.getArchived("r1").map { it.fine_id })
        // Across all reqs the outstanding fines are f1, f2 and r2's f5.
        assertEquals(3, FineData.getAllOutstanding().size)
    }

    @Test
    fun deletingReqsRemovesItAndItsFinesAndTellsTheFineScreens() = runBlocking {
        val app = BaseApplicationContext.app
        val car = ReqsData().apply { reqsId = "r1"; autoNumber = "А123ВС"; region = "77" }
        car.save()
        ReqsData().apply { reqsId = "r2"; driverLicense = "7700123456" }.save()
        FineData.add(listOf(fine("f1", "r1", "1"), fine("f2", "r1", "1", archived = true), fine("f3", "r2", "1")))
        var deleted: Long? = null
        // Keeps the id the listener is told was deleted.
        app.fineReqsesEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<Long, FineData> {
            override fun onDeleted(id: Long) {
                deleted = id
            }
        })

        val repository = app.reqsRepository
        // getReqs finds the saved row by its string reqsId. delete takes the numeric row id.
        assertEquals(car.id, repository.getReqs("r1")?.id)
        repository.delete(car.id)

        assertNull(ReqsData.get("r1"))
        assertEquals(listOf("r2"), repository.getAll().map { it.reqsId })
        // Only r2's f3 is left: r1's outstanding and archived fines are both gone.
        assertEquals(listOf("f3"), FineData.getAllOutstanding().map { it.fine_id } + FineData.getArchived("r1").map { it.fine_id })
        // The listener received the row id of the deleted reqs.
        assertEquals(car.id, deleted)
    }
}
