/*
 * Describes the authorized token flow for navigation, giving its start route and inflating the
 * authorized navigation graph resource.
 */
package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.TokenAuthorizedFeature

internal class TokenAuthorizedDestination : TokenAuthorizedFeature {

    /**
     * Start route of the authorized token flow.
     */
    override val startRoute = "yandex-pay://token/authorized"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_token_authorized_graph)
    }
}
