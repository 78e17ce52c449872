/*
 * Exercises RoadChargeRepositoryImpl, wired by hand from its API, cache and database sources,
 * against the local backend that BackendStandIn starts. Before each test a user is signed in and
 * one car is registered; the backend's charges refer to that car's reqs id. Every test body runs
 * through onMainLooper, because the repository's suspending calls finish only once the main looper
 * delivers the Retrofit answers. The tests cover syncing charges into the database, paying them
 * through an order and its card form, and checking passes by car.
 */
package org.brirodor.finesNotCommercial.features.roads

import androidx.test.core.app.ApplicationProvider
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.features.roads.data.datasource.api.RoadChargeApiDataSourceImpl
import org.brirodor.finesNotCommercial.features.roads.data.datasource.cache.RoadChargeCacheDataSourceImpl
import org.brirodor.finesNotCommercial.features.roads.data.datasource.database.RoadChargeDatabaseDataSourceImpl
import org.brirodor.finesNotCommercial.features.roads.data.mapper.RoadChargeMapper
import org.brirodor.finesNotCommercial.features.roads.data.repository.RoadChargeRepositoryImpl
import org.brirodor.finesNotCommercial.features.roads.domain.model.PaymentMethod
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadChargeOrder
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository.SyncState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The toll-road repository the app can bind instead of the mock, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoadChargeRepositoryImplTest {
    /**
     * As a rule, each test gets its own backend process and data folder, and the looper is settled
     * after it.
     */
    @get:Rule
    val backend = BackendStandIn()

    private lateinit var repository: RoadChargeRepositoryImpl
    private lateinit var reqsId: String

    @Before
    fun signInWithACar() {
        val service = Services.shtrafyService
        BaseApplicationContext.userData = UserData(service.authorize().data)
        // The car's reqs id is a numeric string. It is compared as a Long with the charge and pass
        // reqs ids below.
        reqsId = service.addNewAuto("А123ВС", "77", "7701123456", "Car").data!!.reqs_id!!
        // The same Room database the app opens, used by the repository's database source.
        val database = AppDatabaseV3.getDatabase(ApplicationProvider.getApplicationContext())
        // The token is read once here and handed to the repository. It must already be set by the
        // sign-in above, or !! throws.
        repository = RoadChargeRepositoryImpl(RoadChargeApiDataSourceImpl(service.service), RoadChargeCacheDataSourceImpl(),
            RoadChargeDatabaseDataSourceImpl(database, RoadChargeMapper), RoadChargeMapper, BaseApplicationContext.userData.access_token!!)
    }

    /**
     * Runs [body] off the main thread while the main looper runs: the app's Retrofit calls answer on
     * the main looper (Services' callback executor), which a runBlocking on it would never let run.
     */
    private fun onMainLooper(body: suspend CoroutineScope.() -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO)
        // async keeps any exception inside the job, so await below rethrows it on this thread.
        val run = scope.async(block = body)
        // A 60 s limit. Past it the scope is cancelled and the test fails with an error.
        val deadline = System.currentTimeMillis() + 60_000
        while (!run.isCompleted) {
            if (System.currentTimeMillis() > deadline) scope.cancel().also { error("nothing came within 60 s") }
            // Delivers the answers queued on the main looper so the suspended calls can continue.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The job is already complete here, so this returns at once, rethrowing any failure from
        // the body, assertion errors included.
        runBlocking { run.await() }
    }

    @Test
    fun chargesOfTheCarAreSyncedAndKeptForOfflineReads() = onMainLooper {
        // getOrThrow turns a failed sync into a thrown exception, which fails the test.
        val charges = repository.syncRoadCharges().getOrThrow()

        assertEquals(listOf(501L, 502L), charges.map { it.id })
        assertEquals(reqsId.toLong(), charges.first().reqId)
        // After the sync ends, the state flow holds SUCCESS.
        assertEquals(SyncState.SUCCESS, repository.syncStateFlow.value)
        // Counts and sums are read from the database the sync wrote.
        assertEquals(2, repository.getUnpaidCountByRequisite(reqsId.toLong()))
        // compareTo ignores scale, so 500 and 500.00 are equal, which equals would not treat as
        // equal.
        assertEquals(0, BigDecimal("500").compareTo(repository.getUnpaidAmount()))
    }

    @Test
    fun chargesArePaidThroughAnOrderAndItsCardForm() = onMainLooper {
        repository.syncRoadCharges().getOrThrow()
        // Both charges go into one card order for the named payer, and its total is 500.
        val order = repository.createPaymentOrder(listOf(501L, 502L), PaymentMethod.CARD, "Иванов Иван").getOrThrow()
        assertEquals(0, BigDecimal("500").compareTo(order.totalAmount))
        repository.confirmPaymentOrder(order.orderId, PaymentMethod.CARD, "Иванов Иван").getOrThrow()
        // After confirmation the order is CONFIRMED, not yet paid; payment comes from posting the
        // card form.
        assertEquals(RoadChargeOrder.OrderStatus.CONFIRMED, repository.checkPaymentStatus(order.orderId).getOrThrow().status)

        (URL("${backend.url}/payform/${order.orderId}").openConnection() as HttpURLConnection).run {
            // Lets the connection send a request body, which makes it a POST.
            doOutput = true
            outputStream.write("card_number=4111111111111111&exp=12%2F30&cvc=123".toByteArray())
            // Reading responseCode sends the form and waits for the answer.
            assertEquals(200, responseCode)
        }

        // After the form is posted, the same order reads as PAID.
        assertEquals(RoadChargeOrder.OrderStatus.PAID, repository.checkPaymentStatus(order.orderId).getOrThrow().status)
        // The next sync has no unpaid charge left for the car.
        assertTrue(repository.syncRoadCharges().getOrThrow().isEmpty())
        // Nothing left to pay: the backend refuses the order and the repository reports it.
        assertEquals("Nothing to pay", repository.createPaymentOrder(listOf(501L), PaymentMethod.CARD, "Иванов Иван")
            .exceptionOrNull()?.message)
    }

    @Test
    fun passCheckGivesTasksWhoseStatusCarriesThePassesOfTheCar() = onMainLooper {
        // Starts a pass check for the one listed car. single fails unless exactly one task comes
        // back.
        val check = repository.checkPassesAsync(listOf(reqsId.toLong())).getOrThrow().single()
        assertEquals(reqsId.toLong(), check.reqsId)

        // The check's task id is polled for that task's status.
        val status = repository.getPassesAsyncStatus(listOf(check.taskId!!)).getOrThrow().single()
        assertEquals(reqsId.toLong(), status.reqsId)
        assertEquals("ok", status.status)
        // Every pass in the answer lists the car among its reqs ids.
        assertTrue(status.passes!!.all { reqsId.toLong() in it.reqsId })
    }
}
