/*
 * Assigns each policy end-date state an icon, a title and a description resource, plus five View
 * visibility flags that a screen can apply directly to its widgets.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago

import android.view.View
import org.brirodor.finesNotCommercial.R

/**
 * The five visibility parameters hold View.VISIBLE or View.GONE, and GONE also removes the widget
 * from layout space.
 */
enum class InsuranceEndDateType(
	val icon: Int,
	val text: Int,
	val descriptionText: Int,
	val mainButtonVisibility: Int,
	val checkButtonVisibility: Int,
	val timeInfoVisibility: Int,
	val helpVisibility: Int,
	val insurerIconVisibility: Int
) {
	/**
	 * The next three states differ from this one only in their resources and a visible main
	 * button.
	 */
	VALID(
		R.drawable.ic_insurance_valid,
		R.string.osago_insurance_valid_text,
		R.string.osago_insurance_valid_description_text,
		View.GONE,
		View.GONE,
		View.VISIBLE,
		View.VISIBLE,
		View.VISIBLE
	),
	EXPIRES_IN_7_DAYS(
		R.drawable.ic_insurance_expires_in_7_days,
		R.string.osago_insurance_expires_in_7_days_text,
		R.string.osago_insurance_expires_in_7_days_description_text,
		View.VISIBLE,
		View.GONE,
		View.VISIBLE,
		View.VISIBLE,
		View.VISIBLE
	),
	EXPIRES_IN_45_DAYS(
		R.drawable.ic_insurance_expires_in_45_days,
		R.string.osago_insurance_expires_in_45_days_text,
		R.string.osago_insurance_expires_in_45_days_description_text,
		View.VISIBLE,
		View.GONE,
		View.VISIBLE,
		View.VISIBLE,
		View.VISIBLE
	),
	EXPIRED(
		R.drawable.ic_insurance_expired,
		R.string.osago_insurance_expired,
		R.string.osago_insurance_expired_description_text,
		View.VISIBLE,
		View.GONE,
		View.VISIBLE,
		View.VISIBLE,
		View.VISIBLE
	),
	/**
	 * Not found keeps the main button and help visible but hides the time info and insurer icon.
	 */
	NOT_FOUND(
		R.drawable.ic_insurance_status_not_found,
		R.string.osago_insurance_not_found,
		R.string.osago_insurance_not_found_description_text,
		View.VISIBLE,
		View.GONE,
		View.GONE,
		View.VISIBLE,
		View.GONE
	),
	/**
	 * This state and the next reuse the not-found icon and show only the check button.
	 */
	CHECK_AUTO(
		R.drawable.ic_insurance_status_not_found,
		R.string.osago_insurance_check_auto,
		R.string.osago_insurance_check_auto_description_text,
		View.GONE,
		View.VISIBLE,
		View.GONE,
		View.GONE,
		View.GONE
	),
	CHECK_DOCUMENTS(
		R.drawable.ic_insurance_status_not_found,
		R.string.osago_insurance_check_documents,
		R.string.osago_insurance_check_documents_description_text,
		View.GONE,
		View.VISIBLE,
		View.GONE,
		View.GONE,
		View.GONE
	)
	;
}
