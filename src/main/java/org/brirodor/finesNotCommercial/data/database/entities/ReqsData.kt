/*
 * Stores the records that arrive as Reqs or ReqsWithError network models as rows of the Reqs
 * table, one row per reqs_id, and offers static lookup, count and bulk write helpers over that
 * table. Rows with an auto_number are treated as autos and rows without one as drivers. The two
 * groups are held as list caches on ReqsRepository's companion, which allAutos and allDrivers fill
 * lazily. The write helpers update those caches next to the database, and clear() resets them to
 * null so the next read reloads them. The multi-row writers run inside a transaction of
 * AppDatabase.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.reactiveandroid.Model
import com.reactiveandroid.ReActiveAndroid
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import java.io.Serializable
import java.util.Calendar
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.database.entities.reqs.ImportStatus
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.data.network.model.ReqsWithError
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Equality and hashing use reqsId alone, so two instances with the same reqsId count as one in
 * sets and maps whatever their other fields hold.
 */
@Table(name = "Reqs", database = AppDatabase::class)
class ReqsData : Model, Serializable {

    /**
     * Local row key, starting at 0; refresh copies it from the old row with the same reqsId so a
     * reloaded record keeps its key.
     */
    @PrimaryKey(name = "_id")
    var id: Long = 0

    /**
     * Unique with REPLACE, so saving a row whose reqs_id is already in the table replaces that row
     * instead of failing.
     */
    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    @Column(name = "reqs_id")
    var reqsId: String? = null

    @Column
    var region: String? = null

    @Column(name = "auto_number")
    var autoNumber: String? = null

    @Column(name = "driver_license")
    var driverLicense: String? = null

    @Column
    var registration: String? = null

    @Column(name = "registration_full")
    var registrationFull: String? = null

    @Column
    var name: String? = null

    /**
     * None of the constructors set expiredDate, isChecked or isNotFoundError, so they keep these
     * defaults unless assigned elsewhere.
     */
    @Column(name = "expired_date")
    var expiredDate: Long? = null

    @Column(name = "is_checked")
    var isChecked = false

    /**
     * Stored as a decimal string of epoch milliseconds; each converting constructor sets it to the
     * moment of conversion.
     */
    @Column(name = "last_check")
    var lastCheck: String? = null

    @Column(name = "is_not_found_error")
    var isNotFoundError = false

    /**
     * Holds one of the ImportStatus type strings; an instance made with the empty constructor
     * starts as NOT_IMPORTED.
     */
    @Column(name = "imported_status")
    var imported: String? = ImportStatus.NOT_IMPORTED.type

    // The older screens' names of the columns above (no columns of their own).
    var reqs_id: String? get() = reqsId; set(value) { reqsId = value }
    var auto_number: String? get() = autoNumber; set(value) { autoNumber = value }
    var driver_license: String? get() = driverLicense; set(value) { driverLicense = value }
    var registration_full: String? get() = registrationFull; set(value) { registrationFull = value }

    constructor()
    /**
     * The one-argument constructors derive imported from the model's import_status through
     * processingImportStatus, while the two-argument ones store the given status as-is, without
     * that mapping.
     */
    constructor(reqs: ReqsWithError) {
        this.reqsId = reqs.reqs_id
        this.region = reqs.region
        this.autoNumber = reqs.auto_number
        this.driverLicense = reqs.driver_license
        this.registration = reqs.registration
        this.registrationFull = reqs.registration_full
        this.name = reqs.name
        this.imported = processingImportStatus(reqs.import_status)
        this.lastCheck = Calendar.getInstance().timeInMillis.toString()
    }

    constructor(reqs: ReqsWithError, importStatus: String) {
        this.reqsId = reqs.reqs_id
        this.region = reqs.region
        this.autoNumber = reqs.auto_number
        this.driverLicense = reqs.driver_license
        this.registration = reqs.registration
        this.registrationFull = reqs.registration_full
        this.name = reqs.name
        this.imported = importStatus
        this.lastCheck = Calendar.getInstance().timeInMillis.toString()
    }

    constructor(reqs: Reqs) {
        this.reqsId = reqs.reqs_id
        this.region = reqs.region
        this.autoNumber = reqs.auto_number
        this.driverLicense = reqs.driver_license
        this.registration = reqs.registration
        this.registrationFull = reqs.registration_full
        this.name = reqs.name
        this.imported = processingImportStatus(reqs.import_status)
        this.lastCheck = Calendar.getInstance().timeInMillis.toString()
    }

    constructor(reqs: Reqs, importStatus: String) {
        this.reqsId = reqs.reqs_id
        this.region = reqs.region
        this.autoNumber = reqs.auto_number
        this.driverLicense = reqs.driver_license
        this.registration = reqs.registration
        this.registrationFull = reqs.registration_full
        this.name = reqs.name
        this.imported = importStatus
        this.lastCheck = Calendar.getInstance().timeInMillis.toString()
    }

    /**
     * Maps the server's import_status words onto ImportStatus types: "declined" gives
     * DECLINED.type, while null or any unlisted word, such as "pending", falls through to
     * NOT_IMPORTED.type. The run block only scopes the when, and each match returns from the
     * function itself.
     */
    private fun processingImportStatus(importStatus: String?): String? {
        if (importStatus != null) {
            run {
                when (importStatus) {
                    "imported" -> {
                        return ImportStatus.IMPORTED.type
                    }

                    "declined" -> {
                        return ImportStatus.DECLINED.type
                    }

                    "confirmed" -> {
                        return ImportStatus.CONFIRMED.type
                    }

                    "not_found" -> {
                        return ImportStatus.NOT_FOUND.type
                    }
                }
            }
        }
        return ImportStatus.NOT_IMPORTED.type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        other as ReqsData
        // Two instances whose reqsId are both null compare equal.
        return if (reqsId != null) reqsId == other.reqsId else other.reqsId == null
    }

    override fun hashCode(): Int {
        var result = 0
        // The hash depends only on reqsId to stay consistent with equals; a null reqsId hashes to
        // 0.
        result = 31 * result + (reqsId?.hashCode() ?: 0)
        return result
    }

    /**
     * Autos and drivers are told apart only by whether autoNumber is null; the companion queries
     * split the table the same way on auto_number.
     */
    fun isAuto() = autoNumber != null

    override fun toString(): String {
        return "ReqsData{" +
                "reqs_id='" + reqsId + '\'' +
                ", region='" + region + '\'' +
                ", auto_number='" + autoNumber + '\'' +
                ", driver_license='" + driverLicense + '\'' +
                ", registration='" + registration + '\'' +
                ", registration_full='" + registrationFull + '\'' +
                ", number='" + name + '\'' +
                '}'
    }

    companion object {
        @Deprecated("Using ReqsRepository instead")
        fun get(reqsId: String?): ReqsData? {
            // Matches reqs_id with SQL LIKE rather than plain equality.
            return if (reqsId == null) null else Select.from(ReqsData::class.java)
                .where("reqs_id like ?", reqsId).fetchSingle()
        }

        /**
         * Reads the table on each call, bypassing the caches.
         */
        @Deprecated("use getAll from ReqsRepository")
        val all: List<ReqsData>
            get() = Select.from(ReqsData::class.java).fetch()

        /**
         * Loaded once into ReqsRepository's autos cache and then served from it until the cache is
         * reset. autosCount below queries the table on each call, so the two can differ if rows
         * change without the cache being updated.
         */
        val allAutos: List<ReqsData>?
            get() {
                if (ReqsRepository.Companion.autos == null) ReqsRepository.Companion.autos =
                    Select.from(ReqsData::class.java).where("auto_number is not null").fetch()
                return ReqsRepository.Companion.autos
            }
        val autosCount: Int
            get() = Select.from(ReqsData::class.java).where("auto_number is not null").count()

        /**
         * True when at least one row matching that reqs_id has a non-null auto_number.
         */
        fun isAuto(reqsId: String): Boolean {
            val count = Select.from(ReqsData::class.java)
                .where("auto_number is not null and reqs_id like ?", reqsId).count()
            return count > 0
        }

        /**
         * Same lazy caching as allAutos, over the rows whose auto_number is null.
         */
        val allDrivers: List<ReqsData>?
            get() {
                if (ReqsRepository.Companion.drivers == null) ReqsRepository.Companion.drivers =
                    Select.from(
                        ReqsData::class.java
                    ).where("auto_number is null").fetch()
                return ReqsRepository.Companion.drivers
            }
        val driversCount: Int
            get() = Select.from(ReqsData::class.java).where("auto_number is null").count()

        fun isDriver(reqsId: String): Boolean {
            val count = Select.from(ReqsData::class.java)
                .where("auto_number is null and reqs_id like ?", reqsId).count()
            return count > 0
        }

        // Function forms of the properties above, as the callers use them.
        @JvmName("getAllList") fun getAll(): List<ReqsData> = all
        @JvmName("getAllAutosList") fun getAllAutos(): List<ReqsData>? = allAutos
        @JvmName("getAllDriversList") fun getAllDrivers(): List<ReqsData>? = allDrivers
        @JvmName("getDriversCountValue") fun getDriversCount(): Int = driversCount
        fun getCashed(reqsId: String?): ReqsData? = getCached(reqsId)
        /**
         * countValue keeps this property's getter from clashing with getCount() below.
         */
        @get:JvmName("countValue") val count: Int get() = getCount()

        fun getCount(): Int {
            return Select.from(ReqsData::class.java).count()
        }

        // Looks in the cached autos and drivers first, then falls back to the database
        fun getCached(reqsId: String?): ReqsData? {
            // A null id returns null without touching the caches. Otherwise both caches are loaded
            // if still null and searched by exact equality, and only a miss goes to the LIKE query
            // in get.
            if (reqsId == null) return null
            for (data: ReqsData in allAutos!!) {
                if (data.reqsId == reqsId) return data
            }
            for (data: ReqsData in allDrivers!!) {
                if (data.reqsId == reqsId) return data
            }
            return get(reqsId)
        }

        @Deprecated("use ReqsRepository instead")
        fun hasReqs(): Boolean {
            val autos = allAutos
            if (autos == null || autos.isEmpty()) {
                val drivers = allDrivers
                return drivers != null && !drivers.isEmpty()
            }
            return true
        }

        /**
         * Unlike the no-argument form, this counts rows in the table directly.
         */
        fun hasReqs(reqsId: String): Boolean {
            val count = Select.from(ReqsData::class.java).where("reqs_id like ?", reqsId).count()
            return count > 0
        }

        @Deprecated("use ReqsRepository.clear instead")
        fun clear() {
            try {
                Delete.from(ReqsData::class.java).execute()
            } catch (e: Exception) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(e)
                e.printStackTrace()
            }
            BaseApplicationContext.getApp().getFineReqsesEventService().clear()
            BaseApplicationContext.getApp().getArchiveReqsesEventService().clear()
            ReqsRepository.Companion.autos = null
            ReqsRepository.Companion.drivers = null
        }

        @Deprecated("Using ReqsRepository instead")
        fun delete(reqsId: String) {
            ReqsRepository.Companion.deleteFromCache(reqsId)
            Delete.from(ReqsData::class.java).where("reqs_id like ?", reqsId).execute()
        }

        /**
         * Saves one converted record outside any transaction and adds it to the cache; its import
         * status comes from processingImportStatus.
         */
        fun add(data: Reqs) {
            val reqs = ReqsData(data)
            reqs.save()
            ReqsRepository.Companion.addToCache(reqs)
        }

        @Deprecated("use ReqsesRepository.insert instead")
        fun add(data: ArrayList<ReqsData>) {
            val db = ReActiveAndroid.getDatabase(AppDatabase::class.java)
            db.writableDatabase.beginTransaction()
            try {
                for (reqs: ReqsData in data) {
                    reqs.save()
                    ReqsRepository.Companion.addToCache(reqs)
                }
                db.writableDatabase.setTransactionSuccessful()
            } finally {
                db.writableDatabase.endTransaction()
            }
        }

        /**
         * Null input does nothing; otherwise each model is converted with its mapped import status
         * and passed to the list form.
         */
        @Deprecated("use ReqsRepository.insert instead")
        fun add(data: Array<Reqs>?) {
            if (data != null) {
                val list = ArrayList<ReqsData>()
                for (d in data) {
                    list.add(ReqsData(d))
                }
                add(list)
            }
        }

        /**
         * Replaces the table contents with data inside one transaction while keeping each
         * surviving record's _id. The snapshot allReqsData is read before anything is deleted and
         * is the only source of old ids. Example: rows A(_id 1) and B(_id 2) with data [B, C] → A
         * is deleted, clear() empties the table and caches, then B is saved with _id 2 and C with
         * a new id.
         */
        fun refresh(data: ArrayList<ReqsData>) {
            val db = ReActiveAndroid.getDatabase(AppDatabase::class.java)
            db.writableDatabase.beginTransaction()
            try {
                val allReqsData = all
                for (reqs: ReqsData in allReqsData) {
                    var needToDelete = true
                    if (!data.isEmpty()) {
                        for (d: ReqsData in data) {
                            if (d.reqsId == reqs.reqsId) {
                                needToDelete = false
                                break
                            }
                        }
                    }
                    if (needToDelete) {
                        // reqsId!! relies on every stored row having a reqs_id.
                        ReqsRepository.Companion.deleteFromCache(reqs.reqsId!!)
                        Delete.from(ReqsData::class.java).where("reqs_id like ?", reqs.reqsId).execute()
                    }
                }
                // Removes every remaining row and resets the caches and event services, so the
                // save loop below starts from an empty table and rebuilds the caches from data
                // alone.
                clear()
                for (d: ReqsData in data) {
                    var oldData: ReqsData? = null
                    for (reqs: ReqsData in allReqsData) {
                        if (reqs.reqsId == d.reqsId) {
                            oldData = reqs
                            break
                        }
                    }
                    // Reusing the old _id keeps the row's key stable across a refresh.
                    if (oldData != null) d.id = oldData.id
                    d.save()
                    ReqsRepository.Companion.addToCache(d)
                }
                db.writableDatabase.setTransactionSuccessful()
            } finally {
                db.writableDatabase.endTransaction()
            }
        }

        /**
         * Null input leaves the table untouched, but an empty array converts to an empty list, and
         * refresh then deletes every row.
         */
        fun refresh(data: Array<Reqs>?) {
            if (data != null) {
                val list = ArrayList<ReqsData>()
                for (d in data) {
                    list.add(ReqsData(d))
                }
                refresh(list)
            }
        }
    }
}
