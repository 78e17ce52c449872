/*
 * Converts Date to and from epoch milliseconds for Room, passing null through in both directions.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import androidx.room.TypeConverter
import java.util.Date

class DateConverters {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
