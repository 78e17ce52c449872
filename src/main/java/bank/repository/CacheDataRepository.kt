/*
 * Stores one string per CacheKey as a file named by key.fileName inside a "sbp_sdk" folder under
 * the app's files directory. Every file access holds one lock in the companion object, so calls
 * from all instances run one at a time. Errors are logged and never thrown: store and delete do
 * nothing, hasCachedData returns false and load returns null.
 */
package bank.repository

import android.content.Context
import android.util.Log
import model.CacheKey
import source.CacheDataSource
import java.io.File

class CacheDataRepository(private val context: Context) : CacheDataSource {
    // region CacheDataSource

    override fun store(key : CacheKey, value: String?) {
        // A null or blank value removes the entry instead of writing it.
        if (value.isNullOrBlank()) {
            this.delete(key)
        } else {
            runCatching {
                synchronized(lock) {
                    File(this.context.filesDir, "sbp_sdk")
                        .also(File::mkdirs)
                        .let { File(it, key.fileName) }
                        .writeText(value)
                }
            }
                .onFailure { Log.w("CacheDataRepository", "Failed to cache data: ${key.displayName()}", it) }
        }
    }

    /**
     * True only for an existing regular file of non-zero length. A file holding only whitespace
     * counts as cached, even though the bank loaders treat it as empty.
     */
    override fun hasCachedData(key : CacheKey): Boolean = runCatching {
        synchronized(lock) {
            File(this.context.filesDir, "sbp_sdk")
                .also(File::mkdirs)
                .let { File(it, key.fileName) }
                .let { it.exists() && it.isFile && it.length() > 0 }
        }
    }
        .getOrDefault(false)

    // A failed read also drops both ETags so the next sync fetches fresh data
    override fun load(key : CacheKey): String? =
        runCatching {
            File(this.context.filesDir, "sbp_sdk")
                .also(File::mkdirs)
                .let { File(it, key.fileName) }
                .let {
                    // The path is built outside the lock and only the read runs inside it. A
                    // missing file gives null, not a failure.
                    synchronized(lock) {
                        when {
                            it.exists() && it.isFile -> it.readText()
                            else -> null
                        }
                    }
                }
        }
            .onFailure {
                Log.w("CacheDataRepository", "Failed to get cached data: ${key.displayName()}", it)
                this.delete(CacheKey.QR_ETAG)
                this.delete(CacheKey.SUB_ETAG)
            }
            .getOrNull()

    // endregion

    // region Private

    private fun delete(key: CacheKey) {
        runCatching {
            synchronized(lock) {
                File(this.context.filesDir, "sbp_sdk")
                    .also(File::mkdirs)
                    .let { File(it, key.fileName) }
                    .delete()
            }
        }
            .onFailure { Log.w("CacheDataRepository", "Failed to clear cached data: ${key.displayName()}", it) }
    }

    // endregion

    private companion object {
        val lock = Object()
    }
}
