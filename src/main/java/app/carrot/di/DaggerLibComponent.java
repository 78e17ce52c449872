/*
 * Builds the LibComponent graph. The Builder collects module instances, and build() checks them
 * and passes them to LibComponentImpl, which turns each module into a cached provider. Each getter
 * reads its provider, so the first call creates the object and later calls return that same one.
 * Retrofit.Builder, Retrofit and CarrotApi form a chain in which each is made from the one before;
 * the other four providers read only their own module.
 */
package app.carrot.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.jaldafen.android.lib.CarrotApi;
import io.jaldafen.android.lib.wss.cqe;

import retrofit2.Retrofit;

import repository.UserRepository2;

@DaggerGenerated
public final class DaggerLibComponent {
  private DaggerLibComponent() {}

  /**
   * Entry point: set the modules on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContextModule contextModule;

    private GsonModule gsonModule;

    private UserModule repositoryModule;

    private ApiModule apiModule;

    private RetrofitModule retrofitModule;

    private WssServiceModule wssServiceModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      // Each setter rejects null immediately with NullPointerException, so a module that is never
      // set is caught only by build()'s checks.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder repositoryModule(UserModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder wssServiceModule(WssServiceModule wssServiceModule) {
      this.wssServiceModule = Preconditions.checkNotNull(wssServiceModule);
      return this;
    }

    /**
     * Throws IllegalStateException for the first module left unset, checking in the order context,
     * Gson, user, Retrofit, wss. ApiModule alone is optional and gets a new no-arg instance. For
     * example, a builder given every module except RetrofitModule passes the first three checks
     * and fails on the RetrofitModule check.
     */
    public LibComponent build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(gsonModule, GsonModule.class);
      Preconditions.checkBuilderRequirement(repositoryModule, UserModule.class);
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // RetrofitModule is required even though LibComponent's module list omits it, because
      // ApiModule includes it.
      Preconditions.checkBuilderRequirement(retrofitModule, RetrofitModule.class);
      Preconditions.checkBuilderRequirement(wssServiceModule, WssServiceModule.class);
      return new LibComponentImpl(contextModule, gsonModule, repositoryModule, apiModule, retrofitModule, wssServiceModule);
    }
  }

  /**
   * Implements the component; each provider field below is assigned once in initialize and read by
   * its matching getter.
   */
  private static final class LibComponentImpl implements LibComponent {
    private final LibComponentImpl libComponentImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<UserRepository2> provideUserProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<CarrotApi> provideApiProvider;

    private Provider<cqe> provideWssServiceProvider;

    private LibComponentImpl(ContextModule contextModuleParam, GsonModule gsonModuleParam,
        UserModule repositoryModuleParam, ApiModule apiModuleParam,
        RetrofitModule retrofitModuleParam, WssServiceModule wssServiceModuleParam) {

      initialize(contextModuleParam, gsonModuleParam, repositoryModuleParam, apiModuleParam, retrofitModuleParam, wssServiceModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam,
        final GsonModule gsonModuleParam, final UserModule repositoryModuleParam,
        final ApiModule apiModuleParam, final RetrofitModule retrofitModuleParam,
        final WssServiceModule wssServiceModuleParam) {
      // Order matters here. The Retrofit factory captures provideRetrofitBuilderProvider, and the
      // API factory captures provideRetrofitProvider. Moving a line above the field it reads would
      // pass a null provider to that factory.
      this.provideRetrofitBuilderProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitBuilderFactory.create(retrofitModuleParam));
      this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(retrofitModuleParam, provideRetrofitBuilderProvider));
      this.provideApiProvider = DoubleCheck.provider(ApiModule_ProvideApiFactory.create(apiModuleParam, provideRetrofitProvider));
      // DoubleCheck caches the first value under a lock, so concurrent first calls still produce
      // one instance per component.
      this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
      this.provideGsonProvider = DoubleCheck.provider(GsonModule_ProvideGsonFactory.create(gsonModuleParam));
      this.provideUserProvider = DoubleCheck.provider(UserModule_ProvideUserFactory.create(repositoryModuleParam));
      this.provideWssServiceProvider = DoubleCheck.provider(WssServiceModule_ProvideWssServiceFactory.create(wssServiceModuleParam));
    }

    @Override
    public void inject(ApiModule apiModule) {
    }

    @Override
    public void inject(UserModule repositoryModule) {
    }

    @Override
    public Context getContext() {
      return provideContextProvider.get();
    }

    @Override
    public Gson getGson() {
      return provideGsonProvider.get();
    }

    @Override
    public UserRepository2 getUserRep() {
      return provideUserProvider.get();
    }

    @Override
    public CarrotApi getCarrotApi() {
      // The first call builds Retrofit.Builder, then Retrofit, then CarrotApi; later calls return
      // the cached API.
      return provideApiProvider.get();
    }

    @Override
    public cqe getWssService() {
      return provideWssServiceProvider.get();
    }
  }
}
