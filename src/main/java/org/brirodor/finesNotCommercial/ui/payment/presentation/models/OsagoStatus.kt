/*
 * The two states an OSAGO section can report, read by OsagoTab.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

enum class OsagoStatus { EXPIRED, EXPIRING_SOON }
