/*
 * Holds the providers needed to build a PaymentViewModelGraph, a TokenCheckoutInteractor and a
 * FullscreenRouter, but does not implement Dagger's Factory interface itself.
 * PaymentViewModelGraph_Factory_Impl wraps this class and forwards its create call to get here.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;

import javax.inject.Provider;

public final class PaymentViewModelGraph_Factory {
  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  private final Provider<FullscreenRouter> routerProvider;

  public PaymentViewModelGraph_Factory(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
    this.routerProvider = routerProvider;
  }

  public PaymentViewModelGraph get() {
    // Both providers are read on every call, so each new graph receives whatever instances the
    // providers return at that moment.
    return newInstance(tokenCheckoutInteractorProvider.get(), routerProvider.get());
  }

  public static PaymentViewModelGraph_Factory create(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new PaymentViewModelGraph_Factory(tokenCheckoutInteractorProvider, routerProvider);
  }

  public static PaymentViewModelGraph newInstance(TokenCheckoutInteractor tokenCheckoutInteractor,
      FullscreenRouter router) {
    return new PaymentViewModelGraph(tokenCheckoutInteractor, router);
  }
}
