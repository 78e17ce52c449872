/*
 * Supplies the PushNotificationHelper that NotificationHelperModule creates. The component wraps
 * this factory in DoubleCheck, so getNotificationHelper returns the same helper every time, built
 * on the first call.
 */
package io.jaldafen.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.jaldafen.android.presentation.mvp.notifications.PushNotificationHelper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationHelperFactory implements Factory<PushNotificationHelper> {
  private final NotificationHelperModule module;

  public NotificationHelperFactory(NotificationHelperModule module) {
    this.module = module;
  }

  // Not memoized by itself: each call goes back to the module, which may build a new helper.
  @Override
  public PushNotificationHelper get() {
    return provideNotificationHelper(module);
  }

  public static NotificationHelperFactory create(NotificationHelperModule module) {
    return new NotificationHelperFactory(module);
  }

  // Rejects a null result from the module with a NullPointerException, so consumers never receive
  // a null helper.
  public static PushNotificationHelper provideNotificationHelper(
      NotificationHelperModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationHelper());
  }
}
