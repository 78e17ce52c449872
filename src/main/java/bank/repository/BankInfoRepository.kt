/*
 * Builds ordered bank lists for two URL schemes, QR and subscription, from a JSON cache and
 * remembers which banks the user picked recently. Public calls first use the scheme helpers to
 * choose the QR or SUB branch; each branch uses its own cache keys for the bank list, ETag and
 * recent picks. loadBanks returns a cold flow that emits the cached list and then may emit a
 * second list after a sync step. saveLastSelected writes the recent-pick list that the companion
 * loaders read back to put those banks first.
 */
package bank.repository

import android.util.Log
import app.core.StringListTypeToken
import app.core.isQrScheme
import app.core.isSubScheme
import app.core.parseBankList
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import model.BankInfo
import model.CacheKey
import sbp.payments.sdk.entity.BankDictionary
import sbp.payments.sdk.exception.BanksCacheIsEmptyException
import sbp.payments.sdk.exception.InvalidUrlStringException
import source.BankInfoSource
import source.CacheDataSource
import source.SyncDataSource
import java.util.regex.Pattern

class BankInfoRepository(
    private val cacheDataRepository: CacheDataSource,
    private val syncDataRepository : SyncDataSource,
    private val gson               : Gson
) : BankInfoSource {
    // region BankInfoSource

    override fun verifyUrl(url : String?) {
        // A null URL, or one that matches neither scheme, throws without logging; a recognised
        // scheme must still match the full pattern for that scheme.
        when {
            url == null                   -> throw InvalidUrlStringException(url)
            url.isQrScheme()              -> url.verifyQrUrl()
            url.isSubScheme()             -> url.verifySubUrl()
            else                          -> throw InvalidUrlStringException(url)
        }
    }

    // The URL is checked eagerly, before the returned flow is collected
    override fun loadBanks(url : String?): Flow<List<BankDictionary>> {
        return when {
            url == null                   -> throw InvalidUrlStringException(url)
            // The flow body runs again on each collection and can emit zero, one or two lists.
            url.isQrScheme()              -> flow { this.loadQrBanks(url) }
            url.isSubScheme()             -> flow { this.loadSubBanks(url) }
            else                          -> throw InvalidUrlStringException(url)
        }
    }

    // Keeps the three most recently selected bank ids, newest first
    override fun saveLastSelected(
        url           : String?,
        bankDictionary: BankDictionary
    ) {
        when {
            url == null                   -> throw InvalidUrlStringException(url)
            // Reads the stored ids, moves the new id to the front and keeps three. With
            // ["a","b","c"], picking "b" gives ["b","a","c"], and picking "d" gives ["d","a","b"].
            url.isQrScheme()              -> {
                val lastSelected = mutableListOf<String>()
                    .also {
                        val cachedBankListJson                          =
                        this.cacheDataRepository.load(CacheKey.LAST_QR_SELECTED)
                        it.addAll(cachedBankListJson?.let { gson.fromJson<List<String>>(it, StringListTypeToken().type) } ?: emptyList())
                    }
                    .apply {
                        // The id is the part of dboLink before the first ':', which matches the
                        // bank id put there by buildDboLink. remove makes sure the id is not
                        // listed twice.
                        val newBankId = bankDictionary.dboLink.substringBefore(':')
                            .also { remove(it) }
                        add(0, newBankId)
                    }
                    .take(3)
                this.cacheDataRepository.store(
                    CacheKey.LAST_QR_SELECTED,
                    this.gson.toJson(lastSelected)
                )
            }
            // Same steps as the QR branch, but it reads and writes the SUB recent-pick key.
            url.isSubScheme()              -> {
                val lastSelected = mutableListOf<String>()
                    .also {
                        val cachedBankListJson                          =
                        this.cacheDataRepository.load(CacheKey.LAST_SUB_SELECTED)
                        it.addAll(cachedBankListJson?.let { gson.fromJson<List<String>>(it, StringListTypeToken().type) } ?: emptyList())
                    }
                    .apply {
                        val newBankId = bankDictionary.dboLink.substringBefore(':')
                            .also { remove(it) }
                        add(0, newBankId)
                    }
                    .take(3)
                this.cacheDataRepository.store(
                    CacheKey.LAST_SUB_SELECTED,
                    this.gson.toJson(lastSelected)
                )
            }
            else                          -> throw InvalidUrlStringException(url)
        }
    }

    // endregion

    // region Private

    private suspend fun FlowCollector<List<BankDictionary>>.loadQrBanks(url : String) {
        // Any failure, including an empty cache, is swallowed so that the sync step below still
        // runs.
        runCatching { this@BankInfoRepository.loadQrBanks(url) }
            .getOrNull()
            ?.let { this.emit(it) }

        // With no cached list the sync step is always tried. With a cached list it runs only when
        // prepareSync for the ETag key returns true.
        if (this@BankInfoRepository.cacheDataRepository.hasCachedData(CacheKey.QR_BANKS)) {
            if (!this@BankInfoRepository.syncDataRepository.prepareSync(CacheKey.QR_ETAG)) {
                return
            }
        }

        // An empty sync result emits nothing. A non-empty result becomes the URL used to rebuild
        // the list from the cache, and that list is emitted.
        this@BankInfoRepository.syncDataRepository.loadSync(CacheKey.QR_BANKS, url)
            .ifEmpty { null }
            ?.let { syncedUrl -> runCatching { this@BankInfoRepository.loadQrBanks(syncedUrl) }.getOrNull() }
            ?.let { this.emit(it) }
    }

    private suspend fun FlowCollector<List<BankDictionary>>.loadSubBanks(url : String) {
        // Mirrors the QR loader, using the SUB list and SUB ETag keys.
        runCatching { this@BankInfoRepository.loadSubBanks(url) }
            .getOrNull()
            ?.let { this.emit(it) }

        if (this@BankInfoRepository.cacheDataRepository.hasCachedData(CacheKey.SUB_BANKS)) {
            if (!this@BankInfoRepository.syncDataRepository.prepareSync(CacheKey.SUB_ETAG)) {
                return
            }
        }

        this@BankInfoRepository.syncDataRepository.loadSync(CacheKey.SUB_BANKS, url)
            .ifEmpty { null }
            ?.let { syncedUrl -> runCatching { this@BankInfoRepository.loadSubBanks(syncedUrl) }.getOrNull() }
            ?.let { this.emit(it) }
    }

    // endregion

    private companion object {
        /**
         * Matching is case-insensitive, and `.+` requires at least one character after the host's
         * slash.
         */
        val subUrlPattern = """https://sub\.nspk\.ru/.+""".toPattern(Pattern.CASE_INSENSITIVE)
        val qrUrlPattern = """https://qr\.nspk\.ru/.+""".toPattern(Pattern.CASE_INSENSITIVE)

        /**
         * Keeps everything after the URL's first ':' and puts the bank id in front of it, so an id
         * "b7" with URL "x:y" gives "b7:y".
         */
        private fun String.buildDboLink(bankInfo : BankInfo) =
        "${bankInfo.id}:${this.substringAfter(':')}"

        private fun String.verifyQrUrl() {
            runCatching {
                // matches() tests the whole string, not a prefix. The throw is caught only so it
                // can be logged, and getOrThrow then passes it on to the caller.
                if (!qrUrlPattern.matcher(this).matches()) {
                    throw InvalidUrlStringException(this)
                }
            }
                .onFailure { Log.w("BankInfoRepository", "Failed to verifyUrl: $this", it) }
                .getOrThrow()
        }

        private fun String.verifySubUrl() {
            runCatching {
                if (!subUrlPattern.matcher(this).matches()) {
                    throw InvalidUrlStringException(this)
                }
            }
                .onFailure { Log.w("BankInfoRepository", "Failed to verifyUrl: $this", it) }
                .getOrThrow()
        }

        // Recently selected banks come first, followed by the rest in cached order
        private fun BankInfoRepository.loadQrBanks(url: String): List<BankDictionary> {
            // A read failure or a blank cache both turn into BanksCacheIsEmptyException.
            val cachedBankListJson = runCatching { this.cacheDataRepository.load(CacheKey.QR_BANKS) }
                .getOrNull()
                ?.takeUnless(String::isBlank)
                ?: throw BanksCacheIsEmptyException

            val bankList =
                cachedBankListJson.parseBankList(this.gson)
                    .map { BankDictionary(it.name, it.logoUrl, url.buildDboLink(it)) }

            // This load and parse are not wrapped, so a parse failure propagates; the flow-side
            // caller turns it into no emission.
            val lastSelected =
                this
                    .cacheDataRepository
                    .load(CacheKey.LAST_QR_SELECTED)
                    ?.let { this.gson.fromJson<List<String>>(it, StringListTypeToken().type) }
                ?: emptyList()
            // Stored ids with no matching bank are dropped. With banks [A,B,C] and stored ids
            // ["c","x"], firstBanks is [C] and the result is [C,A,B].
            val firstBanks = lastSelected.mapNotNull { lastSelectedId -> bankList.firstOrNull { it.dboLink.substringBefore(':') == lastSelectedId } }
            return mutableListOf<BankDictionary>()
                .apply {
                    addAll(firstBanks)
                    // filterNot removes the banks already placed first, so no bank appears twice.
                    addAll(bankList.filterNot(firstBanks::contains))
                }
        }

        // Recently selected banks come first, followed by the rest in cached order
        private fun BankInfoRepository.loadSubBanks(url: String): List<BankDictionary> {
            // Same ordering as the QR loader, using the SUB list and SUB recent-pick keys.
            val cachedBankListJson = runCatching { this.cacheDataRepository.load(CacheKey.SUB_BANKS) }
                .getOrNull()
                ?.takeUnless(String::isBlank)
                ?: throw BanksCacheIsEmptyException

            val bankList =
                cachedBankListJson.parseBankList(this.gson)
                    .map { BankDictionary(it.name, it.logoUrl, url.buildDboLink(it)) }

            val lastSelected =
                this
                    .cacheDataRepository
                    .load(CacheKey.LAST_SUB_SELECTED)
                    ?.let { this.gson.fromJson<List<String>>(it, StringListTypeToken().type) }
                ?: emptyList()
            val firstBanks = lastSelected.mapNotNull { lastSelectedId -> bankList.firstOrNull { it.dboLink.substringBefore(':') == lastSelectedId } }
            return mutableListOf<BankDictionary>()
                .apply {
                    addAll(firstBanks)
                    addAll(bankList.filterNot(firstBanks::contains))
                }
        }
    }
}
