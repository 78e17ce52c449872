/*
 * Exposes NavigationModule's fullscreen navigator-holder binding to Dagger. get() asks the stored
 * provider for a FullscreenRouterImpl and hands it, with the module instance, to the static
 * provide method. That method delegates to the module and rejects a null result.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationModule_ProvideFullscreenNavigatorHolderFactory implements Factory<NavigatorHolder<FullscreenNavigator>> {
  private final NavigationModule module;

  private final Provider<FullscreenRouterImpl> implProvider;

  public NavigationModule_ProvideFullscreenNavigatorHolderFactory(NavigationModule module,
      Provider<FullscreenRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavigatorHolder<FullscreenNavigator> get() {
    // The implementation is fetched on each call. Whether this holder and the fullscreen router
    // binding share one instance depends on how implProvider is scoped.
    return provideFullscreenNavigatorHolder(module, implProvider.get());
  }

  public static NavigationModule_ProvideFullscreenNavigatorHolderFactory create(
      NavigationModule module, Provider<FullscreenRouterImpl> implProvider) {
    return new NavigationModule_ProvideFullscreenNavigatorHolderFactory(module, implProvider);
  }

  public static NavigatorHolder<FullscreenNavigator> provideFullscreenNavigatorHolder(
      NavigationModule instance, FullscreenRouterImpl impl) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null holder is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenNavigatorHolder(impl));
  }
}
