/*
 * Dagger factory that builds an ExperimentsRepositoryImpl on top of the internal config
 * repository. Only the provider is stored. get() fetches an IInternalConfigRepository from it on
 * each call and hands it to newInstance, which constructs a new repository each time.
 */
package com.yandex.pay.token.data.repositories.experiments;

import com.yandex.pay.base.core.repositories.internalconfig.IInternalConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsRepositoryImpl_Factory implements Factory<ExperimentsRepositoryImpl> {
  /**
   * Typed by the IInternalConfigRepository interface, so the repository receives whichever
   * implementation this provider is bound to.
   */
  private final Provider<IInternalConfigRepository> internalConfigRepositoryImplProvider;

  public ExperimentsRepositoryImpl_Factory(
      Provider<IInternalConfigRepository> internalConfigRepositoryImplProvider) {
    this.internalConfigRepositoryImplProvider = internalConfigRepositoryImplProvider;
  }

  @Override
  public ExperimentsRepositoryImpl get() {
    return newInstance(internalConfigRepositoryImplProvider.get());
  }

  public static ExperimentsRepositoryImpl_Factory create(
      Provider<IInternalConfigRepository> internalConfigRepositoryImplProvider) {
    return new ExperimentsRepositoryImpl_Factory(internalConfigRepositoryImplProvider);
  }

  public static ExperimentsRepositoryImpl newInstance(
      IInternalConfigRepository internalConfigRepositoryImpl) {
    return new ExperimentsRepositoryImpl(internalConfigRepositoryImpl);
  }
}
