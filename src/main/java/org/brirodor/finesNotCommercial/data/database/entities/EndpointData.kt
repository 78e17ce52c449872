package org.brirodor.finesNotCommercial.data.database.entities

import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.Endpoint

/** Where the user gets notices: push (via 129) or an e-mail address. */
@Table(name = "Endpoint", database = AppDatabase::class)
class EndpointData() : Model() {

    @PrimaryKey(name = "_id")
    var id: Long = 0

    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    @Column
    var endpoint_id: String? = null

    @Column var uid: String? = null
    @Column var app_id: String? = null
    @Column var via: String? = null
    @Column var contact: String? = null
    @Column var status: Int = 0

    val endpointId: String? get() = endpoint_id

    constructor(endpoint: Endpoint) : this() {
        endpoint_id = endpoint.endpoint_id
        uid = endpoint.uid
        app_id = endpoint.app_id
        via = endpoint.via
        contact = endpoint.contact
        status = endpoint.status
    }

    /** Deletes an e-mail endpoint that no subscription uses any more. */
    fun deleteIsntUse() {
        if (VIA_PUSH != via && SubscriptionData.getByEndpointId(endpoint_id).isEmpty()) delete()
    }

    companion object {
        const val VIA_PUSH = "129"

        fun getAll(): List<EndpointData> = Select.from(EndpointData::class.java).fetch()

        /** The push endpoint; an empty one when there is none. */
        @JvmName("pushEndpoint")
        fun getPush(): EndpointData =
            Select.from(EndpointData::class.java).where("via like ?", VIA_PUSH).fetchSingle() ?: EndpointData()

        val push: EndpointData get() = getPush()

        /** The ids joined with commas. */
        @JvmName("allIdsString")
        fun getAllIds(): String = getAll().mapNotNull { it.endpoint_id }.joinToString(",")

        val allIds: String get() = getAllIds()

        fun get(endpointId: String): EndpointData? =
            Select.from(EndpointData::class.java).where("endpoint_id like ?", endpointId).fetchSingle()

        @JvmOverloads
        fun clear(needClearPush: Boolean = true) {
            if (needClearPush) Delete.from(EndpointData::class.java).execute()
            else Delete.from(EndpointData::class.java).where("via not like ?", VIA_PUSH).execute()
        }

        fun clearAndAdd(endpoints: List<Endpoint>?, needClearPush: Boolean) {
            clear(needClearPush)
            endpoints?.forEach { EndpointData(it).save() }
        }

        fun updatePush(endpoint: Endpoint?) {
            Delete.from(EndpointData::class.java).where("via like ?", VIA_PUSH).execute()
            endpoint?.let { EndpointData(it).save() }
        }
    }
}
