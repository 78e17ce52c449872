/*
 * Registers the app's repositories in a Koin module. Each single gives one shared instance per
 * container, built on first request, while each factory builds a new instance per request.
 * Arguments written as get() are resolved from other definitions by their parameter type.
 */
package org.brirodor.finesNotCommercial.di

import org.koin.dsl.module
import org.brirodor.finesNotCommercial.data.repository.DeviceRepository
import org.brirodor.finesNotCommercial.data.repository.EndpointRepository
import org.brirodor.finesNotCommercial.data.repository.FineRepository
import org.brirodor.finesNotCommercial.data.repository.OsagoRepository
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.data.repository.SubscriptionRepository
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.base.CardDataRepository
import org.brirodor.finesNotCommercial.data.repository.base.UserRepository
import org.brirodor.finesNotCommercial.data.repository.impl.CardDataRepositoryImpl
import org.brirodor.finesNotCommercial.data.repository.impl.UserRepositoryImpl
import org.brirodor.finesNotCommercial.features.roads.data.repository.MockRoadChargeRepository
import org.brirodor.finesNotCommercial.features.roads.data.repository.VehicleRepositoryImpl
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository
import org.brirodor.finesNotCommercial.features.roads.domain.repository.VehicleRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

val repositoryModule = module {

    single {
        // Reads the services from BaseApplicationContext.app only when first resolved, so the
        // application object must be set up before anything asks for this repository.
        ReqsRepository(
            BaseApplicationContext.app.fineReqsesEventService,
            BaseApplicationContext.app.archiveReqsesEventService,
            BaseApplicationContext.app.osagoAutosEventService
        )
    }

    single { TaxRepository() }

    // Requests typed as UserRepository get a fresh object each time, unlike requests for
    // UserRepositoryImpl, which get the single registered below.
    factory<UserRepository> { UserRepositoryImpl() }
    factory<CardDataRepository> { CardDataRepositoryImpl() }

    single { EndpointRepository() }

    // The named endpointRepository argument resolves to the EndpointRepository single registered
    // above.
    single {
        // the second constructor argument keeps its default value
        SubscriptionRepository(
            get(),
            endpointRepository = get()
        )
    }

    single {
        FineRepository()
    }

    single {
        UserRepositoryImpl()
    }

    single {
        DeviceRepository()
    }

    single {
        OsagoRepository()
    }

    single<RoadChargeRepository> {
        // get() must match a definition for this constructor's parameter type, or resolution fails
        // at runtime.
        MockRoadChargeRepository(get())
    }

    single<VehicleRepository> { VehicleRepositoryImpl(get()) }

}
