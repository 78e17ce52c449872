package org.brirodor.finesNotCommercial.ui.tabTaxes

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.domain.InnAddInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.viewmodel.InnAddViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.viewmodel.InnEditViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.viewmodel.PartialPaymentViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModelState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.viewmodel.TaxListViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.view.TaxMoreInfoFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The tax jobs against the backend stand-in (its seed holds two taxes for INN 500100732259, which
 * passport 4510123456 also resolves to), with the objects the app's Koin modules give.
 */
@RunWith(RobolectricTestRunner::class)
class TaxJobsTest {
    companion object {
        /** One stand-in for the class: its address must be set before the Application is created. */
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = backend.before()

        @AfterClass @JvmStatic
        fun stopBackend() = backend.after()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val inn = "500100732259"

    @Before
    fun signIn() {
        BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
        BaseApplicationContext.lastEmail = "user@example.org"
        // The phone is online: the list checks for a network with internet before a sync.
        val connectivity = BaseApplicationContext.app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stopCollecting() = scope.cancel()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private val repository get() = koin<TaxRepository>()

    /** Runs the main looper until [value] gives something, for at most 20 s. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came within 20 s")
    }

    /** A screen's one-shot events from now on, as its fragment collects them. */
    private fun <E> events(flow: Flow<E>): List<E> = mutableListOf<E>().also { list -> scope.launch { flow.collect { list += it } } }

    /** The INN added by number, its taxes checked by the tax sync. */
    private fun innWithTaxes(): TaxInnData {
        val id = runBlocking { koin<InnAddInteractor>().createInn(inn, "Иванов") }.getOrThrow().innId
        koin<TaxSyncManager>().syncTaxesForInn(id)
        waitFor { repository.getTaxItems(inn).takeIf { it.size == 2 && !koin<TaxSyncManager>().isSyncing() } }
        return repository.getByInnId(id)!!
    }

    /** The tax list as its fragment starts it: the automatic check, if one is due, has ended. */
    private fun taxList(): Pair<TaxListViewModel, List<TaxListEvent>> {
        val viewModel = koin<TaxListViewModel>()
        val events = events(viewModel.events)
        viewModel.handleAction(TaxListAction.TaxListOnStart)
        waitFor { true.takeIf { !viewModel.uiState.value.isLoading } }
        return viewModel to events
    }

    private fun openedLink(events: List<TaxListEvent>): Uri = waitFor { events.filterIsInstance<TaxListEvent.OpenLink>().lastOrNull() }.link

    @Test
    fun addsAnInnByNumberAndRefusesAnInvalidOne() {
        val viewModel = koin<InnAddViewModel>()
        val events = events(viewModel.events)
        viewModel.handleAction(InnAddAction.InnChanged("50010073225"))
        viewModel.handleAction(InnAddAction.AddButtonPressed)
        assertEquals(AppResources.string.tax_form_error_inn_invalid, waitFor { viewModel.uiState.value.innValidationError })
        assertEquals(0, repository.countAllInn())

        viewModel.handleAction(InnAddAction.InnChanged(inn))
        viewModel.handleAction(InnAddAction.FioChanged("Иванов"))
        viewModel.handleAction(InnAddAction.AddButtonPressed)
        val added = waitFor { events.filterIsInstance<InnAddEvent.InnAdded>().firstOrNull() }
        val stored = repository.getByInnId(added.innId)!!
        assertEquals(inn, stored.innNumber)
        assertEquals("Иванов", stored.name)
    }

    @Test
    fun addsAnInnByPassportThatTheTaxSyncResolves() {
        val viewModel = koin<InnAddViewModel>()
        viewModel.handleAction(InnAddAction.InnAddModeChanged(1))
        viewModel.handleAction(InnAddAction.NameChanged("Иван"))
        viewModel.handleAction(InnAddAction.LastnameChanged("Иванов"))
        viewModel.handleAction(InnAddAction.PassportChanged("4510123456"))
        viewModel.handleAction(InnAddAction.BirthdateChanged("01.02.1990"))
        viewModel.handleAction(InnAddAction.AddButtonPressed)
        val byPassport = waitFor { repository.getByPassport("4510123456") }
        assertNull(byPassport.innNumber)

        koin<TaxSyncManager>().syncTaxesForInn(byPassport.taxReqsId!!)
        val resolved = waitFor { repository.getByInn(inn) }
        assertEquals("Иванов", resolved.lastName)
        assertEquals("01.02.1990", resolved.birthdate)
    }

    @Test
    fun theListShowsTheInnsTaxesAndARefreshChecksThemAgain() {
        val stored = innWithTaxes()
        val (viewModel, _) = taxList()
        val shown = { (viewModel.uiState.value.taxModels.singleOrNull()?.state as? TaxCellModelState.Taxes)?.taxes }
        assertEquals(listOf(1250.5f, 34.2f), waitFor(shown).map { it.getActualSum() })

        // Taxes gone from the phone come back only from a new check.
        repository.deleteTaxes(inn)
        viewModel.handleAction(TaxListAction.InnSelect(stored.taxReqsId!!))
        assertEquals(TaxCellModelState.Empty::class, viewModel.uiState.value.taxModels.single().state::class)
        viewModel.handleAction(TaxListAction.PullToRefresh)
        assertEquals(listOf("t1", "t2"), waitFor { shown()?.takeIf { !viewModel.uiState.value.isLoading } }.map { it.taxId })
    }

    @Test
    fun payingInFullOpensThePaymentPageOfTheTax() {
        val stored = innWithTaxes()
        val (viewModel, events) = taxList()
        val tax = repository.getTaxItems(inn).first { it.taxId == "t1" }
        viewModel.handleAction(TaxListAction.TaxPayPress(stored.taxReqsId!!, tax.uin))
        val link = openedLink(events)
        assertEquals(inn, link.getQueryParameter("inn"))
        assertEquals(tax.uin, link.getQueryParameter("uin"))
        assertNull(link.getQueryParameter("partial"))
    }

    @Test
    fun aPartialPaymentPaysTheChosenAmount() {
        val viewModel = koin<PartialPaymentViewModel>()
        viewModel.tax = TaxItem(innNumber = inn, taxId = "e1", taxation = "ens", ensDebtSum = 10000f)
        val events = events(viewModel.events)
        viewModel.handleAction(PartialPaymentAction.LoadInitialData)
        waitFor { viewModel.uiState.value.suggestions.takeIf { it.isNotEmpty() } }
        viewModel.handleAction(PartialPaymentAction.SuggestionSelected(SuggestionType.MEDIUM))
        assertEquals(5000f, viewModel.uiState.value.remainingAmount)
        viewModel.handleAction(PartialPaymentAction.ProceedToPayment)
        val amount = waitFor { events.filterIsInstance<PartialPaymentEvent.NavigateToPayment>().firstOrNull() }.amount
        assertEquals(5000f, amount)

        // The list pays the amount the partial payment screen hands back.
        val (list, listEvents) = taxList()
        list.handleAction(TaxListAction.TaxPayPartialRequest(inn, amount))
        val link = openedLink(listEvents)
        assertEquals("1", link.getQueryParameter("partial"))
        assertEquals("5000.0", link.getQueryParameter("price"))
    }

    @Test
    fun moreInfoExplainsTheDebtOfTheTax() {
        innWithTaxes()
        val (viewModel, events) = taxList()
        viewModel.handleAction(TaxListAction.TaxMoreInfo("t1"))
        val info = waitFor { events.filterIsInstance<TaxListEvent.TaxMoreInfo>().firstOrNull() }
        assertEquals(TaxMoreInfoMode.DEBT to 1250.5f, info.mode to info.sum)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TaxMoreInfoFragment.newInstance(info.mode, info.sum)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(fragment.view)
    }

    @Test
    fun anInnIsRenamedThenDeleted() {
        val stored = innWithTaxes()
        val viewModel = koin<InnEditViewModel>()
        viewModel.setupInitialData(stored.taxReqsId)
        viewModel.handleAction(InnEditAction.FioChanged("Работа"))
        viewModel.handleAction(InnEditAction.SavePressed)
        waitFor { repository.getByInnId(stored.taxReqsId!!)?.takeIf { it.name == "Работа" } }

        viewModel.handleAction(InnEditAction.DialogDeletePressed)
        waitFor { true.takeIf { repository.getByInnId(stored.taxReqsId!!) == null } }
        assertEquals(0, repository.getTaxItems(inn).size)
    }
}
