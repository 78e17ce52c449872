/*
 * Exception type with no message or cause of its own.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.exception

class NotFoundOsagoException: Exception()
