/*
 * Builds the FullscreenRouterImpl binding from NavigationModule for Dagger. The factory keeps the
 * module plus providers for CoroutineScopes and for a map from FeaturesGraph subclasses to
 * FeaturesGraph instances. get() resolves both providers and passes the values to the module's
 * provide method. Because a Dagger Factory is also a Provider, this factory can fill the
 * FullscreenRouterImpl provider that the fullscreen router and navigator-holder factories take.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NavigationModule_ProvideFullscreenRouterImplFactory implements Factory<FullscreenRouterImpl> {
  private final NavigationModule module;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  /**
   * Keyed by graph class, this map is resolved on each get() call and handed to the module
   * unchanged as the destination argument.
   */
  private final Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationProvider;

  public NavigationModule_ProvideFullscreenRouterImplFactory(NavigationModule module,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationProvider) {
    this.module = module;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.destinationProvider = destinationProvider;
  }

  @Override
  public FullscreenRouterImpl get() {
    return provideFullscreenRouterImpl(module, coroutineScopesProvider.get(), destinationProvider.get());
  }

  public static NavigationModule_ProvideFullscreenRouterImplFactory create(NavigationModule module,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationProvider) {
    return new NavigationModule_ProvideFullscreenRouterImplFactory(module, coroutineScopesProvider, destinationProvider);
  }

  public static FullscreenRouterImpl provideFullscreenRouterImpl(NavigationModule instance,
      CoroutineScopes coroutineScopes,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destination) {
    // The module's return value is checked here, and a null result throws NullPointerException
    // instead of reaching the router consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenRouterImpl(coroutineScopes, destination));
  }
}
