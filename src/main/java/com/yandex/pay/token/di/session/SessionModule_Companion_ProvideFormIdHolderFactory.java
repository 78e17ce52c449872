/*
 * Supplies a FormIdHolder to Dagger by fetching a FormIdGenerator from its provider and passing it
 * to SessionModule.Companion.provideFormIdHolder. The static method can be called without a
 * factory instance, while get() first resolves the generator and then delegates to that method.
 */
package com.yandex.pay.token.di.session;

import com.yandex.pay.core.network.session.FormIdGenerator;
import com.yandex.pay.core.network.session.FormIdHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideFormIdHolderFactory implements Factory<FormIdHolder> {
  private final Provider<FormIdGenerator> generatorProvider;

  public SessionModule_Companion_ProvideFormIdHolderFactory(
      Provider<FormIdGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public FormIdHolder get() {
    return provideFormIdHolder(generatorProvider.get());
  }

  public static SessionModule_Companion_ProvideFormIdHolderFactory create(
      Provider<FormIdGenerator> generatorProvider) {
    return new SessionModule_Companion_ProvideFormIdHolderFactory(generatorProvider);
  }

  public static FormIdHolder provideFormIdHolder(FormIdGenerator generator) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideFormIdHolder(generator));
  }
}
