package org.brirodor.finesNotCommercial.ui.tabProfile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.account.AccountLogoutFragment
import org.brirodor.finesNotCommercial.ui.account.AccountUserDataFragment
import org.brirodor.finesNotCommercial.ui.monthAnalytics.FinesAnalyticsFragment
import org.brirodor.finesNotCommercial.ui.onboarding.NumberInputFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LoginBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LogoutBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabAccount.notifications.NotificationsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.settings.SettingsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSettingsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSwitcherManager
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentItem
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentsAdapter
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoState
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverState
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverViewModel
import org.brirodor.finesNotCommercial.ui.tabFines.finesTab
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile's jobs against the backend stand-in, with the objects the app's Koin modules give. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        /** One stand-in for the class: its address must be set before the Application is created. */
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = backend.before()

        @AfterClass @JvmStatic
        fun stopBackend() = backend.after()
    }

    @Before
    fun signIn() {
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        BaseApplicationContext.lastEmail = "user@example.org"
        // The push token the splash stores from the push service; adding a document reads it.
        BaseApplicationContext.deviceToken = "device-token"
    }

    /** The night mode is the process's: the next test starts with the system's again. */
    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The profile tab, opened from the bottom bar. */
    private fun MainActivity.profile(): TabProfileFragment {
        waitFor { findViewById<View>(R.id.navbar_profile) }.performClick()
        return waitFor { supportFragmentManager.shown(TabProfileFragment::class.java) }
    }

    /** The profile's menu button (its action bar's function button): the account menu it opens. */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> TabProfileFragment.menu(tag: String): View {
        // The menu follows the account the profile has read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        binding.actionBar.findViewById<View>(org.brirodor.finesNotCommercial.ui_core.R.id.btnFunction)!!.performClick()
        return waitFor { (childFragmentManager.findFragmentByTag(tag) as? T)?.view }
    }

    /** The nodes of the Compose screens in this window, merged as a screen reader reads them. */
    private fun Activity.composeNodes(): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        return views(window.decorView).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
    }

    /** Types [text] into the Compose screen's text field. */
    private fun Activity.type(text: String) {
        waitFor { composeNodes().firstOrNull { SemanticsActions.SetText in it.config } }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** Taps the Compose screen's button titled [title], once it is enabled. */
    private fun Activity.tap(title: String) {
        waitFor {
            composeNodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } == title && SemanticsActions.OnClick in n.config &&
                    SemanticsProperties.Disabled !in n.config
            }
        }.config[SemanticsActions.OnClick].action!!()
    }

    /** Runs [activity] (its requests to the stand-in included) until it starts another screen. */
    private fun next(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }

    /** The stand-in's state. */
    private fun backendState(): JsonObject = JsonParser.parseString(File(backend.data, "state.json").readText()).asJsonObject

    private fun addCar(number: String, sts: String): NewAutoViewModel = koin<NewAutoViewModel>().apply {
        handleAction(NewAutoState.Action.OnChangedNumber(number))
        handleAction(NewAutoState.Action.OnChangedLicense(sts))
        handleAction(NewAutoState.Action.OnClickAdd)
    }

    private fun addedCarId(viewModel: NewAutoViewModel): String =
        waitFor { viewModel.state.value.events.filterIsInstance<NewAutoState.Event.MoveToFines>().firstOrNull() }.reqsId

    @Test
    fun addsACarRefusingAMalformedNumberAndAnStsAlreadyAdded() {
        val malformed = addCar("А12 7", "77 АВ 123456")
        assertEquals(listOf(NewAutoState.FieldError.NumberIncorrectError), waitFor { malformed.state.value.fieldsError.ifEmpty { null } })
        assertEquals(0, ReqsData.autosCount)

        val id = addedCarId(addCar("А123ВС 77", "77 АВ 123456"))
        val car = ReqsData.get(id)!!
        assertEquals("А123ВС" to "77", car.autoNumber to car.region)
        assertEquals("77АВ123456", car.registrationFull)

        val duplicate = addCar("В456ОР 99", "77АВ 123456")
        assertEquals(listOf(NewAutoState.FieldError.LicenseHasAlreadyError), waitFor { duplicate.state.value.fieldsError.ifEmpty { null } })
        assertEquals(1, ReqsData.autosCount)
    }

    @Test
    fun addsALicenceRefusingAMalformedOneAndOneAlreadyAdded() {
        fun add(licence: String) = koin<NewDriverViewModel>().apply {
            handleAction(NewDriverState.Action.OnChangedLicense(licence))
            handleAction(NewDriverState.Action.OnClickAdd)
        }
        val malformed = add("77 12 12345")
        assertEquals(listOf(NewDriverState.FieldError.LicenseIncorrectError), waitFor { malformed.state.value.fieldsError.ifEmpty { null } })

        val added = add("77 12 123456")
        val id = waitFor { added.state.value.events.filterIsInstance<NewDriverState.Event.MoveToFines>().firstOrNull() }.reqsId
        assertEquals("7712123456", ReqsData.get(id)!!.driverLicense)

        val duplicate = add("7712 123456")
        assertEquals(listOf(NewDriverState.FieldError.LicenseHasAlreadyError), waitFor { duplicate.state.value.fieldsError.ifEmpty { null } })
        assertEquals(1, ReqsData.driversCount)
    }

    @Test
    fun profileListsTheUsersCarsLicencesAndInns() {
        val carId = addedCarId(addCar("А123ВС 77", "77 АВ 123456"))
        ReqsData().apply { reqsId = "d1"; driverLicense = "7712123456"; name = "Права" }.save()
        TaxInnData().apply { taxReqsId = "t1"; innNumber = "500100732259"; name = "Иванов" }.save()

        val viewModel = koin<TabProfileViewModel>()
        viewModel.handleDocumentAction(TabProfileState.DocumentsUi.Action.UpdateData)
        val ui = waitFor { viewModel.uiDocumentState.value.takeIf { it.autos?.size == 1 && it.drivers?.size == 1 && it.taxes.size == 1 } }
        assertEquals(carId, ui.autos!!.single().reqsId)
        assertEquals("Права", ui.drivers!!.single().name)
        assertEquals("500100732259", ui.taxes.single().number.toString())
    }

    @Test
    fun editsAndDeletesACar() {
        val id = addedCarId(addCar("А123ВС 77", "77 АВ 123456"))

        val edit = koin<EditAutoViewModel>()
        edit.fetchData(id)
        waitFor { edit.getState().value.takeIf { !it.isLoading } }
        edit.handleAction(EditAutoState.Action.OnChangedName("Семейная"))
        edit.handleAction(EditAutoState.Action.OnClickSave)
        waitFor { edit.getState().value.events.firstOrNull { it == EditAutoState.Event.ShowAutoSaved } }
        assertEquals("Семейная", ReqsData.all.single().name)

        val delete = koin<EditAutoViewModel>()
        val savedId = ReqsData.all.single().reqsId
        delete.fetchData(savedId)
        waitFor { delete.getState().value.takeIf { !it.isLoading } }
        delete.handleAction(EditAutoState.Action.OnConfirmDeleting)
        waitFor { delete.getState().value.events.firstOrNull { it == EditAutoState.Event.ShowAutoDeleted } }
        assertNull(ReqsData.get(savedId))
        assertEquals(0, Services.shtrafyService.getUserReqs().data.orEmpty().size)
    }

    @Test
    fun aCarsRowOpensOneEditScreenAndBackReturnsToTheProfile() {
        val activity = finesTab()
        // Twice: the second time the profile's view has been rebuilt (the edit screen replaced the tabs).
        repeat(2) {
            val list = activity.profile().binding.list
            waitFor {
                list.children.firstOrNull { (list.adapter as? DocumentsAdapter)?.itemList?.getOrNull(list.getChildAdapterPosition(it)) is DocumentItem.Item.Auto }
            }.findViewById<View>(R.id.btnItem)!!.performClick()
            waitFor { activity.supportFragmentManager.shown(EditAutoFragment::class.java) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java) }
            assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun theDarkButtonOfTheThemeSettingsSwitchesTheNightMode() {
        val activity = finesTab()
        activity.profile().binding.btnSettings.performClick()
        waitFor { activity.supportFragmentManager.shown(SettingsFragment::class.java) }.binding.btnTheme.performClick()
        waitFor { activity.supportFragmentManager.shown(ThemeSettingsFragment::class.java) }.binding.btnDark.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeSwitcherManager.DARK_MODE, ThemeSwitcherManager.loadLastTheme())
    }

    @Test
    fun anAccountMadeWithAnEmailIsActiveLogsOutAndLogsInAgainWithTheMailedCode() {
        val email = "driver@example.org"
        // The guest's menu: an account is made with the address, which the backend doesn't know yet.
        val activity = finesTab()
        activity.profile().menu<LoginBottomSheetFragment>("login").findViewById<View>(R.id.btnCreate)!!.performClick()
        activity.type(email)
        activity.tap(activity.getString(R.string.create_or_login_login))
        activity.tap(activity.getString(R.string.continue_text))
        waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java) }

        // Started again from the launcher, the app reads the account: the menu offers to log out.
        val main = Robolectric.buildActivity(MainActivity::class.java, next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())).setup().get()
        assertTrue(BaseApplicationContext.userData.isActive)
        main.profile().menu<LogoutBottomSheetFragment>("logout").findViewById<View>(R.id.btnLogout)!!.performClick()
        waitFor { main.supportFragmentManager.shown(AccountLogoutFragment::class.java)?.view?.findViewById<View>(R.id.button_logout) }.performClick()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next(main)).setup().get()
        assertFalse(BaseApplicationContext.userData.isActive)

        // Logging in from onboarding mails a code, which comes back as a link that opens the app.
        waitFor { onboarding.supportFragmentManager.shown(NumberInputFragment::class.java) }.binding.loginButton.performClick()
        onboarding.type(email)
        onboarding.tap(onboarding.getString(R.string.create_or_login_login))
        val code = waitFor { backendState()["mail"]?.asJsonArray?.lastOrNull { it.asJsonObject["to"].asString == email }?.asJsonObject?.get("code")?.asString }
        fun openLink(code: String) = Robolectric.buildActivity(OnboardingActivity::class.java,
            next(Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/login?approve_code=$code"))).setup().get())
        ).setup().get()
        openLink("%06d".format((code.toInt() + 1) % 1_000_000))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == onboarding.getString(R.string.approve_code_incorrect) } }
        assertFalse(BaseApplicationContext.userData.isActive)

        val started = next(openLink(code))
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(email, BaseApplicationContext.userData.email)
        assertTrue(BaseApplicationContext.userData.isActive)
    }

    @Test
    fun emailAndPushNotificationsTurnedOnReachTheBackendsSubscriptions() {
        BaseApplicationContext.lastEmail = ""
        val activity = finesTab()
        val carId = ReqsData.all.single().reqsId
        activity.profile().binding.btnNotifications.performClick()
        fun notifications() = waitFor { activity.supportFragmentManager.shown(NotificationsFragment::class.java)?.binding?.takeIf { it.contentLayout.isShown } }

        // With no address the email switch asks for the user's data first, on one screen.
        notifications().notificationsLayout.emailCheckBox.performClick()
        waitFor { activity.supportFragmentManager.shown(AccountUserDataFragment::class.java) }.binding.run {
            inputEmail.editText.setText("mail@example.org")
            inputFIO.editText.setText("Иванов Иван Иванович")
            inputPhone.editText.setText("89001234567")
            btnSave.performClick()
        }
        notifications().notificationsLayout.emailCheckBox.performClick()
        notifications().notificationsLayout.appCheckBox.performClick()

        // The backend keeps an active subscription of the car through each channel's endpoint.
        fun subscribed(via: String) = waitFor {
            val state = backendState()
            state["subscriptions"].asJsonObject.entrySet().map { it.value.asJsonObject }
                .firstOrNull { it["reqs_id"].asString == carId && it["via"].asString == via && it["status"].asString == "0" }
                ?.let { state["endpoints"].asJsonObject[it["endpoint_id"].asString]?.asJsonObject?.get("contact")?.asString }
        }
        assertEquals("mail@example.org", subscribed("1"))
        assertEquals(Helper.getBase64("device-token"), subscribed("129"))
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun sendsAQuestionToTheBackendWhenNoChatServiceIsThere() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        var sent = false
        ChatManager.client().sendQuestionFines(null, "user@example.org", "", "Где мой штраф?") { sent = true }
        waitFor { sent.takeIf { it } }
    }

    @Test
    fun monthReportCountsLastMonthsFinesAndTheirPayment() {
        val now = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fun day(monthsBack: Int) = format.format((now.clone() as Calendar).apply { add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, 5) }.time)
        fun fine(id: String, monthsBack: Int, status: String) = FineData().apply { fine_id = id; reqs_id = "r1"; date = day(monthsBack); this.status = status }
        val report = FinesAnalyticsFragment.MonthReport.of(
            listOf(fine("f1", 1, "1"), fine("f2", 1, FineData.STATUS_PAYED), fine("f3", 0, "1"), fine("f4", 2, "1")), now)
        assertEquals(FinesAnalyticsFragment.MonthReport(total = 2, paid = 1, notPaid = 1), report)
    }
}
