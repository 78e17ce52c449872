package org.brirodor.finesNotCommercial.ui.tabOsago.noAutos

import org.brirodor.finesNotCommercial.databinding.FragmentOsagoNoAutosBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment

/**
 * The OSAGO tab's screen when the user has no cars. TabOsagoFragment names it (by class name) as
 * the tab's current screen while there are no autos.
 */
class OsagoNoAutosFragment : BaseFragment<FragmentOsagoNoAutosBinding>()
