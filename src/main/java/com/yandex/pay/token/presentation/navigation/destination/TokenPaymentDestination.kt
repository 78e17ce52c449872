/*
 * Describes the token payment flow for navigation, giving its start route and inflating the token
 * payment graph resource.
 */
package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.PaymentFeature

internal class TokenPaymentDestination : PaymentFeature {

    /**
     * Start route of the token payment flow.
     */
    override val startRoute: String = "yandex-pay://token/payment"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_token_payment_graph)
    }
}
