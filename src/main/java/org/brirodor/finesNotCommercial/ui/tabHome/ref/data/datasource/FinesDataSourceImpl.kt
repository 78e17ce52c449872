/*
 * Fulfils the fines contract purely by delegation: lists come from the ReqsData and FineData
 * companion accessors, and flags come from the application-wide fineReqsesEventService.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Реализация источника данных для штрафов
 */
class FinesDataSourceImpl : FinesDataSource {
    override fun getAllReqs(): List<ReqsData> = ReqsData.getAll()

    override fun getAllOutstandingFines(): List<FineData> = FineData.getAllOutstanding()

    /**
     * The service is looked up on every call and nothing is cached here, so each answer reflects
     * its state at that moment.
     */
    override fun isAnyLoading(): Boolean = BaseApplicationContext.app.fineReqsesEventService.isAnyLoading()

    override fun isLoading(reqsId: Long): Boolean = BaseApplicationContext.app.fineReqsesEventService.isLoading(reqsId)

    override fun isError(reqsId: Long): Boolean = BaseApplicationContext.app.fineReqsesEventService.isError(reqsId)
}
