/*
 * Builds a PaymentResultErrorViewModel from five providers: store configuration, fullscreen
 * router, metrics, session id and token finish handler. get resolves all five and passes them to
 * newInstance, which holds this class's only call to the constructor. create is the static way to
 * wire the factory, and PaymentResultErrorViewModel_Factory_Impl puts it behind the view model's
 * Factory interface.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler;

import javax.inject.Provider;

public final class PaymentResultErrorViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * Resolved again on every get, so each error view model takes the session id the provider yields
   * at that moment rather than one fixed when the factory was created.
   */
  private final Provider<SessionId> sessionIdProvider;

  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  public PaymentResultErrorViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider, Provider<Metrica> metricaProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
  }

  /**
   * Resolves the providers left to right in argument order and always returns a new instance. A
   * null provider passed to the constructor fails only here, when it is dereferenced.
   */
  public PaymentResultErrorViewModel get() {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), metricaProvider.get(), sessionIdProvider.get(), tokenFinishHandlerProvider.get());
  }

  public static PaymentResultErrorViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider, Provider<FullscreenRouter> routerProvider,
      Provider<Metrica> metricaProvider, Provider<SessionId> sessionIdProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider) {
    return new PaymentResultErrorViewModel_Factory(storeConfigProvider, routerProvider, metricaProvider, sessionIdProvider, tokenFinishHandlerProvider);
  }

  public static PaymentResultErrorViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, Metrica metrica, SessionId sessionId,
      TokenFinishHandler tokenFinishHandler) {
    return new PaymentResultErrorViewModel(storeConfig, router, metrica, sessionId, tokenFinishHandler);
  }
}
