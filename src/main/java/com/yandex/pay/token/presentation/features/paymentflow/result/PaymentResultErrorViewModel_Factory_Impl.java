/*
 * Adapts PaymentResultErrorViewModel_Factory to the view model's Factory interface. create
 * forwards to the delegate's get for a new view model on each call, and the static create wraps
 * one adapter in Dagger's InstanceFactory, so every get yields that same adapter.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentResultErrorViewModel_Factory_Impl implements PaymentResultErrorViewModel.Factory {
  private final PaymentResultErrorViewModel_Factory delegateFactory;

  PaymentResultErrorViewModel_Factory_Impl(PaymentResultErrorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentResultErrorViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<PaymentResultErrorViewModel.Factory> create(
      PaymentResultErrorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentResultErrorViewModel_Factory_Impl(delegateFactory));
  }
}
