/*
 * Assembles a TokenOneButtonPaymentViewModel from nine dependencies: store configuration,
 * fullscreen router, the user-details, default-card and token-payment-details use cases, a variant
 * screen provider, metrics, a token finish handler and the checkout interactor. Each dependency is
 * kept as a Provider and resolved only inside get, which hands the resolved values to newInstance.
 * newInstance holds this class's only call to the view model constructor. The static create is the
 * way to wire this factory, and TokenOneButtonPaymentViewModel_Factory_Impl puts it behind the
 * view model's Factory interface.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase;
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler;

import javax.inject.Provider;

public final class TokenOneButtonPaymentViewModel_Factory {
  /**
   * Providers are stored without null checks, so a null one surfaces only as a
   * NullPointerException when get dereferences it.
   */
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<IVariantScreensProvider> variantScreensProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  private final Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider;

  private final Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider;

  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  /**
   * The parameter order matches the TokenOneButtonPaymentViewModel constructor call in
   * newInstance. When a dependency is added or removed, keep this constructor, create, get and
   * newInstance in step.
   */
  public TokenOneButtonPaymentViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<IVariantScreensProvider> variantScreensProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.variantScreensProvider = variantScreensProvider;
    this.metricaProvider = metricaProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
    this.getDefaultCardUseCaseProvider = getDefaultCardUseCaseProvider;
    this.getTokenPaymentDetailsUseCaseProvider = getTokenPaymentDetailsUseCaseProvider;
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
  }

  /**
   * Resolves all nine providers left to right in argument order on every call, so each call builds
   * a new view model. If any provider throws, no view model is made and the providers after it are
   * never resolved.
   */
  public TokenOneButtonPaymentViewModel get() {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), getUserDetailsUseCaseProvider.get(), variantScreensProvider.get(), metricaProvider.get(), tokenFinishHandlerProvider.get(), getDefaultCardUseCaseProvider.get(), getTokenPaymentDetailsUseCaseProvider.get(), tokenCheckoutInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor that adds no checks or caching, so two calls with the
   * same providers give two independent factories.
   */
  public static TokenOneButtonPaymentViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider, Provider<FullscreenRouter> routerProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<IVariantScreensProvider> variantScreensProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider) {
    return new TokenOneButtonPaymentViewModel_Factory(storeConfigProvider, routerProvider, getUserDetailsUseCaseProvider, variantScreensProvider, metricaProvider, tokenFinishHandlerProvider, getDefaultCardUseCaseProvider, getTokenPaymentDetailsUseCaseProvider, tokenCheckoutInteractorProvider);
  }

  /**
   * Lets callers that already hold the nine objects build the view model without providers. get
   * also routes through here, so construction stays in one place.
   */
  public static TokenOneButtonPaymentViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, GetUserDetailsUseCase getUserDetailsUseCase,
      IVariantScreensProvider variantScreensProvider, Metrica metrica,
      TokenFinishHandler tokenFinishHandler, GetDefaultCardUseCase getDefaultCardUseCase,
      GetTokenPaymentDetailsUseCase getTokenPaymentDetailsUseCase,
      TokenCheckoutInteractor tokenCheckoutInteractor) {
    return new TokenOneButtonPaymentViewModel(storeConfig, router, getUserDetailsUseCase, variantScreensProvider, metrica, tokenFinishHandler, getDefaultCardUseCase, getTokenPaymentDetailsUseCase, tokenCheckoutInteractor);
  }
}
