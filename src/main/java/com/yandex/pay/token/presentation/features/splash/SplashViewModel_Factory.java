/*
 * Builds a SplashViewModel from seven dependencies: store configuration, fullscreen router, a
 * default card repository, and the cards, user-details, token-payment-details and
 * billing-contacts-flow use cases. The constructor and the static create only store providers. get
 * resolves them and forwards the values to newInstance, which holds this class's only call to the
 * view model constructor. SplashViewModel_Factory_Impl puts this factory behind the view model's
 * Factory interface.
 */
package com.yandex.pay.token.presentation.features.splash;

import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase;
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.data.repositories.cards.DefaultCardRepository;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import javax.inject.Provider;

public final class SplashViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<DefaultCardRepository> defaultCardRepositoryProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider;

  private final Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider;

  /**
   * Stores the seven providers without null checks, so a missing provider shows up only when get
   * calls it.
   */
  public SplashViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<DefaultCardRepository> defaultCardRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.defaultCardRepositoryProvider = defaultCardRepositoryProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.getTokenPaymentDetailsUseCaseProvider = getTokenPaymentDetailsUseCaseProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
  }

  public SplashViewModel get() {
    // Resolves the seven providers left to right, in the order newInstance and the SplashViewModel
    // constructor expect. Each call yields a new view model, and an exception from one provider
    // stops the later ones from being resolved.
    return newInstance(storeConfigProvider.get(), routerProvider.get(), getCardsUseCaseProvider.get(), defaultCardRepositoryProvider.get(), getUserDetailsUseCaseProvider.get(), getTokenPaymentDetailsUseCaseProvider.get(), getBillingContactsFlowUseCaseProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and caches nothing, so each
   * call returns a separate factory.
   */
  public static SplashViewModel_Factory create(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<DefaultCardRepository> defaultCardRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    return new SplashViewModel_Factory(storeConfigProvider, routerProvider, getCardsUseCaseProvider, defaultCardRepositoryProvider, getUserDetailsUseCaseProvider, getTokenPaymentDetailsUseCaseProvider, getBillingContactsFlowUseCaseProvider);
  }

  /**
   * Builds the view model directly for callers that already hold resolved dependencies. When a
   * dependency changes, keep this parameter list in step with get and the constructor.
   */
  public static SplashViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router,
      GetCardsUseCase getCardsUseCase, DefaultCardRepository defaultCardRepository,
      GetUserDetailsUseCase getUserDetailsUseCase,
      GetTokenPaymentDetailsUseCase getTokenPaymentDetailsUseCase,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase) {
    return new SplashViewModel(storeConfig, router, getCardsUseCase, defaultCardRepository, getUserDetailsUseCase, getTokenPaymentDetailsUseCase, getBillingContactsFlowUseCase);
  }
}
