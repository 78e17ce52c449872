/*
 * Display data for one bank row: its name, logo URL and link.
 */
package org.brirodor.finesNotCommercial.sbp.ui

data class BankUiData(
    val name: String,
    val logoUrl: String,
    val link: String
)
