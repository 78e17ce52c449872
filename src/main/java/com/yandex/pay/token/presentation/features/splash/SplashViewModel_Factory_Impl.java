/*
 * Puts SplashViewModel_Factory behind SplashViewModel.Factory. create forwards to the delegate's
 * get and builds a new view model on each call, while the static create wraps one adapter in
 * Dagger's InstanceFactory.
 */
package com.yandex.pay.token.presentation.features.splash;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SplashViewModel_Factory_Impl implements SplashViewModel.Factory {
  private final SplashViewModel_Factory delegateFactory;

  SplashViewModel_Factory_Impl(SplashViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<SplashViewModel.Factory> create(SplashViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SplashViewModel_Factory_Impl(delegateFactory));
  }
}
