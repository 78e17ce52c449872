/*
 * Adapts the module's providesUserAgentInterceptor method to Dagger's Factory interface so the
 * dependency graph can obtain the interceptor. The instance path through get and the static
 * providesUserAgentInterceptor path both pass through the same null check.
 */
package ru.quasavia.sdk.dagger2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.quasavia.sdk.api.UserAgentInterceptor;

/**
 * Dagger factory supplying the UserAgentInterceptor from QuasaviaNetModule. get() asks the
 * module on every call; this class keeps no instance of its own.
 */
@ScopeMetadata(value = "javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class QuasaviaNetModule_ProvidesUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final QuasaviaNetModule module;

  @Override
  public UserAgentInterceptor get() {
    return providesUserAgentInterceptor(module);
  }

  public QuasaviaNetModule_ProvidesUserAgentInterceptorFactory(QuasaviaNetModule module) {
    this.module = module;
  }

  public static QuasaviaNetModule_ProvidesUserAgentInterceptorFactory create(
      QuasaviaNetModule module) {
    return new QuasaviaNetModule_ProvidesUserAgentInterceptorFactory(module);
  }

  public static UserAgentInterceptor providesUserAgentInterceptor(QuasaviaNetModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // interceptor never reaches callers of either path.
    return Preconditions.checkNotNullFromProvides(module.providesUserAgentInterceptor());
  }
}
