package org.brirodor.finesNotCommercial.features.roads

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.Node
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction
import org.brirodor.finesNotCommercial.features.roads.presentation.view.OpenDetailAndCompletePayment
import org.brirodor.finesNotCommercial.features.roads.presentation.view.RoadDetailedFragment
import org.brirodor.finesNotCommercial.features.roads.presentation.view.RoadHelpFragment
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabRoadsFragment
import org.brirodor.finesNotCommercial.nodes
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The toll-road tab's jobs, with TabRoadsFragment shown in the main activity and the app's Koin objects. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class RoadsJobsTest {
    @get:Rule
    val backend = BackendStandIn()

    private lateinit var cars: List<Long>
    private lateinit var activity: MainActivity
    private lateinit var tab: TabRoadsFragment
    private val state get() = tab.viewModel.uiState.value

    /** Stops an animation that never ends, as Compose's own test rule does while its clock advances by itself. */
    private object HoldEndlessAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    @Before
    fun showTheTabWithTwoCars() {
        // A list of two or more charges ends in a spinner that turns without end. Where it is on the screen, each frame
        // it asks for moves the looper's clock on and at once asks for the next, so no idle of the looper would end:
        // the screens' Compose views recompose with endless animations stopped (the others run as on a phone).
        WindowRecomposerPolicy.setFactory { root -> root.createLifecycleAwareWindowRecomposer(HoldEndlessAnimations) }
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        BaseApplicationContext.preferences.setSaveBooleanField("ONBOARDING_COMPLETED", true)
        cars = listOf("А123ВС" to "77", "В456ОР" to "99").mapIndexed { i, (number, region) ->
            ReqsData().apply { reqsId = "${i + 1}"; autoNumber = number; this.region = region }.save()
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab = TabRoadsFragment.newInstance(0)
        activity.showFragment(tab, true)
        waitFor { state.roadCharges.takeIf { it.isNotEmpty() && state.autoTabs.size == 3 } }
    }

    /** The policy is global: the other classes' Compose views recompose as the app's do. */
    @OptIn(InternalComposeUiApi::class)
    @After
    fun restoreTheRecomposerFactory() = WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)

    /** Runs the main looper (its clock included, for the view model's delays) until [value] gives something. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("nothing came within the wait")
    }

    private fun FragmentManager.find(type: Class<*>): Fragment? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else it.childFragmentManager.find(type) }

    @Test
    fun eachCarsChargesShowOnItsOwnTab() {
        assertEquals(listOf(-1L) + cars, state.autoTabs.map { it.id })
        assertTrue(state.roadCharges.all { it.reqId in cars })
        tab.viewModel.onAction(RoadTabAction.OnSelectTab(cars[1]))
        waitFor { state.autoTabs.singleOrNull { it.isSelected }?.takeIf { it.id == cars[1] } }
        assertTrue(state.roadCharges.all { it.reqId == cars[1] })
        assertEquals(state.roadCharges.count { !it.isPaid }.takeIf { it > 0 }, state.autoTabs.single { it.id == cars[1] }.count)
    }

    @Test
    fun pullToRefreshChecksThePassesOfEveryCar() {
        tab.viewModel.onAction(RoadTabAction.RefreshDetails)
        assertTrue(state.isRefreshing)
        waitFor { state.takeIf { !it.isRefreshing && it.syncStatus.totalToSync == cars.size } }
    }

    @Test
    fun aCarsOnlyChargeShowsItsOwnDate() {
        tab.viewModel.onAction(RoadTabAction.OnSelectTab(cars[0]))
        val charges = GlobalContext.get().get<RoadChargeRepository>()
        // Drawn again until the car has one charge, of 20 days back or more: no day of the last 20 reads as its date.
        while (state.roadCharges.singleOrNull()?.takeIf { it.daysRemaining <= 5 } == null) {
            runBlocking { charges.invalidateCache() }
            waitFor { state.takeIf { s -> s.roadCharges.map { it.id } == charges.roadChargesFlow.value.filter { it.reqId == cars[0] }.map { it.id } } }
        }
        val date = state.roadCharges.single().formattedDate
        waitFor { tab.requireView().nodes().firstOrNull { date in it.texts } }
    }

    @Test
    fun aChargesDetailsOpenOverTheList() {
        val charge = state.roadCharges.first()
        OpenDetailAndCompletePayment(tab, charge, tab).invoke()
        val detail = waitFor { state.currentDetailCharge }
        assertEquals(charge.id to charge.uin, detail.id to detail.uin)
        waitFor { tab.childFragmentManager.find(RoadDetailedFragment::class.java) }
    }

    /** The app's mock repository draws each car's charges at random, about a third paid: a draw with fewer than [n] to pay is drawn again. */
    private fun unpaidAfterRedraw(n: Int): List<RoadChargeUiModel> {
        val charges = GlobalContext.get().get<RoadChargeRepository>()
        while (state.roadCharges.count { !it.isPaid } < n) {
            runBlocking { charges.invalidateCache() }
            waitFor { state.takeIf { s -> s.roadCharges.map { it.id } == charges.roadChargesFlow.value.map { it.id } } }
        }
        return state.roadCharges.filter { !it.isPaid }
    }

    /**
     * Touches [node] and waits for the order of [charges] and the payment screen. The order is made in the view
     * model's coroutine and the screen consumes it as it navigates: each one the state holds is kept as it comes.
     */
    private fun paidByTouching(node: Node, charges: List<RoadChargeUiModel>) {
        val orders = mutableListOf<List<String>>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            tab.viewModel.uiState.collect { s -> s.navigateToRoadPayment?.let { synchronized(orders) { orders += it.fines } } }
        }
        // The whole button is in the drawn window, not only the centre the touch goes to.
        val window = node.root.view.rootView
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        val bottom = IntArray(2).also { node.root.view.getLocationInWindow(it) }[1] + node.semantics.boundsInRoot.bottom
        assertTrue("cut off at $bottom", bottom <= window.height)
        node.touch()
        waitFor { synchronized(orders) { orders.lastOrNull()?.takeIf { it == charges.map { c -> c.id.toString() } } } }
        watch.cancel()
        waitFor { activity.supportFragmentManager.find(PayFragment::class.java) }
    }

    // Native graphics only where a touch needs the window drawn.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun allChargesArePaidFromThePayAllBar() {
        val unpaid = unpaidAfterRedraw(2)
        val payAll = waitFor {
            tab.requireView().nodes().firstOrNull { "Info" in it.semantics.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        paidByTouching(payAll, unpaid)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun oneChargeIsPaidFromItsDetails() {
        val charge = unpaidAfterRedraw(1).first()
        OpenDetailAndCompletePayment(tab, charge, tab).invoke()
        waitFor { state.currentDetailCharge?.takeIf { it.id == charge.id } }
        val details = waitFor { tab.childFragmentManager.find(RoadDetailedFragment::class.java)?.view }
        val text = activity.getString(R.string.roads_detail_pay_button)
        val pay = waitFor { details.nodes().firstOrNull { text in it.texts } }
        paidByTouching(pay, listOf(charge))
    }

    @Test
    fun helpOpensFromAChargesDetails() {
        OpenDetailAndCompletePayment(tab, state.roadCharges.first(), tab).invoke()
        waitFor { tab.childFragmentManager.find(RoadDetailedFragment::class.java) }
        tab.viewModel.onAction(RoadTabAction.ReportCurrentError)
        waitFor { activity.supportFragmentManager.find(RoadHelpFragment::class.java) }
    }
}
