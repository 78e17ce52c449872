package org.brirodor.finesNotCommercial.features.roads.data.mapper

import java.math.BigDecimal
import java.util.Date
import org.brirodor.finesNotCommercial.core.extensions.toDate
import org.brirodor.finesNotCommercial.core.extensions.toLocalDateTime
import org.brirodor.finesNotCommercial.features.roads.data.entity.RoadChargeEntity
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge

object RoadChargeMapper {
    
    fun toEntity(domain: RoadCharge): RoadChargeEntity {
        return RoadChargeEntity(
            id = domain.id,
            date = domain.date.toDate(),
            reqId = domain.reqId,
            sum = domain.amount.toDouble(),
            title = domain.title,
            uin = domain.uin,
            isPaid = domain.isPaid,
            createdAt = Date(),
            updatedAt = domain.paymentDate?.toDate() ?: Date()
        )
    }
    
    fun toDomain(entity: RoadChargeEntity): RoadCharge {
        return RoadCharge(
            id = entity.id,
            date = entity.date.toLocalDateTime(),
            reqId = entity.reqId,
            amount = BigDecimal.valueOf(entity.sum),
            title = entity.title,
            uin = entity.uin,
            isPaid = entity.isPaid,
            paymentMethod = null,
            paymentDate = if (entity.isPaid) entity.updatedAt.toLocalDateTime() else null
        )
    }
    
    fun toDomain(dto: org.brirodor.finesNotCommercial.features.roads.data.model.RoadCharge): RoadCharge {
        return RoadCharge(
            id = dto.id,
            date = dto.date.toLocalDateTime(),
            reqId = dto.reqId,
            amount = BigDecimal.valueOf(dto.sum),
            title = dto.title,
            uin = dto.uin,
            isPaid = dto.isPaid,
            paymentMethod = null,
            paymentDate = if (dto.isPaid) dto.date.toLocalDateTime() else null
        )
    }
}
