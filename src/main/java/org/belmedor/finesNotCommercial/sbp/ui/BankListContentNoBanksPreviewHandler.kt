/*
 * A no-op handler that ignores every BankListAction it receives.
 */
package org.belmedor.finesNotCommercial.sbp.ui

@Suppress("ObjectPropertyName")
private val BankListContentNoBanksPreviewHandler = { _: BankListAction -> }
