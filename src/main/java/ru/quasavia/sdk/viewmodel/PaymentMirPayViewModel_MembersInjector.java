/*
 * Sets the api field of a PaymentMirPayViewModel: injectMembers takes one QuasaviaApi from the
 * provider per call and writes it through injectApi.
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
public final class PaymentMirPayViewModel_MembersInjector implements MembersInjector<PaymentMirPayViewModel> {
  private final Provider<QuasaviaApi> apiProvider;

  public PaymentMirPayViewModel_MembersInjector(Provider<QuasaviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PaymentMirPayViewModel> create(
      Provider<QuasaviaApi> apiProvider) {
    return new PaymentMirPayViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PaymentMirPayViewModel instance) {
    injectApi(instance, apiProvider.get());
  }

  /**
   * Being static, this lets code that already holds a QuasaviaApi set the field without a
   * provider; the annotation records which field is written.
   */
  @InjectedFieldSignature("ru.quasavia.sdk.viewmodel.PaymentMirPayViewModel.api")
  public static void injectApi(PaymentMirPayViewModel instance, QuasaviaApi api) {
    // Overwrites any earlier value, so calling injectMembers twice leaves the second provider
    // result in place.
    instance.api = api;
  }
}
