/*
 * Handles the reply after a Google Play services FullWallet is sent for confirmation. Any success,
 * even with null data, starts status polling through startUpdateStatus. Errors hide the wait
 * dialog, and the error handler may retry with the same wallet.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import androidx.fragment.app.Fragment
import com.google.android.gms.wallet.FullWallet
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Confirm
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentFetchTransactionStatusCallback(
    val payFragment: PayFragment,
    val fullWallet: FullWallet,
    fragment: Fragment
) : FragmentServiceCallback<Confirm>(fragment) {

    override fun success(data: Confirm?) {
        payFragment.startUpdateStatus()
    }

    override fun error(message: String) {
        WaitDialogFragment.hide()
        Helper.handleResponseError(message, PayFragmentFetchTransactionStatusErrorListener(this))
    }
}
