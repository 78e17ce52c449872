/*
 * Derives the Environment from BaseConfig by fetching the config from its provider and passing it
 * to SessionModule.Companion.provideYPayApiEnvironment. The static method lets the value be
 * computed without building a factory.
 */
package com.yandex.pay.token.di.session;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideYPayApiEnvironmentFactory implements Factory<Environment> {
  private final Provider<BaseConfig> configProvider;

  public SessionModule_Companion_ProvideYPayApiEnvironmentFactory(
      Provider<BaseConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Environment get() {
    return provideYPayApiEnvironment(configProvider.get());
  }

  public static SessionModule_Companion_ProvideYPayApiEnvironmentFactory create(
      Provider<BaseConfig> configProvider) {
    return new SessionModule_Companion_ProvideYPayApiEnvironmentFactory(configProvider);
  }

  public static Environment provideYPayApiEnvironment(BaseConfig config) {
    // checkNotNullFromProvides makes a null Environment fail fast with a NullPointerException
    // instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideYPayApiEnvironment(config));
  }
}
