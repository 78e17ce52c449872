/*
 * Builds the SDK's object graph. SdkComponentBuilder collects six modules, creates defaults for
 * three of them, and rejects a missing context, service or database module; SdkComponentImpl then
 * turns each module into a DoubleCheck-memoized provider. The accessors return those cached
 * objects, and the inject methods fill fields of objects made elsewhere: CarrotService gets the
 * repository and Gson, PushNotificationHelper gets the database. Because every provider is
 * memoized, one component hands out at most one object of each type, created lazily on first
 * request. Two components built separately share none of them.
 */
package io.jaldafen.android.di;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.jaldafen.android.data.db.CarrotSdkDB;
import io.jaldafen.android.data.service.CarrotService;
import io.jaldafen.android.data.service.CarrotServiceMembersInjector;
import io.jaldafen.android.presentation.mvp.notifications.PushNotificationHelper;
import io.jaldafen.android.presentation.mvp.notifications.PushNotificationHelper_MembersInjector;
import io.jaldafen.android.ui.fab.FloatingButton;

import ui.banks.UserRepository2;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  // The only way to obtain a component, since the outer class's constructor is private.
  public static SdkComponentBuilder builder() {
    return new SdkComponentBuilder();
  }

  public static final class SdkComponentBuilder {
    private ContextSdkModule contextSdkModule;

    private CarrotServiceModule carrotServiceModule;

    private UserRepositoryModule userRepositoryModule;

    private GsonModule gsonModule;

    private DataBaseModule dataBaseModule;

    private NotificationHelperModule notificationHelperModule;

    private SdkComponentBuilder() {
    }

    /**
     * Each setter rejects null at once through checkNotNull and returns the builder for chaining.
     * Calling a setter twice keeps the last module passed.
     */
    public SdkComponentBuilder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public SdkComponentBuilder contextSdkModule(ContextSdkModule contextSdkModule) {
      this.contextSdkModule = Preconditions.checkNotNull(contextSdkModule);
      return this;
    }

    public SdkComponentBuilder carrotServiceModule(CarrotServiceModule carrotServiceModule) {
      this.carrotServiceModule = Preconditions.checkNotNull(carrotServiceModule);
      return this;
    }

    public SdkComponentBuilder userRepositoryModule(UserRepositoryModule userRepositoryModule) {
      this.userRepositoryModule = Preconditions.checkNotNull(userRepositoryModule);
      return this;
    }

    public SdkComponentBuilder notificationHelperModule(
        NotificationHelperModule notificationHelperModule) {
      this.notificationHelperModule = Preconditions.checkNotNull(notificationHelperModule);
      return this;
    }

    public SdkComponentBuilder dataBaseModule(DataBaseModule dataBaseModule) {
      this.dataBaseModule = Preconditions.checkNotNull(dataBaseModule);
      return this;
    }

    /**
     * Checks run in order: context module, then service module, then database module. The first
     * one missing aborts with an IllegalStateException naming its class, so a builder lacking all
     * three reports only ContextSdkModule.
     */
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(contextSdkModule, ContextSdkModule.class);
      Preconditions.checkBuilderRequirement(carrotServiceModule, CarrotServiceModule.class);
      // The repository, Gson and notification-helper modules are optional because they can be
      // created here with their no-argument constructors.
      if (userRepositoryModule == null) {
        this.userRepositoryModule = new UserRepositoryModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      Preconditions.checkBuilderRequirement(dataBaseModule, DataBaseModule.class);
      if (notificationHelperModule == null) {
        this.notificationHelperModule = new NotificationHelperModule();
      }
      return new SdkComponentImpl(contextSdkModule, carrotServiceModule, userRepositoryModule, gsonModule, dataBaseModule, notificationHelperModule);
    }
  }

  private static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkLibComponentImpl = this;

    private Provider<Context> provideContextSdkProvider;

    private Provider<UserRepository2> getUserRepositoryProvider;

    private Provider<CarrotService> provideCarrotServiceProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<CarrotSdkDB> provideDbProvider;

    private Provider<PushNotificationHelper> provideNotificationHelperProvider;

    private SdkComponentImpl(ContextSdkModule contextSdkModule,
        CarrotServiceModule carrotServiceModule, UserRepositoryModule userRepositoryModule,
        GsonModule gsonModule, DataBaseModule dataBaseModule,
        NotificationHelperModule notificationHelperModule) {

      initialize(contextSdkModule, carrotServiceModule, userRepositoryModule, gsonModule, dataBaseModule, notificationHelperModule);

    }

    private void initialize(final ContextSdkModule contextSdkModule,
        final CarrotServiceModule carrotServiceModule,
        final UserRepositoryModule userRepositoryModule, final GsonModule gsonModule,
        final DataBaseModule dataBaseModule,
        final NotificationHelperModule notificationHelperModule) {

      // The context provider must be assigned before the repository factory, which takes it as a
      // dependency. Reordering these lines would pass a null provider into UserRepositoryFactory.
      this.provideContextSdkProvider = DoubleCheck.provider(ContextSdkFactory.create(contextSdkModule));

      this.getUserRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(userRepositoryModule, provideContextSdkProvider));

      // The remaining providers do not depend on each other, so their order is free. DoubleCheck
      // makes each module method run once, on the first get(), and return that same object
      // afterwards.
      this.provideDbProvider = DoubleCheck.provider(SdkDatabaseFactory.create(dataBaseModule));

      this.provideNotificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create(notificationHelperModule));

      this.provideCarrotServiceProvider = DoubleCheck.provider(CarrotServiceFactory.create(carrotServiceModule));

      this.provideGsonProvider = DoubleCheck.provider(GsonFactory.create(gsonModule));
    }

    @Override
    public void inject(CarrotService carrotService) {
      injectCarrotService(carrotService);
    }

    @Override
    public void inject(PushNotificationHelper pushNotificationHelper) {
      injectPushNotificationHelper(pushNotificationHelper);
    }

    /**
     * Assigns nothing, so injecting a UserRepository2 leaves it unchanged. The FloatingButton and
     * CarrotSdkDB overloads below behave the same way.
     */
    @Override
    public void inject(UserRepository2 userRepository2) {
    }

    @Override
    public void inject(FloatingButton f) {
    }

    @Override
    public void inject(CarrotSdkDB carrotSdkDB) {
    }

    /**
     * Each accessor returns the memoized instance, so repeated calls on one component yield the
     * same object.
     */
    @Override
    public Context getContextSdk() {
      return provideContextSdkProvider.get();
    }

    @Override
    public CarrotService getCarrotService() {
      return provideCarrotServiceProvider.get();
    }

    @Override
    public UserRepository2 getUserRepository() {
      return getUserRepositoryProvider.get();
    }

    @Override
    public CarrotSdkDB getSdkDataBase() {
      return provideDbProvider.get();
    }

    @Override
    public PushNotificationHelper getNotificationHelper() {
      return provideNotificationHelperProvider.get();
    }

    /**
     * Reads both values from the memoized providers, so every CarrotService injected by one
     * component shares the same repository and Gson. The first call can also trigger creation of
     * the Context, because the repository provider depends on it.
     */
    @CanIgnoreReturnValue
    private CarrotService injectCarrotService(CarrotService instance) {
      CarrotServiceMembersInjector.injectUserRepository(instance, getUserRepositoryProvider.get());
      CarrotServiceMembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }

    /**
     * Sets only the database field. The helper that getNotificationHelper returns comes straight
     * from the module and does not pass through this method.
     */
    @CanIgnoreReturnValue
    private PushNotificationHelper injectPushNotificationHelper(PushNotificationHelper instance) {
      PushNotificationHelper_MembersInjector.injectDb(instance, provideDbProvider.get());
      return instance;
    }
  }
}
