package org.brirodor.finesNotCommercial.ui.payment.fineInfoGooglePay

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.payment.checkoutNew.CheckSupportGooglePayListener
import org.brirodor.finesNotCommercial.utils.GooglePay

/**
 * The Google Pay button of a fine list: asks the wallet whether it can pay, and where it cannot
 * (no wallet on the device, or no request to ask with) pays the ordinary way through the checkout.
 */
class FineInfoGooglePayPayment(
    private val activity: StatedActivity,
    private val fine: FineData,
    private val fragmentManager: FragmentManager
) {

    fun payFineGooglePay(payWithoutGooglePay: () -> Unit) {
        val request = GooglePay.getIsReadyToPayRequest() ?: return payWithoutGooglePay()
        Wallet.getPaymentsClient(activity, Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build())
            .isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
            .addOnCompleteListener(CheckSupportGooglePayListener { ready -> if (!ready) payWithoutGooglePay() })
    }

    /** The wallet's answers come back here; a wallet that is never ready sends none. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
