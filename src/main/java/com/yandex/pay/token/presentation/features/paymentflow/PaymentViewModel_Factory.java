/*
 * Assembles PaymentViewModel objects from fourteen providers. They cover store configuration,
 * navigation, performance logging, analytics, token result storage, the finish handler, and the
 * card, user, billing contact and payment detail use cases, plus the checkout interactor and a map
 * of feature graphs. Like the graph factory, it does not implement Dagger's Factory;
 * PaymentViewModel_Factory_Impl wraps it and routes PaymentViewModel.Factory.create to get. get
 * resolves every provider and passes the results to newInstance, which alone calls the
 * PaymentViewModel constructor. The constructor, create, get and newInstance all list these
 * dependencies in the same order, and that order must stay aligned across all four.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import com.yandex.pay.base.core.contracts.IPerfomanceLogger;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase;
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;

import java.util.Map;

import javax.inject.Provider;

public final class PaymentViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<IPerfomanceLogger> performanceMetricsLoggerProvider;

  private final Provider<SelectCardUseCase> selectCardUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * The view model receives both a TokenFinishHandler and an ITokenResultRepository directly.
   * TokenFinishHandler_Factory also takes an ITokenResultRepository, so whether the two share one
   * repository instance depends on how that provider is scoped.
   */
  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  private final Provider<ITokenResultRepository> tokenResultRepositoryProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider;

  private final Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider;

  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  /**
   * Supplies a map keyed by the Class of each FeaturesGraph subtype, so a lookup by class yields
   * the matching graph instance. get fetches the whole map once for each view model rather than
   * resolving single entries.
   */
  private final Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider;

  /**
   * Only stores the providers. Nothing is resolved until get, so building the factory creates none
   * of the dependencies.
   */
  public PaymentViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<IPerfomanceLogger> performanceMetricsLoggerProvider,
      Provider<SelectCardUseCase> selectCardUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<ITokenResultRepository> tokenResultRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.performanceMetricsLoggerProvider = performanceMetricsLoggerProvider;
    this.selectCardUseCaseProvider = selectCardUseCaseProvider;
    this.metricaProvider = metricaProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
    this.tokenResultRepositoryProvider = tokenResultRepositoryProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.getDefaultCardUseCaseProvider = getDefaultCardUseCaseProvider;
    this.getBillingContactCandidateUseCaseProvider = getBillingContactCandidateUseCaseProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.getTokenPaymentDetailsUseCaseProvider = getTokenPaymentDetailsUseCaseProvider;
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
    this.destinationsProvider = destinationsProvider;
  }

  public PaymentViewModel get() {
    // Each provider's get runs once per call, in argument order from storeConfigProvider to
    // destinationsProvider, because Java evaluates arguments left to right. A provider that throws
    // stops the call before any PaymentViewModel is constructed.
    return newInstance(storeConfigProvider.get(), routerProvider.get(), performanceMetricsLoggerProvider.get(), selectCardUseCaseProvider.get(), metricaProvider.get(), tokenFinishHandlerProvider.get(), tokenResultRepositoryProvider.get(), getUserDetailsUseCaseProvider.get(), getDefaultCardUseCaseProvider.get(), getBillingContactCandidateUseCaseProvider.get(), getCardsUseCaseProvider.get(), getTokenPaymentDetailsUseCaseProvider.get(), tokenCheckoutInteractorProvider.get(), destinationsProvider.get());
  }

  /**
   * Static entry point that builds the factory from the same fourteen providers in constructor
   * order. It adds no checks of its own, so a null provider fails only later, when get
   * dereferences it.
   */
  public static PaymentViewModel_Factory create(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<IPerfomanceLogger> performanceMetricsLoggerProvider,
      Provider<SelectCardUseCase> selectCardUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<ITokenResultRepository> tokenResultRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider) {
    return new PaymentViewModel_Factory(storeConfigProvider, routerProvider, performanceMetricsLoggerProvider, selectCardUseCaseProvider, metricaProvider, tokenFinishHandlerProvider, tokenResultRepositoryProvider, getUserDetailsUseCaseProvider, getDefaultCardUseCaseProvider, getBillingContactCandidateUseCaseProvider, getCardsUseCaseProvider, getTokenPaymentDetailsUseCaseProvider, tokenCheckoutInteractorProvider, destinationsProvider);
  }

  /**
   * Takes already resolved dependencies, letting callers construct a PaymentViewModel without
   * providers. get also goes through here, so the constructor call exists in one place.
   */
  public static PaymentViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router,
      IPerfomanceLogger performanceMetricsLogger, SelectCardUseCase selectCardUseCase,
      Metrica metrica, TokenFinishHandler tokenFinishHandler,
      ITokenResultRepository tokenResultRepository, GetUserDetailsUseCase getUserDetailsUseCase,
      GetDefaultCardUseCase getDefaultCardUseCase,
      GetBillingContactCandidateUseCase getBillingContactCandidateUseCase,
      GetCardsUseCase getCardsUseCase, GetTokenPaymentDetailsUseCase getTokenPaymentDetailsUseCase,
      TokenCheckoutInteractor tokenCheckoutInteractor,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destinations) {
    return new PaymentViewModel(storeConfig, router, performanceMetricsLogger, selectCardUseCase, metrica, tokenFinishHandler, tokenResultRepository, getUserDetailsUseCase, getDefaultCardUseCase, getBillingContactCandidateUseCase, getCardsUseCase, getTokenPaymentDetailsUseCase, tokenCheckoutInteractor, destinations);
  }
}
