package org.brirodor.finesNotCommercial.ui.tabTaxes

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.brirodor.finesNotCommercial.Node
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.nodes
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.PagerBottomNavigationFragment
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The first node showing [text] (after the node showing [after], if given). */
private fun View.node(text: String, after: String? = null): Node =
    waitFor { nodes().dropWhile { after != null && after !in it.texts }.firstOrNull { text in it.texts } }

/** The text field labelled [label]. */
private fun View.field(label: String): Node = waitFor { nodes().firstOrNull { label in it.texts && SemanticsActions.SetText in it.semantics.config } }

/**
 * The tax jobs from the TAXES tab, against the backend stand-in: its seed holds two taxes for INN
 * 500100732259 (transport tax 1250.5 and its penalty 34.2) and an ENS debt of 10000 for INN 500200845126.
 * Native graphics: the screens paint their drawables as a phone does, on a phone-sized screen, so taps land
 * where the user sees what they tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = PHONE)
class TaxJobsTest {
    companion object {
        /** One stand-in for the class: its address must be set before the Application is created. */
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = backend.before()

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val inn = "500100732259"
    private val repository get() = GlobalContext.get().get<TaxRepository>()

    /** The main activity a test starts. */
    private val main = lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    @Before
    fun signIn() {
        // Animations off, as a phone can set them: the list's refresh indicator would otherwise turn without end,
        // and the looper, whose clock each frame moves on, would never idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        // The phone is online: the list checks for a network with internet before a sync.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /**
     * Ends the activity and runs its last frames: Compose's frame dispatcher outlives the test, and a frame still
     * due when the next test clears the looper would never come, so no screen of the next test would update.
     */
    @After
    fun endActivity() {
        backend.settle()
        if (main.isInitialized()) main.value.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun MainActivity.taxesTab(): View = waitFor { supportFragmentManager.shown(TabTaxesFragment::class.java)?.view }

    /** The screen opened over the tabs. */
    private fun MainActivity.screen(): View =
        waitFor { supportFragmentManager.findFragmentById(R.id.container)?.takeIf { it !is PagerBottomNavigationFragment && it.isResumed }?.view }

    /**
     * The main screen's TAXES tab, on which the user types [number], checks it, names it and leaves the
     * email for receipts, then continues to the list of its taxes (the check ended).
     */
    private fun taxesOf(number: String): MainActivity {
        val activity = main.value.get()
        activity.findViewById<View>(R.id.navbar_taxes)!!.touch()
        activity.taxesTab().field(app.getString(R.string.tax_onboarding_inn_placeholder)).type(number)
        activity.taxesTab().node(app.getString(R.string.check_nalogi)).touch()
        activity.taxesTab().field(app.getString(R.string.tax_form_fio_label)).type("Иванов")
        activity.taxesTab().field(app.getString(R.string.tax_form_email_label)).type("user@example.org")
        activity.taxesTab().node(app.getString(R.string.continue_nalogi)).touch()
        // The list shows the taxes once the check the list starts itself has ended.
        val sync = GlobalContext.get().get<TaxSyncManager>()
        waitFor { activity.taxesTab().nodes().firstOrNull { app.getString(R.string.tax_list_ens_pay_button) in it.texts }?.takeIf { !sync.isSyncing() && !sync.shouldAutoSyncInn() } }
        return activity
    }

    /** The page the app opened in the browser. */
    private fun openedLink(): Uri = waitFor { shadowOf(app).nextStartedActivity }.data!!

    /** The profile's documents, on which the user taps the INN named [name]: its edit screen. */
    private fun MainActivity.editInn(name: String): View {
        findViewById<View>(R.id.navbar_profile)!!.touch()
        val list = waitFor { supportFragmentManager.shown(TabProfileFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.list) }
        waitFor { list.children.firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() == name } }.findViewById<View>(R.id.btnItem)!!.touch()
        return screen()
    }

    @Test
    fun anInnTypedAndCheckedListsItsTaxes() {
        val activity = main.value.get()
        activity.findViewById<View>(R.id.navbar_taxes)!!.touch()
        // Eleven digits are no INN.
        activity.taxesTab().field(app.getString(R.string.tax_onboarding_inn_placeholder)).type("50010073225")
        activity.taxesTab().node(app.getString(R.string.check_nalogi)).touch()
        activity.taxesTab().node(app.getString(R.string.tax_form_error_inn_invalid))
        assertEquals(0, repository.countAllInn())

        val list = taxesOf(inn).taxesTab()
        list.node("Транспортный налог")
        list.node("Пени по транспортному налогу")
        assertEquals("Иванов", repository.getByInn(inn)!!.name)
    }

    @Test
    fun anInnAddedByPassportFromTheListIsFoundByItsCheck() {
        val activity = taxesOf("500200845126")
        // The list's "+" beside its INNs.
        activity.taxesTab().nodes().first { it.texts.isEmpty() && SemanticsActions.OnClick in it.semantics.config }.touch()
        val add = activity.screen()
        add.node(app.getString(R.string.tax_form_tab_passport)).touch()
        add.field(app.getString(R.string.tax_form_name_label)).type("Иван")
        add.field(app.getString(R.string.tax_form_lastname_label)).type("Иванов")
        add.field(app.getString(R.string.tax_form_passport_label)).type("4510123456")
        add.field(app.getString(R.string.tax_form_birthdate_label)).type("01021990")
        add.node(app.getString(R.string.inn_add_button)).touch()
        // The stand-in finds INN 500100732259 for this passport.
        val found = waitFor { repository.getByInn(inn) }
        assertEquals("Иванов" to "01.02.1990", found.lastName to found.birthdate)
    }

    @Test
    fun anInnAddedWhileTheAppIsAwayShowsItsTaxesOnReturn() {
        val activity = taxesOf(inn)
        activity.taxesTab().nodes().first { it.texts.isEmpty() && SemanticsActions.OnClick in it.semantics.config }.touch()
        val add = activity.screen()
        add.field(app.getString(R.string.tax_form_inn_label)).type("500200845126")
        add.field(app.getString(R.string.tax_form_fio_label)).type("Работа")
        add.node(app.getString(R.string.inn_add_button)).touch()
        // The user leaves the app while the INN is being created, and comes back once it is.
        main.value.pause().stop()
        waitFor { repository.getByInn("500200845126") }
        main.value.start().resume()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.inn_added) } }
    }

    @Test
    fun pullingTheListDownChecksTheTaxesAgain() {
        val list = taxesOf(inn).taxesTab()
        // Taxes gone from the phone come back only from a new check.
        repository.deleteTaxes(inn)
        list.node("Транспортный налог").touch(drag = 400)
        waitFor { repository.getTaxItems(inn).takeIf { it.size == 2 } }
    }

    @Test
    fun moreInfoExplainsThePenaltyOfATax() {
        val activity = taxesOf(inn)
        activity.taxesTab().node(app.getString(R.string.tax_list_ens_more_info), after = "Пени по транспортному налогу").touch()
        activity.screen().node(app.getString(R.string.tax_more_info_peni_title))
    }

    @Test
    fun payingATaxOpensItsPaymentPage() {
        val activity = taxesOf(inn)
        activity.taxesTab().node(app.getString(R.string.tax_list_ens_pay_button), after = "Транспортный налог").touch()
        val link = openedLink()
        assertEquals(inn, link.getQueryParameter("inn"))
        assertEquals("18210601010201000110", link.getQueryParameter("uin"))
        assertNull(link.getQueryParameter("partial"))
    }

    @Test
    fun aPartialPaymentOfTheEnsDebtPaysTheChosenAmount() {
        val activity = taxesOf("500200845126")
        activity.taxesTab().node(app.getString(R.string.taxes_partial_payment_button)).touch()
        val screen = activity.screen()
        screen.node(app.getString(R.string.taxes_partial_payment_suggestion_min)).touch()
        screen.node(app.getString(R.string.taxes_partial_payment_proceed)).touch()
        val link = openedLink()
        assertEquals("500200845126", link.getQueryParameter("inn"))
        assertEquals("1", link.getQueryParameter("partial"))
        assertEquals("3000.0", link.getQueryParameter("price"))
    }

    @Test
    fun anInnIsRenamedOnItsEditScreen() {
        val activity = taxesOf(inn)
        val edit = activity.editInn("Иванов")
        edit.field(app.getString(R.string.tax_form_fio_label)).type("Работа")
        edit.node(app.getString(R.string.inn_edit_button)).touch()
        activity.editInn("Работа")
        assertEquals("Работа", repository.getByInn(inn)!!.name)
    }

    @Test
    fun anInnIsDeletedFromItsEditScreen() {
        val activity = taxesOf(inn)
        val edit = activity.editInn("Иванов")
        edit.node(app.getString(R.string.inn_edit_delete)).touch()
        val dialog = waitFor { activity.supportFragmentManager.fragments.firstNotNullOfOrNull { f -> f.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView } }
        dialog.node(app.getString(R.string.inn_delete_action)).touch()
        waitFor { true.takeIf { repository.countAllInn() == 0 } }
        assertEquals(0, repository.getTaxItems(inn).size)
    }
}
