/*
 * Reports, once per stored marker value, which apps from a fixed list of package ids are installed
 * on the device. checkCompetitors reads an int marker from the app preferences and returns at once
 * if it equals 430. Otherwise it lists the installed packages and sends one "launch"/"competitors"
 * event per matching enum entry, with that entry's analyticsName as the label. It then stores 430,
 * so later calls skip the scan.
 */
package org.brirodor.finesNotCommercial.analytics

import android.content.Context

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

object CompetitorsAnalytics {

    private const val COMPETITORS_LAUNCH_KEY = "competitors_last_launch"

    /**
     * Each entry pairs a package name with the label sent to analytics. Matching uses whole-string
     * equality, so pkgId must be the full package name, not a prefix.
     */
    enum class Competitor(val pkgId: String, val analyticsName: String) {
        ALFABANK("ru.alfabank.mobile.android", "alfabank"),
        SBERBANK("ru.sberbankmobile", "sberbank"),
        TINKOFFBANK("com.idamob.tinkoff.android", "tinkoff_bank"),
        GOSUSLUGI("ru.rostel", "gosuslugi"),
        TINKOFFSHTRAFY("ru.tcsbank.mcp", "tinkoff_shtrafy"),
        YANDEXNAVI("ru.yandex.yandexnavi", "yandex_navi"),
        YANDEXKOSHELEK("ru.yandex.money", "yandex_pocket"),
        YANDEXSHTRAFY("ru.yandex.fines", "yandex_fines"),
        DROM("ru.drom.fines", "drom"),
        REACTIVEPHONESHTRAFY("org.reactivephone", "reactive_phone_fines"),
        ROSSHTRAFY2("ru.zengalt.fines", "rosshtraf_2"),
        ROSSHTRAFY("ru.rosfines.android", "rosshtrafy"),
        PAYMENTSYSTEM("ru.gibdd_pay.app", "payment_system"),
        OTHER_OUR_APP("org.brirodor.fines", "my_fines"),
        OUR_NALOGI("ru.shtrafy_gibdd.nalogi", "our_nalogi")
    }

    fun checkCompetitors(context: Context) {
        // Reads 0 when nothing is stored yet, so the first call always goes on to the scan.
        val lastVersion =
            BaseApplicationContext
                .preferences
                .getSaveIntField(COMPETITORS_LAUNCH_KEY, 0)
        // the check runs once per app version code
        if (lastVersion != 0 && 430 == lastVersion) {
            return
        }
        val packageManager = context.packageManager
        // Flags 0 asks for no extra package details; only the names are kept.
        val packageList = packageManager.getInstalledPackages(0).map {
            it.packageName
        }

        // Checks every installed package against every entry. Since the pkgIds are distinct, each
        // installed app yields at most one event. If no package matches, nothing is sent, but the
        // marker is still written.
        packageList.forEach { packageName ->
            Competitor.values().forEach { competitor ->
                if (packageName == competitor.pkgId) {
                    BaseApplicationContext.app.analyticsService
                        .send("launch", "competitors", competitor.analyticsName)
                }
            }
        }

        // Written only after all events have been sent. If listing or sending throws, the marker
        // stays unchanged and the next call scans again.
        BaseApplicationContext
            .preferences
            .setSaveIntField(COMPETITORS_LAUNCH_KEY, 430)
    }
}
