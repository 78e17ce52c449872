package org.brirodor.finesNotCommercial.ui.tabTaxes.addInnByPassport

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.view.InnAddFragment

/**
 * The add-INN-by-passport screen the INN forms open: the add-INN form (InnAddFragment) started in
 * its passport mode, from the tax screens and from the other (documents) screens alike.
 */
object AddInnByPassportFragment {
    fun newInstanceTaxes(): Fragment = InnAddFragment.newInstance(InnAddMode.PASSPROT)

    fun newInstanceOther(): Fragment = InnAddFragment.newInstance(InnAddMode.PASSPROT)
}
