/*
 * Dagger factory for EnvironmentConverter, which needs no dependencies. One stateless factory is
 * therefore shared through a holder class that is initialized on first use, while get() still
 * returns a new EnvironmentConverter on every call.
 */
package com.yandex.pay.token.data.config;

import dagger.internal.Factory;

public final class EnvironmentConverter_Factory implements Factory<EnvironmentConverter> {
  @Override
  public EnvironmentConverter get() {
    return newInstance();
  }

  public static EnvironmentConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnvironmentConverter newInstance() {
    return new EnvironmentConverter();
  }

  private static final class InstanceHolder {
    private static final EnvironmentConverter_Factory INSTANCE = new EnvironmentConverter_Factory();
  }
}
