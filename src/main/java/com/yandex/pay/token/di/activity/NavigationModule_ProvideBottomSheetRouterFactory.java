/*
 * Exposes NavigationModule's BottomSheetRouter binding to Dagger by passing a
 * BottomSheetRouterImpl from the stored provider to the module's provide method. Callers therefore
 * receive the router interface type rather than the implementation.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationModule_ProvideBottomSheetRouterFactory implements Factory<BottomSheetRouter> {
  private final NavigationModule module;

  private final Provider<BottomSheetRouterImpl> implProvider;

  public NavigationModule_ProvideBottomSheetRouterFactory(NavigationModule module,
      Provider<BottomSheetRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BottomSheetRouter get() {
    // implProvider is looked up afresh on each get(), and the result is not cached here.
    return provideBottomSheetRouter(module, implProvider.get());
  }

  public static NavigationModule_ProvideBottomSheetRouterFactory create(NavigationModule module,
      Provider<BottomSheetRouterImpl> implProvider) {
    return new NavigationModule_ProvideBottomSheetRouterFactory(module, implProvider);
  }

  public static BottomSheetRouter provideBottomSheetRouter(NavigationModule instance,
      BottomSheetRouterImpl impl) {
    // A null from the module method raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomSheetRouter(impl));
  }
}
