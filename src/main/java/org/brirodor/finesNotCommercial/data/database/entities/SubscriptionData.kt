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
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Subscription
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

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

    /** Stops it on the backend (404: already stopped there), then here. */
    @Throws(RequestErrorException::class)
    fun stop() {
        stopOnBackend()
        status = STATUS_STOPED
        save()
    }

    @Throws(RequestErrorException::class)
    private fun stopOnBackend() {
        try {
            Services.shtrafyService.stopSubscription(subscription_id)
        } catch (e: RequestErrorException) {
            if ("404" != e.errorCode) throw e
        }
    }

    /** Activates it on the backend (405: already active there), then here. */
    @Throws(RequestErrorException::class)
    fun activate() {
        try {
            Services.shtrafyService.activateSubscription(subscription_id)
        } catch (e: RequestErrorException) {
            if ("405" != e.errorCode) throw e
        }
        status = STATUS_ACTIVE
        save()
    }

    /** Stops this one and drops it (with its e-mail endpoint, if nothing else uses it), then creates the new one. */
    @Throws(RequestErrorException::class)
    fun recreateSubscription(via: String, endpointId: String?, contact: String?, reqsId: String): SubscriptionData {
        stopOnBackend()
        delete()
        endpoint_id?.let { EndpointData.get(it) }?.deleteIsntUse()
        return createSubscription(via, endpointId, contact, reqsId)
    }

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

        /**
         * Creates the subscription on the backend and keeps it as the backend gives it, with its
         * endpoint (an endpoint the backend can't show, 1201, is left out).
         */
        @Throws(RequestErrorException::class)
        fun createSubscription(via: String, endpointId: String?, contact: String?, reqsId: String): SubscriptionData {
            val created = Services.shtrafyService.newSubscription(reqsId, via, endpointId, contact).data!!
            val subscription = SubscriptionData(Services.shtrafyService.getSubscription(created.subscription_id).data!!)
            subscription.save()
            try {
                Services.shtrafyService.getEndpoint(subscription.endpoint_id).data?.let { EndpointData(it).save() }
            } catch (e: RequestErrorException) {
                if ("1201" != e.errorCode) throw e
            }
            return subscription
        }

        /** Both channels of [reqsId]: e-mail first (to [email]; null or empty turns it off), then push. */
        @Throws(RequestErrorException::class)
        fun updateSubscriptions(reqsId: String, email: String?, usePush: Boolean) {
            updateEmailSubscription(reqsId, email)
            updatePushSubscription(reqsId, usePush)
        }

        /**
         * The e-mail channel of [reqsId]: null or empty [email] stops it. Else a subscription to
         * another address is made anew (a stored endpoint without an address stands for the
         * account's), a stopped one activated, and a missing one created.
         */
        @Throws(RequestErrorException::class)
        fun updateEmailSubscription(reqsId: String, email: String?) {
            val subscription = getEmailByReqsId(reqsId)
            if (email.isNullOrEmpty()) {
                if (subscription != null && subscription.isActive) subscription.stop()
            } else if (subscription != null) {
                val oldEmail = subscription.endpoint_id?.let { EndpointData.get(it) }?.contact.orEmpty()
                if (oldEmail.isEmpty() && email != BaseApplicationContext.userData.email || oldEmail.isNotEmpty() && email != oldEmail)
                    subscription.recreateSubscription(VIA_EMAIL, null, email, reqsId)
                else if (!subscription.isActive) subscription.activate()
            } else {
                createSubscription(VIA_EMAIL, null, email, reqsId)
            }
        }

        /**
         * The push channel of [reqsId]: off stops it; on activates a stopped one or creates one
         * through the push endpoint. When the backend doesn't know that endpoint (1201), the
         * device's token is registered as the push endpoint and the subscription created with it.
         */
        @Throws(RequestErrorException::class)
        fun updatePushSubscription(reqsId: String, usePush: Boolean) {
            val subscription = getAppByReqsId(reqsId)
            if (!usePush) {
                if (subscription != null && subscription.isActive) subscription.stop()
            } else if (subscription == null) {
                try {
                    createSubscription(EndpointData.VIA_PUSH, EndpointData.push.endpoint_id, null, reqsId)
                } catch (e: RequestErrorException) {
                    if ("1201" != e.errorCode) throw e
                    val endpoint = Services.shtrafyService.newEndpoint(Helper.getBase64(BaseApplicationContext.deviceToken), EndpointData.VIA_PUSH).data
                        ?: throw e
                    EndpointData.updatePush(endpoint)
                    createSubscription(EndpointData.VIA_PUSH, endpoint.endpoint_id, null, reqsId)
                }
            } else if (!subscription.isActive) {
                subscription.activate()
            }
        }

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
