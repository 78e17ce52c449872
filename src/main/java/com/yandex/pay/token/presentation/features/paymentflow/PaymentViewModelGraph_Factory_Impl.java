/*
 * Adapts PaymentViewModelGraph_Factory to the PaymentViewModelGraph.Factory interface. create()
 * just calls the delegate's get, so each call builds a new graph from the delegate's providers.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentViewModelGraph_Factory_Impl implements PaymentViewModelGraph.Factory {
  private final PaymentViewModelGraph_Factory delegateFactory;

  PaymentViewModelGraph_Factory_Impl(PaymentViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentViewModelGraph create() {
    return delegateFactory.get();
  }

  public static Provider<PaymentViewModelGraph.Factory> create(
      PaymentViewModelGraph_Factory delegateFactory) {
    // InstanceFactory wraps this adapter in a Provider that returns the same adapter object on
    // every get.
    return InstanceFactory.create(new PaymentViewModelGraph_Factory_Impl(delegateFactory));
  }
}
