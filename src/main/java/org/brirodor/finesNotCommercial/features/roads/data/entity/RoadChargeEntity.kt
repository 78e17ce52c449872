/*
 * Defines the Room table road_charges, one row per charge keyed by id, with indexes on req_id,
 * is_paid and date for lookups filtered by requisite, payment state or date.
 */
package org.brirodor.finesNotCommercial.features.roads.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "road_charges",
    indices = [
        Index(value = ["req_id"]),
        Index(value = ["is_paid"]),
        Index(value = ["date"])
    ]
)
/**
 * createdAt and updatedAt default to the construction time when omitted, and isPaid is the only
 * mutable field.
 */
data class RoadChargeEntity(
    @PrimaryKey
    val id: Long,
    
    @ColumnInfo(name = "date")
    val date: Date,
    
    @ColumnInfo(name = "req_id")
    val reqId: Long,
    
    @ColumnInfo(name = "sum")
    val sum: Double,
    
    @ColumnInfo(name = "title")
    val title: String,
    
    @ColumnInfo(name = "uin")
    val uin: String,
    
    @ColumnInfo(name = "is_paid")
    var isPaid: Boolean = false,
    
    @ColumnInfo(name = "created_at")
    val createdAt: Date = Date(),
    
    @ColumnInfo(name = "updated_at")
    val updatedAt: Date = Date()
)
