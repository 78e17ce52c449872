/*
 * Read-only contract for the home screen's fines data: stored requisites, outstanding fines, and
 * per-requisites loading and error flags.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/**
 * Источник данных для штрафов
 */
interface FinesDataSource {
    fun getAllReqs(): List<ReqsData>
    fun getAllOutstandingFines(): List<FineData>
    fun isAnyLoading(): Boolean
    fun isLoading(reqsId: Long): Boolean
    fun isError(reqsId: Long): Boolean
}
