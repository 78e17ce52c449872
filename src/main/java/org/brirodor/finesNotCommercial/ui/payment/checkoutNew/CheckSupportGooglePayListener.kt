/*
 * Turns the completion of a Google Play Services Task<Boolean> into a plain Boolean callback,
 * which reports whether Google Pay is supported.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CheckSupportGooglePayListener (
    private val onComplete: (Boolean) -> Unit
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // Defaults to false, so both a null result and an ApiException, which is sent to
        // Crashlytics, end up as false.
        var result = false

        try {
            val output = task.getResult(ApiException::class.java)
            if (output != null) {
                result = output
            }
        } catch (exception: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        onComplete(result)
    }
}
