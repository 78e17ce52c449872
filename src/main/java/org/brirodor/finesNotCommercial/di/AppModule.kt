/*
 * Declares a Koin module that wires app-wide services: single definitions are built once on first
 * request and then shared, factory definitions build anew on each request, and get calls pull
 * dependencies from the same container. ChatManager ends the chain, needing AnalyticsService,
 * ServiceWrapper (built from APIService) and CarrotQuestConfig.
 */
package org.brirodor.finesNotCommercial.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.app.AppReqsViewModel
import org.brirodor.finesNotCommercial.data.network.APIService
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.ui.tabAccount.help.CarrotQuestConfig
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabAccount.help.HelpAnalytics
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.TabHomeAnalytics
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

val appModule = module {

    single { AppReqsViewModel() }

    factory(DispatcherQualifiers.IO) { Dispatchers.IO }

    // The explicit type registers Dispatchers.Main, a MainCoroutineDispatcher, as
    // CoroutineDispatcher, so it is looked up by the same type as the other two qualifiers.
    factory<CoroutineDispatcher>(DispatcherQualifiers.MAIN) { Dispatchers.Main }

    factory(DispatcherQualifiers.DEFAULT) { Dispatchers.Default }

    single {
        // androidApplication() fails unless Koin was started with an Android context.
        AnalyticsService(
            androidApplication(),
        )
    }

    single {
        OsagoAnalytics(
        )
    }

    single {
        HelpAnalytics(
        )
    }

    single {
        TabHomeAnalytics(
        )
    }

    single {
        CarrotQuestConfig(
            "YOUR_CARROT_SUPPORT_ID",
            "YOUR_CARROT_PROJECT_ID",
            "YOUR_CARROT_APP_AUTH_KEY",
            "YOUR_CARROT_USER_AUTH_KEY",
        )
    }

    single {
        ServiceWrapper(get<APIService>())
    }

    single {
        // preferences is read when ChatManager is first requested, so it must be set up by then;
        // the application fills two parameters.
        val application = androidApplication()
        ChatManager(
            BaseApplicationContext.preferences,
            get<AnalyticsService>(),
            get<ServiceWrapper>(),
            application,
            application,
            get<CarrotQuestConfig>(),
        )
    }
}
