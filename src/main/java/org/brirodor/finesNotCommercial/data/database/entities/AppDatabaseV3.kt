/*
 * Defines the Room database of OSAGO records and road charges and hands out one shared instance.
 * getDatabase builds it and forces the first open through a health-check query, which is when Room
 * runs migrations and callbacks. It publishes the instance only if that check passes. On failure
 * the file is closed, deleted and rebuilt once, and a second failure throws.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.features.roads.data.dao.RoadChargeDao
import org.brirodor.finesNotCommercial.features.roads.data.entity.RoadChargeEntity

/**
 * Version must equal the last migration's end version: a file at version 2 runs MIGRATION_2_3,
 * then MIGRATION_3_4.
 */
@Database(
    entities = [
        OsagoDataEntityV3::class,
        RoadChargeEntity::class,
    ],
    version = 4
)
@TypeConverters(DateConverters::class)
@StabilityInferred(parameters = 0)
abstract class AppDatabaseV3 : RoomDatabase() {

    abstract fun osagoDaoV3(): OsagoDaoV3

    abstract fun roadChargeDao(): RoadChargeDao

    companion object {
        /**
         * Volatile so the unlocked read in getDatabase sees a fully published instance. It stays
         * null after a failed recovery, so the next call retries.
         */
        @Volatile
        private var INSTANCE: AppDatabaseV3? = null

        /**
         * Миграция с версии 1 на версию 2:
         * - Добавляет таблицу road_charges для сохранения начислений за дороги
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Room compares the table with its entity after migrating. The columns, NOT NULL flags
            // and index names in Room's index_<table>_<column> form must match RoadChargeEntity,
            // or opening fails.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE road_charges (
                        id INTEGER PRIMARY KEY NOT NULL,
                        date INTEGER NOT NULL,
                        req_id INTEGER NOT NULL,
                        sum REAL NOT NULL,
                        title TEXT NOT NULL,
                        uin TEXT NOT NULL,
                        is_paid INTEGER NOT NULL DEFAULT 0,
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL
                    )
                """.trimIndent()
                )

                // Создаем индексы
                database.execSQL("CREATE INDEX index_road_charges_req_id ON road_charges(req_id)")
                database.execSQL("CREATE INDEX index_road_charges_is_paid ON road_charges(is_paid)")
                database.execSQL("CREATE INDEX index_road_charges_date ON road_charges(date)")
            }
        }

        /**
         * Миграция с версии 2 на версию 3:
         * - Добавляет поле isCustom в таблицу osago_data_v3
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // SQLite will not add a NOT NULL column without a default, and DEFAULT 0 also gives
            // every existing row false.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Добавляем новую колонку isCustom с дефолтным значением false (0)
                database.execSQL("ALTER TABLE osago_data_v3 ADD COLUMN isCustom INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Миграция с версии 3 на версию 4:
         * - Добавляет поле lastCheckTime в таблицу osago_data_v3
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Without NOT NULL, existing rows get NULL, so the matching entity field must be
            // nullable to pass Room's post-migration check.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE osago_data_v3 ADD COLUMN lastCheckTime INTEGER DEFAULT NULL"
                )
            }
        }

        /**
         * Создаёт новый экземпляр базы данных с логированием событий.
         */
        private fun createDatabase(context: Context): AppDatabaseV3 {
            // The application context keeps the shared instance from holding on to an Activity.
            val appContext = context.applicationContext
            // build() does not open the file, so migrations, the callbacks and schema errors
            // surface on first access. If no registered chain reaches version 4, Room drops and
            // recreates its tables, losing their rows, instead of throwing.
            return Room.databaseBuilder(
                appContext,
                AppDatabaseV3::class.java,
                "osago_database_v3"
            )
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                // Для более старых версий - деструктивная миграция
                .fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    // Runs only when a new file is created, including after the deletion in
                    // getDatabase.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        Log.d("DB_STATUS", "Database created successfully")
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        Log.d("DB_STATUS", "Database opened successfully, version: ${db.version}")
                    }

                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        Log.w("DB_STATUS", "Database onDestructiveMigration - data was lost")
                    }
                })
                .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                .build()
        }

        /**
         * Проверяет работоспособность базы данных путем простого запроса.
         * Возвращает true, если база данных работает корректно.
         */
        private fun isDatabaseHealthy(database: AppDatabaseV3): Boolean {
            // Returns true only if opening for writing and a trivial query both succeed; the
            // moveToFirst result is ignored. Exceptions other than the two caught types propagate
            // out of getDatabase.
            return try {
                // Простой health check - получаем writable database
                // Если база данных повреждена, здесь может быть исключение
                val writableDb = database.openHelper.writableDatabase

                // Дополнительно проверяем, что можем выполнить простой запрос
                writableDb.query("SELECT 1").use { it.moveToFirst() }

                true
            } catch (e: SQLiteException) {
                // SQLiteException - база данных недоступна или повреждена

                Log.e("DB_STATUS", "Database health check failed with SQLiteException", e)
                // Sent to Crashlytics as a non-fatal event, and recovery is left to the caller.
                FirebaseCrashlytics.getInstance().recordException(e)

                false
            } catch (e: IllegalStateException) {
                // IllegalStateException - неправильное состояние database
                Log.e("DB_STATUS", "Database health check failed with IllegalStateException", e)
                FirebaseCrashlytics.getInstance().recordException(e)
                false
            }
        }

        /**
         * Возвращает существующий экземпляр базы данных, создавая новый,
         * если он не существует.
         */
        fun getDatabase(context: Context): AppDatabaseV3 {
            // The fast path reads INSTANCE without the lock. The check is repeated inside because
            // another thread may have finished while this one waited.
            return INSTANCE ?: synchronized(this) {
                // Because synchronized is inline, this return leaves getDatabase with the instance
                // another thread published.
                INSTANCE?.let { return it }
                val instance = createDatabase(context)

                // Проверяем работоспособность новой базы данных
                if (!isDatabaseHealthy(instance)) {
                    // Treats the file as corrupt, so everything stored in it is lost when it is
                    // deleted below.
                    Log.w("DB_STATUS", "Database health check failed, attempting recovery...")

                    // Логируем проблему в Crashlytics для мониторинга
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("db_error_type", "health_check_failed")
                        setCustomKey("db_name", "osago_database_v3")
                    }

                    // Закрываем поврежденную базу
                    try {
                        // Closed before deletion to release the handle; a failure here is only
                        // logged, so deletion still proceeds.
                        instance.close()
                    } catch (e: Exception) {
                        Log.e("DB_STATUS", "Error closing corrupted database", e)
                    }

                    // Удаляем поврежденный файл базы данных
                    val deleted = context.applicationContext.deleteDatabase("osago_database_v3")
                    Log.w("DB_STATUS", "Corrupted database deleted: $deleted, recreating...")

                    // Создаем новую базу данных после удаления
                    val recoveredInstance = createDatabase(context)

                    // Проверяем работоспособность восстановленной базы
                    if (!isDatabaseHealthy(recoveredInstance)) {
                        // A second failure gives up without setting INSTANCE, so each later call
                        // repeats the create, check and delete sequence.
                        val error = IllegalStateException("Database recreation failed - cannot create healthy database")

                        // Логируем критическую ошибку восстановления
                        FirebaseCrashlytics.getInstance().apply {
                            setCustomKey("db_error_type", "recreation_failed")
                            recordException(error)
                        }

                        // runCatching keeps a close failure from replacing the error thrown next.
                        runCatching { recoveredInstance.close() }
                        throw error
                    }

                    Log.d("DB_STATUS", "Database successfully recovered")
                    // Published only after passing its check, so no caller receives an unchecked
                    // instance.
                    INSTANCE = recoveredInstance
                    recoveredInstance
                } else {
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
}
