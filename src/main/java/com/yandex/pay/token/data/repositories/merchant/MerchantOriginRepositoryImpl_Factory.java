/*
 * Supplies MerchantOriginRepositoryImpl through Dagger's Factory interface, and since nothing
 * needs injecting, one shared factory instance is enough.
 */
package com.yandex.pay.token.data.repositories.merchant;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked"
})
public final class MerchantOriginRepositoryImpl_Factory implements Factory<MerchantOriginRepositoryImpl> {
  @Override
  public MerchantOriginRepositoryImpl get() {
    return newInstance();
  }

  public static MerchantOriginRepositoryImpl_Factory create() {
    // The JVM initializes InstanceHolder on first access, so the shared factory is created lazily
    // and only once, even with concurrent callers.
    return InstanceHolder.INSTANCE;
  }

  public static MerchantOriginRepositoryImpl newInstance() {
    return new MerchantOriginRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final MerchantOriginRepositoryImpl_Factory INSTANCE = new MerchantOriginRepositoryImpl_Factory();
  }
}
