/*
 * Pairs a car with its optional policy, and finds the first insurer logo whose trimmed, lowercased
 * name equals the lowercased given name; a null name matches nothing.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import ru.shtrafy_gibdd.osago.model.AutoInfo

data class AutoWithOsagoData(val auto: AutoInfo, val osagoReport: OsagoPolicyModel?)

fun getInsuranceLogo(insuranceName: String?): OsagoInsuranceLogo? {
	return OsagoInsuranceLogo.entries.find {
		it.logoName.trim().lowercase() == insuranceName?.lowercase()
	}
}
