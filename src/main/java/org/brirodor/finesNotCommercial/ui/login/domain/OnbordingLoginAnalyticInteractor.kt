/*
 * Sends login screen analytics events through the injected AnalyticsService, each as the fixed
 * "account" category paired with its own action name.
 */
package org.brirodor.finesNotCommercial.ui.login.domain

import org.brirodor.finesNotCommercial.analytics.AnalyticsService

class OnbordingLoginAnalyticInteractor(
    val analyticsService: AnalyticsService
) {

    fun sendShow() {
        // Uses the action "show", kept apart from the login outcome actions below.
        analyticsService.send("account", "show")
    }

    fun sendLogin() {
        analyticsService.send("account", "login")
    }

    fun sendLoginNew() {
        analyticsService.send("account", "login_new")
    }

    fun sendLoginOther() {
        analyticsService.send("account", "login_other")
    }

    fun sendLoginError() {
        analyticsService.send("account", "login_error")
    }
}
