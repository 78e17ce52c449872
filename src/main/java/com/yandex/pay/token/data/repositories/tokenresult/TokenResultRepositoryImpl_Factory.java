/*
 * Supplies TokenResultRepositoryImpl through Dagger's Factory interface; with no dependencies, a
 * single shared factory serves every caller.
 */
package com.yandex.pay.token.data.repositories.tokenresult;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked"
})
public final class TokenResultRepositoryImpl_Factory implements Factory<TokenResultRepositoryImpl> {
  @Override
  public TokenResultRepositoryImpl get() {
    // Nothing is cached here, so each get() call returns a newly constructed repository.
    return newInstance();
  }

  public static TokenResultRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenResultRepositoryImpl newInstance() {
    return new TokenResultRepositoryImpl();
  }

  private static final class InstanceHolder {
    /**
     * Nested holder class, so the JVM creates this instance lazily, once, on the first create()
     * call.
     */
    private static final TokenResultRepositoryImpl_Factory INSTANCE = new TokenResultRepositoryImpl_Factory();
  }
}
