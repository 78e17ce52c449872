/*
 * Stores one set of server-supplied app settings as a row of the "Variables" table: UI texts,
 * feature flags and numeric settings for fines, reminders and subscriptions. An instance is built
 * either empty-handed, where the no-argument constructor loads bundled string resources and
 * hard-coded defaults, or from a network Variables object, where each text falls back to the same
 * bundled string when the server sent null. A few fields are private and are read only through
 * getters that substitute an empty string, an empty map or a bundled default at read time. The
 * companion get() reads the stored row and returns a default-filled instance when the table is
 * empty, and deleteAll() clears the table.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import java.util.HashMap
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.Variables
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

@Table(database = AppDatabase::class, name = "Variables")
class VariablesData : Model {

    /**
     * Row key in the "_id" column. It is never assigned here, so both constructors leave it at 0.
     */
    @PrimaryKey(name = "_id")
    private var id: Long = 0

    @Column
    var get_receipt_text: String? = null
        private set

    @Column
    var gisgmp_text: String? = null
        private set

    @Column
    var fine_expired_text: String? = null
        private set

    @Column
    var check_fines_popup_text: String? = null
        private set

    @Column
    var account_text: String? = null
        private set

    @Column
    var create_account_text: String? = null
        private set

    @Column
    var login_text: String? = null
        private set

    @Column
    var delete_inactive_account_text: String? = null
        private set

    @Column
    var delete_data_from_app_text: String? = null
        private set

    @Column
    var delete_account_text: String? = null
        private set

    @Column
    var delete_account_long_text: String? = null
        private set

    @Column
    var delete_data_from_app_long_text: String? = null
        private set

    @Column
    var archive_text: String? = null
        private set

    @Column
    var archived_fine_text: String? = null
        private set

    @Column
    var review_app_link: String? = null
        private set

    @Column
    var send_review_text: String? = null
        private set

    @Column
    var review_submitted_text: String? = null
        private set

    /**
     * Private, and read through getLogin_request_text(), which turns a null into an empty string.
     */
    @Column
    private var login_request_text: String? = null

    /**
     * Private, and read through getLogin_request_text2() with the same null-to-empty rule.
     */
    @Column
    private var login_request_text2: String? = null

    @Column
    var login_enter_email_text: String? = null
        private set

    @Column
    var login_email_not_found_text: String? = null
        private set

    @Column
    var create_account_enter_email_text: String? = null
        private set

    @Column
    var account_created_text: String? = null
        private set

    @Column
    var account_email_used_text: String? = null
        private set

    @Column
    var delete_inactive_account_long_text: String? = null
        private set

    @Column
    var save_data_enter_email_text: String? = null
        private set

    @Column
    var fine_expired_short_text: String? = null
        private set

    @Column
    var bug_fine_text: String? = null
        private set

    @Column
    var gis_gmp_text: String? = null
        private set

    /**
     * Defaults to true when the no-argument constructor runs or when the server omits the flag. It
     * stays false only when the server sends false or when the Variables constructor gets null.
     */
    @Column
    var rate_me_button_android: Boolean = false
        private set

    @Column
    var fine_date_text: String? = null
        private set

    @Column
    var days_left_to_pay: String? = null
        private set

    @Column
    var title_cars_empty: String? = null
        private set

    @Column
    var title_drivers_empty: String? = null
        private set

    @Column
    var title_fines_empty: String? = null
        private set

    @Column
    var title_hidden_empty: String? = null
        private set

    @Column
    var title_notifications_empty: String? = null
        private set

    /**
     * Treated like rate_me_button_android: true unless the server explicitly sends false, and
     * false only after a null Variables argument.
     */
    @Column
    var is_cta_button_after_payment_allowed: Boolean = false
        private set

    /**
     * Number of days used for expiry notifications. Both constructors use 14 when no usable value
     * is given, and a server value of 0 also counts as missing.
     */
    @Column
    var fine_expire_notification_days: Int = 0
        private set

    @Column
    var fine_discount_text: String? = null
        private set

    /**
     * Only the Variables constructor sets this, copying the server value as it is. A default-built
     * instance keeps 0.
     */
    @Column
    var fine_expiration_period: Int = 0
        private set

    @Column
    var default_region: String? = null
        private set

    /**
     * Copied straight from the server. The no-argument constructor leaves it at 0.
     */
    @Column
    var sms_subscription_annual_price: Int = 0
        private set

    @Column
    var reset_link: String? = null
        private set

    /**
     * Copied from the server without a fallback, so it is null on a default-built instance or when
     * the server omits it.
     */
    @Column
    var sms_subscription_required_contacts: List<String>? = null
        private set

    /**
     * Copied from the server without a fallback, so it may be null.
     */
    @Column
    var obtained_by: Map<String, String>? = null
        private set

    @Column
    var data_confidence: String? = null
        private set

    /**
     * Private and possibly null. Callers read it through getErrors(), which never returns null.
     */
    @Column
    private var errors: Map<String, String>? = null

    /**
     * This field and the three check_failed fields after it are stored as the server sent them,
     * which may be null or empty. Their getters replace a missing or empty value with a bundled
     * default on first read.
     */
    @Column
    private var check_failed_text: String? = null

    @Column
    private var check_failed_footer_text: String? = null

    @Column
    private var check_failed_all_text: String? = null

    @Column
    private var check_failed_all_footer_text: String? = null

    /**
     * Copied from the server with no default. The no-argument constructor never sets it, so it
     * stays null there.
     */
    @Column
    var autopay_oferta_id: String? = null
        private set

    /**
     * Builds a fully usable instance with no server data. Each text comes from the bundled string
     * resources, and the two flags and the notification days are set by hand. default_region,
     * reset_link, sms_subscription_annual_price, sms_subscription_required_contacts, obtained_by,
     * data_confidence, errors, autopay_oferta_id and the check_failed texts are left unset, so
     * they stay null or 0.
     */
    constructor() : super() {
        get_receipt_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_get_receipt_text)
        gisgmp_text =
            BaseApplicationContext.getApp().getString(AppResources.string.default_gisgmp_text)
        fine_expired_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_fine_expired_text)
        check_fines_popup_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_check_fines_popup_text)
        account_text =
            BaseApplicationContext.getApp().getString(AppResources.string.default_account_text)
        create_account_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_create_account_text)
        login_text = BaseApplicationContext.getApp().getString(AppResources.string.default_login_text)
        delete_inactive_account_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_delete_inactive_account_text)
        delete_data_from_app_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_delete_data_from_app_text)
        delete_account_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_delete_account_text)
        delete_account_long_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_delete_account_long_text)
        delete_data_from_app_long_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_delete_data_from_app_long_text)
        archive_text =
            BaseApplicationContext.getApp().getString(AppResources.string.default_archive_text)
        archived_fine_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_archived_fine_text)
        review_app_link =
            BaseApplicationContext.getApp().getString(AppResources.string.default_review_app_link)
        send_review_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_send_review_text)
        review_submitted_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_review_submitted_text)
        login_request_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_login_request_text)
        login_request_text2 = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_login_request_text2)
        login_enter_email_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_login_enter_email_text)
        login_email_not_found_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_login_email_not_found_text)
        create_account_enter_email_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_create_account_enter_email_text)
        account_created_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_account_created_text)
        account_email_used_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_account_email_used_text)
        delete_inactive_account_long_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_delete_inactive_account_long_text)
        save_data_enter_email_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_save_data_enter_email_text)
        fine_expired_short_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_fine_expired_short_text)
        bug_fine_text =
            BaseApplicationContext.getApp().getString(AppResources.string.default_bug_fine_text)
        gis_gmp_text =
            BaseApplicationContext.getApp().getString(AppResources.string.default_gis_gmp_text)
        // Turns the rate-me button on by default, matching the fallback used when the server omits
        // this flag.
        rate_me_button_android = true
        fine_date_text =
            BaseApplicationContext.getApp().getString(AppResources.string.default_fine_date_text)
        days_left_to_pay =
            BaseApplicationContext.getApp().getString(AppResources.string.default_days_left_to_pay)
        title_cars_empty =
            BaseApplicationContext.getApp().getString(AppResources.string.default_title_cars_empty)
        title_drivers_empty = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_title_drivers_empty)
        title_fines_empty =
            BaseApplicationContext.getApp().getString(AppResources.string.default_title_fines_empty)
        title_hidden_empty =
            BaseApplicationContext.getApp().getString(AppResources.string.default_title_hidden_empty)
        title_notifications_empty = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_title_notifications_empty)
        is_cta_button_after_payment_allowed = true
        // Same default of 14 days that the Variables constructor applies when the server value is
        // 0.
        fine_expire_notification_days = 14
        fine_discount_text = BaseApplicationContext.getApp()
            .getString(AppResources.string.default_fine_discount_text)
    }

    /**
     * Maps a network Variables object onto this entity field by field. Most texts use the server
     * value when it is non-null and the bundled default otherwise. Plain settings are copied with
     * no fallback.
     */
    constructor(variables: Variables?) : super() {
        // When variables is null, the constructor returns before assigning anything. All
        // properties keep their Kotlin initial values (null, false and 0), unlike the no-argument
        // constructor. For example, rate_me_button_android stays false and
        // fine_expire_notification_days stays 0.
        if (variables == null) return
        fine_expiration_period = variables.fine_expiration_period
        fine_expire_notification_days = variables.fine_expire_notification_days
        // A zero from the server is treated as "not provided". A value of 0 becomes 14, while a
        // value of 7 is kept as 7.
        if (fine_expire_notification_days == 0) {
            fine_expire_notification_days = 14
        }
        // The elvis fallback below replaces only null. An empty string from the server is stored
        // as an empty string, unlike review_app_link further down.
        get_receipt_text = variables.get_receipt_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_get_receipt_text)
        // A null flag from the server is read as true, so the button is allowed unless the server
        // sends false.
        is_cta_button_after_payment_allowed = variables.is_cta_button_after_payment_allowed ?: true
        gisgmp_text = variables.gisgmp_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_gisgmp_text)
        fine_expired_text = variables.fine_expired_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_fine_expired_text)
        // The fields from here to data_confidence have no bundled default and stay null whenever
        // the server omits them.
        default_region = variables.default_region
        sms_subscription_annual_price = variables.sms_subscription_annual_price
        reset_link = variables.reset_link
        sms_subscription_required_contacts = variables.sms_subscription_required_contacts
        obtained_by = variables.obtained_by
        data_confidence = variables.data_confidence
        check_fines_popup_text = variables.check_fines_popup_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_check_fines_popup_text)
        account_text = variables.account_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_account_text)
        create_account_text = variables.create_account_text
            ?: BaseApplicationContext.getApp().getString(AppResources.string.default_create_account_text)
        login_text = variables.login_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_login_text)
        delete_inactive_account_text = variables.delete_inactive_account_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_delete_inactive_account_text)
        delete_data_from_app_text = variables.delete_data_from_app_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_delete_data_from_app_text)
        delete_account_text = variables.delete_account_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_delete_account_text)
        delete_account_long_text = variables.delete_account_long_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_delete_account_long_text)
        delete_data_from_app_long_text = variables.delete_data_from_app_long_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_delete_data_from_app_long_text)
        archive_text = variables.archive_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_archive_text)
        archived_fine_text = variables.archived_fine_text
            ?: BaseApplicationContext.getApp().getString(AppResources.string.default_archived_fine_text)
        // review_app_link is checked in two steps, not with an elvis. This way an empty string is
        // replaced too: a server value of "" ends up as the bundled default link, and a non-empty
        // value is kept.
        review_app_link = variables.review_app_link
        if (review_app_link == null || review_app_link!!.isEmpty()) {
            review_app_link = BaseApplicationContext.getApp()
                .getString(AppResources.string.default_review_app_link)
        }
        send_review_text = variables.send_review_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_send_review_text)
        review_submitted_text = variables.review_submitted_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_review_submitted_text)
        // Both login request texts receive a non-null value on this path. They can only be null
        // after the early return for a null argument, and the getters handle that case.
        login_request_text = variables.login_request_text
            ?: BaseApplicationContext.getApp().getString(AppResources.string.default_login_request_text)
        login_request_text2 = variables.login_request_text2
            ?: BaseApplicationContext.getApp().getString(AppResources.string.default_login_request_text2)
        login_enter_email_text = variables.login_enter_email_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_login_enter_email_text)
        login_email_not_found_text = variables.login_email_not_found_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_login_email_not_found_text)
        create_account_enter_email_text = variables.create_account_enter_email_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_create_account_enter_email_text)
        account_created_text = variables.account_created_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_account_created_text)
        account_email_used_text = variables.account_email_used_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_account_email_used_text)
        delete_inactive_account_long_text = variables.delete_inactive_account_long_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_delete_inactive_account_long_text)
        save_data_enter_email_text = variables.save_data_enter_email_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_save_data_enter_email_text)
        fine_expired_short_text = variables.fine_expired_short_text
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_fine_expired_short_text)
        bug_fine_text = variables.bug_fine_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_bug_fine_text)
        gis_gmp_text = variables.gis_gmp_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_gis_gmp_text)
        // Stored as it arrives, possibly null. getErrors() turns a null into an empty map when the
        // field is read.
        errors = variables.errors
        // Same rule as is_cta_button_after_payment_allowed: null means true, and otherwise the
        // server's value is used. For example, a server value of false gives false.
        rate_me_button_android = if (variables.rate_me_button_android != null)
            variables.rate_me_button_android!!
        else true
        fine_date_text = variables.fine_date_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_fine_date_text)
        days_left_to_pay = variables.days_left_to_pay ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_days_left_to_pay)
        title_cars_empty = variables.title_cars_empty ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_title_cars_empty)
        title_drivers_empty = variables.title_drivers_empty ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_title_drivers_empty)
        title_fines_empty = variables.title_fines_empty ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_title_fines_empty)
        title_hidden_empty = variables.title_hidden_empty ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_title_hidden_empty)
        title_notifications_empty = variables.title_notifications_empty
            ?: BaseApplicationContext.getApp()
                .getString(AppResources.string.default_title_notifications_empty)
        fine_discount_text = variables.fine_discount_text ?: BaseApplicationContext.getApp()
            .getString(AppResources.string.default_fine_discount_text)
        // The four check_failed texts are stored without defaults here. Their getters apply the
        // bundled default later, and they also treat an empty string as missing.
        check_failed_text = variables.check_failed_text
        check_failed_footer_text = variables.check_failed_footer_text
        check_failed_all_text = variables.check_failed_all_text
        check_failed_all_footer_text = variables.check_failed_all_footer_text
        // Copied as it is, with no fallback. A null from the server leaves it null.
        autopay_oferta_id = variables.autopay_oferta_id
    }

    /**
     * Returns "" instead of null. Because the value never comes from a resource here, a missing
     * text shows as blank, not as the bundled wording.
     */
    fun getLogin_request_text(): String {
        return login_request_text ?: ""
    }

    /**
     * Same null-to-empty rule as getLogin_request_text().
     */
    fun getLogin_request_text2(): String {
        return login_request_text2 ?: ""
    }

    // Lazily creates an empty map when none was stored
    fun getErrors(): Map<String, String> {
        // The new map is stored in the field, so later calls on the same instance return that same
        // map instead of creating another one.
        if (errors == null) {
            errors = HashMap()
        }
        return errors!!
    }

    // The check_failed texts fall back to the bundled defaults when missing or empty
    fun getCheck_failed_text(): String {
        // The looked-up default is written back into the field. Later calls on the same instance
        // skip the resource lookup. For example, a stored "" becomes the bundled default text on
        // the first read and stays that way for that instance.
        if (check_failed_text == null || check_failed_text!!.isEmpty()) {
            check_failed_text = BaseApplicationContext.getApp()
                .getString(AppResources.string.default_check_failed_text)
        }
        return check_failed_text!!
    }

    /**
     * Same rule as getCheck_failed_text(): a null or empty footer is replaced once with its
     * bundled default, which is then cached in the field.
     */
    fun getCheck_failed_footer_text(): String {
        if (check_failed_footer_text == null || check_failed_footer_text!!.isEmpty()) {
            check_failed_footer_text = BaseApplicationContext.getApp()
                .getString(AppResources.string.default_check_failed_footer_text)
        }
        return check_failed_footer_text!!
    }

    /**
     * Null or empty values are swapped for the bundled default_check_failed_all_text. The result
     * is kept in the field, so the lookup happens only on the first read.
     */
    fun getCheck_failed_all_text(): String {
        if (check_failed_all_text == null || check_failed_all_text!!.isEmpty()) {
            check_failed_all_text = BaseApplicationContext.getApp()
                .getString(AppResources.string.default_check_failed_all_text)
        }
        return check_failed_all_text!!
    }

    /**
     * Follows the same null-or-empty fallback and write-back as the other check_failed getters,
     * using the bundled footer for the "all" case.
     */
    fun getCheck_failed_all_footer_text(): String {
        if (check_failed_all_footer_text == null || check_failed_all_footer_text!!.isEmpty()) {
            check_failed_all_footer_text = BaseApplicationContext.getApp()
                .getString(AppResources.string.default_check_failed_all_footer_text)
        }
        return check_failed_all_footer_text!!
    }

    companion object {

        /**
         * Returns the stored settings row. If the table has no row, fetchSingle yields null and a
         * new default-filled instance is returned instead. That fallback instance is only built
         * here, not saved, so each call on an empty table creates a new one.
         */
        fun get(): VariablesData {
            val data = Select.from(VariablesData::class.java).fetchSingle<VariablesData>()
            return data ?: VariablesData()
        }

        /**
         * Removes every row from the table. After this, get() falls back to the default-built
         * instance until a new row is stored.
         */
        fun deleteAll() {
            Delete.from(VariablesData::class.java).execute()
        }
    }
}
