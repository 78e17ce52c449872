package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * The declaration order fixes the ordinals, so inserting or reordering entries changes them.
 */
enum class PaymentMethodType {
    CARD,           // Bank card
    SBP,            // SBP
    GOOGLE_PAY,     // Google Pay
    APPLE_PAY,      // Apple Pay
}
