package org.brirodor.finesNotCommercial.data.database.entities

import android.util.Log
import com.reactiveandroid.Model
import com.reactiveandroid.ReActiveAndroid
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Subscription
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * A notice subscription of one reqs, through one endpoint (push or e-mail). Status "0" is active,
 * "5" stopped.
 */
@Table(name = "Subscription", database = AppDatabase::class)
class SubscriptionData() : Model() {

    @PrimaryKey(name = "_id")
    var id: Long = 0

    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    @Column
    var subscription_id: String? = null

    @Column var endpoint_id: String? = null
    @Column var purpose: String? = null
    @Column var reqs_id: String? = null
    @Column var status: String? = null
    @Column var uid: String? = null
    @Column var valid_from: String? = null
    @Column var valid_to: String? = null
    @Column var via: String? = null

    constructor(subscription: Subscription) : this() {
        subscription_id = subscription.subscription_id
        uid = subscription.uid
        reqs_id = subscription.reqs_id
        via = subscription.via
        status = subscription.status
        purpose = subscription.purpose
        valid_from = subscription.valid_from
        valid_to = subscription.valid_to
        endpoint_id = subscription.endpoint_id
    }

    val isEmail: Boolean get() = VIA_EMAIL == via
    val isPush: Boolean get() = EndpointData.VIA_PUSH == via
    val isActive: Boolean get() = STATUS_ACTIVE == status

    companion object {
        private const val TAG = "SubscriptionData"
        const val STATUS_STOPED = "5"
        const val STATUS_ACTIVE = "0"
        const val VIA_EMAIL = "1"

        fun getAll(): List<SubscriptionData> = Select.from(SubscriptionData::class.java).fetch()

        fun getByReqsId(reqsId: String): List<SubscriptionData> =
            Select.from(SubscriptionData::class.java).where("reqs_id like ?", reqsId).fetch()

        fun getByEndpointId(endpointId: String?): List<SubscriptionData> =
            Select.from(SubscriptionData::class.java).where("endpoint_id like ?", endpointId ?: "").fetch()

        fun getEmailByReqsId(reqsId: String): SubscriptionData? =
            Select.from(SubscriptionData::class.java).where("reqs_id like ? and via like ?", reqsId, VIA_EMAIL).fetchSingle()

        fun getAppByReqsId(reqsId: String): SubscriptionData? =
            Select.from(SubscriptionData::class.java).where("reqs_id like ? and via like ?", reqsId, EndpointData.VIA_PUSH).fetchSingle()

        fun clear() {
            Delete.from(SubscriptionData::class.java).execute()
        }

        fun delete(reqsId: String) {
            Delete.from(SubscriptionData::class.java).where("reqs_id like ?", reqsId).execute()
        }

        /** Replaces the stored subscriptions by the user's and the contact's, in one transaction. */
        fun clearAndAdd(user: Array<Subscription>?, contact: Array<Subscription>?) {
            val db = ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase
            db.beginTransaction()
            try {
                clear()
                (user.orEmpty().toList() + contact.orEmpty().toList()).forEach { SubscriptionData(it).save() }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        private fun activeEmails(reqses: List<ReqsData>? = null): List<SubscriptionData> {
            val ids = reqses?.mapNotNull { it.reqsId }
            return getAll().filter { it.isEmail && it.isActive && (ids == null || it.reqs_id in ids) }
        }

        @JvmOverloads
        fun hasEmailActiveSubscriptions(reqses: List<ReqsData>? = null) = activeEmails(reqses).isNotEmpty()

        /** True when every given reqs has an active push subscription. */
        fun hasPushActiveSubscriptions(reqses: List<ReqsData>): Boolean {
            val push = getAll().filter { it.isPush && it.isActive }.mapNotNull { it.reqs_id }.toSet()
            return reqses.isNotEmpty() && reqses.all { it.reqsId in push }
        }

        /** The address of the first active e-mail subscription. */
        @JvmName("emailActiveSubscriptionEmailValue")
        fun getEmailActiveSubscriptionEmail(): String? =
            activeEmails().firstNotNullOfOrNull { s -> s.endpoint_id?.let { EndpointData.get(it)?.contact } }

        val emailActiveSubscriptionEmail: String? get() = getEmailActiveSubscriptionEmail()

        /** The address of the first e-mail subscription, active or not. */
        val emailSubscriptionEmail: String?
            get() = getAll().filter { it.isEmail }.firstNotNullOfOrNull { s -> s.endpoint_id?.let { EndpointData.get(it)?.contact } }

        /** Reloads the subscriptions of all the user's endpoints from the backend; blocks. */
        fun updateAllSubscritpionsCurrentThread() {
            val response = Services.shtrafyService.getSubscriptions(EndpointData.allIds)
            clearAndAdd(response.data, null)
            BaseApplicationContext.app.subsEventService.onAdded()
        }

        fun updateAllSubscritpions() {
            BaseApplicationContext.app.userCoroutineScope.launch {
                try {
                    updateAllSubscritpionsCurrentThread()
                } catch (e: Exception) {
                    Log.e(TAG, "updateAllSubscritpions", e)
                }
            }
        }

        // The backend answers subscription changes with the user's new list, which is read back.
        fun updateSubscriptions(reqsId: String, email: String?, usePush: Boolean) = updateAllSubscritpionsCurrentThread()

        fun updatePushSubscription(reqsId: String, usePush: Boolean) = updateAllSubscritpionsCurrentThread()

        fun updateEmailSubscription(reqsId: String, email: String?) = updateAllSubscritpionsCurrentThread()

        fun createEmailSubscriptionIfNeeded(email: String?) {
            if (!email.isNullOrBlank() && !hasEmailActiveSubscriptions()) updateAllSubscritpions()
        }

        /** Keeps the new push token; subscriptions are read again with it. */
        fun updateTokenAsync(token: String?) {
            BaseApplicationContext.deviceToken = token
            updateAllSubscritpions()
        }
    }
}
