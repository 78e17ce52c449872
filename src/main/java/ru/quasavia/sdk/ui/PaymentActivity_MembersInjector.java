/*
 * Fills PaymentActivity's api field: injectMembers fetches a QuasaviaApi from the provider and
 * hands it to injectApi, which assigns it directly.
 */
package ru.quasavia.sdk.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaviaApi;

@QualifierMetadata
@DaggerGenerated
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<QuasaviaApi> apiProvider;

  public PaymentActivity_MembersInjector(Provider<QuasaviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PaymentActivity> create(Provider<QuasaviaApi> apiProvider) {
    return new PaymentActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Calls get() again on each injection, so an injected activity receives whatever the provider
    // returns at that moment, not an earlier value.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("ru.quasavia.sdk.ui.PaymentActivity.api")
  public static void injectApi(PaymentActivity instance, QuasaviaApi api) {
    // This direct assignment compiles only because the field is non-private and visible from this
    // package.
    instance.api = api;
  }
}
