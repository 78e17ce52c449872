/*
 * Supplies the CarrotService that CarrotServiceModule builds. get() calls the module method anew
 * each time, so the singleton scope named in the metadata holds only where the component wraps
 * this factory in DoubleCheck.
 */
package io.jaldafen.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.jaldafen.android.data.service.CarrotService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarrotServiceFactory implements Factory<CarrotService> {
  private final CarrotServiceModule module;

  public CarrotServiceFactory(CarrotServiceModule module) {
    this.module = module;
  }

  @Override
  public CarrotService get() {
    return provideCarrotService(module);
  }

  public static CarrotServiceFactory create(CarrotServiceModule module) {
    return new CarrotServiceFactory(module);
  }

  // If the module's provideCarrotService returns null, this throws a NullPointerException instead
  // of passing null on to consumers.
  public static CarrotService provideCarrotService(CarrotServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarrotService());
  }
}
