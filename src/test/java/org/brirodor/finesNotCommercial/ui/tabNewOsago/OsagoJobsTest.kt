package org.brirodor.finesNotCommercial.ui.tabNewOsago

import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.data.database.entities.OsagoDaoV3
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel.OsagoInsuranceExpiredStatus
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel.OsagoPolicyStatus
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TabHomeEvent
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.viewmodel.TabHomeViewModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.OsagoTabStatus
import org.brirodor.finesNotCommercial.ui.tabOsago.OsagoWebFragment
import org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp.OsagoHelpUpdateViewModel
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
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

/** The OSAGO and Home jobs against the backend stand-in, with the objects the app's Koin modules give. */
@RunWith(RobolectricTestRunner::class)
class OsagoJobsTest {
    @get:Rule
    val backend = BackendStandIn()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signIn() {
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        // The Room singleton outlives a test in the sandbox: each test starts with no stored policy.
        runBlocking { koin<OsagoInteractor>().clearOsago() }
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Runs the main looper until [value] gives something, for at most 10 s. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came within 10 s")
    }

    private fun car(id: Long, plate: String) =
        AutoOsagoEntity(id, "Car $id", plate, StsStatus.Valid, null, OsagoTabStatus.NONE, null)

    @Test
    fun eachCarsPolicyStatusComesFromTheReportAndStaysInRoomForTheNextStart() = runBlocking {
        val interactor = koin<OsagoInteractor>()
        val found = interactor.loadOsago(car(1, "А123ВС77"))!!
        val missing = interactor.loadOsago(car(2, "В456ОР99"))!!
        assertEquals(OsagoPolicyStatus.VALID, found.osagoPolicyStatus)
        assertEquals("0123456789", found.number)
        assertEquals(OsagoPolicyStatus.NOT_FOUND, missing.osagoPolicyStatus)
        assertEquals(OsagoPolicyStatus.NOT_CHECKED, interactor.loadOsago(car(3, "12345"))!!.osagoPolicyStatus)

        interactor.updateOsagoRecord(found, "А123ВС77", "Car 1")
        interactor.updateOsagoRecord(missing, "В456ОР99", "Car 2")
        val nextStart = OsagoInteractor(AppDatabaseV3.getDatabase(app).osagoDaoV3())
        assertEquals(OsagoPolicyStatus.VALID, nextStart.getOsagoRecord(1L)!!.osagoPolicyStatus)
        assertEquals("2026-02-28", nextStart.getOsagoRecord(1L)!!.endDate)
        assertEquals(OsagoPolicyStatus.NOT_FOUND, nextStart.getOsagoRecordByLicenseNumber("В456ОР99")!!.osagoPolicyStatus)
    }

    @Test
    fun helpSavesAHandEnteredPolicyAndItsExpirySchedulesReminders() {
        val viewModel = koin<OsagoHelpUpdateViewModel>()
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        viewModel.setAutoData("А123ВС77", 1L)
        viewModel.onInsuranceCompanyChanged("Ингосстрах")
        // The end date fills in as a year less a day after the start: ten days from today.
        viewModel.onStartDateChanged(LocalDate.now().minusYears(1).plusDays(11).format(format))
        viewModel.validateAndSubmit()

        val dao = koin<OsagoDaoV3>()
        val saved = waitFor { runBlocking { dao.getOsagoDataByLicenseNumber("А123ВС77") } }
        assertTrue(saved.isCustom)
        assertEquals("valid", saved.policyStatus)
        assertEquals("Ингосстрах", saved.insurerName)
        assertEquals(LocalDate.now().plusDays(10).toString(), saved.endDate)
        assertEquals("expires_in_45_days", saved.expiredStatus)
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        waitFor { alarmManager.scheduledAlarms.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun buyingOpensThePartnerPageForTheCar() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OsagoWebFragment.newInstance("А123ВС77", "utm_source=self&utm_content=expired"))
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.findViewById<WebView>(R.id.fullWebView)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://partner-portal.example/app/addNewVehicle?"))
        assertTrue(url, url.contains("&code=77&utm_source=self&utm_content=expired"))
        assertTrue(url, url.contains("number=" + android.net.Uri.encode("А123ВС")))
    }

    @Test
    fun homeShowsTheCardsFromTheUsersDataAndACardTapSwitchesTab() {
        ReqsData.add(Services.shtrafyService.addNewAuto("А123ВС", "77", "7701123456", "Car").data!!)
        val car = ReqsData.getAllAutos()!!.single()
        runBlocking {
            koin<OsagoInteractor>().updateOsagoRecord(
                OsagoPolicyModel(autoId = car.id, title = "Car", licenseNumber = "А123ВС77",
                    osagoPolicyStatus = OsagoPolicyStatus.VALID, expiredStatus = OsagoInsuranceExpiredStatus.EXPIRED,
                    endDate = "2026-12-01"),
                "А123ВС77", "Car")
        }

        val viewModel = koin<TabHomeViewModel>()
        viewModel.refresh()
        val state = waitFor {
            viewModel.uiState.value.takeIf {
                it.osagoState !is OsagoCardState.Loading && it.finesState !is FinesCardState.Loading &&
                    it.taxesState !is TaxesCardState.Loading
            }
        }
        assertEquals(OsagoCardState.ExpiredPolicy("ОСАГО", "Проверка завершена", "Истек", "01.12.2026"), state.osagoState)
        assertTrue(state.finesState.toString(), state.finesState is FinesCardState.SuccessContent)
        assertTrue(state.taxesState.toString(), state.taxesState is TaxesCardState.NoInnData)

        viewModel.handleEvent(TabHomeEvent.NavigateTo(TabType.OSAGO))
        assertEquals(TabType.OSAGO, viewModel.navigationEvent.value)
    }
}
