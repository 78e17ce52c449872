/*
 * Sends summary-report analytics events for the home tab through an injected analytics service:
 * screen and push shows, clicks on each section and on the banner, and load durations. Load times
 * are reported not as raw milliseconds but as a coarse bucket label produced by getTimeGroup.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.brirodor.finesNotCommercial.analytics.AnalyticsService

/**
 * analytics is resolved lazily from Koin on first use, so an AnalyticsService must be registered
 * before any send method is called.
 */
class TabHomeAnalytics : KoinComponent {
    val analytics: AnalyticsService by inject()

    /**
     * Buckets include their upper bound: 5000 ms is 5.0 s and gets the first label, 5001 ms gets
     * the second, 45000 ms gets the last; zero or negative times fall into the first.
     */
    private fun getTimeGroup(loadTimeMs: Long): String {
        // Divides by 1000.0 so the seconds keep their fraction; integer division would put 5999 ms
        // in the 5 s bucket.
        val seconds = loadTimeMs / 1000.0
        return when {
            seconds <= 5 -> "до 5 сек"
            seconds <= 10 -> "до 10 сек"
            seconds <= 15 -> "до 15 сек"
            seconds <= 20 -> "до 20 сек"
            seconds <= 30 -> "до 30 сек"
            else -> ">30 сек"
        }
    }

    // Показ_экрана_ОбщаяСводка
    fun sendShowScreen() {
        analytics.send("summary_report","show_screen",null)
    }

    // Показ_пуша_ОбщаяСводка
    fun sendShowPush() {
        analytics.send("summary_report","show_push",null)
    }

    // Клик_пуша_ОбщаяСводка
    fun sendClickPush() {
        analytics.send("summary_report","click_push",null)
    }

    // Загрузка_штрафов_ОбщаяСводка
    fun sendShtrafyLoad(loadTimeMs: Long) {
        val timeGroup = getTimeGroup(loadTimeMs)
        analytics.send("summary_report", "shtrafy_load", timeGroup)
    }

    // Загрузка_ОСАГО_ОбщаяСводка
    fun sendOsagoLoad(loadTimeMs: Long) {
        val timeGroup = getTimeGroup(loadTimeMs)
        analytics.send("summary_report", "osago_load", timeGroup)
    }

    // Загрузка_Налоги_ОбщаяСводка
    fun sendNalogiLoad(loadTimeMs: Long) {
        val timeGroup = getTimeGroup(loadTimeMs)
        analytics.send("summary_report", "nalogi_load", timeGroup)
    }

    // Общая_загрузка_ОбщаяСводка
    fun sendFullLoad(loadTimeMs: Long) {
        val timeGroup = getTimeGroup(loadTimeMs)
        analytics.send("summary_report", "full_load", timeGroup)
    }

    // Клик_на_штрафы_ОбщаяСводка
    fun sendShtrafyClick() {
        analytics.send("summary_report", "shtrafy_click", null)
    }

    // Клик_на_ОСАГО_ОбщаяСводка
    fun sendOsagoClick() {
        analytics.send("summary_report", "osago_click", null)
    }

    // Клик_на_Налоги_ОбщаяСводка
    fun sendNalogiClick() {
        analytics.send("summary_report", "nalogi_click", null)
    }

    // Баннер_показ_ОбщаяСводка
    fun sendCashbackBannerShow() {
        // Unlike the other show and click events, both banner events send a fixed third value
        // instead of null.
        analytics.send("summary_report", "banner_show", "show")
    }

    // Баннер_клик_ОбщаяСводка
    fun sendCashbackBannerClick() {
        analytics.send("summary_report", "banner_click", "click")
    }
}
