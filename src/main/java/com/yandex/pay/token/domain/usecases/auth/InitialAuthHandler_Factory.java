/*
 * Constructs InitialAuthHandler instances for Dagger from three dependencies: CoroutineScopes,
 * HiddenConfig and an IAuthFacade. The constructor and create only store the providers. get()
 * resolves each one in declaration order and passes the results to newInstance, which calls the
 * InitialAuthHandler constructor directly, so each get() call builds a new handler object.
 */
package com.yandex.pay.token.domain.usecases.auth;

import com.yandex.pay.core.network.auth.repositories.IAuthFacade;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.token.HiddenConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialAuthHandler_Factory implements Factory<InitialAuthHandler> {
  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<HiddenConfig> hiddenConfigProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  public InitialAuthHandler_Factory(Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<HiddenConfig> hiddenConfigProvider, Provider<IAuthFacade> authFacadeProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.hiddenConfigProvider = hiddenConfigProvider;
    this.authFacadeProvider = authFacadeProvider;
  }

  @Override
  public InitialAuthHandler get() {
    // Providers are resolved left to right, so any work done by the scopes provider happens before
    // the config and the auth facade are fetched.
    return newInstance(coroutineScopesProvider.get(), hiddenConfigProvider.get(), authFacadeProvider.get());
  }

  public static InitialAuthHandler_Factory create(
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<HiddenConfig> hiddenConfigProvider, Provider<IAuthFacade> authFacadeProvider) {
    return new InitialAuthHandler_Factory(coroutineScopesProvider, hiddenConfigProvider, authFacadeProvider);
  }

  public static InitialAuthHandler newInstance(CoroutineScopes coroutineScopes,
      HiddenConfig hiddenConfig, IAuthFacade authFacade) {
    return new InitialAuthHandler(coroutineScopes, hiddenConfig, authFacade);
  }
}
