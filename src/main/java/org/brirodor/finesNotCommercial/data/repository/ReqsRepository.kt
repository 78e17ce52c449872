package org.brirodor.finesNotCommercial.data.repository

import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.extention.hasStsError
import org.brirodor.finesNotCommercial.ui.tabOsago.AutoWithOsagoData
import org.brirodor.finesNotCommercial.utils.EventService

/**
 * The user's cars and driver licences (reqs) in the table, with the lists of autos and drivers
 * cached in the companion; every change goes through here so the cache and the event services
 * follow the table.
 */
class ReqsRepository(
    private val fineEvents: EventService<Long, FineData>,
    private val archiveEvents: EventService<Long, FineData>,
    private val osagoEvents: EventService<Long, AutoWithOsagoData>,
) {

    suspend fun getAll(): List<ReqsData> = getAllNotSuspend()

    fun getAllNotSuspend(): List<ReqsData> = Select.from(ReqsData::class.java).fetch()

    /** Reqs with an STS (car registration) error first. */
    suspend fun getAllSortedByStsError(): List<ReqsData> = getAll().sortedByDescending { it.hasStsError() }

    /** Every saved reqs, cars and licences: the profile splits them by isAuto. */
    suspend fun getSavedAutos(): List<ReqsData?> = ReqsData.all

    suspend fun getReqsById(id: Long?): ReqsData? = id?.let { getNotSuspend(it) }

    fun getNotSuspend(id: Long): ReqsData? = Select.from(ReqsData::class.java).where("_id = ?", id).fetchSingle()

    suspend fun getReqs(reqsId: String?): ReqsData? = ReqsData.get(reqsId)

    suspend fun hasReqs(): Boolean = ReqsData.getCount() > 0

    /** Deletes the reqs of this id with its fines, and tells the fine screens. */
    suspend fun delete(id: Long) {
        val reqs = getNotSuspend(id) ?: return
        reqs.reqsId?.let {
            deleteFromCache(it)
            FineData.deleteByReqs(it)
        }
        reqs.delete()
        fineEvents.onDeleted(id)
        archiveEvents.onDeleted(id)
        osagoEvents.onDeleted(id)
    }

    /** Deletes the reqs of this backend reqs id, as [delete] by row id. */
    suspend fun delete(reqsId: String) {
        ReqsData.get(reqsId)?.let { delete(it.id) }
    }

    /** Puts [newReqsData] where [oldReqsData] was (same row id). */
    suspend fun replaceReqs(oldReqsData: ReqsData, newReqsData: ReqsData): ReqsData {
        oldReqsData.reqsId?.let { deleteFromCache(it) }
        Delete.from(ReqsData::class.java).where("_id = ?", oldReqsData.id).execute()
        newReqsData.id = oldReqsData.id
        newReqsData.save()
        addToCache(newReqsData)
        fineEvents.onChanged(newReqsData.id)
        return newReqsData
    }

    /** Renames the reqs on the backend, then here. */
    suspend fun setReqsName(reqsData: ReqsData, name: String?) {
        reqsData.reqsId?.let { Services.shtrafyService.updateReqsCoroutine(it, name) }
        reqsData.name = name
        reqsData.save()
        fineEvents.onChanged(reqsData.id)
    }

    /** Forgets the cached lists, so the next read comes from the table. */
    fun resetSessionToken() {
        autos = null
        drivers = null
    }

    companion object {
        var autos: List<ReqsData>? = null
        var drivers: List<ReqsData>? = null

        fun addToCache(reqs: ReqsData) {
            if (reqs.isAuto()) autos?.let { autos = it.filter { r -> r.reqsId != reqs.reqsId } + reqs }
            else drivers?.let { drivers = it.filter { r -> r.reqsId != reqs.reqsId } + reqs }
        }

        fun deleteFromCache(reqsId: String) {
            autos = autos?.filter { it.reqsId != reqsId }
            drivers = drivers?.filter { it.reqsId != reqsId }
        }

        fun insert(reqs: List<ReqsData>) = ReqsData.add(ArrayList(reqs))

        fun clear() = ReqsData.clear()
    }
}
