/*
 * Injects PaymentSberPayViewModel's api: each time injectMembers runs, the stored provider is
 * asked for a QuasaviaApi, and injectApi assigns it to the field.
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
public final class PaymentSberPayViewModel_MembersInjector implements MembersInjector<PaymentSberPayViewModel> {
  /**
   * Kept for the injector's whole lifetime; nothing is fetched from it until injectMembers runs.
   */
  private final Provider<QuasaviaApi> apiProvider;

  public PaymentSberPayViewModel_MembersInjector(Provider<QuasaviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PaymentSberPayViewModel> create(
      Provider<QuasaviaApi> apiProvider) {
    return new PaymentSberPayViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PaymentSberPayViewModel instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("ru.quasavia.sdk.viewmodel.PaymentSberPayViewModel.api")
  public static void injectApi(PaymentSberPayViewModel instance, QuasaviaApi api) {
    // Requires the api field to be accessible from this package; the value written is not checked.
    instance.api = api;
  }
}
