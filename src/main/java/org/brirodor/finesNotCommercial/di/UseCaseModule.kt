/*
 * Registers the app's domain use cases, interactors and a few shared managers in a Koin module, so
 * that screens and other definitions can obtain them by type. Most entries are factories, so each
 * resolution builds a new object. OsagoCache, AccountManager and TaxSyncManager are singles, each
 * shared by every consumer of the container. Dependencies are pulled with get() when a definition
 * is resolved, not when the module is loaded, so declaration order here does not matter, but every
 * requested type must be defined in some loaded module or resolution throws. UpdateUserDataUseCase
 * joins the two managers: it receives the TaxSyncManager single and is handed lazily to
 * AccountManager.
 */
package org.brirodor.finesNotCommercial.di

import org.koin.dsl.module
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.domain.useCase.AcceptOfertaUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CheckAutoLicenseUniqueUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CheckDriverLicenseUniqueUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CheckStsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewAutoUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewDriverUseCase
import org.brirodor.finesNotCommercial.domain.useCase.DeleteReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetAccountReqsesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetCardsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetCountUnreadConversationUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetUserUseCase
import org.brirodor.finesNotCommercial.domain.useCase.HasPushActiveSubscriptionsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.HasReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.LoadAndCheckReqsesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.SaveAutoUseCase
import org.brirodor.finesNotCommercial.domain.useCase.SaveDriverUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CheckTaxesSingleUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.ClearTaxDataUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateEmptyInnReqByPassportUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnReqUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnSubscriptionUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateNewInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.DeleteInnReqUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetAllTaxesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnByNumberUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnByPassportUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxAppDeeplinkUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxByIdUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxPayUrlUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetTaxesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.InnCountUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.IsNalogAppInstalledUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.LoadInnReqListUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.TaxesCountUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.UpdateInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.UpdateFinesWithHandleExceptionUseCase
import org.brirodor.finesNotCommercial.domain.useCase.UpdateUserDataUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateAutoNumberUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateBirthdateUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateEmailUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLastnameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLicenseUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateNameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidatePassportUseCase
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.CreatePaymentOrderInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetAllAutoInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetPaidChargesInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetUnpaidChargesCountInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetUnpaidChargesInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.SyncRoadChargesInteractor
import org.brirodor.finesNotCommercial.features.roads.presentation.utils.ClipboardHelper
import org.brirodor.finesNotCommercial.managers.AccountManager.AccountManager
import org.brirodor.finesNotCommercial.managers.AccountManager.AccountManagerImpl
import org.brirodor.finesNotCommercial.managers.AccountManager.LoginSyncInteractor
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManagerImpl
import org.brirodor.finesNotCommercial.ui.login.domain.LoginInteractor
import org.brirodor.finesNotCommercial.ui.login.domain.OnbordingLoginAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCache
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.domain.InnAddAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.domain.InnAddInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.domain.InnEditInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.CalculateRemainingUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.CalculateSuggestionModelsUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.ValidateAmountUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.domain.TaxListAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.domain.TaxListInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.domain.TaxOnboardingAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.domain.TaxOnboardingInteractor
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

val useCaseModule = module {

    // Each get() infers its type from the constructor parameter it fills, so this call resolves
    // whatever type GetUserUseCase's parameter declares, from this module or another loaded one.
    factory { GetUserUseCase(get()) }

    factory { GetCardsUseCase() }

    factory { GetCountUnreadConversationUseCase() }

    factory {
        // The service and preferences come from static holders and bypass the graph; they are read
        // each time a new instance is created. The dispatcher is resolved through the
        // DispatcherQualifiers.IO qualifier, so it needs a definition registered under that
        // qualifier, and an unqualified dispatcher definition would not satisfy it.
        AcceptOfertaUseCase(
            service = Services.shtrafyService,
            dispatcher = get(DispatcherQualifiers.IO),
            preferences = BaseApplicationContext.preferences
        )
    }

    factory { UpdateInnUseCase(get()) }

    factory { IsNalogAppInstalledUseCase() }
    factory { GetTaxPayUrlUseCase() }
    factory { GetTaxAppDeeplinkUseCase() }
    factory { GetInnByNumberUseCase(get()) }
    factory { TaxesCountUseCase(get()) }
    factory { InnCountUseCase(get()) }
    // A named argument binds by parameter name, so it stays correct if the constructor's
    // parameters are reordered; the type to resolve still comes from that parameter.
    factory { DeleteInnReqUseCase(taxRepository = get()) }
    factory { GetInnUseCase(get()) }
    factory { GetInnsUseCase(get()) }
    factory { GetTaxesUseCase(get()) }
    // Each positional get() is resolved from the type of its own parameter; if both parameters
    // share a type, both are resolved from the same definition.
    factory { CreateInnSubscriptionUseCase(get(), get()) }
    factory { GetAllTaxesUseCase(get()) }
    factory { CreateNewInnUseCase(get(), get()) }

    // The validators and uniqueness checkers below take no graph dependencies, but as factories
    // each injection still yields a new instance.
    factory { ValidateAutoNumberUseCase() }
    factory { ValidateLicenseUseCase() }
    factory { ValidateInnUseCase() }
    factory { ValidateEmailUseCase() }
    factory { ValidateNameUseCase() }
    factory { ValidateLastnameUseCase() }
    factory { ValidatePassportUseCase() }
    factory { ValidateBirthdateUseCase() }

    factory { CheckAutoLicenseUniqueUseCase() }
    factory { CheckDriverLicenseUniqueUseCase() }

    factory { GetAccountReqsesUseCase() }
    factory { GetReqsUseCase(get()) }
    factory { HasReqsUseCase(get()) }
    factory {
        DeleteReqsUseCase(
            reqsRepository = get(),
            fineRepository = get(),
            subscriptionRepository = get()
        )
    }
    factory { LoadAndCheckReqsesUseCase() }
    factory { HasPushActiveSubscriptionsUseCase(get()) }
    // The positional get() must come before the named arguments and fills SaveAutoUseCase's first
    // parameter; the named ones resolve the repository and analytics service by their declared
    // types.
    factory { SaveAutoUseCase(get(), subscriptionRepository = get(), analyticsService = get()) }
    factory { SaveDriverUseCase(get(), subscriptionRepository = get()) }
    factory { SaveDriverUseCase(get(), subscriptionRepository = get()) }
    factory { CheckStsUseCase() }
    factory { CreateNewAutoUseCase(hasPushActiveSubscriptions = get()) }
    factory { CreateNewDriverUseCase(hasPushActiveSubscriptions = get()) }


    factory { OsagoInteractor(get()) }
    // As a single, OsagoCache is created on first request and shared by every OsagoInteractor and
    // any other requester for the container's lifetime. As a factory, each requester would get its
    // own separate instance.
    single { OsagoCache(get()) }

    factory { GetAllAutoInteractor(get()) }

    factory { GetUnpaidChargesInteractor(get()) }
    factory { GetUnpaidChargesCountInteractor(get()) }
    factory { GetPaidChargesInteractor(get()) }
    factory { SyncRoadChargesInteractor(get()) }
    factory { CreatePaymentOrderInteractor(get()) }

    factory { ClipboardHelper(get()) }

    factory { LoginInteractor() }
    factory { OnbordingLoginAnalyticInteractor(get()) }
    factory { LoginSyncInteractor() }

    factory { UpdateFinesWithHandleExceptionUseCase() }

    factory {
        // taxSyncManager = get() resolves the TaxSyncManager single declared below, so every
        // UpdateUserDataUseCase, though itself a factory, works against the same sync manager
        // instance.
        UpdateUserDataUseCase(
            get(),
            updateFinesWithHandleExceptionUseCase = get(),
            taxSyncManager = get()
        )
    }

    factory { TaxListAnalyticInteractor() }
    factory {
        // The nine positional get() calls must match TaxListInteractor's constructor arity, each
        // resolving the type at its position; for example, adding a tenth constructor parameter
        // breaks compilation until a tenth get() is added here.
        TaxListInteractor(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory { GetTaxByIdUseCase(get()) }

    factory { CreateEmptyInnReqByPassportUseCase() }
    factory {
        InnAddInteractor(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory { InnAddAnalyticInteractor() }

    factory {
        InnEditInteractor(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory { TaxOnboardingAnalyticInteractor() }
    factory {
        TaxOnboardingInteractor(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Only the AccountManager interface is registered, so consumers must request AccountManager; a
    // request for AccountManagerImpl finds no definition. The instance is built on first request
    // and then shared.
    single<AccountManager> {
        // The second argument is a lambda, not a resolved object, so UpdateUserDataUseCase is
        // looked up only when the manager calls it. Because that type is a factory, each call
        // builds a new one and resolves its dependencies at that moment.
        AccountManagerImpl(
            get(),
            { get<UpdateUserDataUseCase>() }
        )
    }

    factory { LoadInnReqListUseCase() }
    factory { CreateInnReqUseCase(get()) }
    factory { CheckTaxesSingleUseCase() }
    factory { GetInnByPassportUseCase() }
    factory { ClearTaxDataUseCase(get()) }
    // Bound to the TaxSyncManager interface only. Its six positional dependencies are resolved
    // once, when the single is first created, and that same instance is then supplied to
    // UpdateUserDataUseCase and every other requester.
    single<TaxSyncManager> {
        TaxSyncManagerImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The partial-payment calculators and amount validator take no constructor dependencies and
    // are built anew on each injection.
    factory { CalculateSuggestionModelsUseCase() }
    factory { CalculateRemainingUseCase() }
    factory { ValidateAmountUseCase() }
}
