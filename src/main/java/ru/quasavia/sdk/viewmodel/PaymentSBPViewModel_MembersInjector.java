/*
 * Writes a QuasaviaApi into PaymentSBPViewModel's api field: injectMembers fetches it from the
 * provider, and injectApi assigns it.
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
public final class PaymentSBPViewModel_MembersInjector implements MembersInjector<PaymentSBPViewModel> {
  private final Provider<QuasaviaApi> apiProvider;

  public PaymentSBPViewModel_MembersInjector(Provider<QuasaviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the provider is stored here but
   * not called until injectMembers runs.
   */
  public static MembersInjector<PaymentSBPViewModel> create(
      Provider<QuasaviaApi> apiProvider) {
    return new PaymentSBPViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PaymentSBPViewModel instance) {
    // Calls get() per injection. Sharing one QuasaviaApi across view models depends on how
    // the provider is scoped.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("ru.quasavia.sdk.viewmodel.PaymentSBPViewModel.api")
  public static void injectApi(PaymentSBPViewModel instance, QuasaviaApi api) {
    // A plain field write with no null check, so a null argument is stored unchanged.
    instance.api = api;
  }
}
