/*
 * Models each state of a fines card as one sealed class, so an exhaustive `when` must handle every
 * case: plain loading, partial loading with progress counts, success with or without fines, no
 * vehicle data, or an error.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi

sealed class FinesCardState {

    data object Loading : FinesCardState()

    data class PartialLoading(
        val title: String,
        val checkedCount: Int,
        val totalCount: Int,
    ) : FinesCardState()

    /**
     * Carries every field of PartialLoading plus finesCount and a Float totalAmount, but the two
     * classes share no base beyond FinesCardState, so each needs its own branch.
     */
    data class PartialLoadingWithFines(
        val title: String,
        val finesCount: Int,
        val totalAmount: Float,
        val checkedCount: Int,
        val totalCount: Int,
    ) : FinesCardState()

    data class SuccessContent(
        val title: String,
        val subtitle: String,
    ) : FinesCardState()

    data class SuccessMoreFines(
        val title: String,
        val subtitle: String,
        val finesCount: Int,
        val totalAmount: Float,
    ) : FinesCardState()

    data class NoVehicleData(
        val title: String,
        val message: String,
    ) : FinesCardState()

    data class Error(
        val title: String,
        val errorMessage: String,
    ) : FinesCardState()
}
