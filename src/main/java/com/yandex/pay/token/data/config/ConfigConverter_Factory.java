/*
 * Dagger factory that builds a ConfigConverter from an EnvironmentConverter supplied by a
 * Provider. get() asks the provider for a converter on each call and passes it to newInstance,
 * which constructs a fresh ConfigConverter. create only wraps the provider and builds nothing
 * until get() is called.
 */
package com.yandex.pay.token.data.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigConverter_Factory implements Factory<ConfigConverter> {
  private final Provider<EnvironmentConverter> environmentConverterProvider;

  public ConfigConverter_Factory(Provider<EnvironmentConverter> environmentConverterProvider) {
    this.environmentConverterProvider = environmentConverterProvider;
  }

  @Override
  public ConfigConverter get() {
    return newInstance(environmentConverterProvider.get());
  }

  public static ConfigConverter_Factory create(
      Provider<EnvironmentConverter> environmentConverterProvider) {
    return new ConfigConverter_Factory(environmentConverterProvider);
  }

  public static ConfigConverter newInstance(EnvironmentConverter environmentConverter) {
    return new ConfigConverter(environmentConverter);
  }
}
