/*
 * Background task that sets one email address on the subscription of every stored ReqsData record.
 * It returns null on success, or a failed BaseResponse on the first error. Failures go through
 * Helper.handleResponseError, whose repeat option runs a fresh copy of the task with the same
 * email and listener.
 */
package org.brirodor.finesNotCommercial.utils.tasks

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class UpdateSubscriptionsTask(
    private val email: String,
    taskListener: TaskListener? = null
) : BaseTask<Void>(taskListener) {
    override fun doSomeOperation(params: Array<out Void>): BaseResponse<*>? {
        val reqsList: List<ReqsData> = ReqsData.getAll()
        var result: BaseResponse<*>? = null
        try {
            // The loop stops at the first failure, so later records stay unchanged until a retry.
            for (item in reqsList) {
                SubscriptionData.updateEmailSubscription(item.reqsId!!, email)
            }
        } catch (e: RequestErrorException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            result = e.response
            result?.success = false
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Any other exception gets a new response that carries the generic request error code.
            result = BaseResponse<Any>()
            result?.success = false
            result.error = Constants.ERROR_CODE_REQUEST_ERROR
        }
        return result
    }

    override fun doSomeOnError(result: BaseResponse<*>?) {
        Helper.handleResponseError(result?.error, object : Helper.RepeatListener() {
            override fun repeat() {
                // A new instance is needed because an AsyncTask can execute only once.
                UpdateSubscriptionsTask(email, taskListener).execute()
            }

            override fun cancel() {
                taskListener?.taskError(result)
                super.cancel()
            }
        })
    }
}
