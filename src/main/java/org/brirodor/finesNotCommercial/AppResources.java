package org.brirodor.finesNotCommercial;

/**
 * Resource identifiers for animations, arrays, attributes and colors.
 */
public final class AppResources {
    /**
     * The private constructor keeps this holder from being instantiated. It only groups the nested
     * classes, and each nested class has its own private constructor for the same reason.
     */
    private AppResources() {
    }

    /**
     * Each nested class uses its own band of values. Anim ids lie between 2130772003 and
     * 2130772030, array ids between 2130903044 and 2130903047, attr ids between 2130968636 and
     * 2130970048, and color ids between 2131099673 and 2131100835. No id in one group can equal an
     * id in another, so a group can be told from the value alone.
     */
    public static final class anim {
        /**
         * These fields are not final, so they are not constant expressions. They cannot be used as
         * switch case labels, and callers read them at run time instead of inlining them. A value
         * changed here therefore reaches callers without recompiling them.
         */
        public static int fade_in = 2130772003;
        public static int fade_out = 2130772004;
        public static int slide_bottom_in = 2130772023;
        public static int slide_bottom_out = 2130772024;
        public static int slide_top_in = 2130772029;
        public static int slide_top_out = 2130772030;

        /**
         * The private constructor blocks instantiation. Only the static fields are meant to be
         * read.
         */
        private anim() {
        }
    }

    /**
     * The four array ids happen to be consecutive, 2130903044 to 2130903047. This is a fact of the
     * current values, not a rule. Do not index into them as a range.
     */
    public static final class array {
        public static int regions = 2130903044;
        public static int server_errors = 2130903045;
        public static int suggestions_domains = 2130903046;
        public static int suggestions_postfixes = 2130903047;

        /**
         * The private constructor blocks instantiation. Only the static fields are meant to be
         * read.
         */
        private array() {
        }
    }

    /**
     * Within every group, the values rise in the same order as the alphabetically sorted names.
     * For example, max is 2130969542, max_offset_bottom is 2130969554 and min is 2130969563. Keep
     * that pairing when adding an entry, because a value that breaks the order is out of step with
     * its neighbours.
     */
    public static final class attr {
        /**
         * The four appWidget entries are consecutive, 2130968636 to 2130968639, so they sort and
         * number together. Renaming one out of this prefix would break that adjacency but not any
         * lookup by name.
         */
        public static int appWidgetBackgroundColor = 2130968636;
        public static int appWidgetGreenTextColor = 2130968637;
        public static int appWidgetNoticeColor = 2130968638;
        public static int appWidgetTextColor = 2130968639;
        /**
         * This is an attribute id, not a duration. The number identifies the attribute, and the
         * duration itself is whatever value is supplied for that attribute.
         */
        public static int auto_refresh_rolling_duration = 2130968655;
        public static int backgroundResource = 2130968667;
        public static int buttonArrowHintEditTextStyle = 2130968729;
        public static int buttonIcon = 2130968737;
        public static int buttonText = 2130968745;
        public static int canFocused = 2130968760;
        public static int checkEnabled = 2130968782;
        public static int collapsibleCollapse = 2130968846;
        public static int collapsibleDividerColor = 2130968847;
        public static int collapsibleMessage = 2130968848;
        public static int collapsibleMessageBackground = 2130968849;
        public static int collapsibleMessageImage = 2130968850;
        public static int collapsibleTextStyle = 2130968851;
        public static int collapsibleTitle = 2130968852;
        public static int collapsibleTitleBackground = 2130968853;
        public static int collapsibleTitleTextColor = 2130968854;
        public static int collapsibleViewStyle = 2130968855;
        public static int contentArrowSrc = 2130968957;
        public static int contentBackground = 2130968958;
        public static int contentSrc = 2130968975;
        public static int dateHint = 2130969034;
        public static int dateMask = 2130969035;
        public static int description = 2130969051;
        public static int editable = 2130969092;
        public static int enable_top_progress_bar = 2130969100;
        public static int fixed_content_bottom = 2130969158;
        public static int fixed_content_left = 2130969159;
        public static int fixed_content_right = 2130969160;
        public static int fixed_content_top = 2130969161;
        public static int fontColor = 2130969199;
        public static int helpEnabled = 2130969229;
        public static int hideErrorWithoutValue = 2130969235;
        public static int icon = 2130969250;
        public static int iconHeight = 2130969253;
        public static int iconWidth = 2130969259;
        public static int idleText = 2130969261;
        public static int imeAction = 2130969271;
        public static int inType = 2130969272;
        public static int input = 2130969283;
        public static int inputError = 2130969285;
        public static int inputHint = 2130969286;
        public static int inputMaxHeight = 2130969287;
        public static int inputPlaceholder = 2130969288;
        public static int isAllCaps = 2130969290;
        public static int keep_refresh_head = 2130969330;
        public static int label = 2130969335;
        public static int layout_content_fixed = 2130969402;
        public static int layout_type = 2130969428;
        public static int max = 2130969542;
        public static int max_offset_bottom = 2130969554;
        public static int max_offset_left = 2130969555;
        public static int max_offset_right = 2130969556;
        public static int max_offset_top = 2130969557;
        public static int min = 2130969563;
        public static int myRippleColor = 2130969622;
        public static int progressBarThickness = 2130969694;
        public static int progressbarColor = 2130969695;
        public static int refresh_mode = 2130969712;
        public static int refreshingText = 2130969713;
        public static int return_to_header_duration = 2130969719;
        public static int return_to_top_duration = 2130969720;
        public static int roll_back_duration = 2130969723;
        public static int scrollView = 2130969735;
        public static int setProgress = 2130969753;
        public static int singleLine = 2130969789;
        public static int sticky_factor = 2130969829;
        public static int textLength = 2130969944;
        public static int time_out_refresh_complete = 2130969981;
        public static int time_out_return_to_top = 2130969982;
        public static int titleBackground = 2130969987;
        public static int topAndBottomViewStyle = 2130970013;
        /**
         * The four top_progress_bar_color entries run from 2130970015 to 2130970018 with no gap.
         * Any code that walks them by adding 1 depends on this, so renumbering one alone would
         * break the sequence.
         */
        public static int top_progress_bar_color_1 = 2130970015;
        public static int top_progress_bar_color_2 = 2130970016;
        public static int top_progress_bar_color_3 = 2130970017;
        public static int top_progress_bar_color_4 = 2130970018;
        /**
         * The trigger_offset entries, like the max_offset and fixed_content entries above, are
         * four consecutive ids ordered bottom, left, right, top. That is alphabetical order, not
         * screen order.
         */
        public static int trigger_offset_bottom = 2130970045;
        public static int trigger_offset_left = 2130970046;
        public static int trigger_offset_right = 2130970047;
        public static int trigger_offset_top = 2130970048;

        /**
         * The private constructor blocks instantiation. Only the static fields are meant to be
         * read.
         */
        private attr() {
        }
    }

    /**
     * Color ids are opaque integers, not ARGB values. Passing one where a packed color int is
     * expected yields an unrelated color, so resolve the id first.
     */
    public static final class color {
        public static int accent_color = 2131099673;
        public static int action_button_green = 2131099676;
        public static int action_button_green_disable = 2131099677;
        public static int alert_orange = 2131099678;
        public static int appeal_blue_button = 2131099681;
        public static int appeal_fine_notice = 2131099682;
        public static int appeal_fine_notice_text = 2131099683;
        public static int appeal_fine_reason_gray = 2131099684;
        public static int appeal_hint_error = 2131099685;
        public static int appeal_reason_desc_error_solid = 2131099686;
        public static int appeal_reason_desc_error_stroke = 2131099687;
        public static int archived_bottom_text_color = 2131099688;
        public static int backgroundPrimary = 2131099691;
        public static int backgroundSecondary = 2131099692;
        public static int backgroundTertiary = 2131099693;
        public static int background_bottom_bar = 2131099694;
        public static int background_bottom_bar_premium = 2131099695;
        public static int background_color = 2131099696;
        public static int background_color_white = 2131099697;
        public static int background_color_white_half = 2131099698;
        public static int background_dialog = 2131099699;
        public static int background_fine_pay_button = 2131099700;
        public static int background_fine_pay_button_subtext = 2131099701;
        public static int background_fine_pay_button_text = 2131099702;
        public static int background_main = 2131099705;
        public static int background_orange = 2131099708;
        public static int background_subscription_card_preview = 2131099709;
        public static int background_subscription_preview = 2131099710;
        public static int background_subscription_text_preview = 2131099711;
        public static int banner_button_blue = 2131099712;
        public static int banner_button_gray = 2131099713;
        public static int banner_button_gray_pressed = 2131099714;
        public static int banner_button_green = 2131099715;
        public static int banner_button_green_disable = 2131099716;
        public static int bg_all_fines = 2131099717;
        public static int bg_gray = 2131099718;
        public static int bg_payment = 2131099719;
        public static int black = 2131099720;
        public static int blueLoader = 2131099721;
        public static int blueTax = 2131099722;
        public static int blue_btn_more = 2131099723;
        public static int blue_button = 2131099724;
        public static int blue_dark = 2131099725;
        public static int blue_text = 2131099726;
        public static int bright_gray = 2131099733;
        public static int btn_policy_more = 2131099734;
        public static int button_common = 2131099735;
        public static int button_common_dark = 2131099736;
        public static int button_dark_blue = 2131099737;
        public static int button_dialog_white_without_corner_solid = 2131099738;
        public static int button_disable = 2131099739;
        public static int button_gray = 2131099740;
        public static int button_gray_color = 2131099741;
        public static int button_new_price = 2131099744;
        public static int button_pay = 2131099745;
        public static int button_pay_dark = 2131099746;
        public static int button_premium_info = 2131099747;
        public static int button_premium_info_pressed = 2131099748;
        public static int button_premium_notifications = 2131099749;
        public static int button_premium_notifications_pressed = 2131099750;
        public static int button_purple = 2131099751;
        public static int button_purple_pressed = 2131099752;
        public static int button_red = 2131099753;
        public static int button_red_pressed = 2131099754;
        public static int button_rounded_grey_500_clicked = 2131099755;
        public static int button_rounded_grey_500_main = 2131099756;
        public static int button_white_background = 2131099757;
        public static int button_white_stroke = 2131099758;
        public static int button_white_without_corner_solid = 2131099759;
        public static int button_white_without_corner_stroke = 2131099760;
        public static int card_default_solid = 2131099763;
        public static int card_default_solid_2 = 2131099764;
        public static int card_default_stroke = 2131099765;
        public static int check_error = 2131099770;
        public static int check_hint = 2131099771;
        public static int check_hint_error = 2131099772;
        public static int check_taxes_add_inn_by_passport_action_button = 2131099773;
        public static int check_text = 2131099774;
        public static int check_text_hint = 2131099775;
        public static int checkbox_fill = 2131099776;
        public static int checkbox_mark = 2131099777;
        public static int checkbox_stroke = 2131099778;
        public static int clear = 2131099779;
        public static int colorBrown = 2131099789;
        public static int colorSbp = 2131099812;
        public static int colorYellow = 2131099822;
        public static int color_primary = 2131099825;
        public static int color_primary_dark = 2131099826;
        public static int custom_tab_text_color = 2131099851;
        public static int dark_gray = 2131099852;
        public static int dark_green = 2131099853;
        public static int dark_orange = 2131099854;
        public static int dark_red = 2131099855;
        public static int dialog_background = 2131099894;
        public static int dialog_background_transparent = 2131099895;
        public static int dialog_background_transparent_dark = 2131099896;
        public static int discount_green_text = 2131099901;
        public static int divider_actionbar = 2131099902;
        public static int error_description_color = 2131099908;
        public static int error_description_color_disabled = 2131099909;
        public static int error_underline_color = 2131099910;
        public static int fine_appeal = 2131099911;
        public static int fine_appeal_btn_background = 2131099912;
        public static int fine_appeal_button_background = 2131099913;
        public static int fine_appeal_button_background_without_premium = 2131099914;
        public static int fine_appeal_button_green_background = 2131099915;
        public static int fine_appeal_button_green_background_pressed = 2131099916;
        public static int fine_appeal_button_green_background_stroke = 2131099917;
        public static int fine_appeal_icon_tint = 2131099918;
        public static int fine_appeal_icon_tint_without_premium = 2131099919;
        public static int fine_archive_info = 2131099920;
        public static int fine_archive_info_receipt_button = 2131099921;
        public static int fine_archive_info_receipt_text = 2131099922;
        public static int fine_archive_info_text = 2131099923;
        public static int fine_card_background = 2131099924;
        public static int fine_empty_notice_first = 2131099925;
        public static int fine_empty_notice_second = 2131099926;
        public static int fine_green_light_state = 2131099927;
        public static int fine_green_state = 2131099928;
        public static int fine_info = 2131099929;
        public static int fine_info_status_icon = 2131099930;
        public static int fine_info_status_text = 2131099931;
        public static int fine_main = 2131099932;
        public static int fine_orange_state = 2131099933;
        public static int fine_price_title_expired = 2131099934;
        public static int fine_red_state = 2131099935;
        public static int fine_status_orange = 2131099936;
        public static int fine_status_orange_dark = 2131099937;
        public static int fine_subtitle = 2131099938;
        public static int fines_actionbar_tab_background = 2131099939;
        public static int fines_actionbar_tab_item = 2131099940;
        public static int fines_all_error_notice = 2131099941;
        public static int fines_stick_header_background = 2131099942;
        public static int fines_tab = 2131099943;
        public static int fssp_back_color = 2131099946;
        public static int google_pay_background = 2131099947;
        public static int google_pay_background_pressed = 2131099948;
        public static int google_pay_text = 2131099949;
        public static int gray = 2131099950;
        /**
         * Names ending in digits, such as gray0 to gray800, sort as text, not as numbers. That is
         * why gray50 comes after gray400 and before gray500, and its id, 2131099956, follows the
         * same text order.
         */
        public static int gray0 = 2131099951;
        public static int gray100 = 2131099952;
        public static int gray200 = 2131099953;
        public static int gray300 = 2131099954;
        public static int gray400 = 2131099955;
        public static int gray50 = 2131099956;
        public static int gray500 = 2131099957;
        public static int gray600 = 2131099958;
        public static int gray700 = 2131099959;
        public static int gray800 = 2131099960;
        public static int grayPrimary = 2131099961;
        /**
         * The hex-like suffix here is part of the name only. The field's value is still an id, not
         * that color.
         */
        public static int gray_999999 = 2131099962;
        public static int gray_a4a4a4 = 2131099963;
        public static int gray_payment_divider = 2131099964;
        public static int gray_text = 2131099965;
        public static int gray_text_light = 2131099966;
        public static int green = 2131099967;
        public static int green100 = 2131099968;
        public static int green50 = 2131099969;
        public static int green_dark = 2131099970;
        public static int green_text = 2131099971;
        public static int grey = 2131099972;
        public static int hint_color = 2131099975;
        public static int ic_tab_color = 2131099976;
        public static int icon_action_bar = 2131099977;
        public static int icon_base_color = 2131099978;
        public static int icon_close = 2131099979;
        public static int icon_light_color = 2131099980;
        public static int icon_tint = 2131099981;
        public static int icon_uin_gray = 2131099982;
        public static int input_error = 2131099983;
        public static int input_error_color = 2131099984;
        public static int input_hint = 2131099985;
        public static int input_text = 2131099986;
        public static int invert_icon_tint = 2131099987;
        public static int invert_title_text = 2131099988;
        public static int item_background = 2131099989;
        public static int item_divider = 2131099990;
        public static int item_reqses_bg = 2131099991;
        public static int light_gray = 2131099992;
        public static int light_green = 2131099993;
        public static int light_orange = 2131099994;
        public static int light_red = 2131099995;
        public static int link_blue = 2131099996;
        /**
         * The numbering jumps here, from 2131099996 for link_blue to 2131100432, a gap of 436. Ids
         * in a group are not consecutive, so no id may be derived from a neighbour by adding an
         * offset. Look each one up by name.
         */
        public static int main_background = 2131100432;
        public static int month_analytics_text = 2131100597;
        public static int navbar_selected = 2131100653;
        public static int navbar_selected_premium = 2131100654;
        public static int navbar_unselected = 2131100655;
        public static int new_price_color = 2131100656;
        public static int notice_text = 2131100657;
        public static int notification_checkbox_fill = 2131100659;
        public static int onboarding_dialog_background = 2131100662;
        public static int onboarding_login_background = 2131100663;
        public static int orange = 2131100664;
        public static int orange100 = 2131100665;
        public static int orange25 = 2131100666;
        public static int orange50 = 2131100667;
        public static int osago_button_blue = 2131100668;
        public static int osago_button_blue_disabled = 2131100669;
        public static int osago_button_blue_pressed = 2131100670;
        public static int outstanding_fines_gray = 2131100671;
        public static int overlay = 2131100672;
        public static int overlay_dialog = 2131100673;
        public static int pay_button_gradient_transparent = 2131100680;
        public static int pay_fine_disabled = 2131100681;
        public static int pay_icon_dark = 2131100682;
        public static int pay_icon_light = 2131100683;
        public static int pay_trust_icon_dark = 2131100684;
        public static int pay_trust_icon_light = 2131100685;
        public static int photo_actionbar = 2131100690;
        public static int photo_actionbar_background = 2131100691;
        public static int photos_background = 2131100692;
        public static int pink_subscription_color = 2131100693;
        public static int premium_archive_blur = 2131100694;
        public static int premium_banner_pay_complete_gradient_end = 2131100695;
        public static int premium_banner_pay_complete_gradient_start = 2131100696;
        public static int premium_banner_pay_complete_pink_button_gradient_end = 2131100697;
        public static int premium_banner_pay_complete_pink_button_gradient_start = 2131100698;
        public static int premium_banner_pay_complete_pink_button_pressed_gradient_end = 2131100699;
        public static int premium_banner_pay_complete_pink_button_pressed_gradient_start = 2131100700;
        public static int premium_banner_pay_complete_pink_button_selected_gradient_end = 2131100701;
        public static int premium_banner_pay_complete_pink_button_selected_gradient_start = 2131100702;
        public static int premium_button_pink = 2131100703;
        public static int premium_button_pink_disabled = 2131100704;
        public static int premium_button_pink_pressed = 2131100705;
        public static int premium_code_error = 2131100706;
        public static int premium_code_error_border = 2131100707;
        public static int premium_code_normal = 2131100708;
        public static int premium_info_button_pay_cheep_gradient_end = 2131100709;
        public static int premium_info_button_pay_cheep_gradient_end_pressed = 2131100710;
        public static int premium_info_button_pay_cheep_gradient_start = 2131100711;
        public static int premium_info_button_pay_cheep_gradient_start_pressed = 2131100712;
        public static int premium_info_button_pay_expensive_gradient_center = 2131100713;
        public static int premium_info_button_pay_expensive_gradient_center_pressed = 2131100714;
        public static int premium_info_button_pay_expensive_gradient_end = 2131100715;
        public static int premium_info_button_pay_expensive_gradient_end_pressed = 2131100716;
        public static int premium_info_button_pay_expensive_gradient_start = 2131100717;
        public static int premium_info_button_pay_expensive_gradient_start_pressed = 2131100718;
        public static int premium_info_button_pay_middle_gradient_end = 2131100719;
        public static int premium_info_button_pay_middle_gradient_end_pressed = 2131100720;
        public static int premium_info_button_pay_middle_gradient_start = 2131100721;
        public static int premium_info_button_pay_middle_gradient_start_pressed = 2131100722;
        public static int premium_info_feature_accent = 2131100723;
        public static int premium_info_feature_none = 2131100724;
        public static int premium_info_pay_desc = 2131100725;
        public static int premium_info_with_codes_price_second_end = 2131100726;
        public static int premium_info_with_codes_price_second_start = 2131100727;
        public static int premium_item_dot = 2131100728;
        public static int premium_photo_lock_background = 2131100729;
        public static int premium_plan_selected = 2131100730;
        public static int premium_plan_text_light = 2131100731;
        public static int premium_plan_unselected = 2131100732;
        public static int premium_red = 2131100733;
        public static int premium_restore_button = 2131100734;
        public static int premium_restore_button_light = 2131100735;
        public static int premium_toast_background = 2131100736;
        public static int progress = 2131100745;
        public static int push_disabled_info = 2131100749;
        public static int push_disabled_info_pressed = 2131100750;
        public static int receipt_green_text = 2131100751;
        public static int red = 2131100752;
        /**
         * As with the gray scale, the red ids follow text order. red100 is 2131100753, red20 is
         * 2131100754 and red200 is 2131100755, so the digits in a name say nothing about where its
         * id falls numerically.
         */
        public static int red100 = 2131100753;
        public static int red20 = 2131100754;
        public static int red200 = 2131100755;
        public static int red50 = 2131100756;
        public static int red_background = 2131100757;
        public static int red_dark = 2131100758;
        public static int red_fine_title = 2131100759;
        public static int red_transparent = 2131100760;
        public static int red_transparent_50 = 2131100761;
        public static int refresh = 2131100762;
        public static int reqs_black = 2131100763;
        public static int reqses_header = 2131100764;
        public static int reqses_title_icon = 2131100765;
        public static int restore_button_background = 2131100766;
        public static int second_background = 2131100774;
        public static int shadowGray = 2131100779;
        public static int shadow_button_white = 2131100780;
        public static int share_screnshot_other = 2131100781;
        public static int tab_all_counter_background = 2131100788;
        public static int tab_background_selected = 2131100789;
        public static int taxes_actionbar_subtitle = 2131100790;
        public static int text_archived_dark = 2131100793;
        public static int text_button_blue = 2131100795;
        public static int text_button_green = 2131100796;
        public static int text_hint = 2131100798;
        public static int text_hint_disabled = 2131100799;
        public static int text_orange = 2131100801;
        public static int text_outstand = 2131100802;
        public static int tint_appeal_fine_uin_icon = 2131100803;
        public static int title_text = 2131100804;
        public static int toolbar = 2131100805;
        public static int transparent = 2131100808;
        public static int transparent_gray = 2131100809;
        public static int white = 2131100825;
        public static int white_half = 2131100826;
        public static int widgetBlue = 2131100827;
        public static int widgetRate = 2131100828;
        public static int widgetYellow = 2131100829;
        public static int widget_dark_notice = 2131100830;
        public static int widget_dark_text = 2131100831;
        public static int widget_green_text = 2131100832;
        public static int widget_light_notice = 2131100833;
        public static int widget_light_text = 2131100834;
        public static int widget_progress_overlay = 2131100835;

        /**
         * The private constructor blocks instantiation. Only the static fields are meant to be
         * read.
         */
        private color() {
        }
    }
}
