/*
 * Carries one set of configuration values: mostly display texts, plus two boxed flags, three int
 * settings, one string list and two string maps. Every field has exactly one getter, which returns
 * the field as stored. The getters apply no default, conversion or copy, so null checks, parsing
 * and fallbacks are left to callers. No method calls another, so the getters may be called in any
 * order.
 */
package org.brirodor.finesNotCommercial.data.network.model;

import java.util.List;
import java.util.Map;

/**
 * Read-only holder with no setters or constructor. Every field keeps its Java default until it is
 * filled reflectively.
 */
public class Variables {

    /**
     * fine_expired_text and fine_expired_short_text are independent values; neither is built from
     * the other, and either may be null while the other is set.
     */
    private String fine_expired_text;
    private String fine_expired_short_text;
    private String get_receipt_text;
    /**
     * This is a boxed Boolean, so an absent value is null, and unboxing null in a condition throws
     * NullPointerException.
     */
    private Boolean is_cta_button_after_payment_allowed;
    /**
     * gis_gmp_text and gisgmp_text are separate fields with separate getters, and reading one
     * never falls back to the other.
     */
    private String gis_gmp_text;
    private String gisgmp_text;
    private String bug_fine_text;
    /**
     * An absent value reads as 0, which cannot be told apart from an explicit zero; the same holds
     * for the other int fields.
     */
    private int fine_expiration_period;
    /**
     * Held as a String, like default_region in User, where the factories use "116"; nothing in
     * this class links the two fields.
     */
    private String default_region;
    /**
     * Stored as a whole number, so a fractional price cannot be held here, and the field says
     * nothing about the currency or unit.
     */
    private int sms_subscription_annual_price;
    private String reset_link;
    /**
     * Lists and maps are null when absent. Getters return the stored reference, so changes made by
     * callers affect this object.
     */
    private List<String> sms_subscription_required_contacts;
    /**
     * Both keys and values are plain strings; nothing here limits which keys appear.
     */
    private Map<String, String> obtained_by;
    private String data_confidence;
    private String check_fines_popup_text;

    private String account_text;
    private String create_account_text;
    private String login_text;

    private String delete_inactive_account_long_text;
    private String delete_account_long_text;
    private String delete_data_from_app_long_text;
    private String delete_data_from_app_text;
    private String delete_inactive_account_text;
    private String delete_account_text;
    private String save_data_enter_email_text;

    private String archive_text;
    private String archived_fine_text;

    private String review_app_link;
    private String send_review_text;
    private String review_submitted_text;

    private String create_account_enter_email_text;
    private String account_created_text;
    private String account_email_used_text;

    /**
     * Boxed like is_cta_button_after_payment_allowed, so it may be null.
     */
    private Boolean rate_me_button_android;

    private String login_email_not_found_text;
    private String login_enter_email_text;
    private String login_request_text;
    private String login_request_text2;

    /**
     * The extra spaces after String in this group are only layout and change nothing.
     */
    private String  archive_empty_text;
    private String  auto_empty_text;
    private String  driver_empty_text;
    private String  subscriptions_empty_text;

    private String fine_date_text;
    private String fine_discount_text;

    /**
     * Kept as a String; nothing here parses it as a number.
     */
    private String days_left_to_pay;
    /**
     * Null when absent, so check for null before looking up keys.
     */
    private Map<String, String> errors;

    /**
     * These title_* fields are separate from the *_empty_text fields above, and each getter
     * returns only its own field.
     */
    private String title_cars_empty;
    private String title_drivers_empty;
    private String title_fines_empty;
    private String title_hidden_empty;
    private String title_notifications_empty;

    private String check_failed_text;
    private String check_failed_footer_text;
    private String check_failed_all_text;
    private String check_failed_all_footer_text;

    /**
     * Separate from fine_expiration_period; each has its own getter, and nothing here derives one
     * from the other.
     */
    private int fine_expire_notification_days;

    /**
     * Each getter is a plain field read, so repeated calls return the same value or reference and
     * nothing is computed or cached.
     */
    public String getFine_expired_text() {
        return fine_expired_text;
    }

    public String getGet_receipt_text() { return get_receipt_text; }

    /**
     * To treat a missing value as false without risking an unboxing exception, test with
     * Boolean.TRUE.equals(...), which gives false for both null and FALSE.
     */
    public Boolean getIs_cta_button_after_payment_allowed() {
        return is_cta_button_after_payment_allowed;
    }

    public String getGisgmp_text() { return gisgmp_text; }

    public int getFine_expiration_period() {
        return fine_expiration_period;
    }

    public String getDefault_region() { return default_region; }

    public int getSms_subscription_annual_price() {
        return sms_subscription_annual_price;
    }

    public String getReset_link() { return reset_link;}

    public List<String> getSms_subscription_required_contacts() {
        return sms_subscription_required_contacts;
    }

    public  Map<String, String> getObtained_by() { return obtained_by; }

    public String getData_confidence() { return data_confidence; }

    public String getCheck_fines_popup_text() { return check_fines_popup_text; }

    public String getAccount_text() { return account_text; }

    public String getCreate_account_text() { return create_account_text; }

    public String getLogin_text() {return login_text; }

    public String getDelete_inactive_account_text() { return delete_inactive_account_text; }

    public String getDelete_account_long_text() { return delete_account_long_text; }

    public String getDelete_data_from_app_long_text() { return delete_data_from_app_long_text; }

    public String getDelete_data_from_app_text() { return delete_data_from_app_text; }

    public String getDelete_account_text() { return delete_account_text; }

    public String getArchive_text() { return archive_text; }

    public String getArchived_fine_text() { return archived_fine_text; }

    public String getReview_app_link() { return review_app_link; }

    public String getSend_review_text() { return send_review_text; }

    public String getReview_submitted_text() { return review_submitted_text; }

    public String getCreate_account_enter_email_text() { return create_account_enter_email_text; }

    public String getAccount_created_text() { return account_created_text; }

    public String getAccount_email_used_text() { return account_email_used_text; }

    public String getDelete_inactive_account_long_text() {
        return delete_inactive_account_long_text;
    }

    public String getSave_data_enter_email_text() { return save_data_enter_email_text; }

    public String getFine_expired_short_text() {
        return fine_expired_short_text;
    }

    public String getBug_fine_text() { return bug_fine_text; }

    public String getGis_gmp_text() { return gis_gmp_text; }

    public String getLogin_request_text() { return login_request_text; }

    /**
     * Even when the map is present, get returns null for a key it lacks; for example, a map that
     * holds only "a" returns null for "b".
     */
    public Map<String, String> getErrors() { return errors; }

    /**
     * Needs the same null handling as getIs_cta_button_after_payment_allowed;
     * Boolean.TRUE.equals(...) treats an absent value as false.
     */
    public Boolean getRate_me_button_android() { return rate_me_button_android; }

    public String getArchive_empty_text() {
        return archive_empty_text;
    }

    public String getAuto_empty_text() { return auto_empty_text; }

    public String getDriver_empty_text() { return driver_empty_text; }

    public String getSubscriptions_empty_text() { return subscriptions_empty_text; }

    public String getLogin_email_not_found_text() { return login_email_not_found_text; }

    public String getLogin_enter_email_text() { return login_enter_email_text; }

    public String getLogin_request_text2() { return login_request_text2; }

    public String getFine_date_text() {
        return fine_date_text;
    }

    /**
     * Callers that need a number must parse the string: Integer.parseInt("5") gives 5, while a
     * null value makes parseInt throw NumberFormatException.
     */
    public String getDays_left_to_pay() {
        return days_left_to_pay;
    }

    public String getTitle_cars_empty() {
        return title_cars_empty;
    }

    public String getTitle_drivers_empty() {
        return title_drivers_empty;
    }

    public String getTitle_fines_empty() {
        return title_fines_empty;
    }

    public String getTitle_hidden_empty() {
        return title_hidden_empty;
    }

    public String getTitle_notifications_empty() {
        return title_notifications_empty;
    }

    public int getFine_expire_notification_days() {
        return fine_expire_notification_days;
    }

    public String getFine_discount_text() {
        return fine_discount_text;
    }

    public String getCheck_failed_text() {
        return check_failed_text;
    }

    public String getCheck_failed_footer_text() {
        return check_failed_footer_text;
    }

    public String getCheck_failed_all_text() {
        return check_failed_all_text;
    }

    public String getCheck_failed_all_footer_text() {
        return check_failed_all_footer_text;
    }

    /**
     * Declared after the getters, unlike the other fields; where a field is placed in the class
     * has no effect on its value or its getter.
     */
    private String autopay_oferta_id;

    /**
     * Returns the id exactly as stored, with no format check, and returns null when it was never
     * filled.
     */
    public String getAutopay_oferta_id() { return autopay_oferta_id; }
}
