/*
 * Lists insurers with a name used for matching and the drawable for their logo. getInsuranceLogo
 * scans the entries in declaration order and returns the first whose trimmed, lowercased name
 * equals the lowercased input, or null if none does.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago

import androidx.annotation.DrawableRes
import org.brirodor.finesNotCommercial.R

enum class OsagoInsuranceLogo(
	val logoName: String,
	@DrawableRes val iconRes: Int
) {
	ABSOLUT("абсолют", R.drawable.ic_insurance_absolut),
	ADONIS("адонис", R.drawable.ic_insurance_adonis),
	/**
	 * Mixed-case names still match because both sides are lowercased, so the same letters in any
	 * case find this entry.
	 */
	ALPHA("АльфаСтрахование", R.drawable.ic_insurance_alpha),
	ARMEEC("армеец", R.drawable.ic_insurance_armeec),
	ASKO("аско", R.drawable.ic_insurance_asko),
	BASK("баск", R.drawable.ic_insurance_bask),
	BSO("бсо", R.drawable.ic_insurance_bso),
	CHULPAN("чулпан", R.drawable.ic_insurance_chulpan),
	ENERGOGARANT("энергогарант", R.drawable.ic_insurance_energogarant),
	EVROINS("евроинс", R.drawable.ic_insurance_evroins),
	GAIDE("гайде", R.drawable.ic_insurance_gaide),
	GELIOS("гелиос", R.drawable.ic_insurance_gelios),
	IBG("страховая бизнес группа", R.drawable.ic_insurance_ibg),
	INGOSSTRAH("ингосстрах", R.drawable.ic_insurance_ingosstrah),
	INTOUCH("intouch", R.drawable.ic_insurance_intouch),
	MAKS("макс", R.drawable.ic_insurance_maks),
	MEDEXPRESS("медэкспресс", R.drawable.ic_insurance_medexpress),
	OSK("оск", R.drawable.ic_insurance_osk),
	RENESSANS("ренессанс", R.drawable.ic_insurance_renessans),
	RESO("РЕСО-Гарантия", R.drawable.ic_insurance_reso),
	ROSGORSTRAH("росгосстрах", R.drawable.ic_insurance_rosgosstrah),
	SBER("СберСтрахование", R.drawable.ic_insurance_sber),
	SOGAS("АО СОГАЗ", R.drawable.ic_insurance_sogas),
	SOGLASIE("согласие", R.drawable.ic_insurance_soglasie),
	SOVKOM("совкомбанк страхование", R.drawable.ic_insurance_sovkom),
	TALISMAN("талисман", R.drawable.ic_insurance_talisman),
	TINKOFF("тинькофф", R.drawable.ic_insurance_tinkoff),
	UGORIA("югория", R.drawable.ic_insurance_ugoria),
	VSK("вск страховой дом", R.drawable.ic_insurance_vsk),
	ZETTA("зетта", R.drawable.ic_insurance_zetta),
}
