/*
 * Creates TokenFinishHandler objects for Dagger from providers of a FullscreenRouter, a Metrica
 * instance and an ITokenResultRepository. AuthScreenSetupImpl_Factory and PaymentViewModel_Factory
 * also request this handler type through their TokenFinishHandler providers. get resolves the
 * three providers on each call and hands the values to newInstance, which calls the constructor.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenFinishHandler_Factory implements Factory<TokenFinishHandler> {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<ITokenResultRepository> resultRepositoryProvider;

  public TokenFinishHandler_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<Metrica> metricaProvider,
      Provider<ITokenResultRepository> resultRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
    this.resultRepositoryProvider = resultRepositoryProvider;
  }

  @Override
  public TokenFinishHandler get() {
    // Arguments go in the order router, metrica, result repository, matching the
    // TokenFinishHandler constructor. Each get call queries all three providers again.
    return newInstance(routerProvider.get(), metricaProvider.get(), resultRepositoryProvider.get());
  }

  public static TokenFinishHandler_Factory create(Provider<FullscreenRouter> routerProvider,
      Provider<Metrica> metricaProvider,
      Provider<ITokenResultRepository> resultRepositoryProvider) {
    return new TokenFinishHandler_Factory(routerProvider, metricaProvider, resultRepositoryProvider);
  }

  public static TokenFinishHandler newInstance(FullscreenRouter router, Metrica metrica,
      ITokenResultRepository resultRepository) {
    return new TokenFinishHandler(router, metrica, resultRepository);
  }
}
