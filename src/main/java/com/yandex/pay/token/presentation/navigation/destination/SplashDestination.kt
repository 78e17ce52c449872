/*
 * Tells navigation where the splash flow starts and inflates its graph from the splash navigation
 * resource.
 */
package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.SplashFeature

internal class SplashDestination : SplashFeature {

    /**
     * Route for entering the splash flow, given as a fixed custom-scheme URI.
     */
    override val startRoute = "yandex-pay://splash"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_token_splash_graph)
    }
}
