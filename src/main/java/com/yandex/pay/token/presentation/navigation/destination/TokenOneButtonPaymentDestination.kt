/*
 * Describes the one-button payment flow for navigation, giving its start route and inflating the
 * one-button payment graph resource.
 */
package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.TokenOneButtonPaymentFeature

internal class TokenOneButtonPaymentDestination : TokenOneButtonPaymentFeature {

    /**
     * Start route of the one-button payment flow.
     */
    override val startRoute: String = "yandex-pay://token/one/button/payment"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_token_one_button_payment_graph)
    }
}
