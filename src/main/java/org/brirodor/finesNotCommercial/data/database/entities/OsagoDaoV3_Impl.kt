/*
 * Implements the OsagoDaoV3 contract over the Room table osago_data_v3, turning OsagoDataEntityV3
 * objects into rows and back. Inserts go through one shared insert adapter, and deletes through
 * one-shot DELETE statements; performSuspending runs both as writable transactions. Lookups run
 * read-only and rebuild entities field by field from column indices looked up by name. The two
 * Flow methods wrap the same SELECTs in createFlow, so the query runs again whenever Room marks
 * osago_data_v3 as changed. The only state is the database handle and the insert adapter, both
 * fixed at construction.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Only silences warnings of the three listed kinds; it has no effect at run time.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
public class OsagoDaoV3_Impl(
  __db: RoomDatabase,
) : OsagoDaoV3 {
  /**
   * Database handle that all methods here run against; each call borrows a connection from it
   * through performSuspending or createFlow, and the class keeps no connection of its own.
   */
  private val __db: RoomDatabase

  /**
   * Reusable writer for OsagoDataEntityV3 rows, used by insertOsagoData; it holds the SQL text and
   * the binding logic only, and binds each entity onto the statement it is handed, so no per-row
   * state lives in this class.
   */
  private val __insertAdapterOfOsagoDataEntityV3: EntityInsertAdapter<OsagoDataEntityV3>
  /**
   * Both fields are assigned here, before any method can run, so insertOsagoData never sees an
   * uninitialized adapter.
   */
  init {
    // The constructor parameter shadows the property of the same name, so the explicit this. is
    // what actually stores the handle.
    this.__db = __db
    this.__insertAdapterOfOsagoDataEntityV3 = object : EntityInsertAdapter<OsagoDataEntityV3>() {
      // With INSERT OR REPLACE, a new row that would break a primary-key or UNIQUE constraint of
      // osago_data_v3 makes SQLite delete the conflicting row and insert this one, so inserting
      // doubles as an upsert. The order of the column list fixes placeholder positions 1 to 20,
      // and bind() must follow that order.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `osago_data_v3` (`dataProviderName`,`dataProviderId`,`dataProviderData`,`osagoDataProviderName`,`osagoDataProviderId`,`osagoDataProviderData`,`series`,`number`,`issueDate`,`insurerName`,`endDate`,`expireDaysCount`,`resultStatus`,`autoId`,`licenseNumber`,`title`,`policyStatus`,`expiredStatus`,`isCustom`,`lastCheckTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the twenty placeholders in column-list order, with strings bound as TEXT and numbers
      // as INTEGER. Nullable fields bind SQL NULL when absent: an entity with series null and
      // number "123" binds NULL at 7 and TEXT '123' at 8. Moving a column in createQuery without
      // moving its bind here would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: OsagoDataEntityV3) {
        val _tmpDataProviderName: String? = entity.dataProviderName
        if (_tmpDataProviderName == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpDataProviderName)
        }
        val _tmpDataProviderId: String? = entity.dataProviderId
        if (_tmpDataProviderId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDataProviderId)
        }
        val _tmpDataProviderData: String? = entity.dataProviderData
        if (_tmpDataProviderData == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDataProviderData)
        }
        val _tmpOsagoDataProviderName: String? = entity.osagoDataProviderName
        if (_tmpOsagoDataProviderName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpOsagoDataProviderName)
        }
        val _tmpOsagoDataProviderId: String? = entity.osagoDataProviderId
        if (_tmpOsagoDataProviderId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpOsagoDataProviderId)
        }
        val _tmpOsagoDataProviderData: String? = entity.osagoDataProviderData
        if (_tmpOsagoDataProviderData == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpOsagoDataProviderData)
        }
        val _tmpSeries: String? = entity.series
        if (_tmpSeries == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSeries)
        }
        val _tmpNumber: String? = entity.number
        if (_tmpNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNumber)
        }
        val _tmpIssueDate: String? = entity.issueDate
        if (_tmpIssueDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpIssueDate)
        }
        val _tmpInsurerName: String? = entity.insurerName
        if (_tmpInsurerName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpInsurerName)
        }
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEndDate)
        }
        // expireDaysCount is the first numeric field; it binds as INTEGER, so it compares and
        // sorts numerically in SQL, unlike the TEXT date fields around it.
        val _tmpExpireDaysCount: Long? = entity.expireDaysCount
        if (_tmpExpireDaysCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpExpireDaysCount)
        }
        val _tmpResultStatus: String? = entity.resultStatus
        if (_tmpResultStatus == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpResultStatus)
        }
        // autoId, licenseNumber, title and policyStatus are non-null in the entity, so positions
        // 14 to 17 bind directly with no NULL branch.
        statement.bindLong(14, entity.autoId)
        statement.bindText(15, entity.licenseNumber)
        statement.bindText(16, entity.title)
        statement.bindText(17, entity.policyStatus)
        val _tmpExpiredStatus: String? = entity.expiredStatus
        if (_tmpExpiredStatus == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpExpiredStatus)
        }
        // SQLite has no boolean type, so isCustom is stored as INTEGER 1 for true and 0 for false;
        // the readers below turn any nonzero value back into true.
        val _tmp: Int = if (entity.isCustom) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        // A null lastCheckTime stays NULL in the row rather than becoming 0, so a missing value
        // stays distinguishable from a stored zero.
        val _tmpLastCheckTime: Long? = entity.lastCheckTime
        if (_tmpLastCheckTime == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpLastCheckTime)
        }
      }
    }
  }

  /**
   * Upserts one entity. performSuspending is called with read-only false and in-transaction true,
   * so the insert runs in a write transaction and the caller suspends rather than blocks. An
   * exception from the insert propagates to the caller.
   */
  public override suspend fun insertOsagoData(osagoEntity: OsagoDataEntityV3): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOsagoDataEntityV3.insert(_connection, osagoEntity)
  }

  /**
   * Removes each row whose licenseNumber equals the argument ignoring case, so "a123bc" also
   * deletes a row stored as "A123BC". SQLite's NOCASE folds only ASCII letters, so non-Latin
   * letters still compare case-sensitively. No match is not an error; the statement just changes
   * nothing.
   */
  public override suspend fun deleteOsagoDataByLicense(licenseNumber: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM osago_data_v3 WHERE licenseNumber = ? COLLATE NOCASE"
    // use closes the prepared statement even when binding or stepping throws, so no statement
    // outlives the transaction.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // SQLite numbers placeholders from 1, hence index 1 for the single question mark.
      _stmt.bindText(_argIndex, licenseNumber)
      // A single step runs the DELETE to completion; it yields no rows, so the returned flag is
      // ignored.
      _stmt.step()
    }
  }

  /**
   * Deletes rows with exactly this autoId in a write transaction; an id that is absent leaves the
   * table unchanged.
   */
  public override suspend fun deleteOsagoDataByAutoId(autoId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM osago_data_v3 WHERE autoId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Bound as INTEGER, so the comparison is numeric and no text collation is involved.
      _stmt.bindLong(_argIndex, autoId)
      _stmt.step()
    }
  }

  /**
   * Looks up one entity by license number, matching case-insensitively as deleteOsagoDataByLicense
   * does, in a read-only call without a transaction. No match gives null. If several rows match,
   * such as "ab1" and "AB1" stored separately, only the first row SQLite returns is mapped, and
   * with no ORDER BY which one comes first is not fixed.
   */
  public override suspend fun getOsagoDataByLicenseNumber(licenseNumber: String): OsagoDataEntityV3? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM osago_data_v3 WHERE licenseNumber = ? COLLATE NOCASE"
    // This statement is closed in the finally block below rather than through use, with the same
    // effect: it is released on both the return path and the exception path.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, licenseNumber)
      // Column positions are found by name once, before stepping, so mapping does not depend on
      // the table's physical column order; a missing column throws here instead of yielding
      // misplaced data.
      val _columnIndexOfDataProviderName: Int = getColumnIndexOrThrow(_stmt, "dataProviderName")
      val _columnIndexOfDataProviderId: Int = getColumnIndexOrThrow(_stmt, "dataProviderId")
      val _columnIndexOfDataProviderData: Int = getColumnIndexOrThrow(_stmt, "dataProviderData")
      val _columnIndexOfOsagoDataProviderName: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderName")
      val _columnIndexOfOsagoDataProviderId: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderId")
      val _columnIndexOfOsagoDataProviderData: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderData")
      val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
      val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
      val _columnIndexOfIssueDate: Int = getColumnIndexOrThrow(_stmt, "issueDate")
      val _columnIndexOfInsurerName: Int = getColumnIndexOrThrow(_stmt, "insurerName")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfExpireDaysCount: Int = getColumnIndexOrThrow(_stmt, "expireDaysCount")
      val _columnIndexOfResultStatus: Int = getColumnIndexOrThrow(_stmt, "resultStatus")
      val _columnIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
      val _columnIndexOfLicenseNumber: Int = getColumnIndexOrThrow(_stmt, "licenseNumber")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfPolicyStatus: Int = getColumnIndexOrThrow(_stmt, "policyStatus")
      val _columnIndexOfExpiredStatus: Int = getColumnIndexOrThrow(_stmt, "expiredStatus")
      val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "isCustom")
      val _columnIndexOfLastCheckTime: Int = getColumnIndexOrThrow(_stmt, "lastCheckTime")
      val _result: OsagoDataEntityV3?
      if (_stmt.step()) {
        // step() returned true, so one row is current. Each nullable column is tested with isNull
        // first, so SQL NULL maps to Kotlin null instead of being read as a value.
        val _tmpDataProviderName: String?
        if (_stmt.isNull(_columnIndexOfDataProviderName)) {
          _tmpDataProviderName = null
        } else {
          _tmpDataProviderName = _stmt.getText(_columnIndexOfDataProviderName)
        }
        val _tmpDataProviderId: String?
        if (_stmt.isNull(_columnIndexOfDataProviderId)) {
          _tmpDataProviderId = null
        } else {
          _tmpDataProviderId = _stmt.getText(_columnIndexOfDataProviderId)
        }
        val _tmpDataProviderData: String?
        if (_stmt.isNull(_columnIndexOfDataProviderData)) {
          _tmpDataProviderData = null
        } else {
          _tmpDataProviderData = _stmt.getText(_columnIndexOfDataProviderData)
        }
        val _tmpOsagoDataProviderName: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderName)) {
          _tmpOsagoDataProviderName = null
        } else {
          _tmpOsagoDataProviderName = _stmt.getText(_columnIndexOfOsagoDataProviderName)
        }
        val _tmpOsagoDataProviderId: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderId)) {
          _tmpOsagoDataProviderId = null
        } else {
          _tmpOsagoDataProviderId = _stmt.getText(_columnIndexOfOsagoDataProviderId)
        }
        val _tmpOsagoDataProviderData: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderData)) {
          _tmpOsagoDataProviderData = null
        } else {
          _tmpOsagoDataProviderData = _stmt.getText(_columnIndexOfOsagoDataProviderData)
        }
        val _tmpSeries: String?
        if (_stmt.isNull(_columnIndexOfSeries)) {
          _tmpSeries = null
        } else {
          _tmpSeries = _stmt.getText(_columnIndexOfSeries)
        }
        val _tmpNumber: String?
        if (_stmt.isNull(_columnIndexOfNumber)) {
          _tmpNumber = null
        } else {
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
        }
        val _tmpIssueDate: String?
        if (_stmt.isNull(_columnIndexOfIssueDate)) {
          _tmpIssueDate = null
        } else {
          _tmpIssueDate = _stmt.getText(_columnIndexOfIssueDate)
        }
        val _tmpInsurerName: String?
        if (_stmt.isNull(_columnIndexOfInsurerName)) {
          _tmpInsurerName = null
        } else {
          _tmpInsurerName = _stmt.getText(_columnIndexOfInsurerName)
        }
        val _tmpEndDate: String?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
        }
        val _tmpExpireDaysCount: Long?
        if (_stmt.isNull(_columnIndexOfExpireDaysCount)) {
          _tmpExpireDaysCount = null
        } else {
          _tmpExpireDaysCount = _stmt.getLong(_columnIndexOfExpireDaysCount)
        }
        val _tmpResultStatus: String?
        if (_stmt.isNull(_columnIndexOfResultStatus)) {
          _tmpResultStatus = null
        } else {
          _tmpResultStatus = _stmt.getText(_columnIndexOfResultStatus)
        }
        // These four columns are read with no NULL check because the entity declares them
        // non-null; they mirror the direct binds at positions 14 to 17 in the insert adapter.
        val _tmpAutoId: Long
        _tmpAutoId = _stmt.getLong(_columnIndexOfAutoId)
        val _tmpLicenseNumber: String
        _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpPolicyStatus: String
        _tmpPolicyStatus = _stmt.getText(_columnIndexOfPolicyStatus)
        val _tmpExpiredStatus: String?
        if (_stmt.isNull(_columnIndexOfExpiredStatus)) {
          _tmpExpiredStatus = null
        } else {
          _tmpExpiredStatus = _stmt.getText(_columnIndexOfExpiredStatus)
        }
        val _tmpIsCustom: Boolean
        val _tmp: Int
        // isCustom comes back as the INTEGER the insert wrote, and any nonzero value reads as
        // true: 1 gives true, 0 gives false, and a stored 5 would also give true.
        _tmp = _stmt.getLong(_columnIndexOfIsCustom).toInt()
        _tmpIsCustom = _tmp != 0
        val _tmpLastCheckTime: Long?
        if (_stmt.isNull(_columnIndexOfLastCheckTime)) {
          _tmpLastCheckTime = null
        } else {
          _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime)
        }
        // Arguments are positional and follow the entity's constructor order, which matches the
        // insert's column list; swapping two fields of the same type here would still compile, but
        // would silently cross their values.
        _result =
            OsagoDataEntityV3(_tmpDataProviderName,_tmpDataProviderId,_tmpDataProviderData,_tmpOsagoDataProviderName,_tmpOsagoDataProviderId,_tmpOsagoDataProviderData,_tmpSeries,_tmpNumber,_tmpIssueDate,_tmpInsurerName,_tmpEndDate,_tmpExpireDaysCount,_tmpResultStatus,_tmpAutoId,_tmpLicenseNumber,_tmpTitle,_tmpPolicyStatus,_tmpExpiredStatus,_tmpIsCustom,_tmpLastCheckTime)
      } else {
        // No row matched, so the method returns null rather than throwing.
        _result = null
      }
      // The try block's last expression becomes the lambda's result and so the method's return
      // value.
      _result
    } finally {
      // Runs whether mapping returned or threw, releasing the native statement.
      _stmt.close()
    }
  }

  /**
   * Returns the autoId of each row, one entry per row, in no guaranteed order; an empty table
   * gives an empty list, and an id appears twice only if two rows hold it.
   */
  public override suspend fun getExistingAutoIds(): List<Long> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT osago_data_v3.autoId FROM osago_data_v3"
    _connection.prepare(_sql).use { _stmt ->
      val _result: MutableList<Long> = mutableListOf()
      while (_stmt.step()) {
        val _item: Long
        // The query selects a single column, so index 0 is read directly without a name lookup.
        _item = _stmt.getLong(0)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns each row's licenseNumber exactly as stored; unlike the NOCASE lookups, case is kept,
   * so "ab1" and "AB1" in two rows come back as two distinct entries.
   */
  public override suspend fun getExistLicenseNumberWithOsago(): List<String> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT licenseNumber FROM osago_data_v3"
    _connection.prepare(_sql).use { _stmt ->
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        // getText is called with no NULL check because licenseNumber is treated as non-null
        // throughout this class.
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Loads all rows as entities in one read-only pass; the returned list is a snapshot built before
   * return, and later writes do not change it.
   */
  public override suspend fun getAllOsagoData(): List<OsagoDataEntityV3> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM osago_data_v3"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Indices are resolved once here; the loop below reuses the same twenty indices for each
      // row.
      val _columnIndexOfDataProviderName: Int = getColumnIndexOrThrow(_stmt, "dataProviderName")
      val _columnIndexOfDataProviderId: Int = getColumnIndexOrThrow(_stmt, "dataProviderId")
      val _columnIndexOfDataProviderData: Int = getColumnIndexOrThrow(_stmt, "dataProviderData")
      val _columnIndexOfOsagoDataProviderName: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderName")
      val _columnIndexOfOsagoDataProviderId: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderId")
      val _columnIndexOfOsagoDataProviderData: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderData")
      val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
      val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
      val _columnIndexOfIssueDate: Int = getColumnIndexOrThrow(_stmt, "issueDate")
      val _columnIndexOfInsurerName: Int = getColumnIndexOrThrow(_stmt, "insurerName")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfExpireDaysCount: Int = getColumnIndexOrThrow(_stmt, "expireDaysCount")
      val _columnIndexOfResultStatus: Int = getColumnIndexOrThrow(_stmt, "resultStatus")
      val _columnIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
      val _columnIndexOfLicenseNumber: Int = getColumnIndexOrThrow(_stmt, "licenseNumber")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfPolicyStatus: Int = getColumnIndexOrThrow(_stmt, "policyStatus")
      val _columnIndexOfExpiredStatus: Int = getColumnIndexOrThrow(_stmt, "expiredStatus")
      val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "isCustom")
      val _columnIndexOfLastCheckTime: Int = getColumnIndexOrThrow(_stmt, "lastCheckTime")
      // Rows are added in step order; with no ORDER BY, that order is whatever SQLite's scan
      // yields.
      val _result: MutableList<OsagoDataEntityV3> = mutableListOf()
      // step() moves to the next row and returns false after the last one, so an empty table skips
      // the loop and returns an empty list.
      while (_stmt.step()) {
        val _item: OsagoDataEntityV3
        val _tmpDataProviderName: String?
        if (_stmt.isNull(_columnIndexOfDataProviderName)) {
          _tmpDataProviderName = null
        } else {
          _tmpDataProviderName = _stmt.getText(_columnIndexOfDataProviderName)
        }
        val _tmpDataProviderId: String?
        if (_stmt.isNull(_columnIndexOfDataProviderId)) {
          _tmpDataProviderId = null
        } else {
          _tmpDataProviderId = _stmt.getText(_columnIndexOfDataProviderId)
        }
        val _tmpDataProviderData: String?
        if (_stmt.isNull(_columnIndexOfDataProviderData)) {
          _tmpDataProviderData = null
        } else {
          _tmpDataProviderData = _stmt.getText(_columnIndexOfDataProviderData)
        }
        val _tmpOsagoDataProviderName: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderName)) {
          _tmpOsagoDataProviderName = null
        } else {
          _tmpOsagoDataProviderName = _stmt.getText(_columnIndexOfOsagoDataProviderName)
        }
        val _tmpOsagoDataProviderId: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderId)) {
          _tmpOsagoDataProviderId = null
        } else {
          _tmpOsagoDataProviderId = _stmt.getText(_columnIndexOfOsagoDataProviderId)
        }
        val _tmpOsagoDataProviderData: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderData)) {
          _tmpOsagoDataProviderData = null
        } else {
          _tmpOsagoDataProviderData = _stmt.getText(_columnIndexOfOsagoDataProviderData)
        }
        val _tmpSeries: String?
        if (_stmt.isNull(_columnIndexOfSeries)) {
          _tmpSeries = null
        } else {
          _tmpSeries = _stmt.getText(_columnIndexOfSeries)
        }
        val _tmpNumber: String?
        if (_stmt.isNull(_columnIndexOfNumber)) {
          _tmpNumber = null
        } else {
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
        }
        val _tmpIssueDate: String?
        if (_stmt.isNull(_columnIndexOfIssueDate)) {
          _tmpIssueDate = null
        } else {
          _tmpIssueDate = _stmt.getText(_columnIndexOfIssueDate)
        }
        val _tmpInsurerName: String?
        if (_stmt.isNull(_columnIndexOfInsurerName)) {
          _tmpInsurerName = null
        } else {
          _tmpInsurerName = _stmt.getText(_columnIndexOfInsurerName)
        }
        val _tmpEndDate: String?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
        }
        val _tmpExpireDaysCount: Long?
        if (_stmt.isNull(_columnIndexOfExpireDaysCount)) {
          _tmpExpireDaysCount = null
        } else {
          _tmpExpireDaysCount = _stmt.getLong(_columnIndexOfExpireDaysCount)
        }
        val _tmpResultStatus: String?
        if (_stmt.isNull(_columnIndexOfResultStatus)) {
          _tmpResultStatus = null
        } else {
          _tmpResultStatus = _stmt.getText(_columnIndexOfResultStatus)
        }
        val _tmpAutoId: Long
        _tmpAutoId = _stmt.getLong(_columnIndexOfAutoId)
        val _tmpLicenseNumber: String
        _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpPolicyStatus: String
        _tmpPolicyStatus = _stmt.getText(_columnIndexOfPolicyStatus)
        val _tmpExpiredStatus: String?
        if (_stmt.isNull(_columnIndexOfExpiredStatus)) {
          _tmpExpiredStatus = null
        } else {
          _tmpExpiredStatus = _stmt.getText(_columnIndexOfExpiredStatus)
        }
        val _tmpIsCustom: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCustom).toInt()
        _tmpIsCustom = _tmp != 0
        val _tmpLastCheckTime: Long?
        if (_stmt.isNull(_columnIndexOfLastCheckTime)) {
          _tmpLastCheckTime = null
        } else {
          _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime)
        }
        // This per-row mapping matches getOsagoDataByLicenseNumber field for field; a change to
        // the entity's columns must be repeated in each of the five mapping blocks in this class.
        _item =
            OsagoDataEntityV3(_tmpDataProviderName,_tmpDataProviderId,_tmpDataProviderData,_tmpOsagoDataProviderName,_tmpOsagoDataProviderId,_tmpOsagoDataProviderData,_tmpSeries,_tmpNumber,_tmpIssueDate,_tmpInsurerName,_tmpEndDate,_tmpExpireDaysCount,_tmpResultStatus,_tmpAutoId,_tmpLicenseNumber,_tmpTitle,_tmpPolicyStatus,_tmpExpiredStatus,_tmpIsCustom,_tmpLastCheckTime)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns a Flow that runs the full-table SELECT when collected and again each time Room reports
   * osago_data_v3 as changed, emitting a new list each time. Nothing touches the database until
   * collection starts. A write to any row of the table can trigger an emission, even when the
   * resulting list is equal to the last one.
   */
  public override fun getAllOsagoDataFlow(): Flow<List<OsagoDataEntityV3>> {
    // The SQL text is built once per call to this method and captured by the lambda, which may run
    // many times.
    val _sql: String = "SELECT * FROM osago_data_v3"
    // inTransaction is false, so each re-query is a plain read. The array names the tables whose
    // changes trigger a re-run; a query that read another table would need that table listed here
    // too.
    return createFlow(__db, false, arrayOf("osago_data_v3")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up on every re-run because each run prepares a fresh statement.
        val _columnIndexOfDataProviderName: Int = getColumnIndexOrThrow(_stmt, "dataProviderName")
        val _columnIndexOfDataProviderId: Int = getColumnIndexOrThrow(_stmt, "dataProviderId")
        val _columnIndexOfDataProviderData: Int = getColumnIndexOrThrow(_stmt,
            "dataProviderData")
        val _columnIndexOfOsagoDataProviderName: Int = getColumnIndexOrThrow(_stmt,
            "osagoDataProviderName")
        val _columnIndexOfOsagoDataProviderId: Int = getColumnIndexOrThrow(_stmt,
            "osagoDataProviderId")
        val _columnIndexOfOsagoDataProviderData: Int = getColumnIndexOrThrow(_stmt,
            "osagoDataProviderData")
        val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfIssueDate: Int = getColumnIndexOrThrow(_stmt, "issueDate")
        val _columnIndexOfInsurerName: Int = getColumnIndexOrThrow(_stmt, "insurerName")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfExpireDaysCount: Int = getColumnIndexOrThrow(_stmt, "expireDaysCount")
        val _columnIndexOfResultStatus: Int = getColumnIndexOrThrow(_stmt, "resultStatus")
        val _columnIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
        val _columnIndexOfLicenseNumber: Int = getColumnIndexOrThrow(_stmt, "licenseNumber")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPolicyStatus: Int = getColumnIndexOrThrow(_stmt, "policyStatus")
        val _columnIndexOfExpiredStatus: Int = getColumnIndexOrThrow(_stmt, "expiredStatus")
        val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "isCustom")
        val _columnIndexOfLastCheckTime: Int = getColumnIndexOrThrow(_stmt, "lastCheckTime")
        val _result: MutableList<OsagoDataEntityV3> = mutableListOf()
        // Each emission maps all rows from this run; an empty table emits an empty list rather
        // than emitting nothing.
        while (_stmt.step()) {
          val _item: OsagoDataEntityV3
          val _tmpDataProviderName: String?
          if (_stmt.isNull(_columnIndexOfDataProviderName)) {
            _tmpDataProviderName = null
          } else {
            _tmpDataProviderName = _stmt.getText(_columnIndexOfDataProviderName)
          }
          val _tmpDataProviderId: String?
          if (_stmt.isNull(_columnIndexOfDataProviderId)) {
            _tmpDataProviderId = null
          } else {
            _tmpDataProviderId = _stmt.getText(_columnIndexOfDataProviderId)
          }
          val _tmpDataProviderData: String?
          if (_stmt.isNull(_columnIndexOfDataProviderData)) {
            _tmpDataProviderData = null
          } else {
            _tmpDataProviderData = _stmt.getText(_columnIndexOfDataProviderData)
          }
          val _tmpOsagoDataProviderName: String?
          if (_stmt.isNull(_columnIndexOfOsagoDataProviderName)) {
            _tmpOsagoDataProviderName = null
          } else {
            _tmpOsagoDataProviderName = _stmt.getText(_columnIndexOfOsagoDataProviderName)
          }
          val _tmpOsagoDataProviderId: String?
          if (_stmt.isNull(_columnIndexOfOsagoDataProviderId)) {
            _tmpOsagoDataProviderId = null
          } else {
            _tmpOsagoDataProviderId = _stmt.getText(_columnIndexOfOsagoDataProviderId)
          }
          val _tmpOsagoDataProviderData: String?
          if (_stmt.isNull(_columnIndexOfOsagoDataProviderData)) {
            _tmpOsagoDataProviderData = null
          } else {
            _tmpOsagoDataProviderData = _stmt.getText(_columnIndexOfOsagoDataProviderData)
          }
          val _tmpSeries: String?
          if (_stmt.isNull(_columnIndexOfSeries)) {
            _tmpSeries = null
          } else {
            _tmpSeries = _stmt.getText(_columnIndexOfSeries)
          }
          val _tmpNumber: String?
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          }
          val _tmpIssueDate: String?
          if (_stmt.isNull(_columnIndexOfIssueDate)) {
            _tmpIssueDate = null
          } else {
            _tmpIssueDate = _stmt.getText(_columnIndexOfIssueDate)
          }
          val _tmpInsurerName: String?
          if (_stmt.isNull(_columnIndexOfInsurerName)) {
            _tmpInsurerName = null
          } else {
            _tmpInsurerName = _stmt.getText(_columnIndexOfInsurerName)
          }
          val _tmpEndDate: String?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          }
          val _tmpExpireDaysCount: Long?
          if (_stmt.isNull(_columnIndexOfExpireDaysCount)) {
            _tmpExpireDaysCount = null
          } else {
            _tmpExpireDaysCount = _stmt.getLong(_columnIndexOfExpireDaysCount)
          }
          val _tmpResultStatus: String?
          if (_stmt.isNull(_columnIndexOfResultStatus)) {
            _tmpResultStatus = null
          } else {
            _tmpResultStatus = _stmt.getText(_columnIndexOfResultStatus)
          }
          val _tmpAutoId: Long
          _tmpAutoId = _stmt.getLong(_columnIndexOfAutoId)
          val _tmpLicenseNumber: String
          _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPolicyStatus: String
          _tmpPolicyStatus = _stmt.getText(_columnIndexOfPolicyStatus)
          val _tmpExpiredStatus: String?
          if (_stmt.isNull(_columnIndexOfExpiredStatus)) {
            _tmpExpiredStatus = null
          } else {
            _tmpExpiredStatus = _stmt.getText(_columnIndexOfExpiredStatus)
          }
          val _tmpIsCustom: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCustom).toInt()
          _tmpIsCustom = _tmp != 0
          val _tmpLastCheckTime: Long?
          if (_stmt.isNull(_columnIndexOfLastCheckTime)) {
            _tmpLastCheckTime = null
          } else {
            _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime)
          }
          _item =
              OsagoDataEntityV3(_tmpDataProviderName,_tmpDataProviderId,_tmpDataProviderData,_tmpOsagoDataProviderName,_tmpOsagoDataProviderId,_tmpOsagoDataProviderData,_tmpSeries,_tmpNumber,_tmpIssueDate,_tmpInsurerName,_tmpEndDate,_tmpExpireDaysCount,_tmpResultStatus,_tmpAutoId,_tmpLicenseNumber,_tmpTitle,_tmpPolicyStatus,_tmpExpiredStatus,_tmpIsCustom,_tmpLastCheckTime)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing inside the lambda means no statement stays open while the Flow waits for the
        // next change.
        _stmt.close()
      }
    }
  }

  /**
   * Empties osago_data_v3 in one write transaction; collectors of the two Flow methods then re-run
   * their queries and see an empty list or null.
   */
  public override suspend fun deleteAllOsago(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM osago_data_v3"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Observable form of getOsagoDataByLicenseNumber: emits the matching entity or null, and emits
   * again after any change to osago_data_v3, including changes to other license numbers' rows, so
   * consecutive emissions can be equal.
   */
  public override fun getOsagoDataByLicenseFlow(licenseNumber: String): Flow<OsagoDataEntityV3?> {
    val _sql: String = "SELECT * FROM osago_data_v3 WHERE licenseNumber = ? COLLATE NOCASE"
    return createFlow(__db, false, arrayOf("osago_data_v3")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The license number captured at call time is bound on every re-run; watching a different
        // license takes a new Flow from a new call.
        _stmt.bindText(_argIndex, licenseNumber)
        val _columnIndexOfDataProviderName: Int = getColumnIndexOrThrow(_stmt, "dataProviderName")
        val _columnIndexOfDataProviderId: Int = getColumnIndexOrThrow(_stmt, "dataProviderId")
        val _columnIndexOfDataProviderData: Int = getColumnIndexOrThrow(_stmt,
            "dataProviderData")
        val _columnIndexOfOsagoDataProviderName: Int = getColumnIndexOrThrow(_stmt,
            "osagoDataProviderName")
        val _columnIndexOfOsagoDataProviderId: Int = getColumnIndexOrThrow(_stmt,
            "osagoDataProviderId")
        val _columnIndexOfOsagoDataProviderData: Int = getColumnIndexOrThrow(_stmt,
            "osagoDataProviderData")
        val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfIssueDate: Int = getColumnIndexOrThrow(_stmt, "issueDate")
        val _columnIndexOfInsurerName: Int = getColumnIndexOrThrow(_stmt, "insurerName")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfExpireDaysCount: Int = getColumnIndexOrThrow(_stmt, "expireDaysCount")
        val _columnIndexOfResultStatus: Int = getColumnIndexOrThrow(_stmt, "resultStatus")
        val _columnIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
        val _columnIndexOfLicenseNumber: Int = getColumnIndexOrThrow(_stmt, "licenseNumber")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPolicyStatus: Int = getColumnIndexOrThrow(_stmt, "policyStatus")
        val _columnIndexOfExpiredStatus: Int = getColumnIndexOrThrow(_stmt, "expiredStatus")
        val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "isCustom")
        val _columnIndexOfLastCheckTime: Int = getColumnIndexOrThrow(_stmt, "lastCheckTime")
        val _result: OsagoDataEntityV3?
        if (_stmt.step()) {
          val _tmpDataProviderName: String?
          if (_stmt.isNull(_columnIndexOfDataProviderName)) {
            _tmpDataProviderName = null
          } else {
            _tmpDataProviderName = _stmt.getText(_columnIndexOfDataProviderName)
          }
          val _tmpDataProviderId: String?
          if (_stmt.isNull(_columnIndexOfDataProviderId)) {
            _tmpDataProviderId = null
          } else {
            _tmpDataProviderId = _stmt.getText(_columnIndexOfDataProviderId)
          }
          val _tmpDataProviderData: String?
          if (_stmt.isNull(_columnIndexOfDataProviderData)) {
            _tmpDataProviderData = null
          } else {
            _tmpDataProviderData = _stmt.getText(_columnIndexOfDataProviderData)
          }
          val _tmpOsagoDataProviderName: String?
          if (_stmt.isNull(_columnIndexOfOsagoDataProviderName)) {
            _tmpOsagoDataProviderName = null
          } else {
            _tmpOsagoDataProviderName = _stmt.getText(_columnIndexOfOsagoDataProviderName)
          }
          val _tmpOsagoDataProviderId: String?
          if (_stmt.isNull(_columnIndexOfOsagoDataProviderId)) {
            _tmpOsagoDataProviderId = null
          } else {
            _tmpOsagoDataProviderId = _stmt.getText(_columnIndexOfOsagoDataProviderId)
          }
          val _tmpOsagoDataProviderData: String?
          if (_stmt.isNull(_columnIndexOfOsagoDataProviderData)) {
            _tmpOsagoDataProviderData = null
          } else {
            _tmpOsagoDataProviderData = _stmt.getText(_columnIndexOfOsagoDataProviderData)
          }
          val _tmpSeries: String?
          if (_stmt.isNull(_columnIndexOfSeries)) {
            _tmpSeries = null
          } else {
            _tmpSeries = _stmt.getText(_columnIndexOfSeries)
          }
          val _tmpNumber: String?
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          }
          val _tmpIssueDate: String?
          if (_stmt.isNull(_columnIndexOfIssueDate)) {
            _tmpIssueDate = null
          } else {
            _tmpIssueDate = _stmt.getText(_columnIndexOfIssueDate)
          }
          val _tmpInsurerName: String?
          if (_stmt.isNull(_columnIndexOfInsurerName)) {
            _tmpInsurerName = null
          } else {
            _tmpInsurerName = _stmt.getText(_columnIndexOfInsurerName)
          }
          val _tmpEndDate: String?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          }
          val _tmpExpireDaysCount: Long?
          if (_stmt.isNull(_columnIndexOfExpireDaysCount)) {
            _tmpExpireDaysCount = null
          } else {
            _tmpExpireDaysCount = _stmt.getLong(_columnIndexOfExpireDaysCount)
          }
          val _tmpResultStatus: String?
          if (_stmt.isNull(_columnIndexOfResultStatus)) {
            _tmpResultStatus = null
          } else {
            _tmpResultStatus = _stmt.getText(_columnIndexOfResultStatus)
          }
          val _tmpAutoId: Long
          _tmpAutoId = _stmt.getLong(_columnIndexOfAutoId)
          val _tmpLicenseNumber: String
          _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPolicyStatus: String
          _tmpPolicyStatus = _stmt.getText(_columnIndexOfPolicyStatus)
          val _tmpExpiredStatus: String?
          if (_stmt.isNull(_columnIndexOfExpiredStatus)) {
            _tmpExpiredStatus = null
          } else {
            _tmpExpiredStatus = _stmt.getText(_columnIndexOfExpiredStatus)
          }
          val _tmpIsCustom: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCustom).toInt()
          _tmpIsCustom = _tmp != 0
          val _tmpLastCheckTime: Long?
          if (_stmt.isNull(_columnIndexOfLastCheckTime)) {
            _tmpLastCheckTime = null
          } else {
            _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime)
          }
          _result =
              OsagoDataEntityV3(_tmpDataProviderName,_tmpDataProviderId,_tmpDataProviderData,_tmpOsagoDataProviderName,_tmpOsagoDataProviderId,_tmpOsagoDataProviderData,_tmpSeries,_tmpNumber,_tmpIssueDate,_tmpInsurerName,_tmpEndDate,_tmpExpireDaysCount,_tmpResultStatus,_tmpAutoId,_tmpLicenseNumber,_tmpTitle,_tmpPolicyStatus,_tmpExpiredStatus,_tmpIsCustom,_tmpLastCheckTime)
        } else {
          // Null is emitted rather than skipped, so collectors see the row disappear after a
          // delete.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches the entity for an exact autoId in a read-only call, returning null when none exists;
   * if several rows share the id, only the first one returned is mapped.
   */
  public override suspend fun getOsagoDataByAutoId(autoId: Long): OsagoDataEntityV3? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM osago_data_v3 WHERE autoId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Bound as INTEGER, so the lookup compares numerically, with no collation.
      _stmt.bindLong(_argIndex, autoId)
      val _columnIndexOfDataProviderName: Int = getColumnIndexOrThrow(_stmt, "dataProviderName")
      val _columnIndexOfDataProviderId: Int = getColumnIndexOrThrow(_stmt, "dataProviderId")
      val _columnIndexOfDataProviderData: Int = getColumnIndexOrThrow(_stmt, "dataProviderData")
      val _columnIndexOfOsagoDataProviderName: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderName")
      val _columnIndexOfOsagoDataProviderId: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderId")
      val _columnIndexOfOsagoDataProviderData: Int = getColumnIndexOrThrow(_stmt, "osagoDataProviderData")
      val _columnIndexOfSeries: Int = getColumnIndexOrThrow(_stmt, "series")
      val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
      val _columnIndexOfIssueDate: Int = getColumnIndexOrThrow(_stmt, "issueDate")
      val _columnIndexOfInsurerName: Int = getColumnIndexOrThrow(_stmt, "insurerName")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfExpireDaysCount: Int = getColumnIndexOrThrow(_stmt, "expireDaysCount")
      val _columnIndexOfResultStatus: Int = getColumnIndexOrThrow(_stmt, "resultStatus")
      val _columnIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
      val _columnIndexOfLicenseNumber: Int = getColumnIndexOrThrow(_stmt, "licenseNumber")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfPolicyStatus: Int = getColumnIndexOrThrow(_stmt, "policyStatus")
      val _columnIndexOfExpiredStatus: Int = getColumnIndexOrThrow(_stmt, "expiredStatus")
      val _columnIndexOfIsCustom: Int = getColumnIndexOrThrow(_stmt, "isCustom")
      val _columnIndexOfLastCheckTime: Int = getColumnIndexOrThrow(_stmt, "lastCheckTime")
      val _result: OsagoDataEntityV3?
      if (_stmt.step()) {
        val _tmpDataProviderName: String?
        if (_stmt.isNull(_columnIndexOfDataProviderName)) {
          _tmpDataProviderName = null
        } else {
          _tmpDataProviderName = _stmt.getText(_columnIndexOfDataProviderName)
        }
        val _tmpDataProviderId: String?
        if (_stmt.isNull(_columnIndexOfDataProviderId)) {
          _tmpDataProviderId = null
        } else {
          _tmpDataProviderId = _stmt.getText(_columnIndexOfDataProviderId)
        }
        val _tmpDataProviderData: String?
        if (_stmt.isNull(_columnIndexOfDataProviderData)) {
          _tmpDataProviderData = null
        } else {
          _tmpDataProviderData = _stmt.getText(_columnIndexOfDataProviderData)
        }
        val _tmpOsagoDataProviderName: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderName)) {
          _tmpOsagoDataProviderName = null
        } else {
          _tmpOsagoDataProviderName = _stmt.getText(_columnIndexOfOsagoDataProviderName)
        }
        val _tmpOsagoDataProviderId: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderId)) {
          _tmpOsagoDataProviderId = null
        } else {
          _tmpOsagoDataProviderId = _stmt.getText(_columnIndexOfOsagoDataProviderId)
        }
        val _tmpOsagoDataProviderData: String?
        if (_stmt.isNull(_columnIndexOfOsagoDataProviderData)) {
          _tmpOsagoDataProviderData = null
        } else {
          _tmpOsagoDataProviderData = _stmt.getText(_columnIndexOfOsagoDataProviderData)
        }
        val _tmpSeries: String?
        if (_stmt.isNull(_columnIndexOfSeries)) {
          _tmpSeries = null
        } else {
          _tmpSeries = _stmt.getText(_columnIndexOfSeries)
        }
        val _tmpNumber: String?
        if (_stmt.isNull(_columnIndexOfNumber)) {
          _tmpNumber = null
        } else {
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
        }
        val _tmpIssueDate: String?
        if (_stmt.isNull(_columnIndexOfIssueDate)) {
          _tmpIssueDate = null
        } else {
          _tmpIssueDate = _stmt.getText(_columnIndexOfIssueDate)
        }
        val _tmpInsurerName: String?
        if (_stmt.isNull(_columnIndexOfInsurerName)) {
          _tmpInsurerName = null
        } else {
          _tmpInsurerName = _stmt.getText(_columnIndexOfInsurerName)
        }
        val _tmpEndDate: String?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
        }
        val _tmpExpireDaysCount: Long?
        if (_stmt.isNull(_columnIndexOfExpireDaysCount)) {
          _tmpExpireDaysCount = null
        } else {
          _tmpExpireDaysCount = _stmt.getLong(_columnIndexOfExpireDaysCount)
        }
        val _tmpResultStatus: String?
        if (_stmt.isNull(_columnIndexOfResultStatus)) {
          _tmpResultStatus = null
        } else {
          _tmpResultStatus = _stmt.getText(_columnIndexOfResultStatus)
        }
        val _tmpAutoId: Long
        _tmpAutoId = _stmt.getLong(_columnIndexOfAutoId)
        val _tmpLicenseNumber: String
        _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpPolicyStatus: String
        _tmpPolicyStatus = _stmt.getText(_columnIndexOfPolicyStatus)
        val _tmpExpiredStatus: String?
        if (_stmt.isNull(_columnIndexOfExpiredStatus)) {
          _tmpExpiredStatus = null
        } else {
          _tmpExpiredStatus = _stmt.getText(_columnIndexOfExpiredStatus)
        }
        val _tmpIsCustom: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCustom).toInt()
        _tmpIsCustom = _tmp != 0
        val _tmpLastCheckTime: Long?
        if (_stmt.isNull(_columnIndexOfLastCheckTime)) {
          _tmpLastCheckTime = null
        } else {
          _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime)
        }
        _result =
            OsagoDataEntityV3(_tmpDataProviderName,_tmpDataProviderId,_tmpDataProviderData,_tmpOsagoDataProviderName,_tmpOsagoDataProviderId,_tmpOsagoDataProviderData,_tmpSeries,_tmpNumber,_tmpIssueDate,_tmpInsurerName,_tmpEndDate,_tmpExpireDaysCount,_tmpResultStatus,_tmpAutoId,_tmpLicenseNumber,_tmpTitle,_tmpPolicyStatus,_tmpExpiredStatus,_tmpIsCustom,_tmpLastCheckTime)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * requiredConverters is empty because every mapped field is a String, Long or Boolean, which the
   * code above converts inline, so this DAO declares no type-converter classes.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
