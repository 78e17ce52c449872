/*
 * Names the expandable sections; the state holds at most one as expandedSection.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi

enum class TaxInfoSection {
    INDIVIDUALS, IP, SELF_EMPLOYED
}
