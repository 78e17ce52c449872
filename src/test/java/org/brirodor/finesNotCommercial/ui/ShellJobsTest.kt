package org.brirodor.finesNotCommercial.ui

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.push.PushIntentService
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.onboarding.DocsInputFragment
import org.brirodor.finesNotCommercial.ui.onboarding.NumberInputFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.PagerBottomNavigationFragment
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.ui.tabFines.TabFinesFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.ReqsListFragment
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.view.ListOsagoFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.ShortcutsManager
import org.brirodor.finesNotCommercial.widgets.FinesStateLargeWidget
import org.brirodor.finesNotCommercial.widgets.FinesStateWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppWidgetManager

/** The shell's jobs, from the launcher (or the system's entry points) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ShellJobsTest {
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

    private val app: Context get() = ApplicationProvider.getApplicationContext()

    /** Each test is a new start of the app's process: the splash has not started the app yet, no cars are cached. */
    @Before
    fun newProcess() {
        SplashActivity.isStart = false
        ReqsRepository.autos = null
        ReqsRepository.drivers = null
    }

    /** Runs [activity] (its requests to the stand-in included) until it starts another screen. */
    private fun next(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("${activity.javaClass.simpleName} opened nothing")
    }

    private fun splash(intent: Intent = Intent(app, SplashActivity::class.java)) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    private fun main(intent: Intent): PagerBottomNavigationFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag("PagerBottomNavigation") as PagerBottomNavigationFragment
    }

    private fun knownUser() {
        BaseApplicationContext.preferences.setSaveBooleanField("ONBOARDING_COMPLETED", true)
        // The push token the push service hands the splash; adding a document reads it.
        BaseApplicationContext.deviceToken = "device-token"
        // Signed in, with a car the backend holds too (the splash's sync keeps only the backend's documents).
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        ReqsData.add(Services.shtrafyService.addNewAuto("Е001КХ", "99", "9900000001", "Known").data!!)
    }

    /** Types [text] into the field [id] of [screen]. */
    private fun type(screen: View, id: Int, text: String) = screen.findViewById<CustomInputLayout>(id)!!.editText.setText(text)

    @Test
    fun firstStartGoesThroughOnboardingToMainWithTheOsagoTab() {
        // The push service hands its token before the launcher starts, as AppStartRun does.
        Robolectric.buildService(PushIntentService::class.java).create().get().onNewToken("device-token")
        val onboarding = next(splash())
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding).setup().get()
        val number = waitFor { activity.supportFragmentManager.shown(NumberInputFragment::class.java) }.requireView()
        type(number, R.id.customInputLayout, "В456ОР99")
        number.findViewById<View>(R.id.button)!!.touch()
        val docs = waitFor { activity.supportFragmentManager.shown(DocsInputFragment::class.java) }.requireView()
        // Added over the number screen, it hides that screen's fields.
        assertEquals(PixelFormat.OPAQUE, docs.background?.opacity)
        type(docs, R.id.inputDoc, "9900654321")
        type(docs, R.id.inputLicense, "7700123456")
        docs.findViewById<View>(R.id.button)!!.touch()
        val started = next(activity)
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The new car has no policy yet: its OSAGO row is built all the same.
        val pager = main(started)
        pager.requireView().findViewById<View>(R.id.navbar_osago)!!.touch()
        waitFor { pager.childFragmentManager.shown(ListOsagoFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.listAutos)?.adapter?.itemCount?.takeIf { it > 1 } }
    }

    @Test
    fun laterStartOpensMainWithFiveTabsAndSwitchesThem() {
        knownUser()
        val intent = next(splash())
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val pager = main(intent)
        assertEquals(listOf(TabType.HOME, TabType.FINES, TabType.TAXES, TabType.OSAGO, TabType.PROFILE), pager.tabs.map { it.type })
        pager.requireView().findViewById<View>(R.id.navbar_taxes)!!.touch()
        assertEquals(TabType.TAXES, pager.currentTab)
    }

    /** A push of [type] as the push service hands it in; the main screen a tap on its notification opens (through the splash). */
    private fun pushTapped(type: PushIntentService.NotificationType, text: String, vararg extras: Pair<String, String>): PagerBottomNavigationFragment {
        val data = bundleOf("notification_type" to type.id, "title" to "Штрафы", "text" to text, *extras)
        Robolectric.buildService(PushIntentService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString().contains(text) }
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        return main(Intent(app, MainActivity::class.java).putExtras(tap))
    }

    @Test
    fun pushOpensTheScreenItNames() {
        knownUser()
        assertEquals(TabType.OSAGO, pushTapped(PushIntentService.NotificationType.STATUS_OSAGO_VALID7, "Полис заканчивается через 7 дней").currentTab)
        // Fines paid off (more than one): the fines tab's archive page.
        val archive = pushTapped(PushIntentService.NotificationType.REDEMPTION_FINES, "Штрафы оплачены", "fine_id" to "9001,9002")
        assertEquals(1, waitFor { archive.currentTabFragment as? TabFinesFragment }.requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem)
        // An order left unpaid, for the user's car with fines: the fines tab taps its pay button, which opens checkout.
        carWithItsFines()
        val pay = pushTapped(PushIntentService.NotificationType.ABANDONED_ORDER_10MIN, "Заказ не оплачен")
        waitFor { pay.requireActivity().supportFragmentManager.shown(PayFragment::class.java) }
    }

    /** A signed-in user's car (fines 9001 and 9002 by its number and STS), its fines stored by an earlier check. */
    private fun carWithItsFines() {
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        val car = Services.shtrafyService.addNewAuto("А123ВС", "77", "7701123456", "Car").data!!
        ReqsData.add(car)
        FineData.clearAndAdd(car.reqs_id!!, Services.shtrafyService.checkFines(car.reqs_id!!).data!!.fines!!.toList())
    }

    /** Fires the scheduled alarm of the reminder [push], as the system does; the texts of the notifications shown. */
    private fun fireReminder(push: String): List<String> {
        val fired = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }.single { it.getStringExtra("KEY_PUSH") == push }
        LocalNotificationsReceiver().onReceive(app, fired)
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString() }
    }

    @Test
    fun reminderAlarmPostsItsNotification() {
        LocalNotificationsReceiver.addDriverRemindPushInit()
        val texts = fireReminder("VALUE_REMIND_ADD_DRIVER_PUSH")
        assertTrue(texts.toString(), app.getString(R.string.push_message_check_fines_by_driver) in texts)
    }

    @Test
    fun innReminderAlarmPostsItsNotificationAndIsNotKeptForTheNextBoot() {
        LocalNotificationsReceiver.addInnRemindPushInit()
        val texts = fireReminder("VALUE_REMIND_INN_PUSH")
        assertTrue(texts.toString(), app.getString(R.string.push_message_inn) in texts)
        assertEquals("0", BaseApplicationContext.preferences.getSaveStringField("VALUE_REMIND_INN_PUSH", "0"))
    }

    @Test
    fun widgetShowsTheOutstandingFinesCount() {
        repeat(3) { i -> FineData().apply { fine_id = "f$i"; reqs_id = "1"; sum = 500f; status = "1" }.save() }
        val widgets: ShadowAppWidgetManager = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(FinesStateWidget::class.java, R.layout.fines_state_widget)
        val intro = widgets.getViewFor(id).findViewById<TextView>(R.id.appwidgetIntro)!!
        assertTrue(intro.text.toString(), intro.text.contains("3"))
    }

    @Test
    fun largeWidgetListsTheCarsTwoFines() {
        carWithItsFines()
        val widgets: ShadowAppWidgetManager = shadowOf(AppWidgetManager.getInstance(app))
        val view = widgets.getViewFor(widgets.createWidget(FinesStateLargeWidget::class.java, R.layout.fines_state_large_widget))
        val titles = listOf(R.id.widgetItemFirstTitle, R.id.widgetItemSecondTitle).map { view.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(setOf("Превышение скорости на 20-40 км/ч", "Проезд на запрещающий сигнал светофора"), titles.toSet())
    }

    @Test
    fun deepLinkAddsTheCarAndOpensItsPage() {
        knownUser()
        next(splash()) // the first start authorises; a link handled later opens the car it adds
        ReqsData.add(Services.shtrafyService.addNewAuto("В456ОР", "99", "9900654321", "Second").data!!) // a car before it: pages to pick among
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/?number=А123ВС77&auto=9900123456"), app, SplashActivity::class.java)
        val opened = next(splash(link))
        assertEquals(MainActivity.VALUE_SHOW_REQS, opened.getStringExtra(MainActivity.KEY_SHOW_FRAGMENT))
        assertNotNull(opened.getStringExtra("VALUE_REQS_ID"))
        val fines = main(opened)
        assertEquals(TabType.FINES, fines.currentTab)
        // The car's own page: page 0 lists all the cars' fines, the cars' pages follow in their order.
        assertEquals(opened.getStringExtra("VALUE_REQS_ID"), ReqsData.all[waitFor { fines.childFragmentManager.shown(ReqsListFragment::class.java)?.view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem?.takeIf { it > 0 } } - 1].reqsId)
    }

    @Test
    fun shortcutsOpenCheckoutAndTheArchive() {
        carWithItsFines()
        val (_, pay, archive) = ShortcutsManager.getShortcutsList(BaseApplicationContext.app).map { it.intent }
        val checkout = main(pay)
        waitFor { checkout.requireActivity().supportFragmentManager.shown(PayFragment::class.java) }
        val fines = main(archive)
        assertEquals(1, waitFor { fines.currentTabFragment as? TabFinesFragment }.requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem)
    }
}
