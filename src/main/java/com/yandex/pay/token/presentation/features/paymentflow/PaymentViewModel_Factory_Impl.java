/*
 * Bridges PaymentViewModel_Factory to the PaymentViewModel.Factory interface. Its create()
 * forwards to the delegate's get, so every call yields a view model built from newly resolved
 * providers.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory_Impl implements PaymentViewModel.Factory {
  private final PaymentViewModel_Factory delegateFactory;

  PaymentViewModel_Factory_Impl(PaymentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<PaymentViewModel.Factory> create(
      PaymentViewModel_Factory delegateFactory) {
    // The adapter is wrapped with InstanceFactory, so the returned Provider always hands back this
    // one adapter.
    return InstanceFactory.create(new PaymentViewModel_Factory_Impl(delegateFactory));
  }
}
