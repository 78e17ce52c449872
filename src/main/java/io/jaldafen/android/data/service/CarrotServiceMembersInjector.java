/*
 * Sets the userRepository and gson fields of an existing CarrotService from two providers.
 * injectMembers pulls one value from each provider per call and passes it to the static setters.
 * The component in DaggerSdkComponent also calls those setters directly, with its own cached
 * providers. The setters assign the fields directly, so those fields must be visible from this
 * package.
 */
package io.jaldafen.android.data.service;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import ui.banks.UserRepository2;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarrotServiceMembersInjector implements MembersInjector<CarrotService> {
  private final Provider<UserRepository2> userRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public CarrotServiceMembersInjector(Provider<UserRepository2> userRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CarrotService> create(
      Provider<UserRepository2> userRepositoryProvider, Provider<Gson> gsonProvider) {
    return new CarrotServiceMembersInjector(userRepositoryProvider, gsonProvider);
  }

  // Overload for javax.inject providers: each one is wrapped with Providers.asDaggerProvider, so
  // both factory methods build the same field types.
  public static MembersInjector<CarrotService> create(
      javax.inject.Provider<UserRepository2> userRepositoryProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new CarrotServiceMembersInjector(Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(gsonProvider));
  }

  // Calls get() on each provider at every injection. Whether the same UserRepository2 or Gson is
  // reused therefore depends on how the providers were built.
  @Override
  public void injectMembers(CarrotService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  // Static so a caller that already holds the value can assign it without building an injector.
  // The annotation records which field it writes.
  @InjectedFieldSignature("io.jaldafen.android.data.service.CarrotService.userRepository")
  public static void injectUserRepository(CarrotService instance,
      UserRepository2 userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("io.jaldafen.android.data.service.CarrotService.gson")
  public static void injectGson(CarrotService instance, Gson gson) {
    instance.gson = gson;
  }
}
