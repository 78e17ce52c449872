package org.brirodor.finesNotCommercial.ui.payment

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment
import org.brirodor.finesNotCommercial.ui.payment.complete.PayCompleteFragment
import org.brirodor.finesNotCommercial.ui.payment.inputCard.PayWebFragment
import org.brirodor.finesNotCommercial.ui.tabFines.finesTab
import org.brirodor.finesNotCommercial.ui.tabFines.refreshedFines
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paying the fines of the FINES tab by card, through checkout, the card form page and the completion screen. */
@RunWith(RobolectricTestRunner::class)
class PayJobsTest {
    @get:Rule
    val backend = BackendStandIn()

    @Test
    fun theListsFinesArePaidByCardAndLeaveTheList() {
        val activity = finesTab()
        BaseApplicationContext.lastEmail = "user@example.org"
        activity.refreshedFines().requireView().findViewById<View>(R.id.btnBasePay)!!.performClick()

        // The pay button ends the checkout's list: scrolled to, as a user would.
        val checkout = waitFor {
            activity.supportFragmentManager.shown(PayFragment::class.java)?.view?.takeIf { v ->
                v.findViewById<RecyclerView>(R.id.finesList)!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                v.findViewById<View>(R.id.payButton) != null
            }
        }
        assertEquals(Helper.sumText(1750f), checkout.findViewById<TextView>(R.id.totalCostText)!!.text.toString())
        // Checkout's own check refuses an empty name.
        checkout.findViewById<View>(R.id.payButton)!!.performClick()
        waitFor { checkout.findViewById<TextInputLayout>(R.id.layoutFio)!!.error }
        checkout.findViewById<EditText>(R.id.fioText)!!.setText("Иванов Иван")
        checkout.findViewById<View>(R.id.payButton)!!.performClick()

        // The card form page as the WebView shows it, posted as the page would post it.
        val web = waitFor { activity.supportFragmentManager.shown(PayWebFragment::class.java)?.view?.findViewById<WebView>(R.id.fullWebView) }
        val form = waitFor { shadowOf(web).lastLoadedUrl }
        (URL(form).openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.write("card_number=4111111111111111&exp=12%2F30&cvc=123".toByteArray())
            assertEquals(200, responseCode)
        }

        waitFor { activity.supportFragmentManager.shown(PayCompleteFragment::class.java) }
        assertTrue(FineData.getAllOutstanding().isEmpty())
    }
}
