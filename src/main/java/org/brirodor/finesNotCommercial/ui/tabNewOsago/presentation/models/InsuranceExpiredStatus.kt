/*
 * Immutable display state for an insurance expiry card: its text, drawable and string resource
 * ids, and View visibility constants for each part of the card.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class InsuranceExpiredStatus(
    val id: String,
    val expiresDay: Int = -1,
    val text: String,
    @DrawableRes val background: Int,
    @DrawableRes val icon: Int,
    @StringRes val descriptionText: Int,
    val mainButtonVisibility: Int = View.VISIBLE,
    val checkButtonVisibility: Int = View.GONE,
    val timeInfoVisibility: Int = View.VISIBLE,
    val helpVisibility: Int = View.VISIBLE,
    val insurerIconVisibility: Int = View.VISIBLE
)
