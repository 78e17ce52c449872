/*
 * Supplies the CarrotSdkDB returned by DataBaseModule. The component memoizes it, so
 * getSdkDataBase and PushNotificationHelper injection use the same database object.
 */
package io.jaldafen.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.jaldafen.android.data.db.CarrotSdkDB;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkDatabaseFactory implements Factory<CarrotSdkDB> {
  private final DataBaseModule module;

  public SdkDatabaseFactory(DataBaseModule module) {
    this.module = module;
  }

  @Override
  public CarrotSdkDB get() {
    return provideDb(module);
  }

  public static SdkDatabaseFactory create(DataBaseModule module) {
    return new SdkDatabaseFactory(module);
  }

  // A null database from the module's provideDb fails here with a NullPointerException.
  public static CarrotSdkDB provideDb(DataBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDb());
  }
}
