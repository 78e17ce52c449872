package org.brirodor.finesNotCommercial.ui.tabProfile

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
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
import org.brirodor.finesNotCommercial.ui.monthAnalytics.FinesAnalyticsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSettingsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSwitcherManager
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoState
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverState
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverViewModel
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Runs the main looper until [value] gives something, for at most 20 s. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came within 20 s")
    }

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
    fun themeSwitchAppliesAndKeepsTheChosenTheme() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ThemeSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding.radioGroup.check(R.id.btnDark)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeSwitcherManager.DARK_MODE, ThemeSwitcherManager.loadLastTheme())
        fragment.binding.radioGroup.check(R.id.btnLight)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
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
