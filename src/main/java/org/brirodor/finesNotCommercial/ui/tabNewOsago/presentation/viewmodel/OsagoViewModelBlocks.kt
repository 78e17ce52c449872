/*
 * Thin suspend wrappers, each passing to one OsagoNewViewModel call or to FetchOsagoDataAction.
 * fetchOsagoDataInBackground runs the action in its own coroutineScope, so it returns only after
 * the coroutines the action launches there finish, and a failure cancels the rest.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import kotlinx.coroutines.coroutineScope
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity

/** The blocks OsagoNewViewModel and FetchOsagoDataAction run, each handing on to its action. */
internal suspend fun fetchOsagoDataInBackground(viewModel: OsagoNewViewModel, item: AutoOsagoEntity): Unit =
    coroutineScope { FetchOsagoDataAction(item, viewModel)(this) }

/**
 * Adds the auto to the view model's loading policies.
 */
internal suspend fun loadOsagoCacheBlock(item: AutoOsagoEntity, viewModel: OsagoNewViewModel): Unit =
    viewModel.addLoadingPolicy(item)

/**
 * Stores the fetched policy in the view model.
 */
internal suspend fun osagoPolicyBlock(viewModel: OsagoNewViewModel, osagoData: OsagoPolicyModel): Unit =
    viewModel.storeOsagoPolicy(osagoData)

/**
 * Marks the auto load as failed in the view model.
 */
internal suspend fun addAutoFallback(osagoNewViewModel: OsagoNewViewModel): Unit =
    osagoNewViewModel.markAutoError()

/**
 * Sets the given policy status on the auto.
 */
internal suspend fun addAutoStatus(
    osagoNewViewModel: OsagoNewViewModel,
    item: AutoOsagoEntity,
    status: OsagoPolicyModel.OsagoPolicyStatus,
): Unit = osagoNewViewModel.updateAutoPolicy(item, status)
