package org.brirodor.finesNotCommercial.ui.payment.fineInfoGooglePay

import android.content.Intent
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.StatedActivity

/**
 * The Google Pay button of the fines list. Google Pay is a host the app can't reach here (no
 * wallet service): [payFineGooglePay] always takes the regular payment ([onFallback]), and no
 * wallet result ever comes back to [onActivityResult].
 */
class FineInfoGooglePayPayment(
    private val activity: StatedActivity,
    private val fine: FineData,
    private val fragmentManager: FragmentManager
) {

    fun payFineGooglePay(onFallback: () -> Unit) = onFallback()

    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
