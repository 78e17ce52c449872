/*
 * Sends two help-screen analytics events through an AnalyticsService that Koin supplies.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.brirodor.finesNotCommercial.analytics.AnalyticsService

/** Events of the help screen. */
class HelpAnalytics : KoinComponent {
    /**
     * Resolved by Koin on first use, so the service must be registered before either method runs.
     */
    val analytics: AnalyticsService by inject()

    fun sendHelpShow() {
        analytics.send("help", "show")
    }

    fun sendHelpShowTaxes() {
        analytics.send("help", "show", "taxes")
    }
}
