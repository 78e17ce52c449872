/*
 * The two entry modes the screen switches between: INN or passport.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi

enum class InnEditMode {
    INN,
    PASSPORT
}
