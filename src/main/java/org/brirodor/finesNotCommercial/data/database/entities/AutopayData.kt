/*
 * Stores the autopay record in the Autopay table through the ReactiveAndroid model layer. List and
 * map fields are kept as JSON strings, and the getters decode them on each call. The companion
 * object keeps a shared list of observers and notifies them after every clear or replace.
 * updatePushEndpoint ties these parts together: it reads the stored record, adds the current push
 * endpoint if it is absent, sends the update through the network service and replaces the local
 * record with the server's reply.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.database.DataObserver
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Autopay
import org.brirodor.finesNotCommercial.utils.Helper

@Table(database = AppDatabase::class, name = "Autopay")
@StabilityInferred(parameters = 0)
class AutopayData : Model {
    @PrimaryKey(name = "_id")
    private var id: Long = 0

    /**
     * A second row with the same aps_id replaces the existing one instead of failing.
     */
    @Column
    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    var aps_id: String? = null

    /**
     * reqs_id, endpoint_id, required_fields and settings hold JSON text written by Helper.toJson,
     * not plain values.
     */
    @Column
    private var reqs_id: String? = null

    @Column
    private var endpoint_id: String? = null

    @Column
    var bank_card_id: String? = null

    @Column
    private var required_fields: String? = null

    @Column
    private var settings: String? = null

    /**
     * value is the string stored under auto_discounted_only in settings, and it is also the mode
     * sent to the service.
     */
    enum class AutopayMode(val value: String) {
        ONLY_DISCOUNT("1"),
        ALL("0");
    }

    constructor() : super()

    /**
     * Copies aps_id and bank_card_id directly. Each nullable collection is serialized only when
     * present; otherwise its column stays null.
     */
    constructor(data: Autopay) : this() {
        aps_id = data.aps_id
        data.reqs_id?.let {
            reqs_id = Helper.toJson(it)
        }
        data.endpoint_id?.let {
            endpoint_id = Helper.toJson(it)
        }
        bank_card_id = data.bank_card_id
        data.required_fields?.let {
            required_fields = Helper.toJson(it)
        }
        data.settings?.let {
            settings = Helper.toJson(it)
        }
    }

    /**
     * Falls back to a new empty mutable list when decoding yields null, so callers can add to the
     * result; changes reach the column only through setEndpointIds.
     */
    fun getEndpointIds(): MutableList<String> {
        return Helper.fromJson(endpoint_id, object : TypeToken<List<String>>() {}.type) as MutableList<String>? ?: mutableListOf()
    }

    fun getSettings(): MutableMap<String, String>? {
        return Helper.fromJson(settings, object : TypeToken<Map<String, String>>() {}.type) as MutableMap<String, String>?
    }

    /**
     * Recomputed from settings on each read. An auto_discounted_only value of "1" or "true" gives
     * ONLY_DISCOUNT, while any other value, a missing key or null settings gives ALL. For example,
     * {"auto_discounted_only":"true"} maps to ONLY_DISCOUNT.
     */
    val mode: AutopayMode
        get() = getSettings()?.let { settings ->
            var mode = AutopayMode.ALL
            val note = settings["auto_discounted_only"]
            if ("1" == note || "true" == note) {
                mode = AutopayMode.ONLY_DISCOUNT
            }
            mode
        } ?: AutopayMode.ALL

    /**
     * Writes "1" or "0" into the decoded settings map and re-serializes it. When settings is null
     * nothing is written, and the row reaches the database only on a later save().
     */
    fun setMode(mode: AutopayMode) {
        getSettings()?.let {
            it["auto_discounted_only"] = mode.value
            settings = Helper.toJson(it)
        }
    }

    fun setEndpointIds(endpointsIds: List<String>) {
        endpoint_id = Helper.toJson(endpointsIds)
    }

    fun getReqsIds(): MutableList<String> {
        return Helper.fromJson(reqs_id, object : TypeToken<List<String>>() {}.type) as MutableList<String>
    }

    fun getRequiredFields(): Map<String, String> {
        return Helper.fromJson(required_fields, object : TypeToken<Map<String?, String?>>() {}.type) as Map<String, String>
    }

    companion object {
        private val observers = ArrayList<DataObserver>()
        /**
         * Ignores null and already-registered observers; a newly added observer is notified once
         * right away.
         */
        fun addObserver(observer: DataObserver?) {
            synchronized(observers) {
                if (observer != null && !observers.contains(observer)) {
                    observers.add(observer)
                    observer.dataChange()
                }
            }
        }

        /**
         * Observers are called while the lock is held, on the thread that made the change.
         */
        fun dataDidChange() {
            synchronized(observers) {
                for (observer in observers) {
                    observer.dataChange()
                }
            }
        }

        fun clear() {
            Delete.from(AutopayData::class.java).execute()
            dataDidChange()
        }

        fun clearAndAdd(data: Autopay): AutopayData {
            // Deleting first leaves only the newly saved row in the table, which is the row get()
            // then returns.
            Delete.from(AutopayData::class.java).execute()

            val autopayData = AutopayData(data)
            autopayData.save()
            dataDidChange()
            return autopayData
        }

        fun exists(): Boolean {
            return Select.from(AutopayData::class.java).count() > 0
        }

        fun get(): AutopayData? {
            return Select.from(AutopayData::class.java).fetchSingle()
        }

        /**
         * Does nothing without a stored record or a push endpoint id, and sends a request only
         * when that id is missing from the stored endpoint list. Example: stored endpoints [a]
         * with push id b become [a, b], which is passed to Helper.join with a comma separator.
         */
        fun updatePushEndpoint() {
            val autopayData = get()
            val data = EndpointData.push
            if (autopayData == null || data.endpointId == null) return

            val endpointsIds = autopayData.getEndpointIds()

            if (!endpointsIds.contains(data.endpointId!!)) {
                try {
                    endpointsIds.add(data.endpointId!!)
                    // The other arguments are rebuilt from the stored record, so only the endpoint
                    // list changes: fio comes from required_fields and the mode from settings.
                    val response = Services.shtrafyService.updateAutopay(
                        Helper.join(autopayData.getReqsIds(), ","),
                        Helper.join(endpointsIds, ","),
                        autopayData.bank_card_id,
                        autopayData.getRequiredFields()["fio"],
                        autopayData.mode.value
                    )
                    // When the response has data, that data replaces the local record and
                    // observers are notified; when it has none, the local copy is left unchanged.
                    if (response.data != null) {
                        clearAndAdd(response.data!!)
                    }
                } catch (e: Exception) {
                    // Any exception from the request or from decoding the stored fields is
                    // reported to Crashlytics and not rethrown.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
