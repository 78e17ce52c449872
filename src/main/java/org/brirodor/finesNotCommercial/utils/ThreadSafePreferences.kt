/*
 * Wraps a SharedPreferences behind a ReentrantReadWriteLock. Getters, contains and getAllKeys take
 * the read lock so they can run together, while setters, removeField and atomicUpdate take the
 * write lock. Every write uses commit(), so it has finished and its Boolean result is known before
 * the lock is released. The typed getters fall back to the caller's default when the stored value
 * has another type, and most failed or invalid writes are reported to Crashlytics.
 */
package org.brirodor.finesNotCommercial.utils

import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * Утилита для безопасной работы с SharedPreferences в многопоточной среде
 *
 * Особенности:
 * - Атомарные транзакции для всех записей
 * - Read-Write lock для оптимизации производительности
 * - Использование commit() вместо apply() для гарантированной консистентности
 * - Транзакционная запись нескольких полей одновременно
 */
class ThreadSafePreferences(private val sharedPreferences: SharedPreferences) {
    /**
     * One lock per instance: readers may hold it together, while a writer excludes readers and
     * other writers; code that reaches the SharedPreferences directly is not covered by it.
     */
    private val readWriteLock = ReentrantReadWriteLock()
    private val readLock = readWriteLock.readLock()
    private val writeLock = readWriteLock.writeLock()

    companion object {
        private const val TAG = "THREAD_SAFE_PREFS"
    }

    /**
     * Безопасное чтение строкового поля
     */
    fun getSafeStringField(fieldName: String, defaultValue: String = ""): String = readLock.withLock {
        // A key stored under another type makes getString throw ClassCastException, which is
        // reported before the default is returned.
        try {
            // The elvis keeps the result non-null whatever the platform call returns.
            sharedPreferences.getString(fieldName, defaultValue) ?: defaultValue
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            defaultValue
        }
    }

    /**
     * Безопасная запись строкового поля
     */
    fun setSafeStringField(fieldName: String, value: String?): Boolean = writeLock.withLock {
        // A null value removes the key, so later reads return the caller's default.
        val success = if (value != null) {
            sharedPreferences.edit()
                .putString(fieldName, value)
                .commit() // Используем commit() для гарантии атомарности
        } else {
            sharedPreferences.edit()
                .remove(fieldName)
                .commit()
        }
        
        // Failure is reported for both the put branch and the remove branch.
        if (!success) {
            FirebaseCrashlytics.getInstance().recordException(
                RuntimeException("SharedPreferences String write failed: $fieldName")
            )
        }
        
        success
    }

    /**
     * Безопасное чтение целочисленного поля
     */
    fun getSafeLongField(fieldName: String, defaultValue: Long): Long = readLock.withLock {
        try {
            // If the key holds an Int, for example after atomicUpdate(mapOf("n" to 5)), getLong
            // throws and the default is returned.
            sharedPreferences.getLong(fieldName, defaultValue)
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            defaultValue
        }
    }

    /**
     * Безопасная запись целочисленного поля
     */
    fun setSafeLongField(fieldName: String, value: Long?): Boolean = writeLock.withLock {
        val success = if (value != null) {
            val written = sharedPreferences.edit()
                .putLong(fieldName, value)
                .commit()
            // Only a failed put is reported; a failed remove still returns false, without a
            // report.
            if (!written) {
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException("SharedPreferences Long write failed: $fieldName")
                )
            }
            written
        } else {
            sharedPreferences.edit()
                .remove(fieldName)
                .commit()
        }
        
        success
    }

    /**
     * Безопасное чтение логического поля
     */
    fun getSafeBooleanField(fieldName: String, defaultValue: Boolean): Boolean = readLock.withLock {
        try {
            sharedPreferences.getBoolean(fieldName, defaultValue)
        } catch (e: ClassCastException) {
            // Unlike the String and Long getters, this one also logs the mismatch under TAG.
            Log.e(TAG, "Type mismatch for Boolean field $fieldName, expected Boolean", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            defaultValue
        }
    }

    /**
     * Безопасная запись логического поля
     */
    fun setSafeBooleanField(fieldName: String, value: Boolean): Boolean = writeLock.withLock {
        // The value is non-null, so there is no remove branch here.
        val success = sharedPreferences.edit()
            .putBoolean(fieldName, value)
            .commit()
        
        if (!success) {
            FirebaseCrashlytics.getInstance().recordException(
                RuntimeException("SharedPreferences Boolean write failed: $fieldName")
            )
        }
        
        success
    }

    /**
     * Атомарная транзакционная запись нескольких полей одновременно
     */
    fun atomicUpdate(updates: Map<String, Any?>): Boolean = writeLock.withLock {
        // All changes go into one editor and are committed together, so readers never see only
        // part of the map applied.
        val editor = sharedPreferences.edit()
        
        // Types are matched on the runtime value: 5 is stored with putInt and 5L with putLong, so
        // reading a value back needs the matching getter.
        updates.forEach { (key, value) ->
            when (value) {
                is String -> editor.putString(key, value)
                is Long -> editor.putLong(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                null -> editor.remove(key)
                else -> {
                    // Thrown before commit, so none of the map's entries is written; withLock
                    // still releases the lock.
                    val error = IllegalArgumentException("Unsupported type for key $key: ${value::class}")
                    FirebaseCrashlytics.getInstance().recordException(error)
                    throw error
                }
            }
        }
        
        val success = editor.commit() // Атомарная транзакционная запись
        
        if (!success) {
            Log.e(TAG, "Atomic update failed for ${updates.size} fields")
            FirebaseCrashlytics.getInstance().recordException(
                RuntimeException("SharedPreferences atomic update failed")
            )
        } else {
            Log.d(TAG, "Atomic update successful for ${updates.size} fields")
        }
        
        success
    }

    /**
     * Удалить поле
     */
    fun removeField(fieldName: String): Boolean = writeLock.withLock {
        // Failure here is returned to the caller but not reported.
        sharedPreferences.edit()
            .remove(fieldName)
            .commit()
    }

    /**
     * Проверить наличие поля
     */
    fun contains(fieldName: String): Boolean = readLock.withLock {
        sharedPreferences.contains(fieldName)
    }

    /**
     * Получить все ключи
     */
    fun getAllKeys(): Set<String> = readLock.withLock {
        sharedPreferences.all.keys
    }
}
