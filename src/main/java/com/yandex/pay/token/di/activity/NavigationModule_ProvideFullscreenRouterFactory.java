/*
 * Exposes NavigationModule's FullscreenRouter binding to Dagger by passing a FullscreenRouterImpl
 * from the stored provider to the module's provide method. Callers therefore receive the router
 * interface type rather than the implementation.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationModule_ProvideFullscreenRouterFactory implements Factory<FullscreenRouter> {
  private final NavigationModule module;

  private final Provider<FullscreenRouterImpl> implProvider;

  public NavigationModule_ProvideFullscreenRouterFactory(NavigationModule module,
      Provider<FullscreenRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FullscreenRouter get() {
    // implProvider is queried on every get(), and this factory keeps no copy of the result.
    return provideFullscreenRouter(module, implProvider.get());
  }

  public static NavigationModule_ProvideFullscreenRouterFactory create(NavigationModule module,
      Provider<FullscreenRouterImpl> implProvider) {
    return new NavigationModule_ProvideFullscreenRouterFactory(module, implProvider);
  }

  public static FullscreenRouter provideFullscreenRouter(NavigationModule instance,
      FullscreenRouterImpl impl) {
    // A null returned by the module method throws NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenRouter(impl));
  }
}
