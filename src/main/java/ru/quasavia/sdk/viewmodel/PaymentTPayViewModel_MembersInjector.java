/*
 * Supplies PaymentTPayViewModel with its api: injectMembers calls the provider once per injection
 * and passes the result to injectApi, which assigns the field directly.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaviaApi;

@QualifierMetadata
@DaggerGenerated
public final class PaymentTPayViewModel_MembersInjector implements MembersInjector<PaymentTPayViewModel> {
  private final Provider<QuasaviaApi> apiProvider;

  public PaymentTPayViewModel_MembersInjector(Provider<QuasaviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PaymentTPayViewModel> create(
      Provider<QuasaviaApi> apiProvider) {
    return new PaymentTPayViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PaymentTPayViewModel instance) {
    // The value is read when injection happens, not when create() ran.
    injectApi(instance, apiProvider.get());
  }

  /**
   * The annotation records the exact field this method writes, PaymentTPayViewModel.api.
   */
  @InjectedFieldSignature("ru.quasavia.sdk.viewmodel.PaymentTPayViewModel.api")
  public static void injectApi(PaymentTPayViewModel instance, QuasaviaApi api) {
    instance.api = api;
  }
}
