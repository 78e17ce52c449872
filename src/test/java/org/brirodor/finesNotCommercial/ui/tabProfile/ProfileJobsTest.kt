/*
 * Drives the profile tab, and the screens it opens, under Robolectric across MainActivity,
 * OnboardingActivity and SplashActivity, with one BackendStandIn for the whole class. Before each
 * test a user is signed in with a fixed last email and push token. After each test the backend is
 * settled and the system night mode is restored. Helpers open the profile from the bottom bar,
 * open its account menu, type into and tap Compose nodes, and find views by their text. Most tests
 * start from the activity finesTab() returns and check results in ReqsData, in Services calls and
 * in the backend's state.json.
 */
package org.brirodor.finesNotCommercial.ui.tabProfile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.nodes
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.account.AccountLogoutFragment
import org.brirodor.finesNotCommercial.ui.account.AccountUserDataFragment
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout
import org.brirodor.finesNotCommercial.ui.monthAnalytics.FinesAnalyticsFragment
import org.brirodor.finesNotCommercial.ui.onboarding.NumberInputFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LoginBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LogoutBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.QuestionsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.SendQuestionFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.notifications.NotificationsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.settings.SettingsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSettingsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSwitcherManager
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentItem
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentsAdapter
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editDriver.EditDriverFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The profile's jobs against the backend stand-in, with the objects the app's Koin modules give. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest {

    companion object {
        /** One stand-in for the class: its address must be set before the Application is created. */
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = backend.before()

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Runs after each test, before the next test's signIn.
     */
    @After
    fun settle() = backend.settle()

    @Before
    fun signIn() {
        // Authorizes through the service and stores the user. lastEmail is the address the
        // support-question test expects on the sent question.
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        BaseApplicationContext.lastEmail = "user@example.org"
        // The push token the splash stores from the push service; adding a document reads it.
        BaseApplicationContext.deviceToken = "device-token"
    }

    /** The night mode is the process's: the next test starts with the system's again. */
    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** The profile tab, opened from the bottom bar. */
    private fun MainActivity.profile(): TabProfileFragment {
        // The bottom bar may not exist yet, so it is waited for before the touch.
        waitFor { findViewById<View>(R.id.navbar_profile) }.touch()
        return waitFor { supportFragmentManager.shown(TabProfileFragment::class.java) }
    }

    /** The profile's menu button (its action bar's function button): the account menu it opens. */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> TabProfileFragment.menu(tag: String): View {
        // The menu follows the account the profile has read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // Before this touch, 20 rounds of 50 ms move both the main looper and real time on, about
        // one second of each. btnFunction comes from the ui_core module's R, not the app's.
        binding.actionBar.findViewById<View>(org.brirodor.finesNotCommercial.ui_core.R.id.btnFunction)!!.touch()
        // The type parameter and the tag must name the same sheet, such as
        // LoginBottomSheetFragment under "login" for a guest. The safe cast gives null until that
        // sheet is added, so waitFor keeps polling.
        return waitFor { (childFragmentManager.findFragmentByTag(tag) as? T)?.view }
    }

    /** Types [text] into the Compose screen's text field. */
    private fun Activity.type(text: String) =
        waitFor { window.decorView.nodes().firstOrNull { SemanticsActions.SetText in it.semantics.config } }.type(text)

    /** Touches the Compose screen's button titled [title], once it is enabled. */
    private fun Activity.tap(title: String) = waitFor {
        // A node matches when its joined texts equal the title, it has a click action and it is
        // not disabled. A button that is still disabled is therefore waited out.
        window.decorView.nodes().firstOrNull { n ->
            n.texts.joinToString() == title && SemanticsActions.OnClick in n.semantics.config && SemanticsProperties.Disabled !in n.semantics.config
        }
    }.touch()

    /** Runs [activity] (its requests to the stand-in included) until it starts another screen. */
    private fun next(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }

    /** The stand-in's state. */
    private fun backendState(): JsonObject = JsonParser.parseString(File(backend.data, "state.json").readText()).asJsonObject

    /** The view drawn under this one whose text is [text]. */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /** The screen that the profile's row titled [title] (a document's name or an add button's word) opens. */
    private inline fun <reified T : Fragment> MainActivity.openRow(title: String): T {
        // The profile is opened from the bar every time, so this works whether the profile or
        // another screen is in front.
        val list = profile().binding.list
        // Depth-first search for a TextView with exactly this text; the touch goes to that
        // TextView.
        waitFor { list.withText(title) }.touch()
        // The fragment must have a shown view, so one that is still in the manager but hidden
        // under another screen is not returned.
        return waitFor { supportFragmentManager.shown(T::class.java)?.takeIf { it.view?.isShown == true } }
    }

    /** Types [text] into the field, as the keyboard does. */
    private fun CustomInputLayout.enter(text: String) = editText.run { requestFocus(); setText(text) }

    /** The error the field shows under it. */
    private fun CustomInputLayout.error(): String = waitFor { children.firstOrNull { it is TextView && it !is EditText && it.isShown }?.let { (it as TextView).text.toString() } }

    @Test
    fun addsACarRefusingAMalformedNumberAndAnStsAlreadyAdded() {
        // The user's car with the STS 7701123456 is in the profile already.
        val activity = finesTab()
        // The add-car screen is reached through the add button's word in the profile list.
        activity.openRow<NewAutoFragment>(activity.getString(R.string.tab_documents_add_auto)).binding.run {
            // A malformed plate is refused with the number field's input error. The same licence
            // is accepted later with a valid plate, so the plate caused the refusal.
            etNumber.enter("А12 7")
            etLicense.enter("77 АВ 123456")
            btnAdd.touch()
            assertEquals(activity.getString(R.string.onboarding_number_error_input_hint), etNumber.error())
            etNumber.enter("В456ОР 99")
            // A valid plate with the STS of the car already added: the licence field shows the
            // not-unique error and no car is saved, so the count stays 1.
            etLicense.enter("77 01 123456")
            btnAdd.touch()
            assertEquals(activity.getString(R.string.error_autolicense_not_unique), etLicense.error())
            assertEquals(1, ReqsData.autosCount)
            // The STS typed first, now paired with a valid plate, is accepted.
            etLicense.enter("77 АВ 123456")
            btnAdd.touch()
        }
        val car = waitFor { ReqsData.allAutos?.firstOrNull { it.autoNumber == "В456ОР" } }
        // Spaces are dropped: the region is stored apart from the plate, and the full STS keeps
        // its digits and letters without spaces.
        assertEquals("99" to "77АВ123456", car.region to car.registrationFull)
        assertEquals(2, ReqsData.autosCount)
    }

    @Test
    fun addsALicenceRefusingAMalformedOneAndOneAlreadyAdded() {
        val activity = finesTab()
        // Opens a fresh add-licence screen on each call, submits the licence and returns the
        // binding for checks.
        fun add(licence: String) = activity.openRow<NewDriverFragment>(activity.getString(R.string.tab_documents_add_driver)).binding.apply {
            etLicense.enter(licence)
            btnAdd.touch()
        }
        // "77 12 12345" has 9 digits and is refused with the licence error. Adding a tenth digit
        // on the same screen saves it.
        add("77 12 12345").run {
            assertEquals(activity.getString(R.string.onboarding_docs_license_error), etLicense.error())
            etLicense.enter("77 12 123456")
            btnAdd.touch()
        }
        // Stored without spaces. singleOrNull gives null until there is exactly one driver, so
        // waitFor polls until then.
        assertEquals("7712123456", waitFor { ReqsData.allDrivers?.singleOrNull() }.driverLicense)

        // The same ten digits, spaced differently, are still a duplicate, and the count stays 1.
        assertEquals(activity.getString(R.string.error_driverlicense_not_unique), add("7712 123456").etLicense.error())
        assertEquals(1, ReqsData.driversCount)

        // The licence's row (named by its number) opens its edit screen, whose delete control deletes it.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.openRow<EditDriverFragment>("7712123456").binding.btnDelete.touch()
        // The delete control opens a confirm dialog tagged delete_reqs; its positive button
        // confirms the deletion.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("delete_reqs") as? DialogFragment)?.dialog?.findViewById<View>(R.id.btnPositive) }.touch()
        val list = waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java) }.binding.list
        // Waits until both the store and the list have dropped the licence.
        waitFor { (ReqsData.driversCount == 0 && list.withText("7712123456") == null).takeIf { it } }
        // The backend must also list no driver document for the user.
        assertTrue(Services.shtrafyService.getUserReqs().data.orEmpty().none { it.isDriver() })
    }

    @Test
    fun profileListsTheUsersCarsLicencesAndInns() {
        val activity = finesTab()
        // Saved straight to local storage, so only a re-read of the store puts them in the
        // profile's list.
        ReqsData().apply { reqsId = "d1"; driverLicense = "7712123456"; name = "Права" }.save()
        TaxInnData().apply { taxReqsId = "t1"; innNumber = "500100732259"; name = "Иванов" }.save()
        // The profile reads the documents again when a document screen hands it its result.
        val profile = activity.profile()
        profile.parentFragmentManager.setFragmentResult("result", Bundle())
        val list = profile.binding.list
        // The car's name, the licence's name, the INN holder's name and the INN number must each
        // be visible.
        for (text in listOf("Car", "Права", "Иванов", "500100732259")) waitFor { list.withText(text)?.takeIf { it.isShown } }
    }

    @Test
    fun aUserWithoutAnInnIsShownTheNoInnBlock() {
        // Only the user's car exists, so after the re-read the block for a user without an INN
        // must be shown.
        val profile = finesTab().profile()
        profile.parentFragmentManager.setFragmentResult("result", Bundle())
        waitFor { profile.binding.llNoInn.takeIf { it.isShown } }
    }

    @Test
    fun editsAndDeletesACar() {
        val activity = finesTab()
        activity.openRow<EditAutoFragment>("Car").binding.run {
            // The content layout appears once the edit screen has loaded the car, so the name is
            // typed only after that.
            waitFor { contentLayout.takeIf { it.isShown } }
            etName.enter("Семейная")
            btnSave.touch()
        }
        // single() also requires that the edit added no second document.
        waitFor { ReqsData.all.single().takeIf { it.name == "Семейная" } }

        // One second of looper time lets the save run its course. The edit screen may still be
        // open or may have closed, so it is reopened by its new name when it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val edit = activity.supportFragmentManager.shown(EditAutoFragment::class.java) ?: activity.openRow("Семейная")
        edit.binding.btnDelete.touch()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("delete_reqs") as? DialogFragment)?.dialog?.findViewById<View>(R.id.btnPositive) }.touch()
        waitFor { ReqsData.all.isEmpty().takeIf { it } }
        // The deletion also reaches the backend: the user's document list there is empty.
        assertEquals(0, Services.shtrafyService.getUserReqs().data.orEmpty().size)
    }

    @Test
    fun aCarsRowOpensOneEditScreenAndBackReturnsToTheProfile() {
        val activity = finesTab()
        // Twice: the second time the profile's view has been rebuilt (the edit screen replaced the tabs).
        repeat(2) {
            val list = activity.profile().binding.list
            waitFor {
                // Rows of several kinds share the list, so the first car row is found through the
                // adapter's item at each child's position.
                list.children.firstOrNull { (list.adapter as? DocumentsAdapter)?.itemList?.getOrNull(list.getChildAdapterPosition(it)) is DocumentItem.Item.Auto }
            }.findViewById<View>(R.id.btnItem)!!.touch()
            waitFor { activity.supportFragmentManager.shown(EditAutoFragment::class.java) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Exactly one back-stack entry: opening the row must not push the edit screen twice.
            assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java) }
            // Back returns to the profile with an empty back stack, ready for the second round.
            assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun theDarkButtonOfTheThemeSettingsSwitchesTheNightMode() {
        val activity = finesTab()
        activity.profile().binding.btnSettings.touch()
        waitFor { activity.supportFragmentManager.shown(SettingsFragment::class.java) }.binding.btnTheme.touch()
        waitFor { activity.supportFragmentManager.shown(ThemeSettingsFragment::class.java) }.binding.btnDark.touch()
        // The button sets the process-wide default night mode, which systemTheme resets after the
        // test, and it saves the choice that loadLastTheme reads back.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeSwitcherManager.DARK_MODE, ThemeSwitcherManager.loadLastTheme())
        // The screen, made again in the night mode, draws on a dark window background.
        waitFor {
            // The activity is recreated after the mode change, so the resumed MainActivity is
            // looked up again instead of using the old reference.
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().firstOrNull {
                it.supportFragmentManager.shown(ThemeSettingsFragment::class.java) != null &&
                    ColorUtils.calculateLuminance((it.window.decorView.background as ColorDrawable).color) < 0.1
            }
        }
    }

    @Test
    fun anAccountMadeWithAnEmailIsActiveLogsOutAndLogsInAgainWithTheMailedCode() {
        val email = "driver@example.org"
        // The guest's menu: an account is made with the address, which the backend doesn't know yet.
        val activity = finesTab()
        // For a guest the menu is the login sheet; its create button starts making the account.
        activity.profile().menu<LoginBottomSheetFragment>("login").findViewById<View>(R.id.btnCreate)!!.touch()
        activity.type(email)
        activity.tap(activity.getString(R.string.create_or_login_login))
        activity.tap(activity.getString(R.string.continue_text))
        // The account is made once the flow returns to the profile.
        waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java) }

        // Started again from the launcher, the app reads the account: the menu offers to log out.
        fun logout(main: MainActivity): OnboardingActivity {
            // Requires an active user, logs out through the sheet and the confirm screen, then
            // builds the OnboardingActivity the app started. On that screen the user must no
            // longer be active.
            assertTrue(BaseApplicationContext.userData.isActive)
            main.profile().menu<LogoutBottomSheetFragment>("logout").findViewById<View>(R.id.btnLogout)!!.touch()
            waitFor { main.supportFragmentManager.shown(AccountLogoutFragment::class.java)?.view?.findViewById<View>(R.id.button_logout) }.touch()
            return Robolectric.buildActivity(OnboardingActivity::class.java, next(main)).setup().get().also { assertFalse(BaseApplicationContext.userData.isActive) }
        }
        // A cold start: SplashActivity is set up with no intent, and the activity it starts next
        // is built as MainActivity, which is then logged out.
        val onboarding = logout(Robolectric.buildActivity(MainActivity::class.java, next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())).setup().get())

        // Logging in from onboarding mails a code, which comes back as a link that opens the app.
        fun mailedCode(onboarding: OnboardingActivity): String {
            // The number of mails before this login, so that only mails sent after it are
            // searched.
            val mails = backendState()["mail"]?.asJsonArray?.size() ?: 0
            waitFor { onboarding.supportFragmentManager.shown(NumberInputFragment::class.java) }.binding.loginButton.touch()
            onboarding.type(email)
            onboarding.tap(onboarding.getString(R.string.create_or_login_login))
            // Returns the code field of the newest new mail addressed to the user; null keeps
            // waitFor polling.
            return waitFor { backendState()["mail"]?.asJsonArray?.drop(mails)?.lastOrNull { it.asJsonObject["to"].asString == email }?.asJsonObject?.get("code")?.asString }
        }
        val code = mailedCode(onboarding)
        // The link arrives as a view intent to SplashActivity, and the activity splash starts next
        // is built as OnboardingActivity.
        fun openLink(code: String) = Robolectric.buildActivity(OnboardingActivity::class.java,
            next(Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/login?approve_code=$code"))).setup().get())
        ).setup().get()
        // Worked number: the code 123456 becomes 123457, and 999999 wraps to 000000. The result is
        // zero-padded to six digits, so the link carries a code one step off the mailed one.
        openLink("%06d".format((code.toInt() + 1) % 1_000_000))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == onboarding.getString(R.string.approve_code_incorrect) } }
        // The wrong code leaves the user logged out.
        assertFalse(BaseApplicationContext.userData.isActive)

        // The right code leads on to MainActivity, and the user now has the address that made the
        // account.
        val started = next(openLink(code))
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(email, BaseApplicationContext.userData.email)

        // The code served once: after a logout and a new login in the same run, the spent code is not sent again.
        val again = logout(Robolectric.buildActivity(MainActivity::class.java, started).setup().get())
        // Two seconds of looper time pass between the logout and the next login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        mailedCode(again)
        backend.settle()
        // No toast about an expired code may appear after the second login's mail.
        assertFalse(ShadowToast.showedToast(again.getString(R.string.approve_expired)))
    }

    @Test
    fun emailAndPushNotificationsTurnedOnReachTheBackendsSubscriptions() {
        // Cleared here, so the email switch finds no address.
        BaseApplicationContext.lastEmail = ""
        val activity = finesTab()
        // The user's only document; the subscriptions are matched by its reqsId.
        val carId = ReqsData.all.single().reqsId
        activity.profile().binding.btnNotifications.touch()
        // Looked up again before each touch instead of being kept, and returned only once the
        // content layout is shown.
        fun notifications() = waitFor { activity.supportFragmentManager.shown(NotificationsFragment::class.java)?.binding?.takeIf { it.contentLayout.isShown } }

        // With no address the email switch asks for the user's data first, on one screen.
        notifications().notificationsLayout.emailCheckBox.touch()
        waitFor { activity.supportFragmentManager.shown(AccountUserDataFragment::class.java) }.binding.run {
            inputEmail.editText.setText("mail@example.org")
            inputFIO.editText.setText("Иванов Иван Иванович")
            inputPhone.editText.setText("89001234567")
            btnSave.touch()
        }
        // After the user data is saved, the email switch is touched again and then the app switch.
        notifications().notificationsLayout.emailCheckBox.touch()
        notifications().notificationsLayout.appCheckBox.touch()

        // The backend keeps an active subscription of the car through each channel's endpoint.
        fun subscribed(via: String) = waitFor {
            val state = backendState()
            state["subscriptions"].asJsonObject.entrySet().map { it.value.asJsonObject }
                .firstOrNull { it["reqs_id"].asString == carId && it["via"].asString == via && it["status"].asString == "0" }
                ?.let { state["endpoints"].asJsonObject[it["endpoint_id"].asString]?.asJsonObject?.get("contact")?.asString }
        }
        assertEquals("mail@example.org", subscribed("1"))
        // The app channel's contact is the device token in the form Helper.getBase64 gives.
        assertEquals(Helper.getBase64("device-token"), subscribed("129"))
        // The whole flow leaves exactly one entry on the back stack.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    // The native graphics keep the views they drew, and through them their screen: this case draws in the legacy mode.
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Test
    fun theNotificationsScreenLeftIsNotKeptByTheApp() {
        val activity = finesTab()
        activity.profile().binding.btnNotifications.touch()
        // Only a weak reference is kept, so the test itself does not hold the fragment.
        val left = WeakReference(waitFor { activity.supportFragmentManager.shown(NotificationsFragment::class.java)?.takeIf { it.binding.contentLayout.isShown } })
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java) }
        backend.settle()
        // Up to 10 rounds of gc with 50 ms pauses, stopping once the reference is cleared. A gc
        // call is only a request, so a single round may not be enough.
        repeat(10) { if (left.get() != null) { System.gc(); Thread.sleep(50) } }
        assertNull("the notifications screen left is still held", left.get())
    }

    @Test
    fun helpsOtherQuestionReachesTheBackendWhenNoChatServiceIsThere() {
        val activity = finesTab()
        activity.profile().binding.btnSupport.touch()
        // The help's list of questions ends with the row that sends another question.
        val list = waitFor { activity.supportFragmentManager.shown(QuestionsFragment::class.java) }.binding.list
        // The list's last row must be the send-other-question row, found by its title.
        waitFor { list.children.lastOrNull()?.findViewById<TextView>(R.id.titleText)?.takeIf { it.text == activity.getString(R.string.send_other_question) } }
            .touch()
        waitFor { activity.supportFragmentManager.shown(SendQuestionFragment::class.java) }.binding.run {
            question.requestFocus()
            question.setText("Где мой штраф?")
            send.touch()
        }
        // Matched by prefix, so any text the app adds after the question does not affect the
        // match.
        val sent = waitFor { backendState()["questions"].asJsonArray.lastOrNull()?.asJsonObject?.takeIf { it["question"].asString.startsWith("Где мой штраф?") } }
        // The sent question carries the lastEmail set in signIn.
        assertEquals("user@example.org", sent["email"].asString)
    }

    @Test
    fun monthReportCountsLastMonthsFinesAndTheirPayment() {
        val now = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Each fine falls on the 5th of the month that is monthsBack months before now, so a short
        // month cannot push a date into another month.
        fun day(monthsBack: Int) = format.format((now.clone() as Calendar).apply { add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, 5) }.time)
        fun fine(id: String, monthsBack: Int, status: String) = FineData().apply { fine_id = id; reqs_id = "r1"; date = day(monthsBack); this.status = status }
        // Worked case: last month has f1 (status "1") and f2 (paid). f3 is this month and f4 is
        // two months back, so both are left out.
        val report = FinesAnalyticsFragment.MonthReport.of(
            listOf(fine("f1", 1, "1"), fine("f2", 1, FineData.STATUS_PAYED), fine("f3", 0, "1"), fine("f4", 2, "1")), now)
        // The two fines of last month give a total of 2, with 1 paid and 1 not paid.
        assertEquals(FinesAnalyticsFragment.MonthReport(total = 2, paid = 1, notPaid = 1), report)
    }
}
