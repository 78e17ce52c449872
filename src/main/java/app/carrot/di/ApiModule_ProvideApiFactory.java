/*
 * Connects ApiModule to Dagger: get() pulls a Retrofit from its provider, hands it to the module's
 * provideApi, and null-checks the result. The factory keeps no instance itself. The singleton
 * scope recorded in @ScopeMetadata holds only because DaggerLibComponent wraps this factory in
 * DoubleCheck.
 */
package app.carrot.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.jaldafen.android.lib.CarrotApi;

import retrofit2.Retrofit;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ApiModule_ProvideApiFactory implements Factory<CarrotApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CarrotApi get() {
    // Asks retrofitProvider for a Retrofit on every call, so any caching comes from the providers
    // around it.
    return provideApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static ApiModule_ProvideApiFactory create(ApiModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Also accepts a javax.inject.Provider, adapting it so that one constructor serves both
    // provider types.
    return new ApiModule_ProvideApiFactory(module, Providers.asDaggerProvider(retrofitProvider));
  }

  public static CarrotApi provideApi(ApiModule instance, Retrofit retrofit) {
    // If provideApi returns null, this throws NullPointerException here rather than passing null
    // to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
