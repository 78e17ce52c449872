/*
 * Adapts UserModule for Dagger: get() calls the static provideUser, which reads the module's
 * repository and rejects null.
 */
package app.carrot.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import repository.UserRepository2;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class UserModule_ProvideUserFactory implements Factory<UserRepository2> {
  private final UserModule module;

  public UserModule_ProvideUserFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserRepository2 get() {
    return provideUser(module);
  }

  public static UserModule_ProvideUserFactory create(UserModule module) {
    return new UserModule_ProvideUserFactory(module);
  }

  public static UserRepository2 provideUser(UserModule instance) {
    // A UserModule constructed with null reaches this point and throws NullPointerException on the
    // first getUserRep() call.
    return Preconditions.checkNotNullFromProvides(instance.provideUser());
  }
}
