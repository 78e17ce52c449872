/*
 * Supplies AuthScreenSetupImpl objects to Dagger from three providers: an Android Context, a
 * TokenFinishHandler and a FullscreenRouter. The constructor only stores the providers. Each get
 * call resolves all three and passes them to newInstance, which is the only place the
 * AuthScreenSetupImpl constructor is invoked. create is the static entry point that builds the
 * factory itself.
 */
package com.yandex.pay.token.presentation.features.auth;

import android.content.Context;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthScreenSetupImpl_Factory implements Factory<AuthScreenSetupImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  private final Provider<FullscreenRouter> routerProvider;

  public AuthScreenSetupImpl_Factory(Provider<Context> contextProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.contextProvider = contextProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AuthScreenSetupImpl get() {
    // The argument order must match the AuthScreenSetupImpl constructor: context, then finish
    // handler, then router. The three types differ, so a swap fails to compile rather than
    // miswiring silently.
    return newInstance(contextProvider.get(), tokenFinishHandlerProvider.get(), routerProvider.get());
  }

  public static AuthScreenSetupImpl_Factory create(Provider<Context> contextProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new AuthScreenSetupImpl_Factory(contextProvider, tokenFinishHandlerProvider, routerProvider);
  }

  public static AuthScreenSetupImpl newInstance(Context context,
      TokenFinishHandler tokenFinishHandler, FullscreenRouter fullscreenRouter) {
    return new AuthScreenSetupImpl(context, tokenFinishHandler, fullscreenRouter);
  }
}
