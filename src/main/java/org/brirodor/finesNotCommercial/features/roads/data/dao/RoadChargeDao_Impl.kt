/*
 * Reads and writes road charge rows through Room's suspending connection API. List queries go
 * through queryCharges, aggregates through queryScalar, and deletes through write; each binds at
 * most one id, always as the first parameter. Reads run as read-only without a transaction, and
 * writes run inside a transaction. Dates pass through a single DateConverters instance both when
 * binding and when reading.
 */
package org.brirodor.finesNotCommercial.features.roads.`data`.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.reflect.KClass
import org.brirodor.finesNotCommercial.`data`.database.entities.DateConverters
import org.brirodor.finesNotCommercial.features.roads.`data`.entity.RoadChargeEntity

/**
 * Room's implementation of [RoadChargeDao] over the `road_charges` table (as Room generates it):
 * dates are stored as epoch milliseconds through [DateConverters], `is_paid` as 0/1.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
public class RoadChargeDao_Impl(
  __db: RoomDatabase,
) : RoadChargeDao {
  private val __db: RoomDatabase = __db

  private val __dateConverters: DateConverters = DateConverters()

  private val __insertAdapterOfRoadChargeEntity: EntityInsertAdapter<RoadChargeEntity> = object : EntityInsertAdapter<RoadChargeEntity>() {
    // INSERT OR REPLACE replaces a row whose id already exists as a whole, so the same adapter
    // both adds new charges and overwrites changed ones.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `road_charges` (`id`,`date`,`req_id`,`sum`,`title`,`uin`,`is_paid`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?)"

    // The parameter indexes follow the column order in createQuery. Reordering either side would
    // write values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: RoadChargeEntity) {
      statement.bindLong(1, entity.id)
      bindDate(statement, 2, entity.date)
      statement.bindLong(3, entity.reqId)
      statement.bindDouble(4, entity.sum)
      statement.bindText(5, entity.title)
      statement.bindText(6, entity.uin)
      // Paid is stored as 1 or 0, and the read side treats any non-zero is_paid as paid.
      statement.bindLong(7, if (entity.isPaid) 1L else 0L)
      bindDate(statement, 8, entity.createdAt)
      bindDate(statement, 9, entity.updatedAt)
    }
  }

  private fun bindDate(statement: SQLiteStatement, index: Int, date: Date) {
    // If the converter gives null, the column gets SQL NULL even though the entity date is
    // non-null.
    val _tmp: Long? = __dateConverters.dateToTimestamp(date)
    if (_tmp == null) statement.bindNull(index) else statement.bindLong(index, _tmp)
  }

  private fun readDate(statement: SQLiteStatement, index: Int): Date {
    val _tmp: Long? = if (statement.isNull(index)) null else statement.getLong(index)
    // A NULL date column makes the read fail here instead of yielding a null date, because the
    // entity requires all three dates.
    return __dateConverters.fromTimestamp(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
  }

  /** Runs [sql] with [requisiteId] bound (when given) and maps every row to an entity. */
  private suspend fun queryCharges(sql: String, requisiteId: Long?): List<RoadChargeEntity> = performSuspending(__db, true, false) { _connection ->
    _connection.prepare(sql).use { _stmt ->
      if (requisiteId != null) _stmt.bindLong(1, requisiteId)
      // Column indexes are looked up by name once per query, so the column order of SELECT * does
      // not matter. A missing column throws.
      val _id = getColumnIndexOrThrow(_stmt, "id")
      val _date = getColumnIndexOrThrow(_stmt, "date")
      val _reqId = getColumnIndexOrThrow(_stmt, "req_id")
      val _sum = getColumnIndexOrThrow(_stmt, "sum")
      val _title = getColumnIndexOrThrow(_stmt, "title")
      val _uin = getColumnIndexOrThrow(_stmt, "uin")
      val _isPaid = getColumnIndexOrThrow(_stmt, "is_paid")
      val _createdAt = getColumnIndexOrThrow(_stmt, "created_at")
      val _updatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
      val _result: MutableList<RoadChargeEntity> = mutableListOf()
      // step returns false after the last row, so no matching rows gives an empty list.
      while (_stmt.step()) {
        _result.add(RoadChargeEntity(_stmt.getLong(_id), readDate(_stmt, _date), _stmt.getLong(_reqId), _stmt.getDouble(_sum),
            _stmt.getText(_title), _stmt.getText(_uin), _stmt.getLong(_isPaid).toInt() != 0, readDate(_stmt, _createdAt),
            readDate(_stmt, _updatedAt)))
      }
      _result
    }
  }

  /**
   * This is for single-row aggregates: the statement is stepped once, and read takes column 0. SUM
   * over no rows yields NULL, which the callers map to null, while COUNT always yields a number.
   */
  private suspend fun <T> queryScalar(sql: String, requisiteId: Long?, read: (SQLiteStatement) -> T): T = performSuspending(__db, true, false) { _connection ->
    _connection.prepare(sql).use { _stmt ->
      if (requisiteId != null) _stmt.bindLong(1, requisiteId)
      _stmt.step()
      read(_stmt)
    }
  }

  /**
   * Runs one statement in a write transaction and ignores the result of step.
   */
  private suspend fun write(sql: String, requisiteId: Long?): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.prepare(sql).use { _stmt ->
      if (requisiteId != null) _stmt.bindLong(1, requisiteId)
      _stmt.step()
    }
  }

  /**
   * Every list query orders by date descending, so the newest charge comes first.
   */
  public override suspend fun getUnpaidCharges(): List<RoadChargeEntity> = queryCharges("SELECT * FROM road_charges WHERE is_paid = 0 ORDER BY date DESC", null)

  public override suspend fun getUnpaidChargesByRequisite(requisiteId: Long): List<RoadChargeEntity> = queryCharges("SELECT * FROM road_charges WHERE req_id = ? AND is_paid = 0 ORDER BY date DESC", requisiteId)

  public override suspend fun getAllCharges(): List<RoadChargeEntity> = queryCharges("SELECT * FROM road_charges ORDER BY date DESC", null)

  public override suspend fun getChargesByRequisite(requisiteId: Long): List<RoadChargeEntity> = queryCharges("SELECT * FROM road_charges WHERE req_id = ? ORDER BY date DESC", requisiteId)

  public override suspend fun getPaidCharges(): List<RoadChargeEntity> = queryCharges("SELECT * FROM road_charges WHERE is_paid = 1 ORDER BY date DESC", null)

  public override suspend fun getPaidChargesByRequisite(requisiteId: Long): List<RoadChargeEntity> = queryCharges("SELECT * FROM road_charges WHERE req_id = ? AND is_paid = 1 ORDER BY date DESC", requisiteId)

  /**
   * Reuses the list query with the charge id bound to its only placeholder. No match gives null.
   */
  public override suspend fun getChargeById(chargeId: Long): RoadChargeEntity? = queryCharges("SELECT * FROM road_charges WHERE id = ?", chargeId).firstOrNull()

  /**
   * With no unpaid rows, SUM is NULL, so the result is null rather than 0.0.
   */
  public override suspend fun getUnpaidSum(): Double? = queryScalar("SELECT SUM(sum) FROM road_charges WHERE is_paid = 0", null) { if (it.isNull(0)) null else it.getDouble(0) }

  public override suspend fun getUnpaidSumByRequisite(requisiteId: Long): Double? = queryScalar("SELECT SUM(sum) FROM road_charges WHERE req_id = ? AND is_paid = 0", requisiteId) { if (it.isNull(0)) null else it.getDouble(0) }

  /**
   * COUNT(*) is read as a long and narrowed to Int.
   */
  public override suspend fun getUnpaidCount(): Int = queryScalar("SELECT COUNT(*) FROM road_charges WHERE is_paid = 0", null) { it.getLong(0).toInt() }

  public override suspend fun getUnpaidCountByRequisite(requisiteId: Long): Int = queryScalar("SELECT COUNT(*) FROM road_charges WHERE req_id = ? AND is_paid = 0", requisiteId) { it.getLong(0).toInt() }

  /**
   * The whole list is written in one transaction, with each entity bound by the adapter above.
   */
  public override suspend fun insertOrUpdateCharges(charges: List<RoadChargeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoadChargeEntity.insert(_connection, charges)
  }

  public override suspend fun markChargesAsPaid(chargeIds: List<Long>, updatedAt: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL is rebuilt on every call because the IN list needs one placeholder per id; three ids
    // give "id IN (?,?,?)".
    _stringBuilder.append("UPDATE road_charges SET is_paid = 1, updated_at = ? WHERE id IN (")
    appendPlaceholders(_stringBuilder, chargeIds.size)
    _stringBuilder.append(")")
    _connection.prepare(_stringBuilder.toString()).use { _stmt ->
      _stmt.bindLong(1, updatedAt)
      // Index 1 holds updatedAt, so the ids start at index 2. For ids [5, 9], 5 goes to index 2
      // and 9 to index 3. updatedAt is bound as a raw long, without the date converter.
      var _argIndex: Int = 2
      for (_item: Long in chargeIds) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    }
  }

  public override suspend fun deleteChargesByRequisite(requisiteId: Long): Unit = write("DELETE FROM road_charges WHERE req_id = ?", requisiteId)

  /**
   * No id is passed, so nothing is bound and every row is removed.
   */
  public override suspend fun deleteAllCharges(): Unit = write("DELETE FROM road_charges", null)

  /**
   * No type converters have to be supplied from outside, because DateConverters is created inside
   * this class.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
