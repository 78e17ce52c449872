package org.brirodor.finesNotCommercial.ui.other

/** The pager adapter of titled pages the screens name ViewPagerAdapter: one class, kept in ui/taxes. */
typealias ViewPagerAdapter = org.brirodor.finesNotCommercial.ui.taxes.TaxesPagerAdapter
