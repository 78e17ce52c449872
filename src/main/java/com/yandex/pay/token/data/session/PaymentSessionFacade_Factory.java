/*
 * Builds PaymentSessionFacade objects for Dagger from a provider of SessionComponent.Factory and a
 * provider of ConfigConverter. The constructor or create() only stores the providers, and nothing
 * is resolved until get() runs. Each get() then pulls one value from each provider and passes them
 * to newInstance, which calls the facade constructor directly.
 */
package com.yandex.pay.token.data.session;

import com.yandex.pay.token.data.config.ConfigConverter;
import com.yandex.pay.token.di.session.SessionComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PaymentSessionFacade_Factory implements Factory<PaymentSessionFacade> {
  private final Provider<SessionComponent.Factory> sessionComponentFactoryProvider;

  private final Provider<ConfigConverter> configConverterProvider;

  public PaymentSessionFacade_Factory(
      Provider<SessionComponent.Factory> sessionComponentFactoryProvider,
      Provider<ConfigConverter> configConverterProvider) {
    this.sessionComponentFactoryProvider = sessionComponentFactoryProvider;
    this.configConverterProvider = configConverterProvider;
  }

  @Override
  public PaymentSessionFacade get() {
    // Both providers are queried in argument order on every call, so each call yields a new facade
    // and, depending on the providers, possibly new dependencies.
    return newInstance(sessionComponentFactoryProvider.get(), configConverterProvider.get());
  }

  public static PaymentSessionFacade_Factory create(
      Provider<SessionComponent.Factory> sessionComponentFactoryProvider,
      Provider<ConfigConverter> configConverterProvider) {
    return new PaymentSessionFacade_Factory(sessionComponentFactoryProvider, configConverterProvider);
  }

  public static PaymentSessionFacade newInstance(SessionComponent.Factory sessionComponentFactory,
      ConfigConverter configConverter) {
    return new PaymentSessionFacade(sessionComponentFactory, configConverter);
  }
}
