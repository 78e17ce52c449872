/*
 * Exposes ContextModule's Context to Dagger: get() calls the static provideContext, which asks the
 * module for the Context and rejects null.
 */
package app.carrot.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No caching happens here; the component's DoubleCheck wrapper keeps the single instance.
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ContextModule instance) {
    // A module built with a null Context constructs without error but throws NullPointerException
    // here on the first request.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
