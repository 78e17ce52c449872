/*
 * Exposes loading flags keyed by string id as a StateFlow map, plus per-id and any-id queries.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider

import kotlinx.coroutines.flow.StateFlow

/**
 * Провайдер состояния загрузки данных
 */
interface LoadingStateProvider {
    val loadingStates: StateFlow<Map<String, Boolean>>
    fun isLoading(id: String): Boolean
    fun isAnyLoading(): Boolean
}
