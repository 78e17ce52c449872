/*
 * Builds SessionEventsHandlerImpl instances for Dagger from two providers, one for a
 * MiddlewareBinder and one for an InitialAuthHandler. create stores the two providers in a new
 * factory. Each get call then asks both providers for a value and passes the values to
 * newInstance, which runs the constructor. Callers that already hold both objects can call
 * newInstance directly and skip the providers.
 */
package com.yandex.pay.token.domain.usecases.session;

import com.yandex.pay.base.data.middleware.MiddlewareBinder;
import com.yandex.pay.token.domain.usecases.auth.InitialAuthHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionEventsHandlerImpl_Factory implements Factory<SessionEventsHandlerImpl> {
  private final Provider<MiddlewareBinder> middlewareBinderProvider;

  private final Provider<InitialAuthHandler> initialAuthHandlerProvider;

  public SessionEventsHandlerImpl_Factory(Provider<MiddlewareBinder> middlewareBinderProvider,
      Provider<InitialAuthHandler> initialAuthHandlerProvider) {
    this.middlewareBinderProvider = middlewareBinderProvider;
    this.initialAuthHandlerProvider = initialAuthHandlerProvider;
  }

  @Override
  public SessionEventsHandlerImpl get() {
    // Java evaluates arguments left to right, so on every call the binder provider is queried
    // before the auth handler provider.
    return newInstance(middlewareBinderProvider.get(), initialAuthHandlerProvider.get());
  }

  public static SessionEventsHandlerImpl_Factory create(
      Provider<MiddlewareBinder> middlewareBinderProvider,
      Provider<InitialAuthHandler> initialAuthHandlerProvider) {
    return new SessionEventsHandlerImpl_Factory(middlewareBinderProvider, initialAuthHandlerProvider);
  }

  public static SessionEventsHandlerImpl newInstance(MiddlewareBinder middlewareBinder,
      InitialAuthHandler initialAuthHandler) {
    return new SessionEventsHandlerImpl(middlewareBinder, initialAuthHandler);
  }
}
