package org.brirodor.finesNotCommercial.ui.tabAccount.receipts

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReceiptData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.tabFines.finesTab
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The receipts of paid fines, opened from the profile tab's "paid fines" button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ReceiptsJobsTest {
    companion object {
        /** One stand-in for the class: its address must be set before the Application builds Koin's APIService. */
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = backend.before()

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun settle() = backend.settle()

    /** Opens the receipts screen from the profile tab's "paid fines" button, as the user does. */
    private fun MainActivity.receipts() {
        waitFor { findViewById<View>(R.id.navbar_profile) }.touch()
        waitFor { supportFragmentManager.shown(TabProfileFragment::class.java)?.view?.findViewById<View>(R.id.btnPayedFines)?.takeIf { it.isShown } }.touch()
        waitFor { supportFragmentManager.shown(ReceiptsFragment::class.java) }
    }

    @Test
    fun aFinePaidSinceTheLastLookIsListedOpensAndGoesByEmail() {
        val activity = finesTab()
        Services.shtrafyService.userUpdate("user@example.org")
        // Looked at before anything is paid: the receipts are loaded, none.
        activity.receipts()
        waitFor { true.takeIf { !ReceiptData.needLoad() } }
        activity.onBackPressedDispatcher.onBackPressed()
        // Fine 9002 (1500) paid through the stand-in: its order, then its card form posted.
        val order = Services.shtrafyService.service.createOrder(BaseApplicationContext.userData.access_token, "9002", null, null)
            .execute().body()!!.data!!.order.order_id
        (URL("${backend.url}/payform/$order").openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.write("card_number=4111111111111111&exp=12%2F30&cvc=123".toByteArray())
            assertEquals(200, responseCode)
        }

        activity.receipts()
        // The fine's row as the receipts screen on top shows it now (a reload may bind its rows again).
        val row = { waitFor { activity.supportFragmentManager.shown(ReceiptsFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.list)?.children
            ?.firstOrNull { it.isShown && it.findViewById<TextView>(R.id.descriptionText)!!.text.toString() == "18810177250000000022" } } }
        val item = row()
        assertEquals(Helper.sumText(1500f), item.findViewById<TextView>(R.id.priceText)!!.text.toString())
        assertEquals(Helper.dateToStringByFormat(Date(), "d MMMM yyyy"), item.findViewById<TextView>(R.id.dateText)!!.text.toString())

        // A tap opens the receipt's PDF from the link the backend gives.
        row().findViewById<View>(R.id.cardView)!!.touch()
        val opened = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", (URL(opened.dataString).openConnection() as HttpURLConnection).contentType)

        // A long tap mails that receipt to the account's address.
        row().findViewById<View>(R.id.cardView)!!.touch(long = true)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.fine_request_receipt) } }
        val mail = JsonParser.parseString(File(backend.data, "state.json").readText()).asJsonObject["mail"].asJsonArray.last().asJsonObject
        assertEquals("user@example.org" to opened.dataString, mail["to"].asString to mail["link"].asString)
    }
}
