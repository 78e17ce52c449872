/*
 * Declares a Koin module that builds the app's view models and the home-tab, tax and OSAGO helpers
 * they need. Each get() looks up its argument by the constructor parameter's type at the moment
 * the object is created, so definitions can appear in any order inside the module. A factory
 * definition makes a new instance on every request. A single definition is built on first request
 * and shared after that. A few arguments are read straight from BaseApplicationContext instead of
 * the graph, and coroutine dispatchers are chosen by DispatcherQualifiers.
 */
package org.brirodor.finesNotCommercial.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.data.database.entities.OsagoDaoV3
import org.brirodor.finesNotCommercial.domain.useCase.GetOsagoReportUseCase
import org.brirodor.finesNotCommercial.domain.useCase.RecheckCustomOsagoPoliciesUseCase
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.CheckPassesAsyncInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetPassesAsyncStatusInteractor
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.RoadHelpViewModel
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.RoadPaymentViewModel
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel
import org.brirodor.finesNotCommercial.ui.login.presentation.viewmodel.LoginViewModel
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingViewModel
import org.brirodor.finesNotCommercial.ui.tabAccount.TabAccountViewModel
import org.brirodor.finesNotCommercial.ui.tabAccount.premium.PremiumInfoWithCodesViewModel
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.PagerBottomNavigationViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.TabDocumentsViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editDriver.EditDriverViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoViewModel
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverViewModel
import org.brirodor.finesNotCommercial.ui.tabFines.fines.reqs.ReqsViewModel
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.HomeEventObserver
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.HomeEventObserverImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.FinesDataSource
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.FinesDataSourceImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.TaxDataSource
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.TaxDataSourceImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.HomePreferencesProvider
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.HomePreferencesProviderImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.LoadingStateProvider
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.SystemTimeProvider
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.TaxLoadingStateProvider
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.TimeProvider
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger.OsagoEventTrigger
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger.OsagoEventTriggerImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger.TaxEventTrigger
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger.TaxEventTriggerImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.HomeInteractor
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.HomeInteractorImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.OsagoPolicyValidator
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.OsagoPolicyValidatorImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.TaxDebtCalculator
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.TaxDebtCalculatorImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.FinesStateMapper
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.FinesStateMapperImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.OsagoStateMapper
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.OsagoStateMapperImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.TaxesStateMapper
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.TaxesStateMapperImpl
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.viewmodel.TabHomeViewModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel.OsagoListViewModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel.OsagoNewViewModel
import org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp.OsagoHelpUpdateViewModel
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.viewmodel.InnAddViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.viewmodel.InnEditViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.viewmodel.PartialPaymentViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.viewmodel.TaxListViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.viewmodel.TaxMoreInfoViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Nothing is checked when the module is declared. If a constructor gains a parameter whose type
 * has no definition in any loaded module, the matching get() fails only when that object is first
 * requested.
 */
val viewModelModule = module {
    //VIEWMODELS
    factory { OnboardingViewModel(get()) }
    factory { PremiumInfoWithCodesViewModel(get()) }
    factory { TabAccountViewModel(get(), get(), get(), get()) }
    // BaseApplicationContext.preferences is read again each time a TabDocumentsViewModel is
    // created, bypassing Koin.
    factory { TabDocumentsViewModel(get(), get(), get(), BaseApplicationContext.preferences) }
    // The last argument must be the dispatcher registered under DispatcherQualifiers.IO; an
    // unqualified get() would look up a different definition.
    factory { TabProfileViewModel(get(), get(), get(), get(), get(), BaseApplicationContext.preferences, get(), get(DispatcherQualifiers.IO)) }
    factory { ReqsViewModel(get()) }
    factory { NewAutoViewModel(get(), get(), get(), get(), get()) }
    factory {
        // The two qualified dispatchers go in the constructor's order, IO first and then MAIN,
        // after ten arguments resolved by type.
        EditAutoViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(DispatcherQualifiers.IO),
            get(DispatcherQualifiers.MAIN),
        )
    }
    // The Int comes from the caller through parametersOf and is passed third. For example,
    // parametersOf(2) builds an OsagoNewViewModel with innCount 2. A request without that
    // parameter cannot be resolved.
    factory { (innCount: Int) -> OsagoNewViewModel(get(), get(), innCount, get(), get()) }
    // This is a use case rather than a view model, registered so that other definitions can get()
    // it. It is rebuilt on every request.
    factory { RecheckCustomOsagoPoliciesUseCase(get()) }
    factory { OsagoHelpUpdateViewModel(get(), get()) }
    factory { OsagoListViewModel(get(), get(), get()) }

    factory {
        // The two interactors are built inline, so each TabRoadViewModel gets its own new pair. No
        // other definition can resolve them through Koin.
        TabRoadViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            CheckPassesAsyncInteractor(get()),
            GetPassesAsyncStatusInteractor(get()),
            get(),
            get(),
        )
    }

    factory { RoadPaymentViewModel(get(),get()) }
    factory { RoadHelpViewModel(get()) }
    // The IO-qualified dispatcher is the final argument.
    factory { PagerBottomNavigationViewModel(get(), get(), get(), get(), get(), get(DispatcherQualifiers.IO)) }
    
    //IMPLEMENTATION
    factory<OsagoPolicyValidator> { OsagoPolicyValidatorImpl() }
    // Neither implementation takes dependencies, so each request simply builds a new object.
    factory<TaxDebtCalculator> { TaxDebtCalculatorImpl() }
    // All five arguments are resolved by type, including definitions declared further down in this
    // module.
    factory<HomeInteractor> { HomeInteractorImpl(get(), get(), get(), get(), get()) }
    // One TaxLoadingStateProvider is created on first use and kept for as long as this Koin
    // instance lives.
    single { TaxLoadingStateProvider() }
    // LoadingStateProvider is bound to that same object instead of a second one. Code that asks
    // for the interface and code that asks for TaxLoadingStateProvider therefore share one loading
    // state.
    single<LoadingStateProvider> { get<TaxLoadingStateProvider>() }
    factory<HomeEventObserver> { HomeEventObserverImpl(get()) }

    // These data sources, providers and triggers are factories, so whatever state an instance
    // holds is not shared between the objects that receive them.
    factory<FinesDataSource> { FinesDataSourceImpl() }
    factory<TaxDataSource> { TaxDataSourceImpl(get(), get(), get()) }
    factory<HomePreferencesProvider> { HomePreferencesProviderImpl() }
    factory<TaxEventTrigger> { TaxEventTriggerImpl() }
    factory<OsagoEventTrigger> { OsagoEventTriggerImpl() }
    // SystemTimeProvider is used as an existing value rather than constructed, so every consumer
    // receives that same provider.
    single<TimeProvider> { SystemTimeProvider }
    factory<OsagoStateMapper> { OsagoStateMapperImpl(get()) }
    factory<FinesStateMapper> { FinesStateMapperImpl(get()) }
    // Each mapper is built anew per request, with its arguments resolved by type.
    factory<TaxesStateMapper> { TaxesStateMapperImpl(get(), get(), get(), get()) }

    factory { TabHomeViewModel(get(), get(), get(), get(), get(), get(), get()) }

    // The DAO is taken from the single database declared next. Because resolution is lazy,
    // declaring it first is fine, and every consumer gets the same DAO object.
    single<OsagoDaoV3> { get<AppDatabaseV3>().osagoDaoV3() }
    // androidApplication() needs the Android context to have been supplied when Koin started;
    // otherwise resolving this throws. getDatabase runs only once, on first request.
    single { AppDatabaseV3.getDatabase(androidApplication()) }

    // Because this is a single, osagoRepository is read from BaseApplicationContext.app only once,
    // when the use case is first requested. It must already be set up by then, and later changes
    // to that property are not seen.
    single { GetOsagoReportUseCase(BaseApplicationContext.app.osagoRepository, get()) }

    factory { NewDriverViewModel(get(), get(), get(), get()) }
    factory { EditDriverViewModel(get(), get(), get(), get(), get(), get(), get()) }

    factory { LoginViewModel(get(), get(), get()) }
    factory { InnAddViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { InnEditViewModel(get(), get(), get(), get(), get(), get()) }

    // This view model has no dependencies.
    factory { TaxMoreInfoViewModel() }

    // All nine constructor arguments are resolved from the graph by their parameter types.
    factory { TaxOnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    factory { TaxListViewModel(get(), get(), get(), get()) }
    // Like the other view models, this one is rebuilt on each request, so screens never share its
    // state.
    factory { PartialPaymentViewModel(get(), get(), get()) }


}
