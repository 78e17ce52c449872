/*
 * Stores app settings and cached objects in one SharedPreferences, each under a fixed key or a key
 * built from a prefix plus an id. Plain values go in directly, objects as JSON through Helper or
 * Gson, id collections as string sets or JSON lists, and Bundles as JSON objects through the
 * companion's wrap and fromJson helpers. The companion also keeps in-memory state that every
 * instance in the process shares: the app config, the approve flag and code, paid items and
 * region-error request ids. The caching getters fill that state from prefs on first call, and the
 * matching setters update both memory and prefs. Most writes use apply(); the task methods use
 * commit() and return its result.
 */
package org.brirodor.finesNotCommercial.data.prefs

import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.brirodor.finesNotCommercial.data.database.FineLocalData
import org.brirodor.finesNotCommercial.data.network.model.AppConfig
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.network.model.asynctasks.TaskItem
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingParcel
import org.brirodor.finesNotCommercial.utils.Helper
import java.lang.reflect.Array
import java.lang.reflect.Type

/**
 * Every read and write goes through the injected SharedPreferences; apart from
 * isLoadUserDataStart, the instance holds no state of its own, and its properties only call the
 * getters and setters.
 */
class ApplicationPreferences(private val sharedPreferences: SharedPreferences){

    /**
     * Members here are static, so the cached fields below are shared by all instances and are not
     * reset by clearPreferences.
     */
    companion object {
        const val FIELD_SYNCHRONIZED_VERSION = "FIELD_SYNCHRONIZED_VERSION"
        const val FIELD_NEED_AUTO_CREATE_ACCOUNT = "FIELD_NEED_AUTO_CREATE_ACCOUNT"
        const val FIELD_ERROR_REQS_IDS = "FIELD_ERROR_REQS_IDS"

        const val FIELD_NEED_SEND_GA_CLIENT_ID = "FIELD_NEED_SEND_GA_CLIENT_ID"
        const val FIELD_GA_CLIENT_ID = "FIELD_GA_CLIENT_ID"

        const val PREFERENCES_THEME = "PREFERENCES_LAST_THEME"
        /**
         * Prefix for per-INN display names: the name for INN "7700" is stored under
         * "PREFERENCES_INN_NAME_7700".
         */
        const val PREFERENCES_INN_NAME = "PREFERENCES_INN_NAME_"
        /**
         * Holds one string of "taskid|reqsids" entries joined by commas, written by addTasks and
         * parsed by getReqsIdsOfTasks.
         */
        const val PREFERENCES_NOT_RESOLVED_TASKS = "not_resolved_tasks"

        const val PREFERENCES_ADDED_LICENSES = "PREFERENCES_ADDED_LICENSES"
        const val PREFERENCES_ADDED_INNS = "PREFERENCES_ADDED_INNS"
        const val PREFERENCES_AUTO_REMINDER = "PREFERENCES_AUTO_REMINDER"

        const val FIELD_QUESTION_NAME = "FIELD_NAME"
        const val FIELD_QUESTION_EMAIL = "FIELD_QUESTION_EMAIL"
        const val FIELD_QUESTION_TICKET = "FIELD_QUESTION_TICKET"
        const val FIELD_QUESTION_QUESTION = "FIELD_QUESTION_QUESTION"

        /**
         * Filled by setAppConfig or, on first getAppConfig, from the "appConfig" JSON key.
         */
        private var appConfig: AppConfig? = null

        private val syncRoot = Object()
        private var mApproveCode: String? = null
        private var mIsApproveStart = false
        /**
         * Loaded from the "payedItems" JSON list on the first payedItem or isItemPayed call, then
         * kept in memory.
         */
        private var payedItems: MutableList<String>? = null
        /**
         * Loaded from the "hasRegionErrorReqs" JSON list by initHasRegionErrorReqs, then kept in
         * memory.
         */
        private var hasRegionErrorReqs: MutableList<String>? = null

        // Converts a value into something JSONObject can hold, or null if it cannot be represented.
        fun wrap(o: Any?): Any? {
            // A null becomes JSONObject.NULL, so the key stays in the output with a JSON null.
            if (o == null)
                return JSONObject.NULL
            if (o is JSONArray || o is JSONObject)
                return o
            if (o == JSONObject.NULL)
                return o
           // Collection and Map conversion can throw; the error is recorded in Crashlytics and
           // null is returned.
           try {
                if (o is Collection<*>) {
                    return JSONArray(o)
                } else if (o.javaClass.isArray) {
                    return toJSONArray(o)
                }
                if (o is Map<*, *>) {
                    return JSONObject(o)
                }

                // Boxed primitives, Char and String pass through unchanged for JSONObject to
                // store.
                if (o is Boolean || o is Byte || o is Char || o is Double || o is Float || o is Int || o is Long || o is Short || o is String)
                    return o
                // A class with no package cannot be checked against the java. prefix below, so it
                // maps to null.
                if (o.javaClass.getPackage() == null)
                    return null
                // Other JDK types such as java.util.Date are stored as their toString() text.
                if (o.javaClass.getPackage()!!.name.startsWith("java."))
                    return o.toString()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return null
            }
            // Any other class maps to null, and JSONObject.put with a null value drops the key, so
            // getJson leaves such Bundle entries out.
            return null
        }

        @Throws(JSONException::class)
        fun toJSONArray(array: Any): JSONArray {
            val result = JSONArray()
            if (!array.javaClass.isArray) {
                // Guards the reflective calls below, which accept arrays of any component type,
                // object or primitive.
                throw JSONException("Not a primitive array: " + array.javaClass)
            }
            // java.lang.reflect.Array reads the length and elements of primitive and object arrays
            // alike, boxing primitives before they go to wrap.
            val length = Array.getLength(array)
            for (i in 0 until length) {
                result.put(wrap(Array.get(array, i)))
            }
            return result
        }

        @Throws(JSONException::class)
        fun toJsonObject(jsonString: String): JSONObject {
            return JSONObject(jsonString)
        }

        /**
         * Rebuilds a Bundle from JSON such as getJson writes, guessing each value's type because
         * JSON does not keep it. Arrays are checked first, then numbers, then strings. For
         * example, {"n":3} comes back as the Double 3.0, and {"ids":["a","b"]} fails the number
         * test on its first element and becomes a String array.
         */
        fun fromJson(s: JSONObject): Bundle {
            val bundle = Bundle()
            val iter = s.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                val ar = s.optJSONArray(key)
                val v = s.optDouble(key)
                val msg = s.optString(key)
                // An empty array gives no element to test, so it is stored as an empty String
                // array.
                if (ar != null && ar.length() <= 0) {
                    bundle.putStringArray(key, arrayOf())
                } else if (ar != null && !java.lang.Double.isNaN(ar.optDouble(0))) {
                    val value = DoubleArray(ar.length())
                    for (i in value.indices) {
                        value[i] = ar.optDouble(i)
                    }
                    bundle.putDoubleArray(key, value)
                } else if (ar != null && ar.optString(0) != null) {
                    val value = arrayOfNulls<String>(ar.length())
                    for (i in value.indices) {
                        value[i] = ar.optString(i)
                    }
                    bundle.putStringArray(key, value)
                } else if (!java.lang.Double.isNaN(v)) {
                    bundle.putDouble(key, v)
                } else if (msg != null) {
                    bundle.putString(key, msg)
                } else {
                    System.err.println("unable to transform json to bundle $key")
                }

            }
            return bundle
        }

        @Throws(JSONException::class)
        fun jsonToBundle(jsonObject: JSONObject): Bundle {
            val bundle = Bundle()
            val iter = jsonObject.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                bundle.putString(key, jsonObject.getString(key))
            }
            return bundle
        }
    }

    /**
     * A null Bundle gives null. If putting one entry throws, it is recorded and skipped, and the
     * other entries are still written.
     */
    private fun getJson(bundle: Bundle?): String? {
        if (bundle == null) {
            return null
        } else {
            val json = JSONObject()
            for (key in bundle.keySet()) {
                try {
                    json.put(key, wrap(bundle[key]))
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }

            }
            return json.toString()
        }
    }

    /**
     * The approve flag and code live only in companion memory: they are never saved, are lost when
     * the process ends and are shared by all instances.
     */
    fun setApproveStart(isApproveStart: Boolean) {
        mIsApproveStart = isApproveStart
    }

    fun isApproveStart(): Boolean {
        return mIsApproveStart
    }

    fun setApproveCode(code: String?) {
        mApproveCode = code
    }

    fun getApproveCode(): String? {
        return mApproveCode
    }

    /**
     * The cache takes the value even when it is null, but prefs are written only for non-null
     * values, so after setting null the next getAppConfig reloads the last stored config.
     */
    fun setAppConfig(value: AppConfig?) {
        appConfig = value
        if (value != null) {
            sharedPreferences.edit().putString("appConfig", Helper.toJson(value)).apply()
        }
    }

    fun getAppConfig(): AppConfig? {
        // On a cache miss it reads the stored JSON; a missing key or the literal text "null" gives
        // a default AppConfig() instead of null.
        if (appConfig == null) {
            val appConfigJson = sharedPreferences.getString("appConfig", null)
            appConfig = if (appConfigJson != null && appConfigJson != "null") {
                val appConfigType: Type = object : TypeToken<AppConfig>() {}.type
                Helper.fromJson<AppConfig>(appConfigJson, appConfigType)
            } else {
                AppConfig()
            }
        }

        return appConfig
    }

    /**
     * Read-and-clear: this returns true only on the first call after install or after
     * clearPreferences, and false on every later call, including a second call during the same
     * launch.
     */
    fun isFirstStart(): Boolean {
        val firstStart = sharedPreferences.getBoolean("isFirstStart", true)
        sharedPreferences.edit().putBoolean("isFirstStart", false).apply()
        return firstStart
    }

    /** Property forms of getLastEmail/setLastEmail and getLastInn/setLastInn, as callers use them. */
    var lastEmail: String
        /**
         * The JvmName annotations keep these accessors' JVM signatures from clashing with the
         * explicit getLastEmail and setLastEmail functions of the same names.
         */
        @JvmName("lastEmailValue") get() = getLastEmail()
        @JvmName("lastEmailValue") set(value) = setLastEmail(value)

    var lastTheme: String
        @JvmName("lastThemeValue") get() = getLastTheme()
        @JvmName("lastThemeValue") set(value) = setLastTheme(value)

    val approveCode: String?
        @JvmName("approveCodeValue") get() = getApproveCode()

    val saveExpiredAuto: List<String>
        @JvmName("saveExpiredAutoValue") get() = getSaveExpiredAuto()

    /** Whether a car the user saves gets reminders (no screen turns it off: on unless stored off). */
    val autoReminder: Boolean
        get() = getSaveBooleanField(PREFERENCES_AUTO_REMINDER, true)

    var lastInn: TaxCheck
        @JvmName("lastInnValue") get() = getLastInn()
        @JvmName("lastInnValue") set(value) = setLastInn(value)

    fun getLastEmail(): String {
        // getString returns the default "" when the key is absent, so the !! holds unless a null
        // was stored.
        return sharedPreferences.getString("LastEmail", "")!!
    }

    fun setLastEmail(value: String) {
        sharedPreferences.edit().putString("LastEmail", value).apply()
    }

    fun getLastFIO(): String {
        return sharedPreferences.getString("LastFIO", "")!!
    }

    fun setLastFIO(value: String) {
        sharedPreferences.edit().putString("LastFIO", value).apply()
    }

    /**
     * When no JSON exists under "InnTaxCheck", it returns a new TaxCheck whose number is the plain
     * "LastInn" string, or null if that key is absent too.
     */
    fun getLastInn(): TaxCheck {
        var json = sharedPreferences.getString("InnTaxCheck", null)
        if (json == null) {
            val taxCheck = TaxCheck()
            taxCheck.number = sharedPreferences.getString("LastInn", null)
            return taxCheck
        } else {
            val type: Type = object : TypeToken<TaxCheck?>(){}.type
            return Helper.fromJson<TaxCheck>(json, type) as TaxCheck
        }
    }

    fun setLastInn(value: TaxCheck) {
        val json = Helper.toJson(value)
        sharedPreferences.edit().putString("InnTaxCheck", json).apply()
    }

    fun setLastUin(value: TaxCheck) {
        val json = Helper.toJson(value)
        sharedPreferences.edit().putString("UinTaxCheck", json).apply()
    }

    /**
     * Same lookup as getLastInn, using "UinTaxCheck" with "LastUin" as the plain-string fallback.
     */
    fun getLastUin(): TaxCheck {
        var json = sharedPreferences.getString("UinTaxCheck", null)
        if (json == null) {
            val taxCheck = TaxCheck()
            taxCheck.number = sharedPreferences.getString("LastUin", null)
            return taxCheck
        } else {
            val type: Type = object : TypeToken<TaxCheck?>(){}.type
            return Helper.fromJson<TaxCheck>(json, type) as TaxCheck
        }
    }

    fun getPhone(): String {
        return sharedPreferences.getString("Phone", "")!!
    }

    fun setPhone(value: String) {
        sharedPreferences.edit().putString("Phone", value).apply()
    }

    fun setDriverLicenseExist(value: Boolean) {
        sharedPreferences.edit().putBoolean("isDriverLicenseExist", value).apply()
    }

    /**
     * Reads true until setDriverLicenseExist stores a value.
     */
    fun isDriverLicenseExist(): Boolean {
        return sharedPreferences.getBoolean("isDriverLicenseExist", true)
    }

    fun setAutoExist(value: Boolean) {
        sharedPreferences.edit().putBoolean("isAutoExist", value).apply()
    }

    fun isAutoExist(): Boolean {
        return sharedPreferences.getBoolean("isAutoExist", true);
    }

    fun setNeedShowCheckAuto(value: Boolean) {
        sharedPreferences.edit().putBoolean("ShowCheckAuto", value).apply()
    }

    fun setNeedShowCheckDriver(value: Boolean) {
        sharedPreferences.edit().putBoolean("ShowCheckDriver", value).apply()
    }

    fun setOfertaFinesDateAgreement(value: Long) {
        sharedPreferences.edit().putLong("OfertaFinesAgreementDate", value).apply()
    }

    /**
     * Reads 0 until an agreement time is stored, so 0 means no agreement is recorded.
     */
    fun getOfertaFinesDateAgreement(): Long {
        return sharedPreferences.getLong("OfertaFinesAgreementDate", 0)
    }

    fun setOfertaTaxesDateAgreement(value: Long) {
        sharedPreferences.edit().putLong("OfertaTaxesAgreementDate", value).apply()
    }

    fun getOfertaTaxesDateAgreement(): Long {
        return sharedPreferences.getLong("OfertaTaxesAgreementDate", 0)
    }

    /**
     * Clears every key in this file, but the companion caches keep their values until the process
     * restarts.
     */
    fun clearPreferences() {
        sharedPreferences.edit().clear().apply()
    }

    @JvmOverloads
    fun getSaveStringField(fieldName: String, defValue: String = ""): String {
        // The elvis also covers a null stored under the key.
        return sharedPreferences.getString(fieldName, defValue) ?: defValue
    }

    fun setSaveStringField(fieldName: String, value: String?) {
        sharedPreferences.edit().putString(fieldName, value).apply()
    }

    @JvmOverloads
    fun getSaveBooleanField(fieldName: String, def: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(fieldName, def)
    }

    fun setSaveBooleanField(fieldName: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(fieldName, value).apply()
    }

    /**
     * If the key holds another type, such as a String, getInt throws ClassCastException; the key
     * is then removed and def returned, so a later setSaveIntField can store an Int there.
     */
    fun getSaveIntField(fieldName: String, def: Int): Int {
        try {
            return sharedPreferences.getInt(fieldName, def)
        } catch (e: ClassCastException) {
            sharedPreferences.edit().remove(fieldName).apply()
        }

        return def
    }

    fun setSaveIntField(fieldName: String, value: Int?) {
        // A null value throws at the !! before anything is written.
        sharedPreferences.edit().putInt(fieldName, value!!).apply()
    }

    fun getSaveLongField(fieldName: String, def: Long): Long {
        return sharedPreferences.getLong(fieldName, def)
    }

    fun isEmptyErrorReqs(): Boolean {
        // An absent key counts as an empty set.
        val set = sharedPreferences.getStringSet(FIELD_ERROR_REQS_IDS, HashSet()) ?: HashSet()
        if (set.isEmpty())
            return true
        return false
    }

    fun containsErrorReqsId(reqsId: String): Boolean {
        val set = sharedPreferences.getStringSet(FIELD_ERROR_REQS_IDS, HashSet()) ?: HashSet()
        if (set.isEmpty())
            return false

        return set.any { reqsId == it }
    }

    /**
     * Writes only when the set grew, so adding an id that is already there causes no write.
     */
    fun putErrorReqsId(reqsId: String) {
        // The set returned by SharedPreferences must not be modified, so work on a copy.
        val set = HashSet<String>(sharedPreferences.getStringSet(FIELD_ERROR_REQS_IDS, HashSet()) ?: HashSet())
        val countBeforeAdd = set.size

        if (set.isEmpty()) {
            set.add(reqsId)
        } else {
            if (!set.contains(reqsId))
                set.add(reqsId)
        }

        if (countBeforeAdd != set.size)
            sharedPreferences.edit().putStringSet(FIELD_ERROR_REQS_IDS, set).apply()
    }

    /**
     * The set is written back even when reqsId was not in it.
     */
    fun removeErrorReqsId(reqsId: String) {
        val set = HashSet<String>(sharedPreferences.getStringSet(FIELD_ERROR_REQS_IDS, HashSet()) ?: HashSet())

        if (set.contains(reqsId))
            set.remove(reqsId)

        sharedPreferences.edit().putStringSet(FIELD_ERROR_REQS_IDS, set).apply()
    }

    fun clearErrorReqsId() {
        removeField(FIELD_ERROR_REQS_IDS)
    }

    fun removeField(fieldName: String) {
        sharedPreferences.edit().remove(fieldName).apply()
    }

    fun setSaveLongField(fieldName: String, value: Long?) {
        sharedPreferences.edit().putLong(fieldName, value!!).apply()
    }

    fun getInnName(inn: String?): String {
        if (inn == null)
            return ""

        // A null INN gives "" without reading prefs.
        return sharedPreferences.getString(PREFERENCES_INN_NAME + inn, "") ?: ""
    }

    fun setInnName(inn: String, name: String?) {
        // SharedPreferences treats putString with a null value as remove, so a null name deletes
        // the stored name.
        sharedPreferences.edit().putString(PREFERENCES_INN_NAME + inn, name).apply()
    }

    /** INNs the user has added on this device (the add analytics counts each once), as addAutoLicense. */
    fun addInn(inn: String) {
        // LinkedHashSet.add returns false for a duplicate, so prefs are written only for a new
        // INN.
        val fields = LinkedHashSet<String>(sharedPreferences.getStringSet(PREFERENCES_ADDED_INNS, mutableSetOf()) ?: mutableSetOf())
        if (fields.add(inn)) sharedPreferences.edit().putStringSet(PREFERENCES_ADDED_INNS, fields).apply()
    }

    /**
     * An absent set reads as false.
     */
    fun isAddedInn(inn: String): Boolean =
        sharedPreferences.getStringSet(PREFERENCES_ADDED_INNS, null)?.contains(inn) ?: false

    fun getSaveExpiredAuto(): List<String> {
        val gson = Gson()
        val sdr = sharedPreferences.getString("data_expired_auto", null)
        val listType: Type = object : TypeToken<List<String?>?>() {}.getType()
        // A missing key gives an empty list; otherwise Gson parses the stored JSON array of
        // strings.
        return if (sdr == null) emptyList() else gson.fromJson(sdr, listType)
    }

    /**
     * Merges through a LinkedHashSet, so stored order is kept, the new entry is added at the end
     * and duplicates drop: ["A"] plus "A" stays ["A"].
     */
    fun setSaveExpiredAuto(data: String) {
        val dataList = getSaveExpiredAuto()

        val newDataList = mutableSetOf<String>()
        newDataList.addAll(dataList)
        newDataList.add(data)

        val editor = sharedPreferences.edit()
        editor.putString("data_expired_auto", Gson().toJson(newDataList))
        editor.apply()
    }

    fun getBundle(bndName: String): Bundle? {
        val json = sharedPreferences.getString(bndName, null)

        // Returns null for a missing key, the literal text "null" or JSON that fails to parse;
        // parse failures are recorded in Crashlytics.
        return if (json == null || json == "null") {
            null
        } else {
            try {
                val jsonObject = toJsonObject(json)

                fromJson(jsonObject)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }

        }
    }

    fun saveBundle(bndName: String, bundle: Bundle?) {
        // A null Bundle removes the key, so a later getBundle returns null.
        if (bundle == null) {
            sharedPreferences.edit().remove(bndName).apply()
        } else {
            val bndJson = getJson(bundle)
            sharedPreferences.edit().putString(bndName, bndJson).apply()
        }
    }

    fun getOrder(orderName: String): PayOrder? {
        val orderJson = sharedPreferences.getString(orderName, null)
        // A missing key or the literal text "null" gives null; saveOrder with null removes the
        // key.
        return if (orderJson == null || orderJson == "null") {
            null
        } else {
            val productType: Type = object : TypeToken<PayOrder>() {}.type
            Helper.fromJson<PayOrder>(orderJson, productType)
        }
    }

    fun saveOrder(orderName: String, order: PayOrder?) {
        if (order == null) {
            sharedPreferences.edit().remove(orderName).apply()
        } else {
            sharedPreferences.edit().putString(orderName, Helper.toJson(order)).apply()
        }
    }

    fun addTasks(tasks: List<TaskItem>): Boolean {
        // An empty list returns false and leaves stored tasks untouched. Otherwise the list
        // replaces all earlier tasks: entries ("t1","r1") and ("t2","r2") are stored as
        // "t1|r1,t2|r2". clearTasks commits first, so this makes two synchronous writes.
        return if (tasks.isNotEmpty()) {
            clearTasks()
            sharedPreferences.edit().putString(PREFERENCES_NOT_RESOLVED_TASKS, tasks.map { "${it.taskid}|${it.reqsids}" }.joinToString(",")).commit()
        } else false
    }

    fun addLocalFine(fine: FineLocalData) {
        // The key is "localFine_" plus the protocol; a null protocol throws at the !! before
        // writing.
        sharedPreferences.edit().putString("localFine_${fine.protocol!!}", Helper.toJson(fine)).apply()
    }

    fun getLocalFine(protocol: String): FineLocalData? {
        val localFineJson = sharedPreferences.getString("localFine_$protocol", null)
        return if (localFineJson == null || localFineJson == "null") {
            null
        } else {
            val productType: Type = object : TypeToken<FineLocalData>() {}.type
            Helper.fromJson<FineLocalData>(localFineJson, productType)
        }
    }

    fun addFinePhotos(fineProtocol: String, photos: List<String>) {
        // Photos are stored as a JSON list under "photosFine_" plus the protocol and read back by
        // getFinePhotos.
        sharedPreferences.edit().putString("photosFine_${fineProtocol}", Helper.toJson(photos)).apply()
    }

    fun getFinePhotos(fineProtocol: String): List<String>? {
        val fineJson = sharedPreferences.getString("photosFine_$fineProtocol", null)
        return if (fineJson == null || fineJson == "null") {
            null
        } else {
            val productType: Type = object : TypeToken<List<String>>() {}.type
            Helper.fromJson<List<String>>(fineJson, productType)
        }
    }

    fun getReqsIdsOfTasks(): List<String> {
        // Keeps the text after the first "|" in each entry: "t1|r1,t2|r2" gives ["r1","r2"]. An
        // empty store splits to [""], which has no second part, so the result is empty.
        return (sharedPreferences.getString(PREFERENCES_NOT_RESOLVED_TASKS, "") ?: "").split(",")
            .map { it.split("|").getOrNull(1) }.filterNotNull()
    }

    fun clearTasks(): Boolean {
        // commit() writes synchronously and returns whether the removal was saved.
        return sharedPreferences.edit().remove(PREFERENCES_NOT_RESOLVED_TASKS).commit()
    }

    fun getLastTheme(): String {
        // "light" is used when no theme is stored.
        return sharedPreferences.getString(PREFERENCES_THEME, "light") ?: "light"
    }

    fun setLastTheme(theme: String) {
        sharedPreferences.edit().putString(PREFERENCES_THEME, theme).apply()
    }

    fun getAllKeys(): Set<String> {
        // Lists every key in the file, including the prefixed per-fine, per-INN and Bundle keys.
        return sharedPreferences.all.keys
    }

    fun getAllErrorReqsId(): Set<String> {
        // This returns the set held by SharedPreferences itself; callers must not modify it.
        return sharedPreferences.getStringSet(FIELD_ERROR_REQS_IDS, HashSet()) ?: HashSet()
    }

    fun isFineDeleted(protocol: String?): Boolean {
        if (protocol == null)
            return false

        // A deleted fine is marked by a true flag under "DELETED_FINE_PREFIX_" plus its protocol;
        // a null protocol reads as not deleted, and deleteFine ignores it.
        return sharedPreferences.getBoolean("DELETED_FINE_PREFIX_" + protocol, false)
    }

    fun deleteFine(protocol: String?) {
        if (protocol == null)
            return

        sharedPreferences.edit().putBoolean("DELETED_FINE_PREFIX_" + protocol, true).apply()
    }

    fun setSaveOnboardingFields(fields: OnboardingParcel) {
        sharedPreferences.edit().putString("ONBOARDING_SAVED_FIELDS", Helper.toJson(fields))
            .apply()
    }

    fun getOnboardingFields(): OnboardingParcel? {
        // The as? cast yields null when the parsed value is not an OnboardingParcel.
        return Helper.fromJson(
            sharedPreferences.getString("ONBOARDING_SAVED_FIELDS", null),
            OnboardingParcel::class.java
        ) as? OnboardingParcel
    }

    fun clearOnboardingFields() {
        sharedPreferences.edit().remove("ONBOARDING_SAVED_FIELDS").apply()
    }

    fun setDeviceToken(deviceToken: String?) {
        sharedPreferences.edit().putString("DeviceToken", deviceToken).apply()
    }

    fun getDeviceToken(): String? {
        // Returns "" when no token was ever stored; storing null removes the key, so that also
        // reads back as "".
        return sharedPreferences.getString("DeviceToken", "")
    }

    fun setUpdateSchedule(map: Map<String, Long?>?) {
        sharedPreferences.edit().putString("updateSchedule", Helper.toJson(map)).apply()
    }

    fun getUpdateSchedule(): Map<String, Long>? {
        val json = sharedPreferences.getString("updateSchedule", null)
        // A missing key gives an empty HashMap rather than null.
        return if (json != null) {
            val mapType: Type = object : TypeToken<Map<String, Long>>() {}.type
            Helper.fromJson<Map<String, Long>>(json, mapType)
        } else {
            HashMap()
        }
    }

    /**
     * Loads the list from prefs only while the companion cache is null, so it reads prefs at most
     * once per process and later calls use the copy in memory.
     */
    private fun initHasRegionErrorReqs() {
        if (hasRegionErrorReqs == null) {
            val jsonHasRegionErrorReqs = sharedPreferences.getString("hasRegionErrorReqs", null)
            if (jsonHasRegionErrorReqs == null) {
                hasRegionErrorReqs = mutableListOf()
            } else {
                val regionErrorReqListType: Type = object : TypeToken<ArrayList<String>>() {}.type
                hasRegionErrorReqs = Helper.fromJson<ArrayList<String>>(jsonHasRegionErrorReqs, regionErrorReqListType)
            }
        }
    }

    /**
     * has=true adds reqsId only if it is absent, and has=false removes it. The whole list is then
     * rewritten as JSON either way.
     */
    fun setHasRegionErrorReqs(has: Boolean, reqsId: String) {
        initHasRegionErrorReqs()
        if (has) {
            if (!hasRegionErrorReqs!!.contains(reqsId)) hasRegionErrorReqs?.add(reqsId)
        } else {
            hasRegionErrorReqs!!.remove(reqsId)
        }

        sharedPreferences.edit().putString("hasRegionErrorReqs", Helper.toJson(hasRegionErrorReqs!!)).apply()
    }

    fun hasRegionErrorReqs(reqsId: String): Boolean {
        initHasRegionErrorReqs()
        return hasRegionErrorReqs!!.contains(reqsId)
    }

    /**
     * Has the same effect as setHasRegionErrorReqs(false, reqsId).
     */
    fun clearHasRegionErrorReqs(reqsId: String) {
        initHasRegionErrorReqs()
        if (hasRegionErrorReqs!!.contains(reqsId)) hasRegionErrorReqs!!.remove(reqsId)

        sharedPreferences.edit().putString("hasRegionErrorReqs", Helper.toJson(hasRegionErrorReqs!!)).apply()
    }

    /**
     * This flag is per instance, held only in memory and never saved.
     */
    var isLoadUserDataStart = false

    fun payedItem(itemId: String) {
        // On first use the list is loaded from the "payedItems" JSON, or starts empty if the key
        // is absent.
        if (payedItems == null) payedItems =
            if (sharedPreferences.getString("payedItems", null) == null) ArrayList<String>() else Helper.fromJson(
                sharedPreferences.getString("payedItems", null),
                object : TypeToken<ArrayList<String>>() {}.type
            )

        // There is no duplicate check, so paying the same id twice stores it twice; isItemPayed
        // only tests whether the id is present.
        payedItems?.add(itemId)

        sharedPreferences.edit().putString("payedItems", Helper.toJson(payedItems!!)).apply()
    }

    fun isItemPayed(itemId: String): Boolean {
        if (payedItems == null) payedItems =
            if (sharedPreferences.getString("payedItems", null) == null) ArrayList<String>() else Helper.fromJson(
                sharedPreferences.getString("payedItems", null),
                object : TypeToken<ArrayList<String>>() {}.type
            )

        // After the first load, this check reads only the in-memory list.
        return payedItems!!.contains(itemId)
    }

    fun addAutoLicense(licensePlate: String) {
        val fields = LinkedHashSet<String>(
            sharedPreferences.getStringSet(PREFERENCES_ADDED_LICENSES, mutableSetOf())
                ?: mutableSetOf<String>()
        )
        // Prefs are written only when the plate is new.
        if (!fields.contains(licensePlate)) {
            fields.add(licensePlate)
            sharedPreferences.edit().putStringSet(PREFERENCES_ADDED_LICENSES, fields).apply()
        }
    }

    fun isAddedAutoLicense(licensePlate: String): Boolean {
        // An absent set is treated as empty, so the answer is false.
        val fields = sharedPreferences.getStringSet(PREFERENCES_ADDED_LICENSES, null)
            ?: mutableSetOf<String>()
        return fields.contains(licensePlate)
    }
}
