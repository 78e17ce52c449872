/*
 * Stores app settings and display texts from the server as the single-row ActiveAndroid table
 * "Variables", with fallbacks taken from the app's string resources. get() reads one stored row,
 * or returns an unsaved object filled with the resource defaults when the table is empty. The
 * constructor taking Variables copies a server payload field by field and swaps most null texts
 * for the same resource defaults. A few getters fill null or empty values lazily, but only in
 * memory. deleteAll() empties the table, and get() reads one row only, so any further rows would
 * go unread.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.data.network.model.Variables;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

@Table(name = "Variables")
public class VariablesData extends Model {

    @Column
    private String get_receipt_text;

    @Column
    private String gisgmp_text;


    @Column
    private String fine_expired_text;

    @Column
    private String check_fines_popup_text;

    @Column
    private String account_text;

    @Column
    private String create_account_text;

    @Column
    private String login_text;

    @Column
    private String delete_inactive_account_text;

    @Column
    private String delete_data_from_app_text;

    @Column
    private String delete_account_text;

    @Column
    private String delete_account_long_text;

    @Column
    private String delete_data_from_app_long_text;

    @Column
    private String archive_text;

    @Column
    private String archived_fine_text;

    /**
     * Unlike most texts, an empty string here is also replaced with the resource default, both
     * when built from Variables and again in getReview_app_link().
     */
    @Column
    private String review_app_link;

    @Column
    private String send_review_text;

    @Column
    private String review_submitted_text;

    @Column
    private String login_request_text;

    @Column
    private String login_request_text2;

    @Column
    private String login_enter_email_text;

    @Column
    private String login_email_not_found_text;

    @Column
    private String create_account_enter_email_text;

    @Column
    private String account_created_text;

    @Column
    private String account_email_used_text;

    @Column
    private String delete_inactive_account_long_text;

    @Column
    private String save_data_enter_email_text;


    @Column
    private String fine_expired_short_text;

    @Column
    private String bug_fine_text;

    @Column
    private String gis_gmp_text;

    /**
     * Defaults to true in both constructors when no value is supplied. The Variables constructor
     * reads a nullable getter, so only an explicit false from the server turns it off.
     */
    @Column
    private boolean rate_me_button_android;

    @Column
    private String fine_date_text;

    @Column
    private String days_left_to_pay;


    @Column
    private String title_cars_empty;

    @Column
    private String title_drivers_empty;

    @Column
    private String title_fines_empty;

    @Column
    private String title_hidden_empty;

    @Column
    private String title_notifications_empty;


    /**
     * Same true-by-default rule as rate_me_button_android: only a non-null value from Variables
     * overrides it.
     */
    @Column
    private boolean is_cta_button_after_payment_allowed;

    /**
     * Defaults to 14 in both constructors, and the Variables constructor also maps 0 to 14. For
     * example, a payload with 7 keeps 7, while a payload that sends 0 (or whose getter returns 0
     * for an absent value) ends up as 14. Negative numbers are not filtered.
     */
    @Column
    private int fine_expire_notification_days;


    @Column
    private String fine_discount_text;


    /**
     * No default in either constructor, so it is 0 unless copied from Variables.
     */
    @Column
    private int fine_expiration_period;

    /**
     * Copied as is from Variables with no fallback; the no-argument constructor leaves it null.
     */
    @Column
    private String default_region;

    /**
     * Copied as is from Variables; 0 when built with the no-argument constructor.
     */
    @Column
    private int sms_subscription_annual_price;


    @Column
    private String reset_link;

    /**
     * This list and the obtained_by map are copied by reference from Variables, with no null
     * fallback, so callers must allow for null.
     */
    @Column
    private List<String> sms_subscription_required_contacts;

    @Column
    private Map<String, String> obtained_by;


    @Column
    private String data_confidence;


    /**
     * May be null in the field, but getErrors() never returns null because it substitutes an empty
     * HashMap.
     */
    @Column
    private Map<String, String> errors;

    /**
     * Neither constructor gives the four check_failed fields a default; their getters fill null or
     * empty values from resources when read.
     */
    @Column
    private String check_failed_text;

    @Column
    private String check_failed_footer_text;

    @Column
    private String check_failed_all_text;

    @Column
    private String check_failed_all_footer_text;

    /**
     * Returns the stored settings row, or a default-filled object when none exists. The fallback
     * is not saved, so while the table is empty each call builds a new object and repeats all the
     * resource lookups.
     */
    public static VariablesData get() {
        // executeSingle() yields the first matching row or null, so with several stored rows only
        // one of them is returned.
        VariablesData variablesData = new Select()
                .from(VariablesData.class)
                .executeSingle();
        if (variablesData != null) {
            return variablesData;
        }
        return new VariablesData();
    }

    /**
     * Fills every text field from the app's string resources and sets the flag and number
     * defaults. ActiveAndroid also creates loaded rows through this public no-argument constructor
     * and then overwrites the fields with column values, so these lookups run for each row read.
     * Fields not listed here (region, price, links, lists, maps, expiration period, check_failed
     * texts) stay null or 0.
     */
    public VariablesData() {
        // BaseApplicationContext.getApp() must already return a live application object, or every
        // lookup in this constructor fails.
        get_receipt_text = BaseApplicationContext.getApp().getString(R.string.default_get_receipt_text);
        gisgmp_text = BaseApplicationContext.getApp().getString(R.string.default_gisgmp_text);
        fine_expired_text = BaseApplicationContext.getApp().getString(R.string.default_fine_expired_text);
        check_fines_popup_text = BaseApplicationContext.getApp().getString(R.string.default_check_fines_popup_text);
        account_text = BaseApplicationContext.getApp().getString(R.string.default_account_text);
        create_account_text = BaseApplicationContext.getApp().getString(R.string.default_create_account_text);
        login_text = BaseApplicationContext.getApp().getString(R.string.default_login_text);
        delete_inactive_account_text = BaseApplicationContext.getApp().getString(R.string.default_delete_inactive_account_text);
        delete_data_from_app_text = BaseApplicationContext.getApp().getString(R.string.default_delete_data_from_app_text);
        delete_account_text = BaseApplicationContext.getApp().getString(R.string.default_delete_account_text);
        delete_account_long_text = BaseApplicationContext.getApp().getString(R.string.default_delete_account_long_text);
        delete_data_from_app_long_text = BaseApplicationContext.getApp().getString(R.string.default_delete_data_from_app_long_text);
        archive_text = BaseApplicationContext.getApp().getString(R.string.default_archive_text);
        archived_fine_text = BaseApplicationContext.getApp().getString(R.string.default_archived_fine_text);
        review_app_link = BaseApplicationContext.getApp().getString(R.string.default_review_app_link);
        send_review_text = BaseApplicationContext.getApp().getString(R.string.default_send_review_text);
        review_submitted_text = BaseApplicationContext.getApp().getString(R.string.default_review_submitted_text);
        login_request_text = BaseApplicationContext.getApp().getString(R.string.default_login_request_text);
        login_request_text2 = BaseApplicationContext.getApp().getString(R.string.default_login_request_text2);
        login_enter_email_text = BaseApplicationContext.getApp().getString(R.string.default_login_enter_email_text);
        login_email_not_found_text = BaseApplicationContext.getApp().getString(R.string.default_login_email_not_found_text);
        create_account_enter_email_text = BaseApplicationContext.getApp().getString(R.string.default_create_account_enter_email_text);
        account_created_text = BaseApplicationContext.getApp().getString(R.string.default_account_created_text);
        account_email_used_text = BaseApplicationContext.getApp().getString(R.string.default_account_email_used_text);
        delete_inactive_account_long_text = BaseApplicationContext.getApp().getString(R.string.default_delete_inactive_account_long_text);
        save_data_enter_email_text = BaseApplicationContext.getApp().getString(R.string.default_save_data_enter_email_text);
        fine_expired_short_text = BaseApplicationContext.getApp().getString(R.string.default_fine_expired_short_text);
        bug_fine_text = BaseApplicationContext.getApp().getString(R.string.default_bug_fine_text);
        gis_gmp_text = BaseApplicationContext.getApp().getString(R.string.default_gis_gmp_text);
        // The two booleans default to true here, matching the true fallback used when Variables
        // leaves them null.
        rate_me_button_android = true;
        fine_date_text = BaseApplicationContext.getApp().getString(R.string.default_fine_date_text);
        days_left_to_pay = BaseApplicationContext.getApp().getString(R.string.default_days_left_to_pay);

        title_cars_empty = BaseApplicationContext.getApp().getString(R.string.default_title_cars_empty);
        title_drivers_empty = BaseApplicationContext.getApp().getString(R.string.default_title_drivers_empty);
        title_fines_empty = BaseApplicationContext.getApp().getString(R.string.default_title_fines_empty);
        title_hidden_empty = BaseApplicationContext.getApp().getString(R.string.default_title_hidden_empty);
        title_notifications_empty = BaseApplicationContext.getApp().getString(R.string.default_title_notifications_empty);

        is_cta_button_after_payment_allowed = true;

        fine_expire_notification_days = 14;

        fine_discount_text = BaseApplicationContext.getApp().getString(R.string.default_fine_discount_text);
    }

    /**
     * Builds a row from a server payload without calling the no-argument constructor. Most texts
     * get a resource fallback only when null, so an empty string from the server is kept as empty.
     * The exceptions are review_app_link, where empty also falls back, and the four check_failed
     * texts, which are copied raw and resolved in their getters.
     */
    public VariablesData(Variables variables) {
        // If variables is null, nothing is assigned: every String, List and Map stays null, both
        // booleans are false and both ints are 0. This differs from the no-argument constructor,
        // where the booleans are true and the notification days are 14.
        if (variables != null) {
            // Copied with no fallback, so 0 from the server stays 0.
            fine_expiration_period = variables.getFine_expiration_period();

            fine_expire_notification_days = variables.getFine_expire_notification_days();
            // Zero is treated as not set; see the field comment for a worked example.
            if (fine_expire_notification_days == 0) {
                fine_expire_notification_days = 14;
            }

            // Pattern for most texts below: take the server value and replace it with the matching
            // default resource only when it is null.
            get_receipt_text = variables.getGet_receipt_text();
            if (get_receipt_text == null) {
                get_receipt_text = BaseApplicationContext.getApp().getString(R.string.default_get_receipt_text);
            }

            // A missing value means true, matching the no-argument constructor.
            if (variables.getIs_cta_button_after_payment_allowed() != null) {
                is_cta_button_after_payment_allowed = variables.getIs_cta_button_after_payment_allowed();
            } else {
                is_cta_button_after_payment_allowed = true;
            }

            gisgmp_text = variables.getGisgmp_text();
            if (gisgmp_text == null) {
                gisgmp_text = BaseApplicationContext.getApp().getString(R.string.default_gisgmp_text);
            }


            fine_expired_text = variables.getFine_expired_text();
            if (fine_expired_text == null) {
                fine_expired_text = BaseApplicationContext.getApp().getString(R.string.default_fine_expired_text);
            }

            // These fields are copied as is with no fallback, so a null from the server stays null
            // after the object is saved and reloaded.
            default_region = variables.getDefault_region();
            sms_subscription_annual_price = variables.getSms_subscription_annual_price();

            reset_link = variables.getReset_link();
            sms_subscription_required_contacts = variables.getSms_subscription_required_contacts();

            obtained_by = variables.getObtained_by();

            data_confidence = variables.getData_confidence();

            check_fines_popup_text = variables.getCheck_fines_popup_text();
            if (check_fines_popup_text == null) {
                check_fines_popup_text = BaseApplicationContext.getApp().getString(R.string.default_check_fines_popup_text);
            }

            account_text = variables.getAccount_text();
            if (account_text == null) {
                account_text = BaseApplicationContext.getApp().getString(R.string.default_account_text);
            }

            create_account_text = variables.getCreate_account_text();
            if (create_account_text == null) {
                create_account_text = BaseApplicationContext.getApp().getString(R.string.default_create_account_text);
            }

            login_text = variables.getLogin_text();
            if (login_text == null) {
                login_text = BaseApplicationContext.getApp().getString(R.string.default_login_text);
            }

            delete_inactive_account_text = variables.getDelete_inactive_account_text();
            if (delete_inactive_account_text == null) {
                delete_inactive_account_text = BaseApplicationContext.getApp().getString(R.string.default_delete_inactive_account_text);
            }

            delete_data_from_app_text = variables.getDelete_data_from_app_text();
            if (delete_data_from_app_text == null) {
                delete_data_from_app_text = BaseApplicationContext.getApp().getString(R.string.default_delete_data_from_app_text);
            }

            delete_account_text = variables.getDelete_account_text();
            if (delete_account_text == null) {
                delete_account_text = BaseApplicationContext.getApp().getString(R.string.default_delete_account_text);
            }

            delete_account_long_text = variables.getDelete_account_long_text();
            if (delete_account_long_text == null) {
                delete_account_long_text = BaseApplicationContext.getApp().getString(R.string.default_delete_account_long_text);
            }

            delete_data_from_app_long_text = variables.getDelete_data_from_app_long_text();
            if (delete_data_from_app_long_text == null) {
                delete_data_from_app_long_text = BaseApplicationContext.getApp().getString(R.string.default_delete_data_from_app_long_text);
            }

            archive_text = variables.getArchive_text();
            if (archive_text == null) {
                archive_text = BaseApplicationContext.getApp().getString(R.string.default_archive_text);
            }

            archived_fine_text = variables.getArchived_fine_text();
            if (archived_fine_text == null) {
                archived_fine_text = BaseApplicationContext.getApp().getString(R.string.default_archived_fine_text);
            }

            review_app_link = variables.getReview_app_link();
            // The empty check means a payload sending "" still yields a usable link. The getter
            // repeats the check for objects built from a null payload or read back from storage
            // with an empty value.
            if (review_app_link == null || review_app_link.isEmpty()) {
                review_app_link = BaseApplicationContext.getApp().getString(R.string.default_review_app_link);
            }

            send_review_text = variables.getSend_review_text();
            if (send_review_text == null) {
                send_review_text = BaseApplicationContext.getApp().getString(R.string.default_send_review_text);
            }

            review_submitted_text = variables.getReview_submitted_text();
            if (review_submitted_text == null) {
                review_submitted_text = BaseApplicationContext.getApp().getString(R.string.default_review_submitted_text);
            }

            login_request_text = variables.getLogin_request_text();
            if (login_request_text == null) {
                login_request_text = BaseApplicationContext.getApp().getString(R.string.default_login_request_text);
            }

            login_request_text2 = variables.getLogin_request_text2();
            if (login_request_text2 == null) {
                login_request_text2 = BaseApplicationContext.getApp().getString(R.string.default_login_request_text2);
            }

            login_enter_email_text = variables.getLogin_enter_email_text();
            if (login_enter_email_text == null) {
                login_enter_email_text = BaseApplicationContext.getApp().getString(R.string.default_login_enter_email_text);
            }

            login_email_not_found_text = variables.getLogin_email_not_found_text();
            if (login_email_not_found_text == null) {
                login_email_not_found_text = BaseApplicationContext.getApp().getString(R.string.default_login_email_not_found_text);
            }

            create_account_enter_email_text = variables.getCreate_account_enter_email_text();
            if (create_account_enter_email_text == null) {
                create_account_enter_email_text = BaseApplicationContext.getApp().getString(R.string.default_create_account_enter_email_text);
            }

            account_created_text = variables.getAccount_created_text();
            if (account_created_text == null) {
                account_created_text = BaseApplicationContext.getApp().getString(R.string.default_account_created_text);
            }

            account_email_used_text = variables.getAccount_email_used_text();
            if (account_email_used_text == null) {
                account_email_used_text = BaseApplicationContext.getApp().getString(R.string.default_account_email_used_text);
            }

            delete_inactive_account_long_text = variables.getDelete_inactive_account_long_text();
            if (delete_inactive_account_long_text == null) {
                delete_inactive_account_long_text = BaseApplicationContext.getApp().getString(R.string.default_delete_inactive_account_long_text);
            }

            save_data_enter_email_text = variables.getSave_data_enter_email_text();
            if (save_data_enter_email_text == null) {
                save_data_enter_email_text = BaseApplicationContext.getApp().getString(R.string.default_save_data_enter_email_text);
            }

            fine_expired_short_text = variables.getFine_expired_short_text();
            if (fine_expired_short_text == null) {
                fine_expired_short_text = BaseApplicationContext.getApp().getString(R.string.default_fine_expired_short_text);
            }

            bug_fine_text = variables.getBug_fine_text();
            if (bug_fine_text == null) {
                bug_fine_text = BaseApplicationContext.getApp().getString(R.string.default_bug_fine_text);
            }

            gis_gmp_text = variables.getGis_gmp_text();
            if (gis_gmp_text == null) {
                gis_gmp_text = BaseApplicationContext.getApp().getString(R.string.default_gis_gmp_text);
            }

            // Stored as given, even if null; getErrors() handles the null case when read.
            errors = variables.getErrors();


            // A null from the server leaves the button on; only an explicit false turns it off.
            if (variables.getRate_me_button_android() != null) {
                rate_me_button_android = variables.getRate_me_button_android();
            } else {
                rate_me_button_android = true;
            }

            fine_date_text = variables.getFine_date_text();
            if (fine_date_text == null) {
                fine_date_text = BaseApplicationContext.getApp().getString(R.string.default_fine_date_text);
            }

            days_left_to_pay = variables.getDays_left_to_pay();
            if (days_left_to_pay == null) {
                days_left_to_pay = BaseApplicationContext.getApp().getString(R.string.default_days_left_to_pay);
            }


            title_cars_empty = variables.getTitle_cars_empty();
            if (title_cars_empty == null) {
                title_cars_empty = BaseApplicationContext.getApp().getString(R.string.default_title_cars_empty);
            }

            title_drivers_empty = variables.getTitle_drivers_empty();
            if (title_drivers_empty == null) {
                title_drivers_empty = BaseApplicationContext.getApp().getString(R.string.default_title_drivers_empty);
            }

            title_fines_empty = variables.getTitle_fines_empty();
            if (title_fines_empty == null) {
                title_fines_empty = BaseApplicationContext.getApp().getString(R.string.default_title_fines_empty);
            }

            title_hidden_empty = variables.getTitle_hidden_empty();
            if (title_hidden_empty == null) {
                title_hidden_empty = BaseApplicationContext.getApp().getString(R.string.default_title_hidden_empty);
            }

            title_notifications_empty = variables.getTitle_notifications_empty();
            if (title_notifications_empty == null) {
                title_notifications_empty = BaseApplicationContext.getApp().getString(R.string.default_title_notifications_empty);
            }

            fine_discount_text = variables.getFine_discount_text();
            if (fine_discount_text == null) {
                fine_discount_text = BaseApplicationContext.getApp().getString(R.string.default_fine_discount_text);
            }

            // Copied raw, so null or "" may be stored here; the matching getters substitute the
            // resource text when the field is read.
            check_failed_text = variables.getCheck_failed_text();
            check_failed_footer_text = variables.getCheck_failed_footer_text();
            check_failed_all_text = variables.getCheck_failed_all_text();
            check_failed_all_footer_text = variables.getCheck_failed_all_footer_text();
        }
    }

    public String getFine_expired_text() {
        return fine_expired_text;
    }

    public String getGet_receipt_text() {
        return get_receipt_text;
    }

    /**
     * Returns true after either constructor when no value was supplied. It is false only when the
     * server sent false or when the object was built from a null payload.
     */
    public boolean getIs_cta_button_after_payment_allowed() {
        return is_cta_button_after_payment_allowed;
    }

    public String getGisgmp_text() {
        return gisgmp_text;
    }


    /**
     * 0 means the value was never supplied, since no default exists for it.
     */
    public int getFine_expiration_period() {
        return fine_expiration_period;
    }


    public String getDefault_region() {
        return default_region;
    }

    public int getSms_subscription_annual_price() {
        return sms_subscription_annual_price;
    }

    public String getReset_link() {
        return reset_link;
    }

    public List<String> getSms_subscription_required_contacts() {
        return sms_subscription_required_contacts;
    }

    public Map<String, String> getObtained_by() {
        return obtained_by;
    }

    public String getData_confidence() {
        return data_confidence;
    }

    public String getCheck_fines_popup_text() {
        return check_fines_popup_text;
    }

    public String getAccount_text() {
        return account_text;
    }

    public String getCreate_account_text() {
        return create_account_text;
    }

    public String getLogin_text() {
        return login_text;
    }

    public String getDelete_inactive_account_text() {
        return delete_inactive_account_text;
    }

    public String getDelete_account_long_text() {
        return delete_account_long_text;
    }

    public String getDelete_data_from_app_long_text() {
        return delete_data_from_app_long_text;
    }

    public String getDelete_data_from_app_text() {
        return delete_data_from_app_text;
    }

    public String getDelete_account_text() {
        return delete_account_text;
    }

    public String getArchive_text() {
        return archive_text;
    }

    public String getArchived_fine_text() {
        return archived_fine_text;
    }

    public String getReview_app_link() {
        // Lazily fills a null or empty link from resources and writes it back to the field. The
        // change is not saved, so a stored row keeps its original value until it is saved again.
        if (review_app_link == null || review_app_link.isEmpty()) {
            review_app_link = BaseApplicationContext.getApp().getString(R.string.default_review_app_link);
        }
        return review_app_link;
    }

    public String getSend_review_text() {
        return send_review_text;
    }

    public String getReview_submitted_text() {
        return review_submitted_text;
    }

    public String getCreate_account_enter_email_text() {
        return create_account_enter_email_text;
    }

    public String getAccount_created_text() {
        return account_created_text;
    }

    public String getAccount_email_used_text() {
        return account_email_used_text;
    }

    public String getDelete_inactive_account_long_text() {
        return delete_inactive_account_long_text;
    }

    public String getSave_data_enter_email_text() {
        return save_data_enter_email_text;
    }

    public String getFine_expired_short_text() {
        return fine_expired_short_text;
    }

    public String getBug_fine_text() {
        return bug_fine_text;
    }

    public String getGis_gmp_text() {
        return gis_gmp_text;
    }

    public Map<String, String> getErrors() {
        // Replaces a null map with an empty HashMap kept on the field, so later calls return the
        // same map and entries put into it stay on this object. As with the other lazy getters,
        // nothing is saved here.
        if (errors == null) {
            errors = new HashMap<>();
        }
        return errors;
    }

    public String getLogin_request_text() {
        return login_request_text;
    }

    public String getLogin_request_text2() {
        return login_request_text2;
    }

    public String getLogin_enter_email_text() {
        return login_enter_email_text;
    }

    public String getLogin_email_not_found_text() {
        return login_email_not_found_text;
    }

    public boolean getRate_me_button_android() {
        return rate_me_button_android;
    }

    public String getFine_date_text() {
        return fine_date_text;
    }

    public String getDays_left_to_pay() {
        return days_left_to_pay;
    }

    public String getTitle_fines_empty() {
        return title_fines_empty;
    }

    public String getTitle_drivers_empty() {
        return title_drivers_empty;
    }

    public String getTitle_cars_empty() {
        return title_cars_empty;
    }

    public String getTitle_hidden_empty() {
        return title_hidden_empty;
    }

    public String getTitle_notifications_empty() {
        return title_notifications_empty;
    }

    /**
     * Returns 14 after either constructor unless the server supplied another non-zero number. It
     * is 0 only for objects built from a null payload.
     */
    public int getFine_expire_notification_days() {
        return fine_expire_notification_days;
    }

    public String getFine_discount_text() {
        return fine_discount_text;
    }

    /**
     * Removes every row of the table, after which get() falls back to the unsaved default object.
     */
    public static void deleteAll() {
        new Delete()
                .from(VariablesData.class)
                .execute();
    }

    public String getCheck_failed_text() {
        // These four getters work the same way: a null or empty stored text is replaced in memory
        // with its resource default and kept on the field for later calls. For example, a payload
        // with check_failed_text "" returns the resource text on first read, and every later read
        // on the same object returns the same string.
        if (check_failed_text == null || check_failed_text.isEmpty()) {
            check_failed_text = BaseApplicationContext.getApp().getString(R.string.default_check_failed_text);
        }
        return check_failed_text;
    }

    public String getCheck_failed_footer_text() {
        // Same lazy null-or-empty fallback as getCheck_failed_text(), using the footer resource.
        if (check_failed_footer_text == null || check_failed_footer_text.isEmpty()) {
            check_failed_footer_text = BaseApplicationContext.getApp().getString(R.string.default_check_failed_footer_text);
        }
        return check_failed_footer_text;
    }

    public String getCheck_failed_all_text() {
        // Same lazy fallback, using the resource for the all-failed text.
        if (check_failed_all_text == null || check_failed_all_text.isEmpty()) {
            check_failed_all_text = BaseApplicationContext.getApp().getString(R.string.default_check_failed_all_text);
        }
        return check_failed_all_text;
    }

    public String getCheck_failed_all_footer_text() {
        // Same lazy fallback, using the resource for the all-failed footer; the resolved value is
        // not saved.
        if (check_failed_all_footer_text == null || check_failed_all_footer_text.isEmpty()) {
            check_failed_all_footer_text = BaseApplicationContext.getApp().getString(R.string.default_check_failed_all_footer_text);
        }
        return check_failed_all_footer_text;
    }
}
