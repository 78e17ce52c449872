/*
 * Exposes NavigationModule's bottom-sheet navigator-holder binding to Dagger. get() asks the
 * stored provider for a BottomSheetRouterImpl and hands it, with the module instance, to the
 * static provide method. That method delegates to the module and rejects a null result.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationModule_ProvideBottomSheetNavigatorHolderFactory implements Factory<NavigatorHolder<BottomSheetNavigator>> {
  private final NavigationModule module;

  private final Provider<BottomSheetRouterImpl> implProvider;

  public NavigationModule_ProvideBottomSheetNavigatorHolderFactory(NavigationModule module,
      Provider<BottomSheetRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavigatorHolder<BottomSheetNavigator> get() {
    // The router implementation is fetched on each call. Whether this holder and the router
    // binding share one instance depends on how implProvider is scoped.
    return provideBottomSheetNavigatorHolder(module, implProvider.get());
  }

  public static NavigationModule_ProvideBottomSheetNavigatorHolderFactory create(
      NavigationModule module, Provider<BottomSheetRouterImpl> implProvider) {
    return new NavigationModule_ProvideBottomSheetNavigatorHolderFactory(module, implProvider);
  }

  public static NavigatorHolder<BottomSheetNavigator> provideBottomSheetNavigatorHolder(
      NavigationModule instance, BottomSheetRouterImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null holder never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomSheetNavigatorHolder(impl));
  }
}
