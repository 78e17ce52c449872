/*
 * Supplies the Context that ContextSdkModule returns, calling the module on every get(). The
 * component memoizes it with DoubleCheck and also feeds it to UserRepositoryFactory.
 */
package io.jaldafen.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextSdkFactory implements Factory<Context> {
  private final ContextSdkModule module;

  public ContextSdkFactory(ContextSdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContextSdk(module);
  }

  public static ContextSdkFactory create(ContextSdkModule module) {
    return new ContextSdkFactory(module);
  }

  // A null from the module's provideContextSdk fails here with a NullPointerException.
  public static Context provideContextSdk(ContextSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextSdk());
  }
}
