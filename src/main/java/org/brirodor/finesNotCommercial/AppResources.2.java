package org.brirodor.finesNotCommercial;

// Resource ids for dimensions and drawables.
public final class AppResources {
    /**
     * Each field holds a dimension resource id in the platform's 0xPPTTEEEE packing of package,
     * type and entry. For example, 2131165265 is 0x7F070051: package 0x7F, type 0x07, entry 0x51.
     * Every id in this class shares the 0x7F07 prefix.
     */
    public static final class dimen {

        /**
         * These fields are public static but not final, so they are not compile-time constants.
         * They cannot serve as switch case labels, and any code may reassign one at runtime, which
         * changes what every later lookup through that field resolves to. An id must match the
         * resource table packaged with the app, because a Resources lookup with an id it does not
         * hold throws Resources.NotFoundException.
         */
        public static int account_bottom_padding = 2131165265;

        public static int account_logout_bottom_margin = 2131165266;

        public static int account_remove_bottom_margin = 2131165267;

        public static int account_remove_data_vertical_margin = 2131165268;

        public static int account_top_margin = 2131165269;

        public static int action_bar_height = 2131165270;

        public static int action_bar_icon_size = 2131165271;

        public static int action_bar_left_padding = 2131165272;

        public static int action_bar_padding = 2131165273;

        public static int action_bar_subtext_size = 2131165274;

        public static int action_bar_text_size = 2131165275;

        public static int action_bar_vertical_padding = 2131165276;

        /**
         * The ids are not contiguous: this one is 2131165277 and the next is 2131165279. Never
         * derive an id from a neighbour by adding or subtracting one.
         */
        public static int actionbar_taxes_backbutton_pudding = 2131165277;

        public static int autopay_check_left_margin = 2131165279;

        public static int autopay_margin = 2131165280;

        public static int autopay_oferta_margin = 2131165281;

        public static int banner_button_corners = 2131165282;

        public static int banner_input_margin = 2131165283;

        public static int banner_padding = 2131165284;

        public static int banner_title_margin = 2131165285;

        public static int banner_type_margin = 2131165286;

        public static int bottom_icons_first_margin = 2131165287;

        public static int bottom_icons_layout_margin = 2131165288;

        public static int bottom_icons_second_margin = 2131165289;

        public static int button_corners_radius = 2131165290;

        public static int button_min_height = 2131165291;

        public static int button_padding_horizontal = 2131165292;

        public static int button_padding_vertical = 2131165293;

        public static int button_radius = 2131165294;

        public static int button_text_size = 2131165295;

        public static int button_with_arrow_icon_size = 2131165296;

        public static int button_with_arrow_text_size = 2131165297;

        public static int button_with_arrow_vertical_margin = 2131165298;

        public static int card_content_margin = 2131165299;

        public static int card_corner_radius = 2131165300;

        public static int card_icon_height = 2131165301;

        public static int card_icon_width = 2131165302;

        public static int card_margin = 2131165303;

        /**
         * The numbering jumps from 2131165303 to 2131165307 here, so an entry's id does not follow
         * from its position in this list.
         */
        public static int check_fines_question_text_size = 2131165307;

        public static int check_fines_title_text_size = 2131165308;

        public static int check_help_padding = 2131165309;

        /**
         * The numbering jumps from 2131165309 to 2131165375, another gap of unlisted entries.
         */
        public static int dialog_horizontal_margin = 2131165375;

        public static int dialog_panel_padding = 2131165376;

        public static int dialog_text_size = 2131165377;

        public static int dialog_two_horizontal_margin = 2131165378;

        public static int dialog_vertical_margin = 2131165379;

        public static int dialog_wait_horizontal_margin = 2131165380;

        public static int dialog_wait_margin = 2131165381;

        public static int dialog_wait_padding = 2131165382;

        public static int dialog_wait_title_text_size = 2131165383;

        public static int drivers_empty_image_padding = 2131165386;

        public static int fine_action_horizontal_margin = 2131165390;

        public static int fine_button_corners = 2131165391;

        public static int fine_field_title_text_size = 2131165392;

        public static int fine_margin = 2131165393;

        public static int fine_photo_margin = 2131165394;

        public static int fine_text_size = 2131165395;

        public static int fine_top_padding = 2131165396;

        public static int fines_tab_height = 2131165397;

        public static int help_button_size = 2131165398;

        public static int help_icon_size = 2131165399;

        public static int help_top_margin = 2131165400;

        public static int horizontal_margin = 2131165408;

        public static int horizontal_margin_wait_paiment = 2131165409;

        public static int item_auto_driver_height = 2131165410;

        public static int item_auto_sync_driver_height = 2131165411;

        public static int item_auto_sync_driver_margin = 2131165412;

        public static int item_auto_sync_driver_name_text_size = 2131165413;

        public static int item_card_title_margin = 2131165414;

        public static int item_history_height = 2131165415;

        public static int keyboard_height = 2131165419;

        /**
         * letter_spacing is still a dimension id. The field says nothing of the unit it resolves
         * to, which is fixed by the resource itself.
         */
        public static int letter_spacing = 2131165420;

        public static int letter_spacing_19 = 2131165421;

        /**
         * The ids jump from 2131165421 to 2131165847 between the previous field and this one.
         */
        public static int menu_icon_size = 2131165847;

        public static int none_fines_horizontal_margin = 2131166046;

        public static int notification_block_padding = 2131166050;

        public static int notifications_empty_image_height = 2131166063;

        public static int notifications_margin = 2131166064;

        public static int num_doc_notice_margin = 2131166065;

        public static int osago_button_corners = 2131166066;

        /**
         * The number in each padding_ name is part of the name only, and nothing here ties it to
         * the size the resource resolves to. Ids ascend in string order of the names, so padding_5
         * (2131166078) follows padding_30 (2131166077) rather than coming first.
         */
        public static int padding_10 = 2131166067;

        public static int padding_12 = 2131166068;

        public static int padding_14 = 2131166069;

        public static int padding_15 = 2131166070;

        public static int padding_16 = 2131166071;

        public static int padding_17 = 2131166072;

        public static int padding_18 = 2131166073;

        public static int padding_20 = 2131166074;

        public static int padding_24 = 2131166075;

        public static int padding_28 = 2131166076;

        public static int padding_30 = 2131166077;

        public static int padding_5 = 2131166078;

        public static int page_title_text_size = 2131166079;

        public static int panel_message_text_size = 2131166080;

        public static int panel_title_text_size = 2131166081;

        public static int pay_complete_margin = 2131166084;

        public static int pay_failed_text_size = 2131166085;

        public static int pay_margin = 2131166088;

        public static int pay_result_text_size = 2131166089;

        public static int pay_row_height = 2131166090;

        public static int photo_bottom_padding = 2131166091;

        public static int progress_bar_size = 2131166092;

        public static int question_form_edit_text_vertical_margin = 2131166098;

        public static int question_form_message2_text_size = 2131166099;

        public static int question_form_message2_vertical_margin = 2131166100;

        public static int question_form_message_text_size = 2131166101;

        public static int question_form_vertical_other_margin = 2131166102;

        public static int reqs_icon_title_height = 2131166103;

        public static int reqs_icon_title_width = 2131166104;

        public static int size_month_analytics_help_icon = 2131166109;

        public static int size_no_inn_icon = 2131166110;

        public static int splash_big_title_text_size = 2131166111;

        /**
         * As with padding_, the number in each text_ name is not checked against the resource.
         * Changing the resource's value leaves the name unchanged.
         */
        public static int text_12 = 2131166116;

        public static int text_13 = 2131166117;

        public static int text_14 = 2131166118;

        public static int text_15 = 2131166119;

        public static int text_16 = 2131166120;

        public static int text_17 = 2131166121;

        public static int text_18 = 2131166122;

        public static int text_19 = 2131166123;

        public static int text_20 = 2131166124;

        public static int text_22 = 2131166125;

        public static int text_28 = 2131166126;

        public static int uin_icon_height = 2131166135;

        public static int uin_icon_width = 2131166136;

        public static int vertical_margin = 2131166137;

        public static int view_outstanding_pay_radius = 2131166138;

        public static int widget_margin = 2131166139;

        /**
         * dimen holds only static fields, and this private constructor stops code outside
         * AppResources from creating instances. Java still allows access from within the enclosing
         * top-level class.
         */
        private dimen() {
        }
    }

    /**
     * Each field holds a drawable resource id sharing the 0x7F08 prefix. For example, 2131230875
     * is 0x7F08009B: package 0x7F, type 0x08, entry 0x9B. Since no constructor is declared, Java
     * supplies a public default one, unlike dimen. The same non-final rule applies as in dimen, so
     * these ids are not usable as case labels either.
     */
    public static final class drawable {

        /**
         * None of these ids is 0, the value the platform reserves for "no resource". A caller
         * holding 0 therefore never matches any field here.
         */
        public static int account_bottom_sheet_rounded_top = 2131230875;

        public static int appeal_rounded_solid_gray = 2131230877;

        public static int appeal_rounded_solid_red_error = 2131230878;

        public static int avd_loading_spinner_rotate = 2131230880;

        public static int background_bottom_sheet = 2131230882;

        public static int background_fines_add_tab = 2131230883;

        public static int background_pay_field = 2131230884;

        public static int bg_dialog_wait_rounded = 2131230885;

        /**
         * The dark and light variants are separate ids with no link between them in this class, so
         * whichever code picks one must also pick the matching pair member.
         */
        public static int bg_insurance_status_error_dark = 2131230886;

        public static int bg_insurance_status_error_light = 2131230887;

        /**
         * The day counts in these names are part of the names only. This class holds no date logic
         * and computes no expiry.
         */
        public static int bg_insurance_status_expires_in_45_days = 2131230888;

        public static int bg_insurance_status_expires_in_7_days_dark = 2131230889;

        public static int bg_insurance_status_expires_in_7_days_light = 2131230890;

        public static int bg_insurance_status_not_found_dark = 2131230891;

        public static int bg_insurance_status_not_found_light = 2131230892;

        public static int bg_insurance_status_valid_dark = 2131230893;

        public static int bg_insurance_status_valid_light = 2131230894;

        public static int bg_orange_with_rounded_6 = 2131230895;

        public static int bg_spinner = 2131230896;

        public static int bottom_rounded_red = 2131230899;

        public static int bottom_sheet_rounded_top = 2131230900;

        public static int btn_ripple_depends_theme = 2131230910;

        public static int bubble = 2131230911;

        public static int button_action_sheet_fine = 2131230912;

        public static int button_appeal_fine_green_background = 2131230913;

        public static int button_appeal_fine_universal_background = 2131230914;

        public static int button_appeal_fine_universal_background_without_premium = 2131230915;

        public static int button_archive_back_outstand = 2131230916;

        public static int button_archive_receipt = 2131230917;

        public static int button_banner_blue = 2131230918;

        public static int button_banner_gray = 2131230919;

        public static int button_banner_green = 2131230920;

        public static int button_banner_pink = 2131230921;

        public static int button_banner_pink_light = 2131230922;

        public static int button_blue_border = 2131230923;

        public static int button_blue_with_corner = 2131230924;

        public static int button_blue_without_corner = 2131230925;

        public static int button_common = 2131230926;

        public static int button_common_inverse_text = 2131230927;

        public static int button_common_inverse_without_corner = 2131230928;

        public static int button_common_with_corner = 2131230929;

        public static int button_common_without_corner = 2131230930;

        public static int button_common_without_corner_disable = 2131230931;

        public static int button_dark_blue = 2131230932;

        public static int button_dialog_white_without_corner = 2131230933;

        public static int button_elevated_gray = 2131230934;

        public static int button_elevated_green = 2131230935;

        public static int button_fine_green_light_with_corner = 2131230936;

        public static int button_fine_green_with_corner = 2131230937;

        public static int button_fine_orange_with_corner = 2131230938;

        public static int button_fine_red_with_corner = 2131230939;

        public static int button_fine_white_with_corner = 2131230940;

        public static int button_fly_background_gradient = 2131230941;

        public static int button_googlepay = 2131230942;

        public static int button_gray_dark_without_corner = 2131230943;

        public static int button_gray_delete = 2131230944;

        public static int button_gray_with_corner = 2131230945;

        public static int button_green_border = 2131230946;

        public static int button_green_with_corner = 2131230947;

        public static int button_green_without_corner = 2131230948;

        public static int button_orange_with_corner = 2131230949;

        public static int button_osago_blue = 2131230950;

        public static int button_pay_black = 2131230951;

        public static int button_pay_flat = 2131230952;

        public static int button_pay_purple = 2131230953;

        public static int button_pay_with_corner = 2131230954;

        public static int button_premium_pink = 2131230955;

        public static int button_promo_green = 2131230956;

        public static int button_red_with_corner = 2131230957;

        public static int button_reqses_add = 2131230958;

        public static int button_rounded = 2131230959;

        public static int button_rounded_add_reqs = 2131230960;

        public static int button_rounded_grey_500 = 2131230961;

        public static int button_transparent_without_corner_border = 2131230962;

        public static int button_white = 2131230963;

        public static int button_white_rounded = 2131230964;

        public static int button_white_with_corner = 2131230965;

        public static int button_white_without_corner = 2131230966;

        public static int button_white_without_corner_border = 2131230967;

        public static int button_white_without_corner_sides_borders = 2131230968;

        public static int buy_with_googlepay_button_content = 2131230969;

        public static int checkbox = 2131230971;

        public static int checkbox_vertical_arrow = 2131230972;

        public static int checkmark_receipt = 2131230973;

        public static int circle_black = 2131230974;

        public static int circle_gray = 2131230975;

        public static int circle_gray_solid = 2131230976;

        public static int circle_gray_tab_counter = 2131230977;

        public static int circle_solid_banner_green = 2131230978;

        public static int circle_solid_green_wait = 2131230979;

        /**
         * The ids jump from 2131230979 to 2131231068, so drawables listed next to each other need
         * not have neighbouring ids.
         */
        public static int cursor_gray = 2131231068;

        public static int custom_ripple_themed = 2131231069;

        public static int custom_tab_icon_auto = 2131231070;

        public static int custom_tab_icon_driver = 2131231071;

        public static int dashed_line = 2131231072;

        public static int dashed_line_red = 2131231073;

        public static int divider = 2131231079;

        public static int ellipse_gray = 2131231081;

        public static int fine_appeal_green_background = 2131231082;

        public static int fine_info_status_circle = 2131231083;

        public static int fines_tab = 2131231084;

        public static int googlepay_button_overlay = 2131231087;

        public static int help_auto_license_rounded = 2131231090;

        public static int help_driver_license = 2131231091;

        public static int help_inn = 2131231092;

        public static int help_number_license = 2131231093;

        public static int help_number_number = 2131231094;

        public static int home_cash_back_image = 2131231095;

        public static int ic_accept_white_24dp = 2131231096;

        public static int ic_account_create = 2131231097;

        public static int ic_account_delete = 2131231098;

        public static int ic_account_enter = 2131231099;

        public static int ic_account_logout = 2131231100;

        public static int ic_account_user_data = 2131231101;

        public static int ic_all_no_fines = 2131231102;

        public static int ic_all_no_fines_small = 2131231103;

        public static int ic_all_request_error = 2131231104;

        public static int ic_all_request_error_small = 2131231105;

        public static int ic_appeal_address_clear = 2131231106;

        public static int ic_appeal_address_empty = 2131231107;

        public static int ic_appeal_address_item = 2131231108;

        public static int ic_appeal_fine_doc_add = 2131231109;

        public static int ic_appeal_fine_doc_delete = 2131231110;

        public static int ic_appeal_ready_doc_download = 2131231111;

        public static int ic_appeal_ready_doc_ready = 2131231112;

        public static int ic_archive_empty = 2131231113;

        public static int ic_archive_pink = 2131231114;

        /**
         * This id is 2131231115 and the next is 2131231117, so one entry between them is not
         * listed here.
         */
        public static int ic_archive_shortcut = 2131231115;

        public static int ic_arrow_downward = 2131231117;

        public static int ic_arrow_right_green = 2131231118;

        public static int ic_arrow_right_right = 2131231119;

        public static int ic_arrow_right_short = 2131231120;

        public static int ic_arrow_small_down = 2131231121;

        public static int ic_attention_login = 2131231122;

        public static int ic_attention_tax = 2131231123;

        public static int ic_auto = 2131231124;

        public static int ic_auto_24dp = 2131231125;

        public static int ic_auto_black = 2131231126;

        public static int ic_auto_light = 2131231127;

        public static int ic_auto_simple = 2131231128;

        public static int ic_auto_sts_error_alert = 2131231129;

        public static int ic_autopay_auto_24dp = 2131231130;

        public static int ic_autopay_driver_24dp = 2131231131;

        public static int ic_back_arrow = 2131231132;

        public static int ic_back_arrow_white = 2131231133;

        public static int ic_background_autopay_title = 2131231134;

        public static int ic_banner_phone_field = 2131231135;

        public static int ic_bell_green = 2131231136;

        public static int ic_bell_pink = 2131231137;

        public static int ic_block_error = 2131231138;

        public static int ic_book_green = 2131231139;

        /**
         * The ids jump from 2131231139 to 2131231146 before this field.
         */
        public static int ic_cam_pink = 2131231146;

        public static int ic_car = 2131231147;

        public static int ic_car_50 = 2131231148;

        public static int ic_car_clear = 2131231149;

        public static int ic_car_receipt = 2131231150;

        public static int ic_card_empty_new = 2131231151;

        public static int ic_card_google_pay_new = 2131231152;

        public static int ic_card_maestrocard_new = 2131231153;

        public static int ic_card_mastercard_new = 2131231154;

        public static int ic_card_mir_new = 2131231155;

        public static int ic_card_visa_new = 2131231156;

        public static int ic_check_complete = 2131231157;

        public static int ic_check_green = 2131231158;

        public static int ic_check_help = 2131231159;

        public static int ic_checkbox_checked = 2131231160;

        public static int ic_checkbox_unchecked = 2131231161;

        public static int ic_checkmark = 2131231162;

        public static int ic_checkmark_unchecked = 2131231163;

        public static int ic_chevron_down = 2131231164;

        public static int ic_chevron_right = 2131231165;

        public static int ic_click_gray = 2131231167;

        public static int ic_close_black_24dp = 2131231169;

        public static int ic_close_grey = 2131231170;

        public static int ic_content_copy_dark = 2131231171;

        public static int ic_copy = 2131231172;

        public static int ic_copy_green = 2131231173;

        public static int ic_copy_orange = 2131231174;

        public static int ic_copy_red = 2131231175;

        /**
         * The ids jump from 2131231175 to 2131231210 before this field.
         */
        public static int ic_delete_account = 2131231210;

        public static int ic_delete_can = 2131231211;

        public static int ic_dot_green = 2131231212;

        public static int ic_download_receipt = 2131231213;

        public static int ic_driver = 2131231214;

        public static int ic_driver_24dp = 2131231215;

        public static int ic_driver_banner = 2131231216;

        public static int ic_driver_black = 2131231217;

        public static int ic_driver_light = 2131231218;

        public static int ic_driver_light_24dp = 2131231219;

        public static int ic_edit_reqs_delete = 2131231220;

        public static int ic_email_black = 2131231221;

        public static int ic_error_inn_not_found = 2131231222;

        public static int ic_failed_pay_fines = 2131231223;

        public static int ic_fine_expired = 2131231224;

        public static int ic_fine_from = 2131231225;

        public static int ic_fine_load_photos = 2131231226;

        public static int ic_fine_load_photos_help = 2131231227;

        public static int ic_fine_mark = 2131231228;

        public static int ic_fine_premium_photo_lock = 2131231229;

        public static int ic_fine_refresh_photos = 2131231230;

        public static int ic_fine_share = 2131231231;

        public static int ic_fineitem_list_auto = 2131231232;

        public static int ic_fineitem_list_driver = 2131231233;

        public static int ic_fineitem_list_not_all_check_help = 2131231234;

        public static int ic_fines_sts_error = 2131231235;

        public static int ic_fns = 2131231236;

        public static int ic_fssp_fine = 2131231237;

        public static int ic_fssp_fine_status = 2131231238;

        public static int ic_fssp_logo = 2131231239;

        public static int ic_fssp_white = 2131231240;

        public static int ic_gibdd_logo = 2131231241;

        public static int ic_google_pay = 2131231242;

        public static int ic_gray_arrow_right = 2131231243;

        public static int ic_green_arrow_right = 2131231244;

        /**
         * The ids skip 2131231245 between the previous field and this one.
         */
        public static int ic_hand_green = 2131231246;

        public static int ic_help_auto = 2131231247;

        public static int ic_help_banner = 2131231248;

        public static int ic_help_driver = 2131231249;

        public static int ic_help_error = 2131231250;

        public static int ic_help_gray = 2131231251;

        public static int ic_help_inn = 2131231252;

        public static int ic_helpdialog_email = 2131231253;

        public static int ic_ingos = 2131231254;

        public static int ic_inn = 2131231255;

        public static int ic_insurance_absolut = 2131231256;

        public static int ic_insurance_adonis = 2131231257;

        public static int ic_insurance_alpha = 2131231258;

        public static int ic_insurance_armeec = 2131231259;

        public static int ic_insurance_asko = 2131231260;

        public static int ic_insurance_bask = 2131231261;

        public static int ic_insurance_bso = 2131231262;

        public static int ic_insurance_chulpan = 2131231263;

        public static int ic_insurance_energogarant = 2131231264;

        public static int ic_insurance_evroins = 2131231265;

        public static int ic_insurance_expired = 2131231266;

        public static int ic_insurance_expires_in_45_days = 2131231267;

        public static int ic_insurance_expires_in_7_days = 2131231268;

        public static int ic_insurance_gaide = 2131231269;

        public static int ic_insurance_gelios = 2131231270;

        public static int ic_insurance_ibg = 2131231271;

        public static int ic_insurance_ingosstrah = 2131231272;

        public static int ic_insurance_intouch = 2131231273;

        public static int ic_insurance_maks = 2131231274;

        public static int ic_insurance_medexpress = 2131231275;

        public static int ic_insurance_osk = 2131231276;

        public static int ic_insurance_renessans = 2131231277;

        public static int ic_insurance_reso = 2131231278;

        public static int ic_insurance_rosgosstrah = 2131231279;

        public static int ic_insurance_sber = 2131231280;

        public static int ic_insurance_sogas = 2131231281;

        public static int ic_insurance_soglasie = 2131231282;

        public static int ic_insurance_sovkom = 2131231283;

        public static int ic_insurance_status_not_found = 2131231284;

        public static int ic_insurance_talisman = 2131231285;

        public static int ic_insurance_tinkoff = 2131231286;

        public static int ic_insurance_ugoria = 2131231287;

        public static int ic_insurance_valid = 2131231288;

        public static int ic_insurance_vsk = 2131231289;

        public static int ic_insurance_zetta = 2131231290;

        /**
         * The ids skip 2131231291 before this field, and the next few entries also have gaps
         * between them.
         */
        public static int ic_last_days = 2131231292;

        public static int ic_launcher_background = 2131231293;

        public static int ic_letter = 2131231297;

        public static int ic_litigate_fine = 2131231298;

        public static int ic_load_recipe = 2131231299;

        public static int ic_lock = 2131231300;

        public static int ic_logout = 2131231302;

        public static int ic_map_mark = 2131231306;

        public static int ic_mark_24dp = 2131231307;

        public static int ic_menu_black_24dp = 2131231308;

        /**
         * This field follows ic_menu_black_24dp (2131231308) but sits at 2131231313, so the black
         * and white menu icons cannot be paired by id arithmetic.
         */
        public static int ic_menu_white_24dp = 2131231313;

        /**
         * The four ic_money_ ids ascend in name order (high, low, max, min), not in any order of
         * amount. Code must not infer ranking from the id values.
         */
        public static int ic_money_high = 2131231314;

        public static int ic_money_low = 2131231315;

        public static int ic_money_max = 2131231316;

        public static int ic_money_min = 2131231317;
    }
}
