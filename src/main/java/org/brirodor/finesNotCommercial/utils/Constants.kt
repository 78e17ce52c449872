/*
 * Holds the app's fixed values in one companion object: string keys for stored preferences and
 * feature flags, server and network error codes, millisecond timings, date format patterns, links,
 * and compiled regular expressions that check emails, names, phones, addresses, vehicle plates and
 * licence numbers. There are no methods, so callers read these fields directly, and the only
 * shared state is the companion's properties, created once when the Constants class is
 * initialized. Each const val is a compile-time constant copied into the code that reads it, so a
 * changed value reaches a caller only after that caller is recompiled. Four properties are
 * declared var (time and the three rating keys), so any caller can reassign them and every later
 * reader sees the new value.
 */
package org.brirodor.finesNotCommercial.utils

import java.util.regex.Pattern

class Constants {
    companion object {
        /**
         * For this and the other key strings, the stored text is the value, not the constant name.
         * Changing the text leaves anything saved under the old text unreachable, while renaming
         * the constant changes nothing that is stored.
         */
        const val CASHBACK_BANNER_STATE = "ANDROID_CAHBACK_BANNER_STATE"

        //Общие настройки-------------------------->
        const val EMPTY_STRING = ""
        /**
         * This is a digit count. Adding one prefix digit gives 11, the most digits PATTERN_PHONE
         * accepts.
         */
        const val PHONE_SIZE_WIHOUT_PREFIX = 10
        /**
         * The negative codes in this block are strings, so they are compared as text. None of them
         * collides with the positive server codes in the errors block below.
         */
        const val ERROR_CODE_NO_INTERNET = "-2"
        const val ERROR_CODE_REQUEST_ERROR = "-4"
        const val ERROR_CODE_TAXES_SERVER_FAULT = "-5"
        /**
         * This value and ERROR_CODE_TIMEOUT_ERROR are message texts rather than codes, so matching
         * them depends on the exact wording and letter case.
         */
        const val ERROR_CODE_SERVICE_UNAVAILABLE_ERROR = "503 Service Unavailable"
        const val ERROR_CODE_UNKNOWN = "-1"
        const val ERROR_CODE_TIMEOUT_ERROR = "timeout"
        const val START_APP_TIMEOUT: Long = 60
        const val IS_OSAGO_ENABLED = "ANDROID_IS_OSAGO_TAB_ENABLED"
        const val IS_ROAD_ENABLED = "ANDROID_IS_ROADS_TAB_ENABLED"
        const val IS_START_COUNT = "IS_START_COUNT_560"
        const val SHARE_WAS_CLOSED = "SHARE_WAS_CLOSED"
        const val SHARE_WAS_SHARED = "SHARE_WAS_SHARED_FOR_560"
        const val IS_POSITIVE_RATED = "IS_POSITIVE_RATED_FOR_560"
        const val IS_CHAT_ENABLED = "IS_CARROT_QUEST_ENABLED"
        const val IS_CHAT_USER_LOGGED = "IS_CHAT_USER_LOGGED"
        const val USER_ID_ON_START = "USER_ID_ON_START"
        const val ACCESS_TOKEN_ON_START = "ACCESS_TOKEN_ON_START"
        const val EMAIL_ON_START = "EMAIL_ON_START"
        const val COUNT_REQS_ON_START = "COUNT_REQS_ON_START"
        const val LOCALE = "RU"
        const val ERROR_GOOGLE_PAY_PREFIX = "Ошибка оплаты:"
        const val ERROR_GOOGLE_PAY_7 = "7"
        const val ERROR_GOOGLE_PAY_8 = "8"
        const val COUNT_PAID_FINES = "COUNT_PAID_FINES"
        const val MONTH_ANALYTICS_PUSH_TIME = "MONTH_ANALYTICS_PUSH_TIME"
        const val SHOW_MONTH_ANALYTICS_ONLY_HAS_FINES = "SHOW_MONTH_ANALYTICS_ONLY_HAS_FINES"
        const val NOT_SHOW_MONTH_ANALYTICS = "NOT_SHOW_MONTH_ANALYTICS"
        const val ASYNC_CHECK_REQUEST_TIME = "ASYNC_CHECK_REQUEST_TIME"
        const val ASYNC_CHECK_REQUEST_INTERVAL = "ASYNC_CHECK_REQUEST_INTERVAL"
        const val NEED_SHOW_FIRST_START_PUSH = "NEED_SHOW_FIRST_START_PUSH"
        const val NEED_SHOW_MONTH_REPORT = "ANDROID_NEED_SHOW_MONTH_REPORT"
        const val ANDROID_SHOULD_SHOW_TAX_WARNING = "ANDROID_SHOULD_SHOW_TAX_WARNING"
        const val PUSH_ALERT_SHOWN_LASTTIME = "PUSH_ALERT_SHOWN_LASTTIME"
        const val LAST_RATE_VALUE = "LAST_RATE_VALUE"
        const val ANDROID_SOURCE_INFO_FINES = "ANDROID_SOURCE_INFO_FINES"
        const val MONTH_REPORT_HOUR = "MONTH_REPORT_HOUR"
        const val MONTH_REPORT_DAY = "MONTH_REPORT_DAY"
        const val NEED_SHOW_SHARE_APP = "NEED_SHOW_SHARE_APP"
        const val NEED_SHOW_SHARE_SCREENSHOT = "ANDROID_NEED_SHOW_SHARE_SCREENSHOT"
        const val NEED_SHOW_REQS = "NEED_SHOW_REQS"
        const val NEED_SHOW_TAXES = "NEED_SHOW_TAXES"
        const val NEED_REFRESH_TAXES = "NEED_REFRESH_TAXES"
        const val SHARE_APP_LINK = "SHARE_APP_LINK_HUAWEI"
        const val SHARE_APP_LINK_DEFAULT = "https://redirect.appmetrica.yandex.com/serve/APPMETRICA_TRACKING_ID"
        const val INN_LENGTH = 12
        const val ANDROID_OSAGO_POLICY_LIST_LIMIT =  "ANDROID_OSAGO_POLICY_LIST_LIMIT"
        const val OSAGO_CURRENT_AUTO_INFO_NUMBER = "OSAGO_CURRENT_AUTO_INFO_NUMBER"
        const val OSAGO_BADGE_COUNT = "OSAGO_BADGE_COUNT"
        const val BLOCK_ALERT_INFO_IS_ENABLED = "BLOCK_ALERT_INFO_IS_ENABLED"
        const val BLOCK_ALERT_INFO_KEY = "BLOCK_ALERT"
        const val BLOCK_ALERT_INFO_MESSAGE = "BLOCK_ALERT_INFO_MESSAGE"
        const val BLOCK_ALERT_INFO_TITLE = "BLOCK_ALERT_INFO_TITLE"
        const val BLOCK_ALERT_INFO_TYPE = "BLOCK_ALERT_INFO_TYPE"
        const val IS_PREMIUM_GIFT_SHOWN = "IS_PREMIUM_GIFT_SHOWN"
        const val NEED_SHOW_PREMIUM_BUBBLE = "NEED_SHOW_PREMIUM_BUBBLE"
        const val NEED_SHOW_FREE_PREMIUM_BUBBLE = "NEED_SHOW_FREE_PREMIUM_BUBBLE"
        const val IS_OSAGO_BADGE_SHOW = "IS_OSAGO_BADGE_SHOW"
        const val NEED_USE_STANDART_REVIEW = "ANDROID_NEED_USE_STANDART_REVIEW"
        const val IS_ONBORDING_LOGIN_ENABLED = "ANDROID_ONBORDING_LOGIN_DEEPLINK_ENABLED"

        //<--------------------------Общие настройки

        //Api config-------------------------->
        const val DOC_TYPE_24 = "24"
        const val DOC_TYPE_PASSPORT = "pas"
        const val ORG_FIO_TYPE = "org_name"
        const val FIELD_DOC_TYPE = "doc_type"
        const val FIELD_DOC_NUMBER = "doc_number"
        const val ARCHIVED_PAGE_SIZE = 20
        /**
         * The three channel codes are 1, 4 and 256, which are distinct powers of two (2^0, 2^2 and
         * 2^8). Any sum of them, such as 1 + 256 = 257, splits back in only one way. They are
         * strings and have to be parsed before any arithmetic.
         */
        const val VIA_EMAIL: String = "1"
        const val VIA_SMS: String = "4"
        const val VIA_PUSH: String = "256"
        /**
         * This holds the clock reading in milliseconds taken when the companion is initialized,
         * not when the field is read. Because it is a var, any caller may overwrite it for the
         * rest of the process.
         */
        var time = System.currentTimeMillis()

        //<--------------------------Api config

        //wallet config--------------------------->

        const val WALLET_ENVIRONMENT = 1
        /**
         * RUB is the ISO 4217 code of the Russian rouble.
         */
        const val WALLET_CURRENCY_CODE = "RUB"
        const val WALLET_MERCHANT_NAME = "Example Merchant"

        //<---------------------------wallet config


        //Deeplinks config--------------------------->

        const val OSAGO_PREF = "osago_pref"

        //<---------------------------Deeplinks config


        //Date config--------------------------->

        const val SECOND = 1000L
        /**
         * The units build on each other in milliseconds: MINUTE = 60 × 1,000, HOUR = 60 × 60,000 =
         * 3,600,000, DAY = 24 × 3,600,000 = 86,400,000 and WEEK = 7 × 86,400,000 = 604,800,000.
         * The L suffix makes them Long, so a product such as 30 × DAY = 2,592,000,000 stays exact
         * even though it is above Int's maximum of 2,147,483,647.
         */
        const val MINUTE = 60000L
        const val HOUR = 3600000L
        const val DAY = 86400000L
        const val WEEK = 604800000L
        const val FORMAT_DATE = "dd MMMM yyyy"
        const val FORMAT_STRING_DATE_FULL = "yyyy-MM-dd HH:mm:ss"
        const val FORMAT_STRING_DATE_TAX = "dd MMMM yyyy"
        /**
         * The quoted 'T' is literal text, and XXX prints the zone offset with a colon, such as
         * +03:00, or Z for a zero offset. SG2_DATE_FORMAT's z prints a zone name instead of a
         * numeric offset.
         */
        const val FORMAT_DATE_RFC3339 = "yyyy-MM-dd'T'HH:mm:ssXXX"
        const val SG2_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssz"
        const val FORMAT_DATE_FULL = "d MMMM yyyy"
        /**
         * In SimpleDateFormat only the ASCII letters A–Z and a–z are pattern letters. The Cyrillic
         * в here, and the one in FORMAT_FINE_DATE_FULL_CURRENT_YEAR, therefore pass through as
         * literal text, as do the dots and commas.
         */
        const val FORMAT_DOTS_DATE_WITH_TIME = "dd.MM.yyyy в HH:mm"
        const val FORMAT_DATE_PREMIUM = "d\u00A0MMMM\u00A0yyyy"
        const val FORMAT_STRING_DATE_PASSPORT = "ddMMMMyyyy"
        const val FORMAT_STRING_DATE_RECEIPT_FULL = "dd MMMM yyyy"
        const val FORMAT_SHORT_DATE_WITH_DOTS = "dd.MM.yyyy"
        const val FORMAT_STRING_DATE = "yyyy-MM-dd"
        /**
         * The current-year forms leave out the year, and the previous-year forms print only two
         * year digits (yy). The FULL pair also add the time of day, placing it after the date for
         * the current year and before the date for earlier years.
         */
        const val FORMAT_FINE_DATE_CURRENT_YEAR = "dd MMMM"
        const val FORMAT_FINE_DATE_PREVIOUS_YEAR = "dd.MM.yy"
        const val FORMAT_FINE_DATE_FULL_CURRENT_YEAR = "dd MMMM, в HH:mm"
        const val FORMAT_FINE_DATE_FULL_PREVIOUS_YEAR = "HH:mm, dd.MM.yy"
        const val MAX_YEAR = "9999"

        //<--------------------------Date config

        //Utils config--------------------------->

        const val APPEAL_FINE_POCHTA_URL = "https://zakaznoe.pochta.ru"
        const val PRODUCT_TYPE_FINE = "fine"
        const val OFERTA_SHTRAFY_SUBJECT = "shtrafy_oferta"
        const val OFERTA_TAXES_SUBJECT = "nalogi_oferta"

        //<--------------------------Utils config

        //errors---------------------------->
        const val ERROR_CODE_UNKNOWN_APP_ID = "202"
        /**
         * ERROR_CODE_UNKNOWN_FINES and ERROR_CODE_UNKNOWN_TAXES share the value 701, so a check
         * against either one also matches the other. ERROR_CODE_UNKNOWN_TAXES_2 adds 1403 as a
         * second tax code.
         */
        const val ERROR_CODE_UNKNOWN_FINES = "701"
        const val ERROR_CODE_UNKNOWN_TAXES = "701"
        const val ERROR_CODE_UNKNOWN_TAXES_2 = "1403"
        const val ERROR_CODE_NO_DATA_TO_UPDATE = "601"
        const val ERROR_CODE_COULD_NOT_FIND_SUBSCRIPTION = "403"
        const val ERROR_CODE_COLD_NOT_FIND_ORDER = "710"
        const val ERROR_CODE_USER_IS_EXISTS = "602"
        const val ERROR_CODE_USER_NOT_FINDED = "603"
        const val ERROR_CODE_USER_SAME = "605"
        const val ERROR_CODE_COULD_NOT_FIND_SYNC_ACTION = "604"
        const val ERROR_CODE_INVALID_ARGUMENTS = "103"
        /**
         * The value 103_1 begins with 103. A prefix test for ERROR_CODE_INVALID_ARGUMENTS would
         * therefore also match it, while an equality test tells the two apart.
         */
        const val ERROR_CODE_INVALID_ARGUMENTS_FIO = "103_1"
        const val ERROR_CODE_REQUEST_ALREADY_STOPPED = "404"
        /**
         * This value, ERROR_CODE_ETIMEOUT_ERROR, ERROR_CHECK_TASK, ERROR_CODE_500_ERROR and
         * ERROR_NO_INTERNET are whole message texts, not short codes. A comparison against them
         * depends on the exact text, letter case included.
         */
        const val ERROR_NO_ARGUMENTS = "Semaphore should have at least 1 permit, but had 0"
        const val ERROR_CODE_REQUEST_ALREADY_ACTIVATED = "405"
        const val ERROR_CODE_ETIMEOUT_ERROR = "recvfrom failed: ETIMEDOUT (Connection timed out)"
        const val ERROR_CODE_CANT_CREATE_ORDER_FINES = "707"
        const val ERROR_CODE_CHECK_FAILED_FOR_ALL_FINES = "705"
        const val ERROR_CHECK_TASK = "Timeout"
        const val ERROR_CODE_UNAUTHORIZED = "102"
        const val ERROR_CODE_REGION_NOT_SUPPORT = "301"
        const val ERROR_CODE_REQS_NOT_FIND = "303"
        const val ERROR_CODE_CHECK_RECEIPT_LATER = "113"
        const val ERROR_CARD_NOT_FOUND = "1501"
        const val ERROR_AUTOPAY_NOT_FOUND = "1701"
        const val ERROR_CODE_500_ERROR = "500 Internal Server Error"
        const val ERROR_CODE_WRONG_STATUS = "703"
        const val ERROR_CODE_ENDPOINT_NOT_FOUND = "1201"
        const val ERROR_CODE_NOT_FOUND_TAXREQS = "1402"
        const val ERROR_CODE_FATAL_BACKEND_SG2 = "9999"
        const val ERROR_NO_INTERNET = "No address associated with hostname"
        const val ERROR_APPROVE_CODE_NOT_FOUND = "903"
        const val ERROR_CODE_PAYMENT_OVER_PRICE = "713"
        const val ERROR_CODE_TAX_CHECK_ERROR = "1404"

        //<--------------------------errors

        //consts---------------------------->
        const val INITIAL_RETRY_DELAY: Long = 15 * 1000
        /**
         * INITIAL_RETRY_DELAY is 15 × 1,000 = 15,000 ms, with at most 3 retries. The offer pair
         * allows 8 retries 15,000 ms apart, which adds up to 120,000 ms (two minutes) if every
         * retry waits the full interval.
         */
        const val MAX_RETRIES: Int = 3
        const val RETRY_INTERVAL_OFERTA_MS: Long = 15 * 1000
        const val MAX_RETRIES_OFERTA: Int = 8
        /**
         * 2 × 1,000 = 2,000 ms, so this equals two SECOND units.
         */
        const val HIDE_REFRESH_DELAY_MILLIS: Long = 2 * 1000

        const val MAX_CLICK_DISTANCE = 15f
        const val PHONE_OFFSET = "     "

        /**
         * 4,000 ms, which is four SECOND units.
         */
        const val CHECK_ORDER_INTERVAL: Long = 4000 // millis

        /**
         * Eight characters is the length of each mask in FORMATS_AUTO_NUMBER and the upper bound
         * of PATTERN_AUTO_NUMBER's {4,8}.
         */
        const val AUTO_NUMBER_MAX_LENGHT = 8

        const val DELAY_BUTTON: Long = 100 // milliseconds

        //<--------------------------consts

        //SharedPref---------------------------->
        const val LOAD_PHOTOS_VALUE = "xe42fQTpBH7cWY94iy2tHKdJZvkPLGongz/jBa8fQ5ddg5AtkFXDl6ZqLJvsuSiV\n"
        const val SUPPORT_ANDROID_PAY = "SUPPORT_ANDROID_PAY"
        const val STATE_CREATE_ORDER = "STATE_CREATE_ORDER"
        const val STATE_SIGNIN = "STATE_SIGNIN"
        const val SERVER_HAS_ERROR = "SERVER_HAS_ERROR"
        /**
         * Some values end in an underscore: this one, DELETED_FINE_PREFIX_, CHECK_TAXES_ERROR_,
         * REQS_DATA_WAS_LOADED_, REQS_FIRST_CHECK_, PUSH_CAMPAIGN_ and
         * AUTOTAX_RECHECK_INN_PUSH_SHOWED_. They are shaped as key prefixes, so appending an id,
         * as in "DELETED_FINE_PREFIX_" + "42", gives one entry per item.
         */
        const val LAST_CHECK_ERROR_ = "LAST_CHECK_ERROR_"
        const val DELETED_FINE_PREFIX = "DELETED_FINE_PREFIX_"
        const val LOCAL_FINES_PREFIX = "localFine_"
        const val PHOTO_FINES_PREFIX = "photosFine_"
        const val NEED_PHOTO_ON_FINE_LOAD = "ANDROID_NEED_PHOTO_ON_FINE_LOAD"


        const val EXPERIMENT_PHOTOS_DISABLED = "IS_PHOTO_DISABLED_ANDROID"

        const val LAST_TAX_CHECK = "LAST_TAX_CHECK_WITH_ENP"
        const val LAST_INN_REMOVED = "inn_removed"
        const val CHECK_TAXES_ERROR_ = "CHECK_TAXES_ERROR_"
        const val CHECK_TEMP_REGION = "CHECK_TEMP_REGION"
        const val CHECK_TEMP_NUMBER = "CHECK_TEMP_NUMBER"
        const val CHECK_TEMP_AUTO_LICENSE = "CHECK_TEMP_AUTO_LICENSE"
        const val CHECK_TEMP_DRIVER_LICENSE = "CHECK_TEMP_DRIVER_LICENSE"
        const val REQS_DATA_WAS_LOADED = "REQS_DATA_WAS_LOADED_"
        const val REQSES_FIRST_CHECK = "REQS_FIRST_CHECK_"

        const val KEY_CHECK_FINES_ERROR = "KEY_CHECK_FINES_ERROR"
        const val KEY_CREATE_REQS_ERROR = "KEY_CREATE_REQS_ERROR"
        const val KEY_SAVE_NOTIFICATIONS_ERROR = "KEY_SAVE_NOTIFICATIONS_ERROR"
        const val KEY_UPDATE_TASK_ERROR = "KEY_UPDATE_TASK_ERROR"
        const val KEY_UPDATE_ONLY_FINES_TASK_ERROR = "KEY_UPDATE_ONLY_FINES_TASK_ERROR"
        const val KEY_HAS_REGION_ERROR = "KEY_HAS_REGION_ERROR"

        const val TAX_TYPE_INN = "2"

        //Request
        const val REQUEST_USER_REQS = "REQUEST_USER_REQS"
        const val REQUEST_INN_CHECK = "REQUEST_INN_CHECK"
        const val REQUEST_FINE_GET = "REQUEST_FINE_GET"
        const val REQUEST_FINE_CHECK = "REQUEST_FINE_CHECK"
        const val REQUEST_FINE_ARCHIVED = "REQUEST_FINE_ARCHIVED"
        const val REQUEST_UPDATE_SUBSCRIPTIONS = "REQUEST_UPDATE_SUBSCRIPTIONS"
        const val REQUEST_FINE_LOAD_PHOTOS = "REQUEST_FINE_LOAD_PHOTOS"

        //Payment
        const val PAY_LAST_URL = "PAY_LAST_URL"
        const val PAY_SBP_ORDER = "PAY_SBP_ORDER"
        const val PAY_ORDER = "PAY_ORDER"
        const val PAY_EXPIRE_TIME = "PAY_EXPIRE_TIME"
        const val PAY_COMPLETE_NEED_SHOW_ENABLE_PUSH = "PAY_COMPLETE_NEED_SHOW_ENABLE_PUSH_560"
        const val PUSH_SYSTEM_SETTINGS_SHOWN = "PUSH_SYSTEM_SETTINGS_SHOWN"
        const val PAY_SBP_INSTRUMENT = "sbp"
        const val PAY_WEB_STATE = "PAY_WEB_STATE"

        //New process
        const val SPACE_STRING = " "

        //Data Sync
        const val LAST_USED_CHAT = "LAST_USED_CHAT"
        const val TABS_CURRENT_TAB = "TABS_CURRENT_TAB"
        const val FINE_TITLE_TEXT = "text"
        const val FINE_TITLE_STYLE = "style"

        //Data Sync
        const val COMMISSION_FLEX_TAGS = "ANDROID_COMMISSION_FLEX"
        const val NEED_LOAD_RECEIPTS_FIRST_FORCE = "NEED_LOAD_RECEIPTS"
        const val WIDGET_LAUNCH_KEY = "WIDGET_LAUNCH_KEY"
        const val WIDGET_LAST_FORCE_UPDATE = "WIDGET_LAST_UPDATE"
        const val ERROR_LOAD_FINE_PHOTOS_FAILED = "ERROR_LOAD_FINE_PHOTOS_FAILED"
        const val ERROR_CREATE_INN = "ERROR_CREATE_INN"
        const val ERROR_DELETE_REQS = "ERROR_DELETE_REQS"
        const val ERROR_SAVE_AUTO = "ERROR_SAVE_AUTO"
        const val ERROR_SAVE_DRIVER = "ERROR_SAVE_DRIVER"
        const val EXTERNAL_PUSH_CAMPAIGN = "PUSH_CAMPAIGN_"
        const val IS_PUSH_FINES_CANCEL_PAY = "IS_PUSH_FINES_CANCEL_PAY"
        const val AUTOTAX_NEED_SHOW_BANNER = "AUTOTAX_NEED_SHOW_BANNER"
        const val IS_NEED_FORCE_REFRESH_FINES_FOR_APPEAL = "IS_NEED_FORCE_REFRESH_FINES_FOR_APPEAL"
        const val IS_NEED_SHOW_ROAD = "IS_NEED_SHOW_ROAD"
        const val IS_NEED_SHOW_OSAGO = "IS_NEED_SHOW_OSAGO"
        const val IS_ROAD_BADGE_COUNT_SHOW = "IS_ROADS_BADGE_SHOW"
        const val IS_RECEIVED_INSTALL_NALOGI = "IS_RECEIVED_INSTALL_NALOGI"
        const val AUTOTAX_RECHECK_INN_PUSH_SHOWED = "AUTOTAX_RECHECK_INN_PUSH_SHOWED_"
        const val AUTOTAX_RECHECK_INN_MODE = "AUTOTAX_RECHECK_INN_MODE"
        const val AUTOTAX_WAS_SHOWED = "AUTOTAX_WAS_SHOWED"


        //GOOGLE PAY
        const val GOOGLE_PAY_PARAM_FIO = "GOOGLE_PAY_PARAM_FIO"
        const val GOOGLE_PAY_PARAM_PHONE = "GOOGLE_PAY_PARAM_PHONE"
        const val GOOGLE_PAY_PARAM_ADDRESS = "GOOGLE_PAY_PARAM_ADDRESS"
        const val GOOGLE_PAY_PARAM_EMAIL = "GOOGLE_PAY_PARAM_EMAIL"

        //<--------------------------SharedPref

        //Abandon order push------------------------>
        const val ANDROID_IS_2025_FINE_CHANGE_ENABLED = "ANDROID_IS_2025_FINE_CHANGE_ENABLED"
        const val ANDROID_IS_2025_FINE_CHANGE_SEEN = "ANDROID_IS_2025_FINE_CHANGE_SEEN"

        const val ABANDON_ORDER_PUSH = "ANDROID_ABANDON_ORDER_PUSH"

        //<--------------------------- Abandon order push

        //Pay button---------------------->
        const val PAY_BUTTON_EXPERIMENT = "ANDROID_PAY_BUTTON_EXPERIMENT"
        //<------------------------Pay button

        //---------------------------- OFERTA
        const val LINK_OFERTA = "https://r.fines-app.example/docs/oferta_shtrafy.html"
        const val LINK_POLICY = "https://r.fines-app.example/docs/privacy_policy.html"
        const val LINK_AGREEMENT = "https://r.fines-app.example/docs/agreement.html"
        const val LINK_KREMLIN = "http://www.kremlin.ru/acts/bank/31584"
        const val LINK_ROSKOZNA = "https://roskazna.gov.ru/gis/gosudarstvennaya-informacionnaya-sistema-o-gosudarstvennykh-i-municipalnykh-platezhakh-gis-gmp/"
        const val LINK_NEW_PRICES_TABLE = "https://fines-app.example/articles/new-fines-table"
        const val AUTONALOG_OFERTA_LINK = "https://r.fines-app.example/docs/oferta_nalogi.html"
        const val AUTONALOG_PAY_NUMBER = "AUTONALOG_PAY_NUMBER"
        const val AUTONALOG_PAY_ORDER = "AUTONALOG_PAY_ORDER"
        const val AUTONALOG_PAY_IS_UIN = "AUTONALOG_PAY_IS_UIN"
        const val ABOUT_COMPANY_POLICY_LINK_OSAGO = "https://r.fines-app.example/docs/oferta_osago.html"

        /**
         * Each UTM string is a bare query with no leading ? or &. The separator has to be added
         * when the string is appended to a URL.
         */
        const val NALOGI_UTM = "utm_medium=self&utm_source=app&utm_campaign=shtrafy_app&utm_content=banner_checkout"
        const val NALOGI_CREATE_ACCOUNT_URL = "https://tax-app.example/app/inn/create"
        /**
         * These are two distinct application ids, the second with a .debug suffix. A lookup by one
         * package name never finds the other.
         */
        const val NALOGI_PACKAGE = "ru.shtrafy_gibdd.nalogi"
        const val NALOGI_PACKAGE_DEBUG = "ru.shtrafy_gibdd.nalogi.debug"

        /**
         * The %s is filled by String.format, so String.format(OSAGO_UTM, "banner") ends in
         * utm_content=banner. OSAGO_PUSH_UTM differs only in utm_medium=push. A filler containing
         * & or = would split the query unless it is URL-encoded first.
         */
        const val OSAGO_UTM = "utm_source=self&utm_medium=app&utm_campaign=shtrafy_Android&utm_content=%s"

        const val OSAGO_PUSH_UTM = "utm_source=self&utm_medium=push&utm_campaign=shtrafy_Android&utm_content=%s"

        const val ONBOARDING_COMPLETED = "ONBOARDING_COMPLETED"
        const val ONBOARDING_NEED_EMAIL_SKIP = "ONBOARDING_NEED_EMAIL_SKIP"
        const val ONBOARDING_SAVED_FIELDS = "ONBOARDING_SAVED_FIELDS"


        // Email
        val PATTERN_EMAIL = Pattern
            .compile("([a-zA-Z0-9_])(([-a-zA-Z0-9._])*([a-zA-Z0-9_]))*\\@([a-zA-Z0-9])+([\\.-]?[a-zA-Z0-9]+)*(\\.[a-zA-Z]{2,})+")

        // Fio
        val PATTERN_FOR_ENTER_FIO = Pattern.compile("[а-яА-Я-\\s]+")
        /**
         * The pattern expects three words of 2 to 30 Cyrillic letters, ё or hyphens, separated by
         * whitespace, so "Аа Бб Вв" fits. The possessive {2,30}+ never gives letters back, which
         * changes nothing here because \s cannot match a letter. There are no anchors: matches()
         * needs the whole input to be the three words, while find() also accepts them inside
         * longer text.
         */
        val PATTERN_FIO = Pattern.compile("[а-яА-ЯёЁ-]{2,30}+\\s+[а-яА-ЯёЁ-]{2,30}+\\s+[а-яА-ЯёЁ-]{2,30}")
        /**
         * These are organisation-form prefixes, compared as written. "МУП " needs its trailing
         * space, while "ООО" matches with none.
         */
        val FIO_EXCLUDE = arrayOf("МУП ", "ГУП ", "ФГУП ", "ООО", "ОАО", "ЗАО ", "ПАО ")
        /**
         * These are the field labels surname, first name and patronymic, listed separately from
         * the organisation prefixes above.
         */
        val FIO_EXCLUDE_2 = arrayOf("Фамилия", "Имя", "Отчество")

        // Phone
        val PATTERN_PHONE = Pattern
            .compile("^([\\ \\(\\)\\+\\-]*(\\d[\\(\\)\\+\\-]*){0,11})$")

        // Address
        val PATTERN_ADDRESS = Pattern
            .compile("^[ а-я А-Я ё Ё():.\\,/0-9-]{3,150}$")

        // Protocol
        val PATTERN_PROTOCOL = Pattern
            .compile("^[0-9а-яА-Яa-zA-Z\\s]{5,}$")

        // Auto number
        val FORMATS_AUTO_NUMBER_REGION = arrayOf("M888MM88888", "MM888888888", "8888MM88888")
        /**
         * Each mask here is 8 characters, matching AUTO_NUMBER_MAX_LENGHT. The region masks on the
         * line above are 11 characters, the upper bound of PATTERN_AUTO_NUMBER_WITH_REGION.
         */
        val FORMATS_AUTO_NUMBER = arrayOf("M888MM88", "MM888888", "8888MM88")
        /**
         * The letter class lists only the twelve Latin capitals and their Cyrillic lookalikes (А В
         * Е К М Н О Р С Т У Х). Lowercase input fails unless it is uppercased first. Like the next
         * two patterns it is unanchored: matches() checks the whole input, while find() accepts
         * any qualifying run inside it.
         */
        val PATTERN_AUTO_NUMBER = Pattern
            .compile("[0-9ABEKMHOPCTYXАВЕКМНОРСТУХ]{4,8}")
        val PATTERN_AUTO_NUMBER_WITH_REGION = Pattern
            .compile("[0-9ABEKMHOPCTYXАВЕКМНОРСТУХ]{6,11}")
        /**
         * Two or three digits, such as 77 or 777.
         */
        val PATTERN_AUTO_NUMBER_REGION = Pattern
            .compile("[0-9]{2,3}")
        /**
         * The shape is one letter, three digits, two letters and an optional region of up to three
         * digits. "А123ВС77" gives the groups А, 123, ВС and 77, while "А123ВС" leaves group 4 as
         * an empty string rather than null.
         */
        val PATTERN_AUTO_NUMBER_STANDART = Pattern.compile("^([ABEKMHOPCTYXАВЕКМНОРСТУХ]{1})(\\d{3})([ABEKMHOPCTYXАВЕКМНОРСТУХ]{2})(\\d{0,3})$")
        /**
         * The shape is four digits, two letters and up to three region digits, so "1234АВ77"
         * splits into 1234, АВ and 77.
         */
        val PATTERN_AUTO_NUMBER_MOTO = Pattern.compile("^(\\d{4})([ABEKMHOPCTYXАВЕКМНОРСТУХ]{2})(\\d{0,3})$")
        /**
         * The shape is two letters followed by 3 to 10 digits. No letter may come after the
         * digits, which keeps it apart from the TRANSIT pattern.
         */
        val PATTERN_AUTO_NUMBER_OTHER = Pattern.compile("^([ABEKMHOPCTYXАВЕКМНОРСТУХ]{2})(\\d{3,10})$")
        /**
         * The shape is one letter followed by 4 to 7 digits. STANDART needs exactly three digits
         * followed by letters, so no input matches both.
         */
        val PATTERN_AUTO_NUMBER_MVD = Pattern.compile("^([ABEKMHOPCTYXАВЕКМНОРСТУХ]{1})(\\d{4,7})$")
        /**
         * The shape is three digits, one letter and then 3 to 6 digits, so "002А12377" splits into
         * 002, А and 12377.
         */
        val PATTERN_AUTO_NUMBER_DIPLOMATIC = Pattern.compile("^(\\d{3})([ABEKMHOPCTYXАВЕКМНОРСТУХ]{1})(\\d{3,6})$")
        /**
         * The shape is two letters, 3 or 4 digits, one letter and up to three digits, so
         * "АВ123С77" splits into АВ, 123, С and 77. Checked shape by shape, no string matches more
         * than one of these six anchored patterns, so the order in which they are tried does not
         * change the result.
         */
        val PATTERN_AUTO_NUMBER_TRANSIT = Pattern.compile("^([ABEKMHOPCTYXАВЕКМНОРСТУХ]{2})(\\d{3,4})([ABEKMHOPCTYXАВЕКМНОРСТУХ]{1})(\\d{0,3})$")

        // Driver License
        val LICENSE_MAX_LENGTH = 10
        /**
         * The single format has 10 characters, equal to LICENSE_MAX_LENGTH.
         */
        val FORMATS_LICENSE = arrayOf("11AA123123")
        /**
         * The shape is two digits, two digits-or-letters and six digits, 10 characters in all, so
         * both "77АВ123456" and "7712123456" match. Because there are no anchors, find() would
         * also accept those ten characters inside a longer string.
         */
        val PATTERN_LICENSE = Pattern
            .compile("\\d{2}[0-9ABEKMHOPCTYXАВЕКМНОРСТУХ]{2}\\d{6}")

        // The older screens' names: a driver licence and an STS (registration_full) share the
        // format above.
        @JvmField val DRIVER_LICENSE_MAX_LENGTH = LICENSE_MAX_LENGTH
        @JvmField val FORMATS_DRIVER_LICENSE = FORMATS_LICENSE
        @JvmField val PATTERN_DRIVER_LICENSE: Pattern = PATTERN_LICENSE
        @JvmField val REGISTRATION_FULL_LICENSE_MAX_LENGTH = LICENSE_MAX_LENGTH
        @JvmField val FORMATS_REGISTRATION_FULL_LICENSE = FORMATS_LICENSE
        @JvmField val PATTERN_REGISTRATION_FULL_LICENSE: Pattern = PATTERN_LICENSE


        /**
         * Unlike the other keys, these three are var. Any caller can point them at a different
         * stored entry, and the change lasts for the rest of the process.
         */
        var IS_RATE_SHOWN = "IS_RATED_FOR_560"
        var ABSOLUTE_LAST_RATED = "LAST_RATED"
        var IS_CURRENT_VERSION_RATED = "IS_CURRENT_VERSION_RATED_560"

        /**
         * listOf gives a read-only list that keeps the two provider URIs in the order written.
         */
        val TAX_CONTENT_PROVIDER_URIS = listOf(
            "content://org.brirodor.finesNotCommercial.provider.taxes",
            "content://org.brirodor.fines.provider.taxes"
        )
        /**
         * The list holds four spellings of one wallet instrument. A membership test with in
         * accepts any of them, and the comparison is case-sensitive.
         */
        val PAY_ANDROID_PAY_INSTRUMENTS = listOf("android_pay", "androidpay", "google_pay", "googlepay")
        /** The Google Pay instrument of an order's payment methods (the first spelling above). */
        val PAY_ANDROID_PAY_INSTRUMENT = PAY_ANDROID_PAY_INSTRUMENTS[0]

        @JvmField
        val LOCALE_RU: java.util.Locale = java.util.Locale("ru")

        /** Preference flags of the Intercom chat: the user was registered with it / pushes go to it. */
        const val IS_INTERCOM_USER_LOGGED = "IS_INTERCOM_USER_LOGGED"
        const val IS_INTERCOM_PUSH = "IS_INTERCOM_PUSH"

        /**
         * The pattern is anchored only at the start. matches() needs the whole input to be 1 to 30
         * Cyrillic letters, ё or hyphens, while lookingAt() or find() also accept a longer input
         * whose first word fits, such as "Аб вг".
         */
        val PATTERN_APPEAL_FIO = Pattern.compile("^[а-яА-ЯёЁ-]{1,30}")

        const val PAY_PRICE_LIMIT = 100000
        const val PREMIUM_ERROR_PREFIX = "PREMIUM"
        /**
         * This is a plain Int with no unit attached. Counted in days, seven of them equal one WEEK
         * (7 × 86,400,000 = 604,800,000 ms).
         */
        const val PREMIUM_PHOTO_DAY_LOCK = 7
        const val PREMIUM_STORE_SG = "sg_premium"
        const val PREMIUM_STORE_GOOGLE = "google_play"
        const val PREMIUM_STORE_CLOUD_PAYMENTS = "cloud_payments"
    }
}
