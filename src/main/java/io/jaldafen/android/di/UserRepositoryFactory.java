/*
 * Supplies the UserRepository2 that UserRepositoryModule builds from a Context, which is fetched
 * from a separate provider at each get(). The component passes its memoized Context provider and
 * also wraps this factory in DoubleCheck. As a result, one repository is built from the
 * component's single Context.
 */
package io.jaldafen.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ui.banks.UserRepository2;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepositoryFactory implements Factory<UserRepository2> {
  private final UserRepositoryModule module;

  // Kept as a provider rather than a Context, so the Context is fetched only when a repository is
  // actually requested.
  private final Provider<Context> contextProvider;

  public UserRepositoryFactory(UserRepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepository2 get() {
    // Resolves the Context first, then hands it to the module; a failure in either step propagates
    // to the caller.
    return getUserRepository(module, contextProvider.get());
  }

  // Adapts a javax.inject provider with Providers.asDaggerProvider; the overload below stores a
  // Dagger Provider as it is.
  public static UserRepositoryFactory create(UserRepositoryModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new UserRepositoryFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static UserRepositoryFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider) {
    return new UserRepositoryFactory(module, contextProvider);
  }

  // A null from the module's getUserRepository raises a NullPointerException here rather than
  // reaching CarrotService.
  public static UserRepository2 getUserRepository(UserRepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getUserRepository(context));
  }
}
