/*
 * Drives MainActivity's OSAGO and Home tabs under Robolectric with touches on views, against the
 * BackendStandIn rule that serves the user's cars and their policies. Before each test the stored
 * OSAGO policies are cleared. twoCarsOn then authorizes the user, adds one or two cars to ReqsData
 * and launches the activity on the chosen tab. osagoRow polls the resumed ListOsagoFragment lists
 * until a row has a status and matches a predicate, and scrolls each list between polls so that
 * rows off screen get bound. The tests check row texts, the WebView's last URL, the alarms
 * scheduled through AlarmManager, and the load listener of osagoAutosEventService.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago

import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.databinding.FragmentUpdateOsagoBinding
import org.brirodor.finesNotCommercial.nodes
import org.brirodor.finesNotCommercial.push.PushIntentService
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.PagerBottomNavigationFragment
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoFragment
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.view.ListOsagoFragment
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.view.TabOsagoFragment
import org.brirodor.finesNotCommercial.ui.tabOsago.AutoWithOsagoData
import org.brirodor.finesNotCommercial.ui.tabOsago.OsagoWebFragment
import org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp.OsagoHelpUpdate
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * The OSAGO and Home jobs from their tabs in MainActivity, against the backend stand-in: its seed has a policy for А123ВС77
 * (ended 2026-02-28) and none for В456ОР99. Every tap is a touch on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class OsagoJobsTest {
    /**
     * A JUnit rule, so the backend is set up for each test. stop() is called partway through a
     * test so that a second pass can only read what the first pass stored. settle() is called
     * before a final check.
     */
    @get:Rule
    val backend = BackendStandIn()

    /**
     * A getter, so each use fetches the Application of the current Robolectric sandbox instead of
     * one captured when the class was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The Room singleton outlives a test in the sandbox: each test starts with no stored policy. */
    @Before
    fun noStoredPolicy() = runBlocking { GlobalContext.get().get<OsagoInteractor>().clearOsago() }

    /** A signed-in user with the seed's insured car and (if [second]) a car with no policy, on the tab [show] names. */
    private fun twoCarsOn(show: String, second: Boolean = true): MainActivity {
        // The order matters: the user is authorized and stored first, then the cars are added,
        // then the activity is built. The activity therefore starts with the cars already in
        // ReqsData.
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        // The !! fails the test at once if the backend returns no car, instead of letting a null
        // reach ReqsData.
        ReqsData.add(Services.shtrafyService.addNewAuto("А123ВС", "77", "7701123456", "Car").data!!)
        if (second) ReqsData.add(Services.shtrafyService.addNewAuto("В456ОР", "99", "9900654321", "Second").data!!)
        return open(show)
    }

    /**
     * setup() runs the activity through create, start and resume. A second call builds a fresh
     * activity over the same stored data, which is how the reopening test works.
     */
    private fun open(show: String): MainActivity {
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_SHOW_FRAGMENT, show)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Throws if the row has no view with that id, so a wrong layout shows up as an error rather
     * than as an empty string.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The OSAGO tab list's row (scrolled to) for which [ok] holds, once its car's check has ended. */
    private fun MainActivity.osagoRow(ok: (View) -> Boolean): View {
        // next counts the failed polls. Each failed poll scrolls to next modulo the item count, so
        // with 2 items the polls visit positions 0, 1, 0, 1 and bind each row in turn. maxOf(1, …)
        // avoids a modulo by zero while the adapter is missing or empty.
        var next = 0
        return waitFor {
            // Returning null here makes waitFor poll again until the OSAGO tab is shown.
            val tab = supportFragmentManager.shown(TabOsagoFragment::class.java) ?: return@waitFor null
            // Only resumed list pages are searched, so a page that the pager keeps but does not
            // show is skipped.
            val lists = tab.childFragmentManager.fragments.filter { it is ListOsagoFragment && it.isResumed }.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.listAutos) }
            // A row counts only once its status text is non-empty. The first match across the
            // lists is returned.
            lists.firstNotNullOfOrNull { list -> list.children.firstOrNull { it.findViewById<TextView>(R.id.tvInsuranceStatus)?.text?.isNotEmpty() == true && ok(it) } }
                ?: null.also { lists.forEach { it.scrollToPosition(next % maxOf(1, it.adapter?.itemCount ?: 0)) }; next++ }
        }
    }

    /**
     * Matches by the tvNumber text. The tests compare it with the car's title ("Car", "Second"),
     * not with its plate.
     */
    private fun MainActivity.osagoRow(title: String) = osagoRow { it.text(R.id.tvNumber) == title }

    @Test
    fun eachCarsPolicyStatusIsListedAndComesBackFromStorageOnReopening() {
        val activity = twoCarsOn(MainActivity.VALUE_SHOW_OSAGO)
        // A lambda, so the same reading can be applied to the reopened activity. Rows are looked
        // up by title, so the result is always in the order Car, Second, whatever order the list
        // uses.
        val statuses = { a: MainActivity -> listOf("Car", "Second").map { a.osagoRow(it).let { row -> row.text(R.id.tvInsuranceStatus) to row.text(R.id.tvInsuranceSeries) } } }
        val shown = statuses(activity)
        assertEquals(app.getString(R.string.osago_insurance_expired) to "ХХХ 0123456789", shown[0])
        assertEquals(app.getString(R.string.osago_insurance_not_found), shown[1].first)
        // Reopened with the stand-in gone, the tab shows what the first check stored.
        backend.stop()
        // With the backend stopped, a fresh activity can only show stored statuses. Equality with
        // the first pass therefore shows they were persisted.
        assertEquals(shown, statuses(open(MainActivity.VALUE_SHOW_OSAGO)))
    }

    @Test
    fun buyingOpensThePartnerPageWithTheCarsNumber() {
        val activity = twoCarsOn(MainActivity.VALUE_SHOW_OSAGO)
        activity.osagoRow("Car").findViewById<View>(R.id.listButton)!!.touch()
        val web = waitFor { activity.supportFragmentManager.shown(OsagoWebFragment::class.java)?.view?.findViewById<WebView>(R.id.fullWebView) }
        // shadowOf returns the URL the WebView was last asked to load; no page is fetched.
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("https://partner-portal.example/app/addNewVehicle?"))
        // Uri.encode percent-encodes the Cyrillic plate. The region travels as its own code
        // parameter, and the utm_content value checked next names the expired status.
        assertTrue(url, url.contains("number=" + Uri.encode("А123ВС") + "&code=77&"))
        assertTrue(url, url.endsWith("utm_content=expired"))
    }

    @Test
    fun aPolicyEnteredByHandHasItsDatesCheckedAndIsListedWithItsReminders() {
        val activity = twoCarsOn(MainActivity.VALUE_SHOW_OSAGO)
        // The row of the car with no policy links its help text to the form.
        activity.osagoRow("Second").findViewById<TextView>(R.id.helpText)!!.touch()
        // bind wraps the form's root view, which exists only once OsagoHelpUpdate is shown.
        val form = FragmentUpdateOsagoBinding.bind(waitFor { activity.supportFragmentManager.shown(OsagoHelpUpdate::class.java)?.view })
        // Dates are typed and read back in the form's day.month.year pattern.
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        form.layoutInsuranceCompany.inputView.setText("Ингосстрах")
        // The end date fills in as a year less a day after the start: from two years back, it has passed.
        form.layoutStartDate.inputView.setText(LocalDate.now().minusYears(2).format(format))
        form.addButton.touch()
        // The past-end error is shown as the end field's hint, so waitFor polls until the hint
        // equals that message.
        waitFor { form.layoutEndDate.inputView.hint?.takeIf { it.toString() == app.getString(R.string.osago_error_end_date_past) } }

        // Worked number: start = today − 1 year + 11 days, so end = start + 1 year − 1 day = today
        // + 10 days. The next assertion reads this from the end field the form filled in.
        form.layoutStartDate.inputView.setText(LocalDate.now().minusYears(1).plusDays(11).format(format))
        assertEquals(LocalDate.now().plusDays(10).format(format), form.layoutEndDate.text)
        form.addButton.touch()
        // Waits until the hand-entered policy is listed under its insurer's name.
        activity.osagoRow { it.text(R.id.tvInsuranceName) == "Ингосстрах" }
        // Reads the PendingIntents scheduled with AlarmManager and keeps their KEY_PUSH extras.
        // Only keys that start with the second car's plate and region are kept. With the end 10
        // days away, the counted reminders are the ones still ahead.
        val reminders = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .mapNotNull { shadowOf(it.operation).savedIntent.getStringExtra("KEY_PUSH") }.filter { it.startsWith("В456ОР99/") }
        assertEquals(3, reminders.size) // 7, 4 and 1 days before its end (45 days is past)
    }

    @Test
    fun aCarAddedOnTheOsagoTabIsCheckedAndTheFirstKeepsItsStatus() {
        // Adding a document reads the push token a device's push service hands the app.
        Robolectric.buildService(PushIntentService::class.java).create().get().onNewToken("device-token")
        // second = false leaves only the insured car, so the second car has to come through the
        // add form.
        val activity = twoCarsOn(MainActivity.VALUE_SHOW_OSAGO, second = false)
        val expired = app.getString(R.string.osago_insurance_expired)
        // Waits for the first car's check to end, so its status is in place before a car is added.
        activity.osagoRow { it.text(R.id.tvInsuranceStatus) == expired }
        // The tab's add button and the form's submit button share the id btnAdd, so each lookup is
        // scoped to one fragment's view.
        waitFor { activity.supportFragmentManager.shown(TabOsagoFragment::class.java)?.view }.findViewById<View>(R.id.btnAdd)!!.touch()
        val form = waitFor { activity.supportFragmentManager.shown(NewAutoFragment::class.java)?.view }
        form.findViewById<View>(R.id.btnAdd)!!.touch()
        // Empty, each input layout's error line (the view under its field) shows.
        val errors = waitFor { listOf(R.id.etLicense, R.id.etNumber).map { (form.findViewById<ViewGroup>(it)!!.getChildAt(1) as TextView) }.filter { it.isShown }.takeIf { it.size == 2 } }
        assertEquals(listOf(app.getString(R.string.onboarding_docs_auto_empty_error), app.getString(R.string.onboarding_number_error_hint)), errors.map { it.text.toString() })
        // The plate and region are typed as one string.
        form.findViewById<CustomInputLayout>(R.id.etNumber)!!.editText.setText("В456ОР99")
        form.findViewById<CustomInputLayout>(R.id.etLicense)!!.editText.setText("9900654321")
        form.findViewById<View>(R.id.btnAdd)!!.touch()
        // Back on the tab, the new car is checked and the first car's result stays.
        assertEquals(app.getString(R.string.osago_insurance_not_found), activity.osagoRow { it.text(R.id.tvNumber).startsWith("В456ОР") }.text(R.id.tvInsuranceStatus))
        // The first car must still show its expired status and its series after the second car's
        // check.
        assertEquals(expired to "ХХХ 0123456789", activity.osagoRow("Car").let { it.text(R.id.tvInsuranceStatus) to it.text(R.id.tvInsuranceSeries) })
    }

    @Test
    fun aCarAddedAfterTheAddScreenWasLeftOnceIsCheckedOnce() {
        Robolectric.buildService(PushIntentService::class.java).create().get().onNewToken("device-token")
        val activity = twoCarsOn(MainActivity.VALUE_SHOW_OSAGO, second = false)
        // Waits for the first car's check, so its load has finished before the listener below is
        // registered and is not counted.
        activity.osagoRow("Car")
        // Touches the tab's add button and returns the add form's view once that form is shown.
        fun addScreen(): View {
            waitFor { activity.supportFragmentManager.shown(TabOsagoFragment::class.java)?.view }.findViewById<View>(R.id.btnAdd)!!.touch()
            return waitFor { activity.supportFragmentManager.shown(NewAutoFragment::class.java)?.view }
        }
        // Left once without adding: back on the tab, its view is made again.
        addScreen()
        activity.onBackPressedDispatcher.onBackPressed()
        val form = addScreen()
        // Holds the car ids of the loads reported from the add onward. A second load of the same
        // car would make this list longer than one, and the assertion would fail.
        val checked = mutableListOf<Long>()
        // Registered only after the second add screen is shown, so only loads caused by the add
        // are recorded.
        BaseApplicationContext.app.osagoAutosEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<Long, AutoWithOsagoData> {
            override fun onLoaded(id: Long, items: List<AutoWithOsagoData>) { checked += id }
        })
        form.findViewById<CustomInputLayout>(R.id.etNumber)!!.editText.setText("В456ОР99")
        form.findViewById<CustomInputLayout>(R.id.etLicense)!!.editText.setText("9900654321")
        form.findViewById<View>(R.id.btnAdd)!!.touch()
        activity.osagoRow { it.text(R.id.tvNumber).startsWith("В456ОР") }
        // Called before the comparison, so loads that arrive after the row appears are also
        // recorded.
        backend.settle()
        // The expected list holds the new car's id exactly once, and no id of the first car.
        assertEquals(listOf(ReqsData.allAutos!!.single { it.autoNumber == "В456ОР" }.id), checked)
    }

    // The Home cards are Compose, drawn with their painters.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun homeCardsOpenTheirTabs() {
        val activity = twoCarsOn(MainActivity.VALUE_SHOW_HOME)
        // The bottom-navigation pager is found by its fragment tag so that its current tab can be
        // read.
        val pager = activity.supportFragmentManager.findFragmentByTag("PagerBottomNavigation") as PagerBottomNavigationFragment
        for ((card, tab) in listOf("TabHome_FinesCard" to TabType.FINES, "TabHome_OsagoCard" to TabType.OSAGO, "TabHome_TaxesCard" to TabType.TAXES)) {
            // Each card is tapped from Home, so the home button is touched before every card.
            activity.findViewById<View>(R.id.navbar_home)!!.touch()
            // Compose nodes are matched by a test-tag prefix, so a tag with anything after the
            // card's name still matches.
            waitFor { pager.currentTabFragment?.view?.nodes()?.firstOrNull { it.semantics.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(card) == true } }.touch()
            // Waits until the pager's current tab is the one paired with the card.
            waitFor { pager.currentTab.takeIf { it == tab } }
        }
    }
}
