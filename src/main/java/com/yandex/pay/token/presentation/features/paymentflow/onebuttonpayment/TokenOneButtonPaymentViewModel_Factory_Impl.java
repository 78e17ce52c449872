package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Lets callers obtain the view model through a no-argument Factory without supplying its nine
 * dependencies.
 */
public final class TokenOneButtonPaymentViewModel_Factory_Impl implements TokenOneButtonPaymentViewModel.Factory {
  private final TokenOneButtonPaymentViewModel_Factory delegateFactory;

  TokenOneButtonPaymentViewModel_Factory_Impl(
      TokenOneButtonPaymentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TokenOneButtonPaymentViewModel create() {
    return delegateFactory.get();
  }

  /**
   * Wraps a single Impl instance, so repeated get() calls on this Provider return that same
   * object.
   */
  public static Provider<TokenOneButtonPaymentViewModel.Factory> create(
      TokenOneButtonPaymentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TokenOneButtonPaymentViewModel_Factory_Impl(delegateFactory));
  }
}
