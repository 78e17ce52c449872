/*
 * Yields a MerchantOrigin derived from HiddenConfig. It resolves the config from its provider on
 * every get() call and delegates to SessionModule.Companion.provideMerchantOrigin.
 */
package com.yandex.pay.token.di.session;

import com.yandex.pay.core.network.models.session.MerchantOrigin;
import com.yandex.pay.token.HiddenConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideMerchantOriginFactory implements Factory<MerchantOrigin> {
  private final Provider<HiddenConfig> configProvider;

  public SessionModule_Companion_ProvideMerchantOriginFactory(Provider<HiddenConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MerchantOrigin get() {
    return provideMerchantOrigin(configProvider.get());
  }

  public static SessionModule_Companion_ProvideMerchantOriginFactory create(
      Provider<HiddenConfig> configProvider) {
    return new SessionModule_Companion_ProvideMerchantOriginFactory(configProvider);
  }

  public static MerchantOrigin provideMerchantOrigin(HiddenConfig config) {
    // The module's value is returned as is, with no checkNotNullFromProvides wrapper, so whatever
    // the module method returns, including null, reaches the caller.
    return SessionModule.Companion.provideMerchantOrigin(config);
  }
}
