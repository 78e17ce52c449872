/*
 * Lists the two adding modes: by INN or by passport.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi

enum class InnAddMode { INN, PASSPROT }
