/*
 * Supplies CarrotApi by having Retrofit build an implementation of that interface; including
 * RetrofitModule puts the Retrofit it needs in the same graph.
 */
package app.carrot.di;

import dagger.Provides;

import io.jaldafen.android.lib.CarrotApi;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module(includes = {RetrofitModule.class})
public class ApiModule {

    public ApiModule() {
    }

    @Provides
    @Singleton
    public CarrotApi provideApi(Retrofit retrofit) {
        return retrofit.create(CarrotApi.class);
    }
}
