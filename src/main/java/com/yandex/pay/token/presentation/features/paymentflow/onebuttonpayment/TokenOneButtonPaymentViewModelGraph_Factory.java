/*
 * Builds a TokenOneButtonPaymentViewModelGraph from a checkout interactor and a fullscreen router
 * that are held as providers. The static create stores the providers, get resolves both and passes
 * them to newInstance, and newInstance holds this class's only call to the graph constructor, so
 * callers with ready objects can skip the providers.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;

import javax.inject.Provider;

public final class TokenOneButtonPaymentViewModelGraph_Factory {
  /**
   * Kept unresolved and called again on every get, so each graph receives whatever this provider
   * yields at that moment.
   */
  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  private final Provider<FullscreenRouter> routerProvider;

  public TokenOneButtonPaymentViewModelGraph_Factory(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
    this.routerProvider = routerProvider;
  }

  public TokenOneButtonPaymentViewModelGraph get() {
    // The interactor is resolved before the router in left-to-right argument order, and every call
    // builds a new graph.
    return newInstance(tokenCheckoutInteractorProvider.get(), routerProvider.get());
  }

  public static TokenOneButtonPaymentViewModelGraph_Factory create(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new TokenOneButtonPaymentViewModelGraph_Factory(tokenCheckoutInteractorProvider, routerProvider);
  }

  public static TokenOneButtonPaymentViewModelGraph newInstance(
      TokenCheckoutInteractor tokenCheckoutInteractor, FullscreenRouter router) {
    return new TokenOneButtonPaymentViewModelGraph(tokenCheckoutInteractor, router);
  }
}
