package org.brirodor.finesNotCommercial;

public final class AppResources {

    /**
     * The nested class is named in lowercase, so callers write AppResources.string.name. Its
     * fields are public, static and not final. Any code can reassign them, and the compiler does
     * not inline them into callers; every use reads the current field value at run time. Because
     * they are not constant expressions, they cannot serve as case labels in a switch statement.
     * Compare against them with if/else or a map keyed by the int instead.
     */
    public static final class string {
        /**
         * Every value shares the same upper half, 0x7f13, and the values rise strictly in
         * declaration order. The order is not contiguous. This pair and its _2 sibling sit at
         * adjacent values, 0x7f13040f and 0x7f130410. Nothing in the class checks that two fields
         * hold different numbers. If two entries were given the same value, any lookup keyed by
         * the int could not tell them apart.
         */
        public static int inn_edit_delete_taxpayer_with_inn_1 = 0x7f13040f;
        /**
         * This entry sits directly after its _1 sibling, one above it. The adjacency is only how
         * the values are laid out here; nothing enforces it.
         */
        public static int inn_edit_delete_taxpayer_with_inn_2 = 0x7f130410;
        public static int inn_edit_passport_warning = 0x7f130411;
        public static int inn_edit_title = 0x7f130412;
        public static int inn_edit_toolbar_action = 0x7f130413;
        public static int inn_incorrect = 0x7f130414;
        public static int inn_need_enter = 0x7f130415;
        public static int inn_taxes_error = 0x7f130416;
        public static int inn_taxes_error_desc = 0x7f130417;
        public static int inn_taxes_not_found = 0x7f130418;
        public static int inn_taxes_not_found_desc = 0x7f130419;
        /**
         * The sequence jumps here from 0x7f130419 to 0x7f13041c, so 0x7f13041a and 0x7f13041b are
         * not held by any field in this class. Code that walks these ids by adding 1 would land on
         * values that no field names.
         */
        public static int invalid_email = 0x7f13041c;
        public static int invalid_format = 0x7f13041d;
        public static int load_month_analytics = 0x7f13041f;
        /**
         * Another gap: 0x7f13041f is followed by 0x7f130421, skipping one value.
         */
        public static int login_email_not_found_text = 0x7f130421;
        public static int login_email_not_found_title = 0x7f130422;
        public static int logout_dialog_title = 0x7f130423;
        public static int logout_process_message = 0x7f130424;
        /**
         * The jump from 0x7f130424 to 0x7f13046e is 0x4a, that is 74 values with no field in this
         * class. Ranges of ids are therefore not a reliable way to group entries by name prefix.
         */
        public static int maestrorcard = 0x7f13046e;
        public static int map_fine_place = 0x7f13046f;
        /**
         * Between maestrorcard and mastercard the value skips from 0x7f13046f to 0x7f130475.
         */
        public static int mastercard = 0x7f130475;
        /**
         * From 0x7f130475 the sequence jumps to 0x7f13048c, a difference of 0x17, or 23.
         */
        public static int menu_add_auto = 0x7f13048c;
        public static int menu_add_driver = 0x7f13048d;
        public static int message_error_wrong_status = 0x7f13048f;
        public static int mir = 0x7f130494;
        public static int month_analytics_auto_resq_name = 0x7f130495;
        public static int month_analytics_disabled = 0x7f130496;
        public static int month_analytics_driver_resq_name = 0x7f130497;
        public static int month_analytics_only_has_fines = 0x7f130498;
        public static int month_analytics_paid_fines_help = 0x7f130499;
        public static int month_analytics_tab_autotax = 0x7f13049a;
        public static int month_analytics_tab_fines = 0x7f13049b;
        public static int month_analytics_title = 0x7f13049c;
        public static int month_autotax_analytics_desc = 0x7f13049d;
        public static int month_autotax_analytics_title = 0x7f13049e;
        public static int month_fines_analytics_title = 0x7f13049f;
        public static int more = 0x7f1304a0;
        public static int move_to_payed = 0x7f1304a1;
        /**
         * A large gap precedes this entry. The difference 0x7f1304e1 - 0x7f1304a1 is 0x40, or 64
         * values.
         */
        public static int nalogi_button_subtitle = 0x7f1304e1;
        public static int nalogi_button_title = 0x7f1304e2;
        public static int nalogi_desc_install = 0x7f1304e3;
        public static int nalogi_desc_install_error = 0x7f1304e4;
        public static int nalogi_desc_open = 0x7f1304e5;
        public static int nalogi_install = 0x7f1304e6;
        public static int nalogi_open = 0x7f1304e7;
        public static int navbar_account = 0x7f1304e8;
        public static int navbar_documents = 0x7f1304e9;
        public static int navbar_fines = 0x7f1304ea;
        public static int navbar_home = 0x7f1304eb;
        public static int navbar_osago = 0x7f1304ec;
        public static int navbar_profile = 0x7f1304ed;
        public static int navbar_road = 0x7f1304ee;
        public static int navbar_taxes = 0x7f1304ef;
        public static int need_enter_email = 0x7f1304f1;
        public static int need_select_rating = 0x7f1304f2;
        public static int network_error_retry = 0x7f1304f3;
        public static int network_not_available = 0x7f1304f4;
        public static int network_timeout_error = 0x7f1304f5;
        public static int network_unknown_error = 0x7f1304f6;
        public static int new_auto_name = 0x7f1304f7;
        public static int new_driver_name = 0x7f1304f8;
        public static int new_fine_prices_duration = 0x7f1304f9;
        public static int new_fine_prices_link = 0x7f1304fa;
        public static int new_fine_prices_sale = 0x7f1304fb;
        public static int new_fine_prices_sum = 0x7f1304fc;
        public static int new_inn_add = 0x7f1304fd;
        public static int new_inn_title = 0x7f1304fe;
        public static int no = 0x7f1304ff;
        public static int noname = 0x7f130500;
        public static int not_cancel_autopay = 0x7f130501;
        public static int not_disable = 0x7f130502;
        public static int not_enable = 0x7f130503;
        public static int not_outstanding_fines = 0x7f130504;
        /**
         * The value 0x7f130505 is skipped between not_outstanding_fines and this entry.
         */
        public static int notification_7_day_title = 0x7f130506;
        public static int notification_block_from_app = 0x7f130507;
        public static int notification_block_from_email = 0x7f130508;
        public static int notification_email_not_correct = 0x7f130509;
        public static int notification_enter_email = 0x7f13050a;
        public static int notifications_disabled_title = 0x7f13050b;
        public static int notifications_email_disabled = 0x7f13050c;
        public static int notifications_email_enabled = 0x7f13050d;
        public static int notifications_empty_message = 0x7f13050e;
        public static int notifications_phone_error_incorrect = 0x7f13050f;
        public static int notifications_phone_hint = 0x7f130510;
        public static int notifications_phone_placeholder = 0x7f130511;
        public static int notifications_phone_title = 0x7f130512;
        public static int notifications_push_disabled = 0x7f130513;
        public static int notifications_push_enabled = 0x7f130514;
        public static int notifications_question_disable = 0x7f130515;
        public static int notifications_title = 0x7f130516;
        public static int oferta_title_underline = 0x7f130517;
        /**
         * 0x7f130518 is skipped here, between oferta_title_underline and ok.
         */
        public static int ok = 0x7f130519;
        public static int old_fine_tablet = 0x7f13051a;
        public static int old_price_text_expired_format = 0x7f13051b;
        public static int old_price_title_discount = 0x7f13051c;
        public static int old_price_title_discount_week = 0x7f13051d;
        public static int old_price_title_expired = 0x7f13051e;
        public static int old_price_title_expiring = 0x7f13051f;
        public static int onboarding_doc_placeholder = 0x7f130520;
        public static int onboarding_docs_auto_empty_error = 0x7f130521;
        public static int onboarding_docs_auto_error = 0x7f130522;
        public static int onboarding_docs_auto_notice = 0x7f130523;
        public static int onboarding_docs_license_empty_error = 0x7f130524;
        public static int onboarding_docs_license_error = 0x7f130525;
        public static int onboarding_docs_license_notice = 0x7f130526;
        public static int onboarding_email_empty_error = 0x7f130527;
        public static int onboarding_email_error = 0x7f130528;
        public static int onboarding_email_notice = 0x7f130529;
        public static int onboarding_email_placeholder = 0x7f13052a;
        public static int onboarding_email_skip = 0x7f13052b;
        public static int onboarding_email_suggestion_template = 0x7f13052c;
        public static int onboarding_email_title = 0x7f13052d;
        public static int onboarding_help_doc_notice = 0x7f13052e;
        public static int onboarding_help_doc_title = 0x7f13052f;
        public static int onboarding_help_email_notice = 0x7f130530;
        public static int onboarding_help_inn_notice = 0x7f130531;
        public static int onboarding_help_license_notice = 0x7f130532;
        public static int onboarding_help_license_title = 0x7f130533;
        public static int onboarding_help_number_doc_notice = 0x7f130534;
        public static int onboarding_help_number_notice = 0x7f130535;
        public static int onboarding_login_cancel_button = 0x7f130536;
        public static int onboarding_login_check_email_follow_link = 0x7f130537;
        public static int onboarding_login_check_email_message = 0x7f130538;
        public static int onboarding_login_check_email_title = 0x7f130539;
        public static int onboarding_login_email_not_found_message = 0x7f13053a;
        public static int onboarding_login_notice = 0x7f13053b;
        public static int onboarding_login_title = 0x7f13053c;
        public static int onboarding_login_toolbar_title = 0x7f13053d;
        public static int onboarding_number_button = 0x7f13053e;
        public static int onboarding_number_error_hint = 0x7f13053f;
        public static int onboarding_number_error_input_hint = 0x7f130540;
        public static int onboarding_number_hint = 0x7f130541;
        public static int onboarding_number_login_accept_button = 0x7f130542;
        public static int onboarding_number_login_button = 0x7f130543;
        public static int onboarding_number_login_cancel_button = 0x7f130544;
        public static int onboarding_number_placeholder = 0x7f130545;
        public static int onboarding_number_title = 0x7f130546;
        public static int onboarding_oferta_text = 0x7f130547;
        public static int open = 0x7f130548;
        /**
         * 0x7f130549 is skipped between open and this entry.
         */
        public static int orange_fine_price_title = 0x7f13054a;
        public static int orange_fine_price_title_last_day = 0x7f13054b;
        public static int orange_fine_price_title_some_day = 0x7f13054c;
        public static int orange_fine_price_title_tomorrow_day = 0x7f13054d;
        public static int osago_add_auto_title = 0x7f13054e;
        public static int osago_add_policy_button = 0x7f13054f;
        public static int osago_add_policy_custom = 0x7f130550;
        public static int osago_add_policy_description = 0x7f130551;
        public static int osago_add_policy_for_car = 0x7f130552;
        public static int osago_add_policy_title = 0x7f130553;
        public static int osago_app_desc = 0x7f130554;
        public static int osago_app_title = 0x7f130555;
        public static int osago_button_check_data = 0x7f130556;
        public static int osago_calculate_brand_hint = 0x7f130557;
        public static int osago_calculate_city_hint = 0x7f130558;
        public static int osago_calculate_continue = 0x7f130559;
        public static int osago_calculate_model_hint = 0x7f13055a;
        public static int osago_calculate_number_hint = 0x7f13055b;
        public static int osago_calculate_number_placeholder = 0x7f13055c;
        public static int osago_calculate_power_hint = 0x7f13055d;
        public static int osago_calculate_title = 0x7f13055e;
        public static int osago_calculate_year_hint = 0x7f13055f;
        public static int osago_check_auto_calculate = 0x7f130560;
        public static int osago_check_auto_data_check_error = 0x7f130561;
        public static int osago_check_auto_data_loaded_title = 0x7f130562;
        public static int osago_check_auto_data_not_loaded_title = 0x7f130563;
        public static int osago_check_auto_error_invalid_address = 0x7f130564;
        public static int osago_check_auto_error_invalid_brand = 0x7f130565;
        public static int osago_check_auto_error_invalid_model = 0x7f130566;
        public static int osago_check_auto_error_invalid_number = 0x7f130567;
        public static int osago_check_auto_error_invalid_power = 0x7f130568;
        public static int osago_check_auto_error_invalid_year = 0x7f130569;
        public static int osago_check_auto_error_title = 0x7f13056a;
        public static int osago_check_auto_loading_title = 0x7f13056b;
        public static int osago_check_auto_power_suffix = 0x7f13056c;
        public static int osago_check_auto_result_continue = 0x7f13056d;
        public static int osago_check_auto_result_continue_desc = 0x7f13056e;
        public static int osago_check_auto_result_price = 0x7f13056f;
        public static int osago_check_auto_result_price_title = 0x7f130570;
        public static int osago_check_auto_success_title = 0x7f130571;
        public static int osago_check_auto_title = 0x7f130572;
        public static int osago_check_waiting_message = 0x7f130573;
        public static int osago_date_placeholder = 0x7f130574;
        public static int osago_date_title = 0x7f130575;
        public static int osago_empty_text = 0x7f130576;
        public static int osago_end_date_label = 0x7f130577;
        public static int osago_error_end_date_before_start = 0x7f130578;
        public static int osago_error_end_date_empty = 0x7f130579;
        public static int osago_error_end_date_invalid = 0x7f13057a;
        public static int osago_error_end_date_past = 0x7f13057b;
        public static int osago_error_insurance_company_empty = 0x7f13057c;
        public static int osago_error_insurance_company_invalid = 0x7f13057d;
        public static int osago_error_start_date_empty = 0x7f13057e;
        public static int osago_error_start_date_invalid = 0x7f13057f;
        public static int osago_federal_number = 0x7f130580;
        public static int osago_help_ask_my_question = 0x7f130581;
        public static int osago_help_bought_new_policy_not_found = 0x7f130582;
        public static int osago_help_car_sold_or_unregistered = 0x7f130583;
        public static int osago_help_i_dont_have_such_policy = 0x7f130584;
        public static int osago_help_not_my_car = 0x7f130585;
        public static int osago_help_not_my_policy = 0x7f130586;
        public static int osago_help_outdated_information = 0x7f130587;
        public static int osago_help_text = 0x7f130588;
        public static int osago_help_text_custom = 0x7f130589;
        public static int osago_helper_text = 0x7f13058a;
        public static int osago_helper_wrong_auto_text = 0x7f13058b;
        public static int osago_helper_wrong_policy_text = 0x7f13058c;
        public static int osago_helper_wrong_policy_title = 0x7f13058d;
        public static int osago_hep_policy_outdated = 0x7f13058e;
        public static int osago_insurance_check_auto = 0x7f13058f;
        public static int osago_insurance_check_auto_description_text = 0x7f130590;
        public static int osago_insurance_check_documents = 0x7f130591;
        public static int osago_insurance_check_documents_description_text = 0x7f130592;
        public static int osago_insurance_company_label = 0x7f130593;
        public static int osago_insurance_expired = 0x7f130594;
        public static int osago_insurance_expired_description_text = 0x7f130595;
        public static int osago_insurance_expires_in_45_days_description_text = 0x7f130596;
        public static int osago_insurance_expires_in_45_days_text = 0x7f130597;
        public static int osago_insurance_expires_in_7_days_description_text = 0x7f130598;
        public static int osago_insurance_expires_in_7_days_text = 0x7f130599;
        public static int osago_insurance_expires_in_today_text = 0x7f13059a;
        public static int osago_insurance_no_data = 0x7f13059b;
        public static int osago_insurance_no_data_description = 0x7f13059c;
        public static int osago_insurance_not_found = 0x7f13059d;
        public static int osago_insurance_not_found_description_text = 0x7f13059e;
        public static int osago_insurance_valid_description_text = 0x7f13059f;
        public static int osago_insurance_valid_text = 0x7f1305a0;
        public static int osago_item_add_auto = 0x7f1305a1;
        public static int osago_item_auto = 0x7f1305a2;
        public static int osago_item_header = 0x7f1305a3;
        public static int osago_list_title = 0x7f1305a4;
        public static int osago_loading_text = 0x7f1305a5;
        public static int osago_main_button_text = 0x7f1305a6;
        public static int osago_main_button_text_custom = 0x7f1305a7;
        public static int osago_no_autos_desc = 0x7f1305a8;
        public static int osago_no_autos_title = 0x7f1305a9;
        public static int osago_no_data_text = 0x7f1305aa;
        public static int osago_nsis_text = 0x7f1305ab;
        public static int osago_oferta = 0x7f1305ac;
        public static int osago_oferta_list = 0x7f1305ad;
        public static int osago_rca_text = 0x7f1305ae;
        public static int osago_select_brand = 0x7f1305af;
        public static int osago_select_city = 0x7f1305b0;
        public static int osago_start_date_hint = 0x7f1305b1;
        public static int osago_start_date_label = 0x7f1305b2;
        public static int osago_update_later_title = 0x7f1305b3;
        public static int osago_update_need_title = 0x7f1305b4;
        public static int other_cause = 0x7f1305b5;
        public static int outstanding_empty_fines = 0x7f1305b6;
        public static int outstanding_title = 0x7f1305b7;
        public static int page_number = 0x7f1305b8;
        public static int passport_no_patronymic_checkbox = 0x7f1305b9;
        /**
         * The sequence skips 0x7f1305ba through 0x7f1305be here, five values, after
         * passport_no_patronymic_checkbox at 0x7f1305b9.
         */
        public static int pay = 0x7f1305bf;
        public static int pay_all_fines = 0x7f1305c0;
        public static int pay_bank_card = 0x7f1305c1;
        public static int pay_button_new = 0x7f1305c2;
        /**
         * The three pay_button_title entries hold three consecutive values: 0x7f1305c3, 0x7f1305c4
         * and 0x7f1305c5. Inserting a field between them with a value in that run would break the
         * adjacency.
         */
        public static int pay_button_title_1 = 0x7f1305c3;
        public static int pay_button_title_2 = 0x7f1305c4;
        public static int pay_button_title_3 = 0x7f1305c5;
        public static int pay_cancel_error_message = 0x7f1305c6;
        public static int pay_cancel_error_title = 0x7f1305c7;
        public static int pay_change_payment_method = 0x7f1305c8;
        public static int pay_complete = 0x7f1305c9;
        public static int pay_complete_autonumber = 0x7f1305ca;
        public static int pay_complete_autopay_card_title = 0x7f1305cb;
        public static int pay_complete_autopay_enabled = 0x7f1305cc;
        public static int pay_complete_autopay_notification_title = 0x7f1305cd;
        public static int pay_complete_autopay_tracking_title = 0x7f1305ce;
        public static int pay_complete_back_to_outstanding = 0x7f1305cf;
        public static int pay_complete_fine_protocolformat = 0x7f1305d0;
        public static int pay_complete_fines_title_more = 0x7f1305d1;
        public static int pay_complete_fines_title_one = 0x7f1305d2;
        public static int pay_complete_notice_fine = 0x7f1305d3;
        public static int pay_complete_notice_fines = 0x7f1305d4;
        public static int pay_complete_outstand_fines_left = 0x7f1305d5;
        public static int pay_complete_push_enable_title = 0x7f1305d6;
        /**
         * The three pay_complete_push_message entries are also consecutive, from 0x7f1305d7 to
         * 0x7f1305d9.
         */
        public static int pay_complete_push_message_1 = 0x7f1305d7;
        public static int pay_complete_push_message_2 = 0x7f1305d8;
        public static int pay_complete_push_message_3 = 0x7f1305d9;
        public static int pay_complete_receips_title = 0x7f1305da;
        public static int pay_complete_receipt_title = 0x7f1305db;
        public static int pay_complete_taxes_inn = 0x7f1305dc;
        public static int pay_complete_taxes_title_few = 0x7f1305dd;
        public static int pay_complete_taxes_title_one = 0x7f1305de;
        public static int pay_complete_title = 0x7f1305df;
        public static int pay_cost = 0x7f1305e0;
        public static int pay_count_selected_fines = 0x7f1305e1;
        public static int pay_error = 0x7f1305e2;
        public static int pay_error_fio_empty = 0x7f1305e3;
        public static int pay_error_fio_incorrect = 0x7f1305e4;
        public static int pay_fine = 0x7f1305e5;
        public static int pay_fine_fssp = 0x7f1305e6;
        public static int pay_fines = 0x7f1305e7;
        public static int pay_fines_button_message_quarantee = 0x7f1305e8;
        public static int pay_fines_button_message_safe_money = 0x7f1305e9;
        public static int pay_fines_button_message_safe_money_empty = 0x7f1305ea;
        public static int pay_fines_button_message_safety = 0x7f1305eb;
        public static int pay_fines_fail_desc = 0x7f1305ec;
        public static int pay_fines_title = 0x7f1305ed;
        public static int pay_firsts_fines = 0x7f1305ee;
        public static int pay_group_count = 0x7f1305ef;
        public static int pay_group_price = 0x7f1305f0;
        public static int pay_new_card = 0x7f1305f1;
        public static int pay_new_card_new = 0x7f1305f2;
        public static int pay_oferta_android_new = 0x7f1305f3;
        public static int pay_oferta_card_new = 0x7f1305f4;
        public static int pay_oferta_roads_new = 0x7f1305f5;
        public static int pay_oferta_title = 0x7f1305f6;
        public static int pay_protocol_title = 0x7f1305f7;
        public static int pay_roads_button_guarantee = 0x7f1305f8;
        public static int pay_roads_fail_desc = 0x7f1305f9;
        public static int pay_roads_title = 0x7f1305fa;
        public static int pay_save_card = 0x7f1305fb;
        public static int pay_saved_card = 0x7f1305fc;
        public static int pay_select_card_cancel = 0x7f1305fd;
        public static int pay_select_card_title = 0x7f1305fe;
        public static int pay_wait_payment_methods = 0x7f1305ff;
        public static int pay_warranty = 0x7f130600;
        public static int pay_warranty_receipt = 0x7f130601;
        public static int pay_warranty_shield = 0x7f130602;
        public static int pay_warranty_thumbup = 0x7f130603;
        public static int pay_warranty_title = 0x7f130604;
        public static int pay_with_discount = 0x7f130605;
        public static int payment_alternative_payment_error = 0x7f130606;
        public static int payment_card = 0x7f130607;
        public static int payment_commission = 0x7f130608;
        public static int payment_cost = 0x7f130609;
        public static int payment_fine_date = 0x7f13060a;
        public static int payment_fines = 0x7f13060b;
        public static int payment_fio = 0x7f13060c;
        public static int payment_method = 0x7f13060d;
        public static int payment_tax_title = 0x7f13060e;
        public static int payment_taxes_title = 0x7f13060f;
        public static int payment_title = 0x7f130610;
        public static int payment_total = 0x7f130611;
        /**
         * The only difference between this name and payment_total is the trailing digit. They are
         * separate ids, 0x7f130611 and 0x7f130612, and one cannot stand in for the other.
         */
        public static int payment_total2 = 0x7f130612;
        public static int perfect_error_fines_single_notice = 0x7f130613;
        public static int perfect_error_fines_single_title = 0x7f130614;
        public static int perfect_none_fines_all = 0x7f130615;
        public static int perfect_none_fines_desc = 0x7f130616;
        public static int perfect_none_fines_single_notice = 0x7f130617;
        public static int perfect_none_fines_single_second_notice_format = 0x7f130618;
        public static int perfect_none_fines_single_title = 0x7f130619;
        /**
         * The sequence jumps from 0x7f130619 to 0x7f130621 here, skipping 7 values.
         */
        public static int phone_number = 0x7f130621;
        public static int please_wait = 0x7f130622;
        /**
         * Two values, 0x7f130623 and 0x7f130624, are skipped here. Entries with the premimum
         * prefix run contiguously from 0x7f130625 to 0x7f130641. The premium prefix then continues
         * at 0x7f130642 with no gap. The two spellings are distinct names, so a lookup by name
         * prefix has to match each spelling separately.
         */
        public static int premimum_banner_pay_complete_enable = 0x7f130625;
        public static int premimum_banner_pay_complete_title = 0x7f130626;
        public static int premimum_cancel_autorenew = 0x7f130627;
        public static int premimum_enter_code = 0x7f130628;
        public static int premimum_enter_code_error = 0x7f130629;
        public static int premimum_gift_dialog_message = 0x7f13062a;
        public static int premimum_gift_dialog_subtitle = 0x7f13062b;
        /**
         * The premimum_info_dialog_feature entries come in first, second and title triples for
         * archive, check and photo. Within each triple the values are consecutive.
         */
        public static int premimum_info_dialog_feature_appeal_title = 0x7f13062c;
        public static int premimum_info_dialog_feature_archive_first = 0x7f13062d;
        public static int premimum_info_dialog_feature_archive_second = 0x7f13062e;
        public static int premimum_info_dialog_feature_archive_title = 0x7f13062f;
        public static int premimum_info_dialog_feature_check_first = 0x7f130630;
        public static int premimum_info_dialog_feature_check_second = 0x7f130631;
        public static int premimum_info_dialog_feature_check_title = 0x7f130632;
        public static int premimum_info_dialog_feature_expire_title = 0x7f130633;
        public static int premimum_info_dialog_feature_has = 0x7f130634;
        public static int premimum_info_dialog_feature_new_fines_title = 0x7f130635;
        public static int premimum_info_dialog_feature_none = 0x7f130636;
        public static int premimum_info_dialog_feature_payed_title = 0x7f130637;
        public static int premimum_info_dialog_feature_photo_first = 0x7f130638;
        public static int premimum_info_dialog_feature_photo_second = 0x7f130639;
        public static int premimum_info_dialog_feature_photo_title = 0x7f13063a;
        public static int premimum_info_dialog_feature_support_title = 0x7f13063b;
        public static int premimum_info_dialog_title_free = 0x7f13063c;
        public static int premimum_info_dialog_title_premium = 0x7f13063d;
        public static int premimum_settings = 0x7f13063e;
        public static int premimum_settings_title_active = 0x7f13063f;
        public static int premimum_support = 0x7f130640;
        public static int premimum_unlink_premium = 0x7f130641;
        public static int premium_action_bar_title = 0x7f130642;
        public static int premium_activate_error = 0x7f130643;
        public static int premium_archive_message_1 = 0x7f130644;
        public static int premium_archive_message_2 = 0x7f130645;
        public static int premium_autorenew_canceled_toast_message = 0x7f130646;
        public static int premium_banner_notifications_message = 0x7f130647;
        public static int premium_banner_notifications_subtitle = 0x7f130648;
        /**
         * This is the highest value in the class, 0x7f130649. A new field placed after it in
         * declaration order would need a larger value to keep the values rising in declaration
         * order.
         */
        public static int premium_bubble_1 = 0x7f130649;
    }
}
