/*
 * Drives the app's network calls through Services.shtrafyService against the local backend that
 * BackendStandIn starts, with a fresh data folder per test. Before each test body a user is signed
 * in by storing the authorize answer as BaseApplicationContext.userData. Calls that answer
 * directly are used as is. Callback calls go through await, which waits on a latch while idling
 * the main looper. Suspending calls go through suspended, which runs them on an IO coroutine.
 * Error answers are checked by their code, either as a failure message or as
 * RequestErrorException.errorCode.
 */
package org.brirodor.finesNotCommercial.data.network

import com.google.gson.JsonObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.model.ApproveAction
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.Confirm
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.SyncResult
import org.brirodor.finesNotCommercial.data.network.model.SyncStatus
import org.brirodor.finesNotCommercial.features.roads.data.datasource.api.RoadChargeApiDataSourceImpl
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The network jobs through ServiceWrapper against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceWrapperTest {
    /**
     * As a rule, the backend starts before each test; after the test the main looper is settled
     * and the process is stopped.
     */
    @get:Rule
    val backend = BackendStandIn()

    /**
     * A getter, so each use reads the current Services.shtrafyService rather than one captured
     * when the test object was built.
     */
    private val service get() = Services.shtrafyService

    @Before
    fun signIn() {
        // The authorize answer is stored as the current user before any test body runs.
        BaseApplicationContext.userData = UserData(service.authorize().data)
    }

    /** Waits for a callback call's answer; the error code comes back as a failure. */
    private fun <T> await(call: (ServiceCallback<T>) -> Unit): Result<T?> {
        // Holds whichever outcome arrives first, success or error. Both callbacks count the latch
        // down.
        var result: Result<T?>? = null
        val done = CountDownLatch(1)
        call(object : ServiceCallback<T> {
            override fun success(data: T?) { result = Result.success(data); done.countDown() }
            override fun isActive() = true
            override fun error(error: String?) { result = Result.failure(Exception(error)); done.countDown() }
        })
        // Waits up to 100 rounds of 100 ms, about 10 s. The main looper is idled between rounds
        // because the answer is delivered there. Once the latch is down, the remaining rounds
        // return at once.
        repeat(100) { if (!done.await(100, TimeUnit.MILLISECONDS)) ShadowLooper.idleMainLooper() }
        // If nothing arrived within the wait, result is still null and this throws.
        return result!!
    }

    @Test
    fun carFinesAreFoundPaidThroughTheCardFormAndArchived() {
        // Registers a car by plate, region and number. Its reqs id drives the fine checks below.
        val reqs = service.addNewAuto("А123ВС", "77", "7701123456", "Car").data!!
        val fines = service.checkFines(reqs.reqs_id!!).data!!.fines!!
        assertEquals(listOf("9001", "9002"), fines.map { it.fine_id })

        // One order covers both fines, passed as a comma-separated id list. The backend totals it
        // to 1750.
        val payOrder = await<PayOrder> { service.createOrder("9001,9002", it) }.getOrThrow()!!
        assertEquals(1750f, payOrder.order.total)
        val orderId = payOrder.order.order_id!!
        // Confirming with "card" returns the card form's link. The order stays unpaid until that
        // form is posted.
        val confirm = await<Confirm> { service.confirmOrder(orderId, null, "Иванов", "a@b.ru", null, null, "card", null, null, it) }.getOrThrow()!!
        assertEquals(false, await<OrderStatus> { service.orderStatus(orderId, it) }.getOrThrow()!!.isPaid)

        // The card form page is posted as a WebView would post it.
        (URL(confirm.payform_link).openConnection() as HttpURLConnection).run {
            doOutput = true
            // URL-encoded form fields, so the slash of the expiry date is %2F. save_card=1 is why
            // a card is listed below.
            outputStream.write("card_number=4111111111111111&exp=12%2F30&cvc=123&save_card=1".toByteArray())
            // Reading responseCode sends the request and waits for the answer.
            assertEquals(200, responseCode)
        }
        assertTrue(await<OrderStatus> { service.orderStatus(orderId, it) }.getOrThrow()!!.isPaid)
        // The saved card comes back masked to its last four digits.
        assertEquals("*1111", await<Array<Card>> { service.getCards(it) }.getOrThrow()!!.single().card_number)
        // Paid fines leave the active list, and both show up among the archived fines.
        assertTrue(service.checkFines(reqs.reqs_id!!).data!!.fines!!.isEmpty())
        assertEquals(2, service.getArchivedFines(reqs.reqs_id!!, 0, 10).data!!.fines!!.size)
    }

    @Test
    fun errorAnswersReachTheCallerWithTheirCode() {
        // "303": the reqs is gone on the server, which the edit screens treat as deleted.
        assertEquals("303", await<Any> { service.updateReqs("404404", "name", it) }.exceptionOrNull()!!.message)
        // Gives the current user this email. The second sign-in below makes a user for whom the
        // same email is then taken.
        service.userUpdate("user@example.org")
        BaseApplicationContext.userData = UserData(service.authorize().data)
        // "602": the email belongs to another user, which account creation reports as such.
        val e = runCatching { service.userUpdate("user@example.org") }.exceptionOrNull() as RequestErrorException
        // Direct calls throw the code as RequestErrorException.errorCode. Callback calls pass it
        // as the failure message instead.
        assertEquals("602", e.errorCode)
    }

    @Test
    fun emailLoginIsApprovedByTheMailedCode() {
        service.userUpdate("owner@example.org")
        BaseApplicationContext.userData = UserData(service.authorize().data)
        // "603": no account has this email, which the login screen shows as user not found.
        assertEquals("603", await<SyncResult> { service.userSync("nobody@example.org", it) }.exceptionOrNull()!!.message)
        // A sync request for an existing email yields a code, used below to poll the sync status.
        val code = await<SyncResult> { service.userSync("owner@example.org", it) }.getOrThrow()!!.code
        // A wrong approval code gives actions, none of which carries an authorization.
        assertTrue(await<List<ApproveAction>> { service.approve("wrong", it) }.getOrThrow()!!.none { it.authorization != null })
        // The mailed code is read from the backend's state file: the last entry of its mail list.
        val mailed = Services.gson.fromJson(File(backend.data, "state.json").readText(), JsonObject::class.java)
            .getAsJsonArray("mail").last().asJsonObject.get("code").asString
        val approved = await<List<ApproveAction>> { service.approve(mailed, it) }.getOrThrow()!!
        assertEquals("owner@example.org", approved.single().authorization!!.email)
        // After approval, the status polled with the earlier sync code is 2.
        assertEquals(2, await<SyncStatus> { service.userSyncStatus(code, it) }.getOrThrow()!!.status)
        assertEquals("owner@example.org", service.userView().data!!.email)
    }

    @Test
    fun innTaxesArePaidAsOneOrder() {
        val taxReqs = service.newTax("500100732259", 2).data!!
        val check = service.checkTax(taxReqs.tax_reqs_id!!).data!!
        assertEquals(listOf("t1", "t2"), check.taxes!!.map { it.tax_id })
        // Both taxes go into one order totalling 1284.7, compared within 0.001 because it is a
        // float.
        assertEquals(1284.7f, service.createTaxOrder("t1,t2").data!!.order.total, 0.001f)
        // A requisite made from this other number with 0 makes checkTax throw
        // RequestErrorException with code 1404.
        assertEquals("1404", runCatching { service.checkTax(service.newTax("18210601010201000999", 0).data!!.tax_reqs_id!!) }
            .exceptionOrNull().let { (it as RequestErrorException).errorCode })
    }

    /** A suspending call as a coroutine off the main thread makes it: Retrofit answers on the main looper, which runs meanwhile. */
    private fun <T> suspended(call: suspend () -> T): T {
        // Runs on an IO coroutine so this thread stays free to idle the main looper.
        val answer = CoroutineScope(Dispatchers.IO).async { call() }
        // Up to 100 rounds of idling and a 100 ms sleep, about 10 s. Once the job is complete, the
        // rounds do nothing.
        repeat(100) { if (!answer.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(100) } }
        // await returns the answer or rethrows the call's exception. If the call is still running,
        // it blocks until done.
        return runBlocking { answer.await() }
    }

    @Test
    fun osagoAndRoadChargesComeByTheCarNumber() {
        service.addNewAuto("А123ВС", "77", "7701123456", "Car")
        // The OSAGO report is looked up by plate and region joined without a space.
        assertEquals("2026-02-28", suspended { service.getOsagoReport("А123ВС77") }!!.result!!.osagoData!!.endDate)
        // Road charges are fetched through the road feature's API source, built on the wrapper's
        // Retrofit service, with the signed-in user's access token.
        val charges = suspended { RoadChargeApiDataSourceImpl(service.service).syncRoadCharges(BaseApplicationContext.userData.access_token!!, null) }
        assertEquals(listOf(501L, 502L), charges.response!!.map { it.id })
    }
}
