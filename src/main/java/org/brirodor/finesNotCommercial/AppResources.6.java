package org.brirodor.finesNotCommercial;

/**
 * Resource identifier constants for layouts, menus, mipmap icons, plurals,
 * raw resources and strings.
 */
public final class AppResources {

    /**
     * Each layout id is passed to an inflater or setContentView. Every field in these nested
     * classes is public static but not final, so none is a compile-time constant. They cannot
     * serve as case labels in a switch, and any code can overwrite one at runtime. Each number
     * must equal the id of the same-named entry in the packaged resource table. If they differ, a
     * lookup resolves to another resource or throws Resources.NotFoundException.
     */
    public static final class layout {
        public static int action_bar = 2131558428;
        public static int action_bar_empty = 2131558429;
        public static int action_bar_fine_card = 2131558430;
        public static int action_bar_fines = 2131558431;
        public static int action_bar_help = 2131558432;
        public static int action_bar_new_reqs = 2131558433;
        public static int action_bar_photo = 2131558434;
        public static int action_bar_premium = 2131558435;
        public static int action_bar_subtitle = 2131558436;
        public static int action_bar_taxes = 2131558437;
        public static int action_bar_white = 2131558438;
        /**
         * Ids ascend in name order but are not contiguous. For example, action_bar_white is
         * 2131558438 and activity_main is 2131558446, a step of 8. Never derive an id by adding an
         * offset to a neighbour; refer to the field by name.
         */
        public static int activity_main = 2131558446;
        public static int activity_onboarding = 2131558447;
        public static int activity_splash = 2131558449;
        public static int activity_test = 2131558450;
        public static int activity_test_notifications = 2131558451;
        public static int activity_tested = 2131558452;
        public static int banner_subscriptions = 2131558453;
        /**
         * These two button layouts are distinct resources with distinct ids, 2131558455 and
         * 2131558456. Picking one by name does not fall back to the other.
         */
        public static int buy_with_googlepay_button_no_shadow = 2131558455;
        public static int buy_with_googlepay_button_no_shadow_new = 2131558456;
        public static int compose_dialog = 2131558458;
        public static int custom_tab = 2131558464;
        public static int default_swiperefresh_head_layout = 2131558465;
        public static int dialog_add_inn_wait = 2131558481;
        public static int dialog_add_reqs = 2131558482;
        public static int dialog_appeal_add_doc = 2131558483;
        public static int dialog_appeal_choose_reason = 2131558484;
        public static int dialog_appeal_waiting_generate = 2131558485;
        public static int dialog_block = 2131558487;
        public static int dialog_blured_background = 2131558488;
        public static int dialog_cancel_sync = 2131558489;
        public static int dialog_close = 2131558490;
        public static int dialog_delete_reqs = 2131558500;
        public static int dialog_disable_month_analytics = 2131558501;
        public static int dialog_error_inn_not_found = 2131558502;
        public static int dialog_external_push = 2131558503;
        public static int dialog_failed_pay_fines = 2131558504;
        public static int dialog_fine_price_desc = 2131558505;
        public static int dialog_load_photos_help = 2131558506;
        public static int dialog_message_title = 2131558507;
        public static int dialog_osago_check_auto_result = 2131558508;
        public static int dialog_osago_check_waiting = 2131558509;
        public static int dialog_osago_select = 2131558510;
        public static int dialog_pay_select_card = 2131558511;
        public static int dialog_pay_warranty = 2131558512;
        public static int dialog_premium_autorenew_canceled_toast = 2131558513;
        public static int dialog_premium_choose_payment_variant = 2131558514;
        public static int dialog_premium_create_code = 2131558515;
        public static int dialog_premium_gift = 2131558516;
        public static int dialog_premium_info = 2131558517;
        public static int dialog_premium_restored_toast = 2131558518;
        public static int dialog_premium_toast = 2131558519;
        public static int dialog_premium_wait_enabling = 2131558520;
        public static int dialog_push_enabling = 2131558521;
        public static int dialog_reqses_info = 2131558522;
        public static int dialog_request_email = 2131558523;
        public static int dialog_sbp_wait = 2131558524;
        public static int dialog_sync_reqs = 2131558525;
        public static int dialog_tab_account_add_reqs = 2131558526;
        public static int dialog_two_buttons = 2131558527;
        public static int dialog_wait_fullscreen = 2131558528;
        public static int dialog_wait_panel = 2131558529;
        public static int fines_action_sheet = 2131558532;
        public static int fines_state_large_widget = 2131558533;
        public static int fines_state_widget = 2131558534;
        public static int fragment_account = 2131558535;
        public static int fragment_account_create = 2131558536;
        public static int fragment_account_login = 2131558537;
        public static int fragment_account_logout = 2131558538;
        public static int fragment_account_remove = 2131558539;
        public static int fragment_account_remove_data = 2131558540;
        public static int fragment_account_user_data = 2131558541;
        public static int fragment_add_inn = 2131558542;
        public static int fragment_all_fines = 2131558543;
        public static int fragment_appeal_address = 2131558544;
        public static int fragment_appeal_fine = 2131558545;
        public static int fragment_appeal_fine_reason_desc = 2131558546;
        public static int fragment_appeal_ready_docs = 2131558547;
        public static int fragment_archive = 2131558548;
        public static int fragment_archive_fine_fssp_info = 2131558549;
        public static int fragment_archive_fine_info = 2131558550;
        public static int fragment_archive_fines_list = 2131558551;
        public static int fragment_autonalog = 2131558552;
        public static int fragment_autonalog_pay = 2131558553;
        public static int fragment_autonalog_pay_complete = 2131558554;
        public static int fragment_autopay = 2131558555;
        public static int fragment_autopay_delete_card = 2131558556;
        public static int fragment_autopay_enable_autopay = 2131558557;
        public static int fragment_autopay_help = 2131558558;
        public static int fragment_autopay_settings = 2131558559;
        public static int fragment_bottom_sheet_login = 2131558561;
        public static int fragment_bottom_sheet_logout = 2131558562;
        public static int fragment_card_info = 2131558563;
        public static int fragment_cards = 2131558564;
        public static int fragment_check_fines = 2131558565;
        public static int fragment_compelete_pay = 2131558566;
        public static int fragment_complete_payment = 2131558567;
        public static int fragment_edit_auto = 2131558569;
        public static int fragment_edit_driver = 2131558570;
        public static int fragment_edit_inn = 2131558571;
        public static int fragment_fine = 2131558572;
        public static int fragment_fine_fssp = 2131558573;
        public static int fragment_fineitem_list = 2131558574;
        public static int fragment_help = 2131558575;
        public static int fragment_html = 2131558576;
        public static int fragment_map = 2131558577;
        public static int fragment_month_analytics = 2131558578;
        public static int fragment_month_autotax_analytics = 2131558579;
        public static int fragment_month_fines_analytics = 2131558580;
        public static int fragment_new_auto = 2131558581;
        public static int fragment_new_driver = 2131558582;
        public static int fragment_new_inn = 2131558583;
        public static int fragment_new_inn_by_passport = 2131558584;
        public static int fragment_notifications = 2131558585;
        public static int fragment_onboarding_docs = 2131558586;
        public static int fragment_onboarding_email = 2131558587;
        public static int fragment_onboarding_help = 2131558588;
        public static int fragment_onboarding_login = 2131558589;
        public static int fragment_onboarding_login_bottom_sheet = 2131558590;
        public static int fragment_onboarding_number = 2131558591;
        public static int fragment_one_fine = 2131558592;
        public static int fragment_one_fine_fssp = 2131558593;
        public static int fragment_osago_add_auto = 2131558594;
        public static int fragment_osago_check_auto = 2131558595;
        public static int fragment_osago_debug_panel = 2131558596;
        public static int fragment_osago_help = 2131558597;
        public static int fragment_osago_list_autos = 2131558598;
        public static int fragment_osago_list_autos_new = 2131558599;
        public static int fragment_osago_no_autos = 2131558600;
        public static int fragment_osago_web = 2131558601;
        public static int fragment_osago_wrong_auto = 2131558602;
        public static int fragment_osago_wrong_policy = 2131558603;
        public static int fragment_pager_bottom_navigation = 2131558604;
        public static int fragment_pay = 2131558605;
        public static int fragment_pay_complete = 2131558606;
        public static int fragment_pay_new = 2131558607;
        public static int fragment_pay_trust_message_new = 2131558608;
        public static int fragment_pay_web = 2131558609;
        public static int fragment_photos = 2131558610;
        public static int fragment_premium = 2131558611;
        public static int fragment_premium_enter_code = 2131558612;
        public static int fragment_premium_info = 2131558613;
        public static int fragment_premium_info_with_codes = 2131558614;
        public static int fragment_premium_settings = 2131558615;
        public static int fragment_question = 2131558616;
        public static int fragment_questions = 2131558617;
        public static int fragment_receipts = 2131558618;
        public static int fragment_reqs_fines = 2131558619;
        public static int fragment_reqses = 2131558620;
        public static int fragment_road_detailed = 2131558621;
        public static int fragment_road_help = 2131558622;
        public static int fragment_road_payment = 2131558623;
        public static int fragment_save_card_help = 2131558624;
        public static int fragment_send_shtrafy_question = 2131558625;
        public static int fragment_settings = 2131558626;
        public static int fragment_settings_theme = 2131558627;
        public static int fragment_share_screenshot = 2131558628;
        public static int fragment_tab_account = 2131558629;
        public static int fragment_tab_documents = 2131558630;
        public static int fragment_tab_osago = 2131558631;
        public static int fragment_tab_osago_new = 2131558632;
        public static int fragment_tab_profile = 2131558633;
        public static int fragment_tab_roads = 2131558634;
        public static int fragment_tab_taxes = 2131558635;
        public static int fragment_taxes = 2131558636;
        public static int fragment_test_dialogs = 2131558637;
        public static int fragment_update_osago = 2131558638;
        public static int item_appeal_address = 2131558645;
        public static int item_appeal_ready_docs = 2131558646;
        public static int item_appeal_ready_docs_download = 2131558647;
        public static int item_appeal_ready_docs_pochta = 2131558648;
        public static int item_appeal_reason = 2131558649;
        public static int item_appeal_reason_doc = 2131558650;
        public static int item_appeal_reason_doc_add = 2131558651;
        public static int item_appeal_reason_doc_delete = 2131558652;
        public static int item_archive_fine = 2131558653;
        public static int item_archive_fine_loading = 2131558654;
        public static int item_archive_fine_status = 2131558655;
        public static int item_auto_sync_driver = 2131558656;
        public static int item_autonalog_tax = 2131558657;
        public static int item_autopay_card = 2131558658;
        public static int item_autopay_card_new = 2131558659;
        public static int item_autopay_card_with_divider = 2131558660;
        public static int item_autopay_reqs = 2131558661;
        public static int item_autopay_settings_reqs = 2131558662;
        public static int item_card = 2131558664;
        public static int item_complete_payment_fine = 2131558665;
        public static int item_divider = 2131558666;
        public static int item_fine_header = 2131558667;
        public static int item_fine_not_payed = 2131558668;
        public static int item_fine_payed = 2131558669;
        public static int item_fines_group = 2131558670;
        public static int item_month_analytics_reqs = 2131558671;
        public static int item_osago_add_auto = 2131558672;
        public static int item_osago_auto = 2131558673;
        public static int item_osago_data = 2131558674;
        public static int item_osago_get_policy = 2131558675;
        public static int item_osago_header = 2131558676;
        public static int item_osago_loading = 2131558677;
        public static int item_osago_select = 2131558678;
        public static int item_pay_complete_reqs = 2131558679;
        public static int item_pay_complete_tax = 2131558680;
        public static int item_pay_complete_tax_divider = 2131558681;
        public static int item_pay_fine = 2131558682;
        public static int item_pay_fine_new = 2131558683;
        public static int item_pay_footer = 2131558684;
        public static int item_pay_group = 2131558685;
        public static int item_pay_group_fines = 2131558686;
        public static int item_pay_group_oferta_save_card = 2131558687;
        public static int item_pay_group_pay_button = 2131558688;
        public static int item_pay_group_pay_other_button = 2131558689;
        public static int item_pay_group_payment_method = 2131558690;
        public static int item_pay_group_requered_fields = 2131558691;
        public static int item_pay_group_roads = 2131558692;
        public static int item_pay_group_warranty = 2131558693;
        public static int item_pay_road = 2131558694;
        public static int item_person_dialog = 2131558695;
        public static int item_push_disabled = 2131558696;
        public static int item_push_disabled_info = 2131558697;
        public static int item_question = 2131558698;
        public static int item_receipt = 2131558699;
        public static int item_reqs_autopay = 2131558700;
        public static int item_reqses_auto = 2131558701;
        public static int item_reqses_driver = 2131558702;
        public static int item_reqses_inn = 2131558703;
        public static int item_select_card = 2131558704;
        public static int item_tab_account_auto_error = 2131558705;
        public static int item_tab_account_reqs_empty = 2131558706;
        public static int item_tab_account_reqses_row = 2131558707;
        public static int item_tab_documents_add = 2131558708;
        public static int item_tab_documents_more = 2131558709;
        public static int item_tab_documents_reqs = 2131558710;
        public static int item_tab_documents_space = 2131558711;
        public static int item_tab_documents_title = 2131558712;
        public static int item_tax = 2131558713;
        public static int item_tax_footer = 2131558714;
        public static int item_text = 2131558715;
        public static int layout_fines_status = 2131558716;
        public static int layout_fines_status_new_prices = 2131558717;
        public static int layout_fines_sts_error = 2131558718;
        public static int layout_news_badge = 2131558720;
        public static int layout_tab_badge = 2131558721;
        public static int new_fine_price_agreement_fragment = 2131558773;
        public static int new_prices_question_fragment = 2131558774;
        public static int notification_large = 2131558777;
        public static int overlay_autonalog = 2131558791;
        public static int overlay_autopay = 2131558792;
        public static int overlay_panel_message = 2131558793;
        public static int part_autopay_settings_buttons = 2131558794;
        public static int part_pay_complete_autopay = 2131558795;
        public static int part_pay_complete_back_to_outstanding = 2131558796;
        public static int part_pay_complete_push_enable = 2131558797;
        public static int part_pay_complete_rate_app = 2131558798;
        public static int part_pay_complete_request_phone = 2131558799;
        public static int part_pay_complete_share_app = 2131558800;
        public static int part_pay_complete_taxes = 2131558801;
        public static int part_photo = 2131558802;
        public static int part_row_photo = 2131558803;
        public static int particle_wait_payment_methods = 2131558804;
        public static int preview_subscription_fragment = 2131558811;
        public static int preview_subscriptions_dottom_dialog_fragment = 2131558812;
        public static int qa_dialog = 2131558813;
        public static int sbp_large_button = 2131558814;
        public static int sbp_small_button = 2131558815;
        public static int subscription_preview_item = 2131558821;
        public static int subscription_preview_item_button = 2131558822;
        public static int subscription_preview_item_list = 2131558823;
        public static int subscription_preview_item_top = 2131558824;
        public static int toolbar = 2131558826;
        public static int view_appeal_fine = 2131558831;
        public static int view_autopay_card = 2131558832;
        public static int view_autopay_card_delete_card = 2131558833;
        public static int view_autopay_card_white = 2131558834;
        public static int view_autopay_help_button = 2131558835;
        public static int view_banner_driver = 2131558836;
        public static int view_banner_email = 2131558837;
        public static int view_banner_phone = 2131558838;
        public static int view_banner_rate = 2131558839;
        public static int view_banner_taxes = 2131558840;
        public static int view_button_with_arrow = 2131558841;
        public static int view_card = 2131558842;
        public static int view_card_white = 2131558843;
        public static int view_check_help_button = 2131558844;
        public static int view_enable_autopay_card_white = 2131558845;
        public static int view_fine_fssp_info = 2131558846;
        public static int view_fine_info = 2131558847;
        public static int view_fine_info_detail = 2131558848;
        public static int view_fine_load_photos = 2131558849;
        public static int view_fine_photos = 2131558850;
        public static int view_fly_button = 2131558851;
        public static int view_help_button = 2131558852;
        public static int view_input_text = 2131558853;
        public static int view_input_text_top_error = 2131558854;
        public static int view_notifications_block = 2131558855;
        public static int view_osago_add_auto = 2131558856;
        public static int view_osago_banner = 2131558857;
        public static int view_osago_check_auto_data = 2131558858;
        public static int view_osago_check_auto_error = 2131558859;
        public static int view_osago_check_auto_loading = 2131558860;
        public static int view_osago_check_auto_success = 2131558861;
        public static int view_pay_fines_button = 2131558862;
        public static int view_pay_fly_button = 2131558863;
        public static int view_payment_base_button = 2131558864;
        public static int view_payment_method = 2131558865;
        public static int view_photo_black_rounded = 2131558866;
        public static int view_premium_appeal = 2131558867;
        public static int view_premium_archive_locker = 2131558868;
        public static int view_premium_banner_account = 2131558869;
        public static int view_premium_banner_notifications = 2131558870;
        public static int view_premium_banner_pay_complete = 2131558871;
        public static int view_premium_bubble = 2131558872;
        public static int view_premium_create_code = 2131558873;
        public static int view_premium_info = 2131558874;
        public static int view_premium_info_dark = 2131558875;
        public static int view_premium_info_feature_appeal = 2131558876;
        public static int view_premium_info_feature_archive = 2131558877;
        public static int view_premium_info_feature_has = 2131558878;
        public static int view_premium_info_feature_none = 2131558879;
        public static int view_premium_info_feature_payed = 2131558880;
        public static int view_premium_info_feature_photo = 2131558881;
        public static int view_premium_info_pay_button_value = 2131558882;
        public static int view_premium_info_with_codes_enable = 2131558883;
        public static int view_premium_info_with_codes_enable_dark = 2131558884;
        public static int view_premium_other_app = 2131558885;
        public static int view_premium_photo_locker = 2131558886;
        public static int view_premium_photo_locker_desc = 2131558887;
        public static int view_premium_setting_bubble = 2131558888;
        public static int view_top_and_bottom = 2131558889;
        /**
         * Private constructor: the nested classes are only namespaces for static fields and are
         * never instantiated.
         */
        private layout() {}
    }

    public static final class menu {
        /**
         * This is the only menu id here. Its value sits in a different range from the layout ids,
         * so it is valid only with a menu lookup such as a MenuInflater, not where a layout id is
         * expected.
         */
        public static int bottom_navigation_menu = 2131689472;
        /**
         * Private constructor keeps this namespace class from being instantiated.
         */
        private menu() {}
    }

    /**
     * Mipmap ids for bitmap and icon resources. The launcher icons are listed in the same range as
     * other images. ic_launcher, ic_launcher_round and ic_launcher_foreground are three separate
     * ids, and each must be referenced by its own field.
     */
    public static final class mipmap {
        public static int card = 2131755008;
        public static int check_box = 2131755009;
        public static int check_box_selected = 2131755010;
        public static int help_driver_license = 2131755011;
        public static int ic_account_create = 2131755012;
        public static int ic_alert_no_inn = 2131755013;
        public static int ic_arrow_down = 2131755014;
        public static int ic_arrow_right = 2131755015;
        public static int ic_arrow_up = 2131755016;
        public static int ic_autopay_help_card = 2131755017;
        public static int ic_autopay_help_confirmation = 2131755018;
        public static int ic_autopay_help_notification = 2131755019;
        public static int ic_autopay_help_tracking_reqs = 2131755020;
        public static int ic_card_empty = 2131755021;
        public static int ic_card_mastercard = 2131755022;
        public static int ic_card_mir = 2131755023;
        public static int ic_card_type_none = 2131755024;
        public static int ic_card_visa = 2131755025;
        public static int ic_checkbox_disabled = 2131755026;
        public static int ic_empty_fines = 2131755027;
        public static int ic_empty_notifications = 2131755028;
        public static int ic_enable_autopay_help = 2131755029;
        public static int ic_fine_price_question = 2131755030;
        public static int ic_fssp_logo = 2131755031;
        /**
         * Launcher icon ids are read by the platform from the manifest as well as by code.
         * Changing this number here does not change which icon the launcher shows.
         */
        public static int ic_launcher = 2131755032;
        public static int ic_launcher_foreground = 2131755033;
        public static int ic_launcher_round = 2131755034;
        public static int ic_mc = 2131755035;
        public static int ic_mir = 2131755036;
        public static int ic_month_analytics_autotax = 2131755037;
        public static int ic_month_analytics_fines = 2131755038;
        public static int ic_pay_complete_push_1 = 2131755039;
        public static int ic_pay_complete_push_2 = 2131755040;
        public static int ic_pay_complete_push_3 = 2131755041;
        public static int ic_premium_subs = 2131755042;
        public static int ic_reqs_car = 2131755043;
        public static int ic_reqs_driver = 2131755044;
        public static int ic_splash_app = 2131755045;
        public static int ic_thumb_up = 2131755046;
        public static int ic_trust_3 = 2131755047;
        public static int ic_visa = 2131755048;
        public static int info = 2131755049;
        public static int placeholder_map = 2131755050;
        public static int push_image = 2131755051;
        /**
         * Private constructor keeps this namespace class from being instantiated.
         */
        private mipmap() {}
    }

    public static final class plurals {
        /**
         * Plural ids resolve through getQuantityString(id, count, args). The count only selects
         * the grammatical form under the current locale's plural rules. To show the number in the
         * text, it must also be passed as a format argument, for example getQuantityString(id, 3,
         * 3).
         */
        public static int osago_insurance_expires_in_days = 2131820545;
        public static int pay_complete_outstand_fine_left_part_1 = 2131820546;
        public static int pay_complete_outstand_fine_left_part_2 = 2131820547;
        /**
         * The hour and minute forms are separate plural resources, each selected by its own count.
         * Zero hours still goes through the plural rules rather than being skipped.
         */
        public static int premium_codes_lost_hours_for_next_try = 2131820548;
        public static int premium_codes_lost_minutes_for_next_try = 2131820549;
        public static int premium_interval_days = 2131820550;
        public static int premium_interval_months = 2131820551;
        public static int premium_interval_years = 2131820552;
        /**
         * Private constructor keeps this namespace class from being instantiated.
         */
        private plurals() {}
    }

    public static final class raw {
        /**
         * This is the single raw resource id. A raw resource is packaged unprocessed and read as a
         * byte stream, for example through openRawResource. The caller owns that stream and must
         * close it.
         */
        public static int root = 2131886083;
        /**
         * Private constructor keeps this namespace class from being instantiated.
         */
        private raw() {}
    }

    /**
     * String ids resolve with getString or are passed straight to views that accept a resource id.
     * An int given where text is expected is looked up as a resource, so these values must never
     * be displayed or concatenated as numbers. Doing so shows the raw id instead of the text.
     */
    public static final class string {
        /**
         * The account_create entries are separate strings with consecutive ids here, from
         * 2131951645 to 2131951654. Their order carries no meaning at runtime, and only the
         * name-to-number match with the resource table matters.
         */
        public static int account_create_account = 2131951645;
        public static int account_create_account_desc = 2131951646;
        public static int account_create_account_exists = 2131951647;
        public static int account_create_done_button = 2131951648;
        public static int account_create_error = 2131951649;
        public static int account_create_message = 2131951650;
        public static int account_create_notice = 2131951651;
        public static int account_create_please_wait = 2131951652;
        public static int account_create_title = 2131951653;
        public static int account_create_wait = 2131951654;
    }
}
