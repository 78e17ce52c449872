/*
 * Declares the singleton-scoped graph that DaggerLibComponent implements. Its five getters hand
 * out objects from the listed modules, and the implementation creates each object once per
 * component instance.
 */
package app.carrot.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Component;

import io.jaldafen.android.lib.CarrotApi;
import io.jaldafen.android.lib.wss.cqe;

import javax.inject.Singleton;

import repository.UserRepository2;

@Singleton
@Component(modules = {ContextModule.class, GsonModule.class, UserModule.class, ApiModule.class, WssServiceModule.class})
public interface LibComponent {
    Context getContext();

    Gson getGson();

    UserRepository2 getUserRep();

    CarrotApi getCarrotApi();

    cqe getWssService();

    void inject(ApiModule module);

    void inject(UserModule module);
}
