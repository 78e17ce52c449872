/*
 * One-off outcomes of a login sync; failure and cancellation each carry a message resource id.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager.models

sealed class LoginSyncEvent {
    data object SyncCompleted : LoginSyncEvent()

    data class SyncFailed(
        val messageResId: Int,
    ) : LoginSyncEvent()

    data class SyncCancelled(
        val messageResId: Int,
    ) : LoginSyncEvent()
}
