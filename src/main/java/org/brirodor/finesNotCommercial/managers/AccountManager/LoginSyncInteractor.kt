/*
 * Turns the callback-based service calls for email sync login into suspending functions that
 * resume with a Result. login starts a sync and returns its numeric code, which checkSyncStatus
 * and cancelSync then take. approve submits a code and returns the resulting actions. Service
 * errors become LoginException failures, except in cancelSync, which swallows them.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.brirodor.finesNotCommercial.data.network.ServiceCallback
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.ApproveAction
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.SyncResult
import org.brirodor.finesNotCommercial.data.network.model.SyncStatus

class LoginSyncInteractor() {

    suspend fun approve(code: String): Result<List<ApproveAction>> =
        suspendCancellableCoroutine { cont ->
            Services.shtrafyService.approve(code, object : ServiceCallback<List<ApproveAction>> {
                // A null body becomes an empty list, so a success with no data is
                // Result.success(emptyList()), not a failure.
                override fun success(data: List<ApproveAction>?) {
                    cont.resume(Result.success(data.orEmpty()))
                }

                override fun error(message: String) {
                    cont.resume(Result.failure(LoginException(message)))
                }

                // Always true, so the callback reports itself active even after the waiting
                // coroutine has been cancelled.
                override fun isActive(): Boolean = true
            })
        }

    /**
     * Never yields a failure: both callbacks resume with success, so callers cannot tell whether
     * the server actually cancelled.
     */
    suspend fun cancelSync(syncCode: Long): Result<Unit> =
        suspendCancellableCoroutine { cont ->
            Services.shtrafyService.userSyncCancel(syncCode, object : ServiceCallback<Complete> {
                override fun success(data: Complete?) {
                    cont.resume(Result.success(Unit))
                }

                override fun error(message: String) {
                    // даже если сервер вернул ошибку, отменяем молча
                    cont.resume(Result.success(Unit))
                }

                override fun isActive(): Boolean = true
            })
        }

    suspend fun checkSyncStatus(syncCode: Long): Result<Int> =
        suspendCancellableCoroutine { cont ->
            Services.shtrafyService.userSyncStatus(syncCode, object : ServiceCallback<SyncStatus> {
                override fun success(data: SyncStatus?) {
                    // If data is null, the result is success(-1) rather than a failure, so callers
                    // get -1 when no status arrived.
                    cont.resume(Result.success(data?.status ?: -1))
                }

                override fun error(message: String) {
                    cont.resume(Result.failure(LoginException(message)))
                }

                override fun isActive(): Boolean = true
            })
        }

    suspend fun login(email: String) : Result<Long> =
        suspendCancellableCoroutine { cont ->
            Services.shtrafyService.userSync(email, object : ServiceCallback<SyncResult> {
                override fun success(data: SyncResult?) {
                    // A null body fails with a plain Exception, not a LoginException, so callers
                    // that read errorCode will not see this case.
                    if (data != null) {
                        cont.resume(Result.success(data.code))
                    } else {
                        cont.resume(Result.failure(Exception("Empty response")))
                    }
                }
                override fun error(message: String) {
                    cont.resume(Result.failure(LoginException(message)))
                }

                override fun isActive(): Boolean = true
            })
        }
}
