/*
 * Adapts TokenOneButtonPaymentViewModelGraph_Factory to the graph's no-argument Factory interface.
 * create forwards to the delegate's get, giving a new graph on each call, and the static create
 * wraps one adapter in Dagger's InstanceFactory, which returns that same adapter on each get.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TokenOneButtonPaymentViewModelGraph_Factory_Impl implements TokenOneButtonPaymentViewModelGraph.Factory {
  private final TokenOneButtonPaymentViewModelGraph_Factory delegateFactory;

  TokenOneButtonPaymentViewModelGraph_Factory_Impl(
      TokenOneButtonPaymentViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TokenOneButtonPaymentViewModelGraph create() {
    return delegateFactory.get();
  }

  public static Provider<TokenOneButtonPaymentViewModelGraph.Factory> create(
      TokenOneButtonPaymentViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new TokenOneButtonPaymentViewModelGraph_Factory_Impl(delegateFactory));
  }
}
