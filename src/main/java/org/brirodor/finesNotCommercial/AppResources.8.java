package org.brirodor.finesNotCommercial;

/**
 * Holder for integer IDs of string resources. It holds only static fields, so nothing here needs
 * an instance. Being final, it cannot be subclassed to add or shadow entries.
 */
public final class AppResources {

    /**
     * The nested class is lowercase on purpose, so call sites read AppResources.string.name.
     * Renaming it means changing every such reference.
     */
    public static final class string {
        /**
         * These fields are static but not final. Java therefore does not treat them as
         * compile-time constants. A read always fetches the current field value instead of a copy
         * inlined at build time. For the same reason, a field cannot be used as a case label in a
         * switch. Code that needs switch dispatch has to use if/else comparisons on the values.
         */
        public static int default_archived_fine_text = 2131952210;
        public static int default_bug_fine_text = 2131952211;
        public static int default_check_failed_all_footer_text = 2131952212;
        public static int default_check_failed_all_text = 2131952213;
        public static int default_check_failed_footer_text = 2131952214;
        public static int default_check_failed_text = 2131952215;
        public static int default_check_fines_popup_text = 2131952216;
        public static int default_create_account_enter_email_text = 2131952217;
        public static int default_create_account_text = 2131952218;
        public static int default_days_left_to_pay = 2131952219;
        public static int default_delete_account_long_text = 2131952220;
        public static int default_delete_account_text = 2131952221;
        public static int default_delete_data_from_app_long_text = 2131952222;
        public static int default_delete_data_from_app_text = 2131952223;
        public static int default_delete_inactive_account_long_text = 2131952224;
        public static int default_delete_inactive_account_text = 2131952225;
        public static int default_empty_title_archive = 2131952226;
        /**
         * The numbers are not contiguous. default_empty_title_archive is 2131952226 and this one
         * is 2131952228, with 2131952227 absent from this list. Another ID can't be computed by
         * adding an offset to a known one. Each must be read from its own field.
         */
        public static int default_fine_date_text = 2131952228;
        public static int default_fine_discount_text = 2131952229;
        public static int default_fine_expired_short_text = 2131952230;
        public static int default_fine_expired_text = 2131952231;
        public static int default_get_receipt_text = 2131952232;
        public static int default_gis_gmp_text = 2131952233;
        /**
         * This is a separate field from default_gis_gmp_text, with its own ID, 2131952234 against
         * 2131952233. Changing which one a screen uses changes which resource it resolves.
         */
        public static int default_gisgmp_text = 2131952234;
        public static int default_login_email_not_found_text = 2131952235;
        public static int default_login_enter_email_text = 2131952236;
        public static int default_login_request_text = 2131952237;
        public static int default_login_request_text2 = 2131952238;
        public static int default_login_text = 2131952239;
        /**
         * The field holds an int resource ID, not the link text. Whatever text it refers to is not
         * stored in this class.
         */
        public static int default_review_app_link = 2131952241;
        public static int default_review_submitted_text = 2131952242;
        public static int default_save_data_enter_email_text = 2131952243;
        public static int default_send_review_text = 2131952244;
        public static int default_subtitle_archive_empty = 2131952245;
        public static int default_title_archive_empty = 2131952246;
        public static int default_title_cars_empty = 2131952247;
        public static int default_title_drivers_empty = 2131952248;
        public static int default_title_fines_empty = 2131952249;
        public static int default_title_hidden_empty = 2131952250;
        public static int default_title_notifications_empty = 2131952251;
        /**
         * This int only identifies a resource; the client ID text itself lives elsewhere.
         * Comparing or logging this field yields a number, not the ID string.
         */
        public static int default_web_client_id = 2131952252;
        public static int delete_account_dialog_title = 2131952253;
        public static int delete_account_process_message = 2131952254;
        public static int delete_account_title = 2131952255;
        public static int delete_auto = 2131952256;
        public static int delete_auto_message = 2131952257;
        public static int delete_bank_card = 2131952258;
        public static int delete_card_message = 2131952259;
        public static int delete_data_delete = 2131952260;
        public static int delete_data_deleted = 2131952261;
        public static int delete_data_dialog_title = 2131952262;
        public static int delete_data_message1 = 2131952263;
        public static int delete_data_save_and_delete1 = 2131952264;
        public static int delete_data_title = 2131952265;
        public static int delete_driver = 2131952266;
        public static int delete_driver_message = 2131952267;
        public static int delete_inn_message = 2131952268;
        public static int delete_reqs_title = 2131952271;
        public static int deletion = 2131952272;
        public static int dialog_delete_button = 2131952273;
        public static int dialog_disable_month_analytics_message = 2131952274;
        public static int dialog_disable_month_analytics_title = 2131952275;
        public static int dialog_exit_button = 2131952276;
        public static int dialog_fine_price_desc_expired_subtext1 = 2131952277;
        public static int dialog_fine_price_desc_expired_subtext2 = 2131952278;
        public static int dialog_fine_price_desc_expired_subtext3 = 2131952279;
        public static int dialog_fine_price_desc_expired_subtext4 = 2131952280;
        public static int dialog_fine_price_desc_expired_text1 = 2131952281;
        public static int dialog_fine_price_desc_expired_text2 = 2131952282;
        public static int dialog_fine_price_desc_expired_text3 = 2131952283;
        public static int dialog_fine_price_desc_expired_text4 = 2131952284;
        public static int dialog_fine_price_desc_expired_title = 2131952285;
        public static int dialog_fine_price_desc_subtitle_fssp = 2131952286;
        public static int dialog_fine_price_desc_text_court = 2131952287;
        public static int dialog_fine_price_desc_text_fssp = 2131952288;
        public static int dialog_fine_price_desc_text_gibdd = 2131952289;
        public static int dialog_fine_price_desc_text_total = 2131952290;
        public static int dialog_fine_price_desc_title_court = 2131952291;
        public static int dialog_fine_price_desc_title_fssp = 2131952292;
        public static int dialog_fine_price_desc_title_gibdd = 2131952293;
        public static int dialog_wait_login = 2131952294;
        public static int disable = 2131952295;
        public static int disable_month_analytics = 2131952296;
        public static int disable_month_analytics_short = 2131952297;
        public static int driver = 2131952298;
        public static int driver_added = 2131952299;
        public static int driver_delete_question = 2131952300;
        public static int driver_deleted = 2131952301;
        public static int driver_deletion = 2131952302;
        public static int driver_saved = 2131952303;
        public static int drivers = 2131952304;
        public static int edit_auto_appeal = 2131952306;
        public static int edit_auto_check_data_error = 2131952307;
        public static int edit_auto_complete = 2131952308;
        public static int edit_auto_correct_data_error = 2131952309;
        public static int edit_auto_delete = 2131952310;
        public static int edit_auto_delete_auto_title = 2131952311;
        public static int edit_auto_error_delete = 2131952312;
        public static int edit_auto_error_save = 2131952313;
        public static int edit_auto_error_title = 2131952314;
        public static int edit_auto_license_empty_error = 2131952315;
        public static int edit_auto_license_hint = 2131952316;
        public static int edit_auto_license_incorrect_error = 2131952317;
        public static int edit_auto_number_empty_error = 2131952318;
        public static int edit_auto_number_hint = 2131952319;
        public static int edit_auto_number_incorrect_error = 2131952320;
        public static int edit_auto_save_auto_title = 2131952321;
        public static int edit_auto_saved = 2131952322;
        public static int edit_auto_sts_expired_content_one = 2131952323;
        public static int edit_auto_sts_expired_content_two = 2131952324;
        public static int edit_auto_sts_expired_title = 2131952325;
        public static int edit_auto_sts_import_content_one = 2131952326;
        public static int edit_auto_sts_import_content_two = 2131952327;
        public static int edit_auto_sts_import_title = 2131952328;
        public static int edit_auto_sts_not_found_content_one = 2131952329;
        public static int edit_auto_sts_not_found_content_two = 2131952330;
        public static int edit_auto_sts_not_found_error = 2131952331;
        public static int edit_auto_sts_not_found_with_save_expired_auto = 2131952332;
        public static int edit_auto_sts_unregistered_error = 2131952333;
        public static int edit_auto_subject = 2131952334;
        public static int edit_auto_text = 2131952335;
        public static int edit_auto_title = 2131952336;
        public static int edit_driver_delete = 2131952337;
        public static int edit_driver_delete_desc = 2131952338;
        public static int edit_driver_error_delete = 2131952339;
        public static int edit_driver_error_save = 2131952340;
        public static int edit_driver_saved = 2131952341;
        public static int edit_driver_title = 2131952342;
        public static int edit_inn_delete = 2131952343;
        public static int edit_inn_delete_desc = 2131952344;
        public static int edit_inn_error_save = 2131952345;
        public static int edit_inn_saved = 2131952346;
        public static int edit_inn_title = 2131952347;
        public static int email = 2131952348;
        public static int email_address = 2131952349;
        public static int email_button_with_fines = 2131952350;
        public static int email_error = 2131952351;
        public static int email_example = 2131952352;
        public static int email_need_enter = 2131952353;
        public static int email_title_found = 2131952354;
        public static int email_title_found_single = 2131952355;
        public static int email_title_none = 2131952356;
        public static int email_title_progress = 2131952357;
        public static int enable = 2131952360;
        public static int enable_auto_registration_document = 2131952361;
        public static int enable_autopay_help_auto = 2131952362;
        public static int enable_autopay_help_card = 2131952363;
        public static int enable_autopay_help_driver = 2131952364;
        public static int enable_autopay_help_email = 2131952365;
        public static int enable_autopay_help_fio = 2131952366;
        public static int enable_autopay_help_reqs = 2131952367;
        public static int enable_driver_registration_document = 2131952368;
        public static int enable_notifications = 2131952369;
        public static int enable_notifications_for_inn = 2131952370;
        public static int enail_error_save = 2131952371;
        public static int enter_another_email = 2131952372;
        public static int enter_email_hint = 2131952373;
        public static int enter_inn_hint = 2131952374;
        public static int error_autolicense_not_unique = 2131952376;
        public static int error_autolicense_not_unique_message = 2131952377;
        public static int error_code = 2131952379;
        public static int error_dialog_title = 2131952380;
        public static int error_driverlicense_not_unique = 2131952381;
        public static int error_driverlicense_not_unique_message = 2131952382;
        public static int error_email_disable = 2131952383;
        public static int error_email_enable = 2131952384;
        public static int error_fill = 2131952387;
        public static int error_fill_field = 2131952388;
        public static int error_fines_unknown = 2131952389;
        public static int error_googlepay_nomoney = 2131952390;
        public static int error_googlepay_request_data = 2131952391;
        public static int error_incorrect_format = 2131952395;
        public static int error_inn_non_found_message = 2131952396;
        public static int error_inn_not_found_title = 2131952397;
        public static int error_invalid_email = 2131952398;
        public static int error_invalid_fio = 2131952399;
        public static int error_load_image = 2131952400;
        public static int error_loading_archive = 2131952401;
        public static int error_loading_dialog_button_title = 2131952402;
        public static int error_loading_dialog_notice = 2131952403;
        public static int error_loading_dialog_notice_cars = 2131952404;
        public static int error_loading_dialog_notice_delim = 2131952405;
        public static int error_loading_dialog_notice_drivers = 2131952406;
        public static int error_loading_dialog_title = 2131952407;
        public static int error_network_data_not_loaded = 2131952408;
        public static int error_network_message = 2131952409;
        public static int error_network_message_long = 2131952410;
        public static int error_payment_over_price = 2131952411;
        public static int error_payment_over_price_taxes = 2131952412;
        public static int error_premium_show_playstore = 2131952413;
        public static int error_push_disable = 2131952414;
        public static int error_push_enable = 2131952415;
        public static int error_receipt_check_later = 2131952416;
        public static int error_tax_check_error = 2131952417;
        public static int exp_fine_price_notice = 2131952418;
        public static int exp_fine_price_subtitle = 2131952419;
        public static int exp_fine_price_subtitle_expired = 2131952420;
        public static int exp_fine_price_title = 2131952421;
        public static int ext_notifications_base_title = 2131952423;
        public static int failed_pay_fines_message = 2131952427;
        public static int failed_pay_fines_title_many = 2131952428;
        public static int failed_pay_fines_title_one = 2131952429;
        public static int fine = 2131952435;
        public static int fine_2_3_4 = 2131952436;
        public static int fine_appeal = 2131952437;
        public static int fine_archive = 2131952438;
        public static int fine_date = 2131952439;
        public static int fine_error_googlepay_none = 2131952440;
        public static int fine_expired = 2131952441;
        public static int fine_failed_desc = 2131952442;
        public static int fine_goto_archive = 2131952443;
        public static int fine_header_sum_title = 2131952444;
        public static int fine_koap_empty = 2131952445;
        public static int fine_litigate = 2131952446;
        public static int fine_load_photos = 2131952447;
        public static int fine_load_photos_help_message = 2131952448;
        public static int fine_load_photos_help_title = 2131952449;
        public static int fine_load_photos_none = 2131952450;
        public static int fine_loading_photos = 2131952451;
        public static int fine_not_mine = 2131952452;
        public static int fine_old = 2131952453;
        public static int fine_payed = 2131952454;
        public static int fine_payment_fine_title = 2131952455;
        public static int fine_payment_fines_title = 2131952456;
        public static int fine_photos = 2131952457;
        public static int fine_photos_message = 2131952458;
        public static int fine_photos_title = 2131952459;
        public static int fine_place = 2131952460;
        public static int fine_price_desc_fssp = 2131952461;
        public static int fine_price_desc_message_discount = 2131952462;
        public static int fine_price_desc_message_discount_less = 2131952463;
        public static int fine_price_desc_message_discount_new = 2131952464;
        public static int fine_price_desc_message_expired = 2131952465;
        public static int fine_price_desc_message_expiring = 2131952466;
        public static int fine_price_desc_title_discount = 2131952467;
        public static int fine_price_desc_title_discount_new = 2131952468;
        public static int fine_price_desc_title_expired = 2131952469;
        public static int fine_price_desc_title_expiring = 2131952470;
        public static int fine_price_desc_wait_court = 2131952471;
        public static int fine_price_message_wait_court = 2131952472;
        public static int fine_price_title_wait_court = 2131952473;
        public static int fine_protocol_number = 2131952474;
        public static int fine_protocol_number_short = 2131952475;
        public static int fine_questions = 2131952476;
        public static int fine_refresh_photos = 2131952477;
        public static int fine_request_receipt = 2131952478;
        public static int fine_sent_to_outstand = 2131952479;
        public static int fine_soi_title = 2131952480;
        public static int fine_status_days_left = 2131952481;
        public static int fine_title = 2131952482;
        public static int fine_to_archive_wait = 2131952483;
        public static int fine_to_outstand = 2131952484;
        public static int fine_violention_fio = 2131952485;
        public static int fine_was_payed = 2131952486;
        public static int fine_watch = 2131952487;
        public static int fines = 2131952488;
        public static int fines_action_sheet_auto_not_mine_desc = 2131952489;
        public static int fines_action_sheet_auto_not_mine_desc_2 = 2131952490;
        public static int fines_action_sheet_auto_not_mine_desc_3 = 2131952491;
        public static int fines_action_sheet_driver_not_mine_desc = 2131952492;
        public static int fines_action_sheet_driver_not_mine_desc_2 = 2131952493;
        public static int fines_action_sheet_driver_not_mine_desc_3 = 2131952494;
        public static int fines_action_sheet_payed_desc_1 = 2131952495;
        public static int fines_action_sheet_payed_desc_2 = 2131952496;
        public static int fines_adapter_header_error = 2131952497;
        public static int fines_by_month_help_value = 2131952498;
        public static int fines_by_month_title = 2131952499;
        public static int fines_by_month_value = 2131952500;
        public static int fines_change_fine_info = 2131952501;
        public static int fines_change_fine_info_2 = 2131952502;
        public static int fines_error_notice = 2131952503;
        public static int fines_info = 2131952504;
        public static int fines_minute_2 = 2131952505;
        public static int fines_month_value_none = 2131952506;
        public static int fines_month_value_none_with_help = 2131952507;
        public static int fines_no_fines_for_pay = 2131952508;
        public static int fines_not_all_checked = 2131952509;
        public static int fines_not_paid_by_month_title = 2131952510;
        public static int fines_paid_by_month_title = 2131952511;
        public static int fines_sts_error_desc = 2131952512;
        public static int fines_sts_error_fix = 2131952513;
        public static int fines_sts_error_title = 2131952514;
        public static int fines_to_pay = 2131952515;
        public static int fines_watch = 2131952516;
        /**
         * Like the other entries, this is only an integer handle. The database URL is obtained by
         * resolving it, not by reading this field as text.
         */
        public static int firebase_database_url = 2131952517;
        public static int flexible_update_ready = 2131952519;
        public static int flexible_update_ready_button = 2131952520;
        public static int fssp_debt_info = 2131952532;
        public static int fssp_debt_sum_title = 2131952533;
        public static int fssp_dialog_message = 2131952534;
        public static int fssp_dialog_notice_first = 2131952535;
        public static int fssp_dialog_notice_second = 2131952536;
        public static int fssp_dialog_notice_third = 2131952537;
        public static int fssp_dialog_title = 2131952538;
        public static int fssp_fee_info = 2131952539;
        public static int fssp_fee_sum_title = 2131952540;
        public static int fssp_fine_debt_sum = 2131952541;
        public static int fssp_fine_fee_sum = 2131952542;
        public static int fssp_fine_fio = 2131952543;
        public static int fssp_fine_menu_description = 2131952544;
        public static int fssp_fine_menu_title = 2131952545;
        public static int fssp_fine_soi = 2131952546;
        public static int fssp_fine_title = 2131952547;
        public static int fssp_fine_uin_title = 2131952548;
        public static int fssp_ident_title = 2131952549;
        public static int fssp_old_fine_expire_date_message = 2131952550;
        public static int fssp_old_fine_expire_date_title = 2131952551;
        public static int fssp_old_fine_title = 2131952552;
        public static int fssp_price_alert = 2131952553;
        public static int fssp_protocol_title = 2131952554;
        public static int fssp_title = 2131952555;
        /**
         * This is an int resource ID, not the sender ID value. Passing the field straight to an
         * API that expects the sender string would hand over the number instead.
         */
        public static int gcm_defaultSenderId = 2131952556;
        public static int get_receipt = 2131952557;
        public static int get_receipts = 2131952558;
        public static int get_share_link_process = 2131952559;
        public static int gibdd_title = 2131952560;
        public static int go_begin = 2131952561;
        public static int go_to_payment = 2131952562;
        /**
         * This is a resource ID only; the key text is not present in this file. Anything needing
         * the key must resolve the resource rather than use this value.
         */
        public static int google_api_key = 2131952563;
        public static int google_app_id = 2131952564;
        public static int google_crash_reporting_api_key = 2131952565;
        public static int google_play_subs = 2131952566;
        public static int google_storage_bucket = 2131952567;
        public static int google_wallet_unavailable = 2131952568;
        public static int goto_receipt = 2131952569;
        public static int hello_blank_fragment = 2131952571;
        public static int help_title = 2131952572;
        public static int help_title_fines = 2131952573;
        public static int help_title_taxes = 2131952574;
        public static int home_add_inn = 2131952586;
        public static int home_add_vehicle = 2131952587;
        public static int home_all_clean = 2131952588;
        public static int home_cash_back = 2131952589;
        public static int home_check_complete = 2131952590;
        public static int home_check_complete_clean = 2131952591;
        public static int home_check_failed = 2131952592;
        public static int home_checking_fines = 2131952593;
        public static int home_checking_osago = 2131952594;
        public static int home_checking_progress = 2131952595;
        public static int home_checking_progress_osago = 2131952596;
        public static int home_checking_taxes = 2131952597;
        public static int home_error_check = 2131952598;
        public static int home_feedback_dislike = 2131952599;
        public static int home_feedback_dislike_subtitle = 2131952600;
        public static int home_feedback_like = 2131952601;
        public static int home_feedback_like_subtitle = 2131952602;
        public static int home_feedback_negative_description = 2131952603;
        public static int home_feedback_negative_title = 2131952604;
        public static int home_feedback_positive_description = 2131952605;
        public static int home_feedback_positive_title = 2131952606;
        public static int home_feedback_question = 2131952607;
        /**
         * These are three separate entries with consecutive IDs, 2131952608 to 2131952610. The
         * chosen count form depends on which field the caller passes, since this class does no
         * count-based selection itself.
         */
        public static int home_fines_count_few = 2131952608;
        public static int home_fines_count_many = 2131952609;
        public static int home_fines_count_one = 2131952610;
        public static int home_fines_title = 2131952611;
        public static int home_no_fines = 2131952612;
        public static int home_no_fines_description1 = 2131952613;
        public static int home_no_fines_description2 = 2131952614;
        public static int home_no_fines_description_full = 2131952615;
        public static int home_no_taxes_description1 = 2131952616;
        public static int home_no_texes_description2 = 2131952617;
        public static int home_osago_all_good = 2131952618;
        public static int home_osago_check_required = 2131952619;
        public static int home_osago_expired = 2131952620;
        public static int home_osago_expiring_soon = 2131952621;
        public static int home_osago_not_found = 2131952622;
        public static int home_osago_title = 2131952623;
        public static int home_taxes_error = 2131952624;
        public static int home_taxes_no_debt = 2131952625;
        public static int home_taxes_title = 2131952626;
        public static int home_taxes_to_pay = 2131952627;
        public static int home_title = 2131952628;
        /**
         * The name stands as given. The field is still only an int ID like its neighbours.
         */
        public static int i_symbol = 2131952629;
        public static int icons_bottom_title = 2131952631;
        public static int icons_bottom_title1 = 2131952632;
        public static int info_dialog_title = 2131952638;
        public static int info_message = 2131952639;
        public static int inn = 2131952640;
        public static int inn_add_button = 2131952641;
        public static int inn_add_title = 2131952642;
        public static int inn_add_toolbar_action = 2131952643;
        public static int inn_added = 2131952644;
        public static int inn_added_title = 2131952645;
        public static int inn_delete_action = 2131952646;
        public static int inn_delete_confirm_title = 2131952647;
        public static int inn_deleted = 2131952648;
        public static int inn_deletion = 2131952649;
        public static int inn_edit_button = 2131952650;
        public static int inn_edit_delete = 2131952651;
        public static int inn_edit_delete_inn = 2131952652;
        public static int inn_edit_delete_taxpayer = 2131952653;
        /**
         * This is the largest value in the list, 2131952654. It is below Integer.MAX_VALUE,
         * 2147483647, by 15531 shy of 16 million. Every ID here is therefore a positive int.
         * Storing one in a short or char would truncate it, and a long adds nothing.
         */
        public static int inn_edit_delete_taxpayer_with_inn_0 = 2131952654;
    }
}
