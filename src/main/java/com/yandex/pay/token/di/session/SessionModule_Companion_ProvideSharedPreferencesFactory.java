/*
 * Supplies the Android SharedPreferences that SessionModule.Companion builds from a Context and an
 * Environment. get() resolves the context first and the environment second, then delegates through
 * the static provideSharedPreferences.
 */
package com.yandex.pay.token.di.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * The Environment is handed to the module method together with the context, and this factory
   * makes no choice between preference files itself.
   */
  private final Provider<Environment> payEnvironmentProvider;

  public SessionModule_Companion_ProvideSharedPreferencesFactory(Provider<Context> contextProvider,
      Provider<Environment> payEnvironmentProvider) {
    this.contextProvider = contextProvider;
    this.payEnvironmentProvider = payEnvironmentProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get(), payEnvironmentProvider.get());
  }

  public static SessionModule_Companion_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider, Provider<Environment> payEnvironmentProvider) {
    return new SessionModule_Companion_ProvideSharedPreferencesFactory(contextProvider, payEnvironmentProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context,
      Environment payEnvironment) {
    // A null SharedPreferences from the module surfaces here as a NullPointerException instead of
    // failing later at first use.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSharedPreferences(context, payEnvironment));
  }
}
