/*
 * Produces a SessionId from a SessionIdGenerator and a HiddenConfig, which get() resolves in that
 * order before calling the static provideSessionId. That method forwards both values to
 * SessionModule.Companion.provideSessionId and rejects a null result. The constructor and create
 * only store the two providers, and nothing is resolved until get() runs.
 */
package com.yandex.pay.token.di.session;

import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.token.HiddenConfig;
import com.yandex.pay.token.session.SessionIdGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideSessionIdFactory implements Factory<SessionId> {
  private final Provider<SessionIdGenerator> sessionIdGeneratorProvider;

  private final Provider<HiddenConfig> configProvider;

  public SessionModule_Companion_ProvideSessionIdFactory(
      Provider<SessionIdGenerator> sessionIdGeneratorProvider,
      Provider<HiddenConfig> configProvider) {
    this.sessionIdGeneratorProvider = sessionIdGeneratorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionId get() {
    // Both providers are queried on each call, and any reuse of the generator or config depends on
    // how those providers were bound.
    return provideSessionId(sessionIdGeneratorProvider.get(), configProvider.get());
  }

  public static SessionModule_Companion_ProvideSessionIdFactory create(
      Provider<SessionIdGenerator> sessionIdGeneratorProvider,
      Provider<HiddenConfig> configProvider) {
    return new SessionModule_Companion_ProvideSessionIdFactory(sessionIdGeneratorProvider, configProvider);
  }

  public static SessionId provideSessionId(SessionIdGenerator sessionIdGenerator,
      HiddenConfig config) {
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionId(sessionIdGenerator, config));
  }
}
