/*
 * Registers the app's data-layer singletons in a Koin module: a private SharedPreferences file for
 * the local data source, a Retrofit-backed APIService, and the road-charge mapper with its API,
 * cache and database data sources. Koin builds each single lazily on first request and then reuses
 * it. Every get() is resolved by the constructor parameter's type, from this or other loaded
 * modules.
 */
package org.brirodor.finesNotCommercial.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.brirodor.finesNotCommercial.data.network.APIService
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.features.roads.data.datasource.api.RoadChargeApiDataSource
import org.brirodor.finesNotCommercial.features.roads.data.datasource.api.RoadChargeApiDataSourceImpl
import org.brirodor.finesNotCommercial.features.roads.data.datasource.cache.RoadChargeCacheDataSource
import org.brirodor.finesNotCommercial.features.roads.data.datasource.cache.RoadChargeCacheDataSourceImpl
import org.brirodor.finesNotCommercial.features.roads.data.datasource.database.RoadChargeDatabaseDataSource
import org.brirodor.finesNotCommercial.features.roads.data.datasource.database.RoadChargeDatabaseDataSourceImpl
import org.brirodor.finesNotCommercial.features.roads.data.mapper.RoadChargeMapper
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.local.LocalDataSource
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.local.LocalDataSourceImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val dataSourceModule = module {
    // MODE_PRIVATE keeps the file readable only by this app, and this one instance is what
    // LocalDataSourceImpl receives through get().
    single<SharedPreferences> {
        androidContext().getSharedPreferences("shtrafy_gibdd_pref", Context.MODE_PRIVATE)
    }

    single<LocalDataSource> {
        LocalDataSourceImpl(get())
    }

    single<APIService> {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Every timeout is 30 seconds, and callTimeout caps the whole call. Interceptors run in
        // the order added, so the logging one sees each request before RetryInterceptor.
        val client = Services.okHttpBuilder
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(Services.RetryInterceptor())
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(Services.apiUrl)
            .addConverterFactory(GsonConverterFactory.create(Services.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Callbacks on the main thread, as Services' client and the screens that receive them
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .client(client)
            .build()
        // Retrofit generates the APIService implementation from its annotated methods, and
        // RoadChargeApiDataSourceImpl receives this instance.
        retrofit.create(APIService::class.java)
    }

    // The existing RoadChargeMapper value is registered as is, so no new instance is constructed.
    single<RoadChargeMapper> {
        RoadChargeMapper
    }

    single<RoadChargeApiDataSource> {
        RoadChargeApiDataSourceImpl(get())
    }

    single<RoadChargeCacheDataSource> {
        RoadChargeCacheDataSourceImpl()
    }

    // Both arguments are resolved by the parameter types of RoadChargeDatabaseDataSourceImpl. A
    // missing definition makes resolution fail when this single is first requested.
    single<RoadChargeDatabaseDataSource> {
        RoadChargeDatabaseDataSourceImpl(
            get(),
            get()
        )
    }
}
