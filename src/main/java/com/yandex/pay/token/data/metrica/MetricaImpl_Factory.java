/*
 * Dagger factory that assembles a MetricaImpl from five injected dependencies: an Android Context,
 * merchant data, a reporter, the session id and the form id holder. The factory keeps only the
 * providers. get() resolves all five in constructor order on every call and passes them to
 * newInstance, so each call yields a new MetricaImpl. Whether the dependencies inside are shared
 * between instances depends on how the supplied providers are scoped.
 */
package com.yandex.pay.token.data.metrica;

import android.content.Context;

import com.yandex.metrica.IReporter;
import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.core.network.session.FormIdHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetricaImpl_Factory implements Factory<MetricaImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MerchantData> merchantDataProvider;

  private final Provider<IReporter> reporterProvider;

  private final Provider<SessionId> sessionIdProvider;

  private final Provider<FormIdHolder> formIdHolderProvider;

  public MetricaImpl_Factory(Provider<Context> contextProvider,
      Provider<MerchantData> merchantDataProvider, Provider<IReporter> reporterProvider,
      Provider<SessionId> sessionIdProvider, Provider<FormIdHolder> formIdHolderProvider) {
    this.contextProvider = contextProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.reporterProvider = reporterProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.formIdHolderProvider = formIdHolderProvider;
  }

  @Override
  public MetricaImpl get() {
    // Providers are asked in argument order, so if an earlier provider throws, the later ones are
    // never asked and no MetricaImpl is built.
    return newInstance(contextProvider.get(), merchantDataProvider.get(), reporterProvider.get(), sessionIdProvider.get(), formIdHolderProvider.get());
  }

  public static MetricaImpl_Factory create(Provider<Context> contextProvider,
      Provider<MerchantData> merchantDataProvider, Provider<IReporter> reporterProvider,
      Provider<SessionId> sessionIdProvider, Provider<FormIdHolder> formIdHolderProvider) {
    return new MetricaImpl_Factory(contextProvider, merchantDataProvider, reporterProvider, sessionIdProvider, formIdHolderProvider);
  }

  public static MetricaImpl newInstance(Context context, MerchantData merchantData,
      IReporter reporter, SessionId sessionId, FormIdHolder formIdHolder) {
    return new MetricaImpl(context, merchantData, reporter, sessionId, formIdHolder);
  }
}
