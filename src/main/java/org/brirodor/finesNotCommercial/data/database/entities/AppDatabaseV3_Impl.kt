/*
 * Supplies the Room database with the schema for the osago_data_v3 and road_charges tables and
 * with its two DAO instances. Room calls createOpenDelegate when opening the file. The delegate it
 * returns creates the tables on a new database and drops them when the schema is rebuilt. It also
 * compares the columns and indices actually on disk with the ones the entities expect. The
 * remaining overrides tell Room which tables to clear and watch for changes, which converters each
 * DAO needs, and that no auto-migrations are declared. Both DAOs are built lazily and share this
 * database object.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import org.brirodor.finesNotCommercial.features.roads.data.dao.RoadChargeDao
import org.brirodor.finesNotCommercial.features.roads.data.dao.RoadChargeDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
@StabilityInferred(parameters = 0)
class AppDatabaseV3_Impl : AppDatabaseV3() {
  /**
   * Built on the first call to osagoDaoV3() and reused after that; Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one instance.
   */
  private val _osagoDaoV3: Lazy<OsagoDaoV3> = lazy {
    OsagoDaoV3_Impl(this)
  }

  /**
   * Same lazy single-instance pattern, here for the road charge DAO.
   */
  private val _roadChargeDao: Lazy<RoadChargeDao> = lazy {
    RoadChargeDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 4. The second is the identity hash that
    // createAllTables also writes into room_master_table, and Room compares the stored value with
    // this one when it opens the database.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4, "2a3f8795892c1f408474dea60499759a", "038131c8bdbd7ff828127ef93c345b30") {
      // Runs for a new database. IF NOT EXISTS makes each statement a no-op when the table or
      // index already exists. These definitions must stay in step with the expected TableInfo that
      // onValidateSchema builds.
      override fun createAllTables(connection: SQLiteConnection) {
        // autoId is the sole primary key, so there is one row per autoId. licenseNumber, title,
        // policyStatus and isCustom are NOT NULL, and every other column accepts null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `osago_data_v3` (`dataProviderName` TEXT, `dataProviderId` TEXT, `dataProviderData` TEXT, `osagoDataProviderName` TEXT, `osagoDataProviderId` TEXT, `osagoDataProviderData` TEXT, `series` TEXT, `number` TEXT, `issueDate` TEXT, `insurerName` TEXT, `endDate` TEXT, `expireDaysCount` INTEGER, `resultStatus` TEXT, `autoId` INTEGER NOT NULL, `licenseNumber` TEXT NOT NULL, `title` TEXT NOT NULL, `policyStatus` TEXT NOT NULL, `expiredStatus` TEXT, `isCustom` INTEGER NOT NULL, `lastCheckTime` INTEGER, PRIMARY KEY(`autoId`))")
        // Every road_charges column is NOT NULL, id is the primary key and sum is stored as REAL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `road_charges` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `req_id` INTEGER NOT NULL, `sum` REAL NOT NULL, `title` TEXT NOT NULL, `uin` TEXT NOT NULL, `is_paid` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The three single-column indexes on req_id, is_paid and date must match the Index entries
        // added in onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_road_charges_req_id` ON `road_charges` (`req_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_road_charges_is_paid` ON `road_charges` (`is_paid`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_road_charges_date` ON `road_charges` (`date`)")
        // The master table holds the identity hash that Room reads back on later opens to confirm
        // this schema; INSERT OR REPLACE on the fixed id keeps it to one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3f8795892c1f408474dea60499759a')")
      }

      // Drops only the two entity tables and leaves room_master_table in place; Room calls this
      // when it recreates the schema instead of migrating it.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `osago_data_v3`")
        connection.execSQL("DROP TABLE IF EXISTS `road_charges`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts the invalidation tracker on this connection, so change notifications for the tables
      // named in createInvalidationTracker work once the database is open.
      override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before any migration step runs.
      override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo from the entity definition and reads the
      // actual one from the connection. At the first table that differs, returns a failed result
      // naming the entity class and both descriptions; a valid result is returned only after both
      // tables match.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsOsagoDataV3: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOsagoDataV3.put("dataProviderName", TableInfo.Column("dataProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("dataProviderId", TableInfo.Column("dataProviderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("dataProviderData", TableInfo.Column("dataProviderData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("osagoDataProviderName", TableInfo.Column("osagoDataProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("osagoDataProviderId", TableInfo.Column("osagoDataProviderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("osagoDataProviderData", TableInfo.Column("osagoDataProviderData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("series", TableInfo.Column("series", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("number", TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("issueDate", TableInfo.Column("issueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("insurerName", TableInfo.Column("insurerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("expireDaysCount", TableInfo.Column("expireDaysCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("resultStatus", TableInfo.Column("resultStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The Column arguments are name, type, not-null flag, primary key position, default value
        // and origin; autoId is the only column here with position 1.
        _columnsOsagoDataV3.put("autoId", TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("licenseNumber", TableInfo.Column("licenseNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("policyStatus", TableInfo.Column("policyStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("expiredStatus", TableInfo.Column("expiredStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("isCustom", TableInfo.Column("isCustom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOsagoDataV3.put("lastCheckTime", TableInfo.Column("lastCheckTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, matching the CREATE statement for this table, which declares no
        // foreign keys or indices.
        val _foreignKeysOsagoDataV3: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOsagoDataV3: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOsagoDataV3: TableInfo = TableInfo("osago_data_v3", _columnsOsagoDataV3, _foreignKeysOsagoDataV3, _indicesOsagoDataV3)
        // read describes the table as it currently exists on this connection.
        val _existingOsagoDataV3: TableInfo = read(connection, "osago_data_v3")
        // A mismatch returns at once, so road_charges is checked only when osago_data_v3 passes.
        if (!_infoOsagoDataV3.equals(_existingOsagoDataV3)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |osago_data_v3(org.brirodor.finesNotCommercial.data.database.entities.OsagoDataEntityV3).
              | Expected:
              |""".trimMargin() + _infoOsagoDataV3 + """
              |
              | Found:
              |""".trimMargin() + _existingOsagoDataV3)
        }
        val _columnsRoadCharges: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoadCharges.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("req_id", TableInfo.Column("req_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("sum", TableInfo.Column("sum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("uin", TableInfo.Column("uin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("is_paid", TableInfo.Column("is_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadCharges.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoadCharges: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoadCharges: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each index is non-unique and ascending on a single column, mirroring the CREATE INDEX
        // statements.
        _indicesRoadCharges.add(TableInfo.Index("index_road_charges_req_id", false, listOf("req_id"), listOf("ASC")))
        _indicesRoadCharges.add(TableInfo.Index("index_road_charges_is_paid", false, listOf("is_paid"), listOf("ASC")))
        _indicesRoadCharges.add(TableInfo.Index("index_road_charges_date", false, listOf("date"), listOf("ASC")))
        val _infoRoadCharges: TableInfo = TableInfo("road_charges", _columnsRoadCharges, _foreignKeysRoadCharges, _indicesRoadCharges)
        val _existingRoadCharges: TableInfo = read(connection, "road_charges")
        if (!_infoRoadCharges.equals(_existingRoadCharges)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |road_charges(org.brirodor.finesNotCommercial.features.roads.data.entity.RoadChargeEntity).
              | Expected:
              |""".trimMargin() + _infoRoadCharges + """
              |
              | Found:
              |""".trimMargin() + _existingRoadCharges)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // The false flag tells performClear that no foreign key handling is needed, since neither
    // table declares one; both tables are emptied and their schema stays.
    super.performClear(false, "osago_data_v3", "road_charges")
  }

  /**
   * Returns an empty list because no automatic migrations are declared for this database.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow tables or views; only osago_data_v3 and road_charges are watched, so
    // writes to either one notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "osago_data_v3", "road_charges")
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares; Room uses this
   * map to check that the required converters were provided.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(OsagoDaoV3::class, OsagoDaoV3_Impl.requiredConverters)
    _typeConvertersMap.put(RoadChargeDao::class, RoadChargeDao_Impl.requiredConverters)
    return _typeConvertersMap
  }

  /**
   * Each call returns the same instance held by the lazy field.
   */
  override fun osagoDaoV3(): OsagoDaoV3 = _osagoDaoV3.value

  override fun roadChargeDao(): RoadChargeDao = _roadChargeDao.value
}
