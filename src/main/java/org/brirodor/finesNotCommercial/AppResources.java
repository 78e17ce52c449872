/*
 * Declares integer identifiers grouped into nested holder classes, one per resource kind. There
 * are no methods or logic beyond field initialization. Each nested class is final and has a
 * private constructor, so its fields are reached only statically, as in AppResources.color.white.
 * The fields are static but not final, so they are not compile-time constants: they are read at
 * runtime when their nested class is first initialized, and they cannot serve as switch case
 * labels. Apart from styleable, whose int fields are small array positions, the value ranges of
 * the nested classes never overlap and rise in declaration order, from anim near 2130772003 to xml
 * near 2132213766.
 */
package org.brirodor.finesNotCommercial;

/**
 * Resource identifiers for animations, arrays, attributes and colors.
 */
public final class AppResources {
    /**
     * Private, so no instance of the outer holder is ever made. It only scopes the nested classes
     * and declares no static member of its own.
     */
    private AppResources() {
    }

    /**
     * Holds six ids that come in _in/_out pairs one apart. For example, fade_in is 2130772003 and
     * fade_out is 2130772004. All six lie between 2130772003 and 2130772030, below every value in
     * the later classes.
     */
    public static final class anim {
        /**
         * Paired with fade_out one value above. Code that switches between the pair must use the
         * two names; adding 1 to this field only matches fade_out because of how the values are
         * listed here.
         */
        public static int fade_in = 2130772003;
        public static int fade_out = 2130772004;
        /**
         * The slide_bottom pair, 2130772023 and 2130772024, sits between the fade pair and the
         * slide_top pair, following the alphabetical order of the names.
         */
        public static int slide_bottom_in = 2130772023;
        public static int slide_bottom_out = 2130772024;
        /**
         * The slide_top pair, 2130772029 and 2130772030, holds the two largest anim values.
         */
        public static int slide_top_in = 2130772029;
        public static int slide_top_out = 2130772030;

        /**
         * Private so the class is never instantiated. Java still lets the enclosing AppResources
         * call a nested class's private constructor, but nothing here does. The same pattern
         * closes every nested class below.
         */
        private anim() {
        }
    }

    /**
     * Holds four ids, consecutive from 2130903044 to 2130903047, in the same order as their names
     * sorted alphabetically.
     */
    public static final class array {
        /**
         * Lowest of the four array ids. The name alone distinguishes it from the others; the value
         * says nothing about element count or content.
         */
        public static int regions = 2130903044;
        public static int server_errors = 2130903045;
        public static int suggestions_domains = 2130903046;
        /**
         * Highest of the four, 2130903047, three above regions.
         */
        public static int suggestions_postfixes = 2130903047;

        private array() {
        }
    }

    /**
     * Attribute ids, from 2130968636 to 2130970048, rising in name order with uppercase letters
     * sorting before underscore. Most of these values are repeated as literal elements of the
     * styleable arrays near the end of the file. The arrays hold copies, not references, so
     * reassigning a field here at runtime would not change the matching array element. Exactly
     * five fields appear in no array: buttonArrowHintEditTextStyle, collapsibleTextStyle,
     * collapsibleViewStyle, myRippleColor and topAndBottomViewStyle.
     */
    public static final class attr {
        /**
         * Repeated as element 0 of styleable.AppWidgetAttrs. The index constant
         * AppWidgetAttrs_appWidgetBackgroundColor = 0 selects that element.
         */
        public static int appWidgetBackgroundColor = 2130968636;
        /**
         * Element 1 of styleable.AppWidgetAttrs. The four appWidget fields are consecutive
         * (2130968636 to 2130968639), and that ascending order is why they occupy positions 0 to 3
         * in the array.
         */
        public static int appWidgetGreenTextColor = 2130968637;
        /**
         * Element 2 of styleable.AppWidgetAttrs, selected by AppWidgetAttrs_appWidgetNoticeColor =
         * 2.
         */
        public static int appWidgetNoticeColor = 2130968638;
        /**
         * Element 3, the last of styleable.AppWidgetAttrs. Its index constant is 3 and the array
         * length is 4.
         */
        public static int appWidgetTextColor = 2130968639;
        /**
         * The smallest value in styleable.EasyPullLayout, so it sits at index 0 there, matching
         * EasyPullLayout_auto_refresh_rolling_duration = 0.
         */
        public static int auto_refresh_rolling_duration = 2130968655;
        /**
         * Element 0 of styleable.TopAndBottomView (2130968667), the smallest of that array's four
         * values.
         */
        public static int backgroundResource = 2130968667;
        /**
         * Used by none of the styleable arrays. ButtonArrowDescView holds the nearby buttonIcon
         * and buttonText values but not this one.
         */
        public static int buttonArrowHintEditTextStyle = 2130968729;
        /**
         * Element 1 of styleable.ButtonArrowDescView. Index 0 there is a value no attr field
         * declares, so this attribute starts at position 1, not 0.
         */
        public static int buttonIcon = 2130968737;
        /**
         * Element 2 of styleable.ButtonArrowDescView, eight above buttonIcon at 2130968737.
         */
        public static int buttonText = 2130968745;
        /**
         * Element 2 of styleable.CustomInputLayout. It is the first of that array's attr values,
         * after the two leading elements that are not attr fields.
         */
        public static int canFocused = 2130968760;
        /**
         * Element 3 of styleable.CustomInputLayout, selected by CustomInputLayout_checkEnabled =
         * 3.
         */
        public static int checkEnabled = 2130968782;
        /**
         * Shared by two arrays. It is element 0 of both styleable.CollapsibleTextView and
         * styleable.CollapsibleView, so both CollapsibleTextView_collapsibleCollapse and
         * CollapsibleView_collapsibleCollapse equal 0.
         */
        public static int collapsibleCollapse = 2130968846;
        /**
         * Element 1 of styleable.CollapsibleView only. CollapsibleTextView skips this value even
         * though its range spans it.
         */
        public static int collapsibleDividerColor = 2130968847;
        /**
         * Element 1 of styleable.CollapsibleTextView. No CollapsibleView index refers to it.
         */
        public static int collapsibleMessage = 2130968848;
        /**
         * Element 2 of styleable.CollapsibleTextView.
         */
        public static int collapsibleMessageBackground = 2130968849;
        /**
         * Element 3 of styleable.CollapsibleTextView, one above collapsibleMessageBackground.
         */
        public static int collapsibleMessageImage = 2130968850;
        /**
         * In no styleable array. Its value 2130968851 falls between two elements of
         * CollapsibleTextView (2130968850 and 2130968852) without being one of them.
         */
        public static int collapsibleTextStyle = 2130968851;
        /**
         * Shared by both collapsible arrays but at different positions: index 4 in
         * CollapsibleTextView and index 2 in CollapsibleView. An index constant must therefore be
         * used with its own array, not the other.
         */
        public static int collapsibleTitle = 2130968852;
        /**
         * Element 5, the last of styleable.CollapsibleTextView. That array therefore has six
         * elements.
         */
        public static int collapsibleTitleBackground = 2130968853;
        /**
         * Element 3 of styleable.CollapsibleView, between collapsibleTitle (index 2) and
         * contentArrowSrc (index 4).
         */
        public static int collapsibleTitleTextColor = 2130968854;
        /**
         * In no styleable array. It is the largest of the collapsible-prefixed attr values.
         */
        public static int collapsibleViewStyle = 2130968855;
        /**
         * Element 4 of styleable.CollapsibleView (2130968957).
         */
        public static int contentArrowSrc = 2130968957;
        /**
         * Element 5 of styleable.CollapsibleView, one above contentArrowSrc.
         */
        public static int contentBackground = 2130968958;
        /**
         * Element 6 of styleable.CollapsibleView.
         */
        public static int contentSrc = 2130968975;
        /**
         * Element 0 of styleable.DateInputLayout, one below dateMask.
         */
        public static int dateHint = 2130969034;
        /**
         * Element 1, the last of the two-element styleable.DateInputLayout.
         */
        public static int dateMask = 2130969035;
        /**
         * Element 3 of styleable.ButtonArrowDescView. id.description (2131362334) shares the name
         * but has a different value, so the nested class decides which is meant.
         */
        public static int description = 2130969051;
        /**
         * Element 4 of styleable.CustomInputLayout.
         */
        public static int editable = 2130969092;
        /**
         * Element 0 of styleable.CustomSwipeRefreshLayout, its smallest value.
         */
        public static int enable_top_progress_bar = 2130969100;
        /**
         * Element 1 of styleable.EasyPullLayout. The four fixed_content_ fields are consecutive
         * and occupy indices 1 to 4 in bottom, left, right, top order.
         */
        public static int fixed_content_bottom = 2130969158;
        /**
         * Element 2 of styleable.EasyPullLayout.
         */
        public static int fixed_content_left = 2130969159;
        /**
         * Element 3 of styleable.EasyPullLayout.
         */
        public static int fixed_content_right = 2130969160;
        /**
         * Element 4 of styleable.EasyPullLayout, the last of the fixed_content_ run.
         */
        public static int fixed_content_top = 2130969161;
        /**
         * Element 1 of styleable.TopAndBottomView.
         */
        public static int fontColor = 2130969199;
        /**
         * Element 5 of styleable.CustomInputLayout.
         */
        public static int helpEnabled = 2130969229;
        /**
         * Element 6 of styleable.CustomInputLayout.
         */
        public static int hideErrorWithoutValue = 2130969235;
        /**
         * Element 7 of styleable.CollapsibleView. id.icon carries a different value, 2131362560.
         */
        public static int icon = 2130969250;
        /**
         * Element 8 of styleable.CollapsibleView.
         */
        public static int iconHeight = 2130969253;
        /**
         * Element 9 of styleable.CollapsibleView.
         */
        public static int iconWidth = 2130969259;
        /**
         * Element 2 of styleable.TopAndBottomView.
         */
        public static int idleText = 2130969261;
        /**
         * Element 7 of styleable.CustomInputLayout.
         */
        public static int imeAction = 2130969271;
        /**
         * Element 8 of styleable.CustomInputLayout, one above imeAction.
         */
        public static int inType = 2130969272;
        /**
         * Element 9 of styleable.CustomInputLayout. id.input is a separate value, 2131362602.
         */
        public static int input = 2130969283;
        /**
         * Element 10 of styleable.CustomInputLayout.
         */
        public static int inputError = 2130969285;
        /**
         * Element 11 of styleable.CustomInputLayout.
         */
        public static int inputHint = 2130969286;
        /**
         * Element 12 of styleable.CustomInputLayout.
         */
        public static int inputMaxHeight = 2130969287;
        /**
         * Element 13 of styleable.CustomInputLayout.
         */
        public static int inputPlaceholder = 2130969288;
        /**
         * Element 14 of styleable.CustomInputLayout.
         */
        public static int isAllCaps = 2130969290;
        /**
         * Element 1 of styleable.CustomSwipeRefreshLayout.
         */
        public static int keep_refresh_head = 2130969330;
        /**
         * The only element of styleable.PushDisabledView, so PushDisabledView_label is 0.
         */
        public static int label = 2130969335;
        /**
         * Element 0 of styleable.EasyPullLayout_LayoutParams, not of styleable.EasyPullLayout. The
         * two arrays are separate despite the shared prefix.
         */
        public static int layout_content_fixed = 2130969402;
        /**
         * Element 1 of styleable.EasyPullLayout_LayoutParams. In EasyPullLayout, index 1 is
         * fixed_content_bottom instead.
         */
        public static int layout_type = 2130969428;
        /**
         * Element 0 of styleable.CircleProgressBar, selected by CircleProgressBar_max = 0.
         */
        public static int max = 2130969542;
        /**
         * Element 5 of styleable.EasyPullLayout. The four max_offset_ fields are consecutive and
         * fill indices 5 to 8.
         */
        public static int max_offset_bottom = 2130969554;
        /**
         * Element 6 of styleable.EasyPullLayout.
         */
        public static int max_offset_left = 2130969555;
        /**
         * Element 7 of styleable.EasyPullLayout.
         */
        public static int max_offset_right = 2130969556;
        /**
         * Element 8 of styleable.EasyPullLayout.
         */
        public static int max_offset_top = 2130969557;
        /**
         * Element 1 of styleable.CircleProgressBar, above max because 2130969563 is larger than
         * 2130969542.
         */
        public static int min = 2130969563;
        /**
         * In no styleable array.
         */
        public static int myRippleColor = 2130969622;
        /**
         * Element 2 of styleable.CircleProgressBar. The names differ only in letter case, and Java
         * keeps them as distinct fields.
         */
        public static int progressBarThickness = 2130969694;
        /**
         * Element 3 of styleable.CircleProgressBar, one above progressBarThickness.
         */
        public static int progressbarColor = 2130969695;
        /**
         * Element 2 of styleable.CustomSwipeRefreshLayout.
         */
        public static int refresh_mode = 2130969712;
        /**
         * Element 3, the last of styleable.TopAndBottomView.
         */
        public static int refreshingText = 2130969713;
        /**
         * Element 3 of styleable.CustomSwipeRefreshLayout.
         */
        public static int return_to_header_duration = 2130969719;
        /**
         * Element 4 of styleable.CustomSwipeRefreshLayout, one above return_to_header_duration.
         */
        public static int return_to_top_duration = 2130969720;
        /**
         * Element 9 of styleable.EasyPullLayout.
         */
        public static int roll_back_duration = 2130969723;
        /**
         * Element 10 of styleable.CollapsibleView. id.scrollView has the same name but the value
         * 2131363130.
         */
        public static int scrollView = 2130969735;
        /**
         * Element 4, the last of the five-element styleable.CircleProgressBar.
         */
        public static int setProgress = 2130969753;
        /**
         * Element 15 of styleable.CustomInputLayout.
         */
        public static int singleLine = 2130969789;
        /**
         * Element 10 of styleable.EasyPullLayout.
         */
        public static int sticky_factor = 2130969829;
        /**
         * Element 16, the last of the seventeen-element styleable.CustomInputLayout.
         */
        public static int textLength = 2130969944;
        /**
         * Element 5 of styleable.CustomSwipeRefreshLayout.
         */
        public static int time_out_refresh_complete = 2130969981;
        /**
         * Element 6 of styleable.CustomSwipeRefreshLayout.
         */
        public static int time_out_return_to_top = 2130969982;
        /**
         * Element 11, the last of styleable.CollapsibleView, so that array has twelve elements.
         */
        public static int titleBackground = 2130969987;
        /**
         * In no styleable array. Its value 2130970013 sits just below the top_progress_bar_color_
         * run that CustomSwipeRefreshLayout uses.
         */
        public static int topAndBottomViewStyle = 2130970013;
        /**
         * Element 7 of styleable.CustomSwipeRefreshLayout. The four top_progress_bar_color_ fields
         * are consecutive and fill indices 7 to 10.
         */
        public static int top_progress_bar_color_1 = 2130970015;
        /**
         * Element 8 of styleable.CustomSwipeRefreshLayout.
         */
        public static int top_progress_bar_color_2 = 2130970016;
        /**
         * Element 9 of styleable.CustomSwipeRefreshLayout.
         */
        public static int top_progress_bar_color_3 = 2130970017;
        /**
         * Element 10, the last of styleable.CustomSwipeRefreshLayout.
         */
        public static int top_progress_bar_color_4 = 2130970018;
        /**
         * Element 11 of styleable.EasyPullLayout. The four trigger_offset_ fields are consecutive
         * and fill indices 11 to 14.
         */
        public static int trigger_offset_bottom = 2130970045;
        /**
         * Element 12 of styleable.EasyPullLayout.
         */
        public static int trigger_offset_left = 2130970046;
        /**
         * Element 13 of styleable.EasyPullLayout.
         */
        public static int trigger_offset_right = 2130970047;
        /**
         * Element 14, the last of styleable.EasyPullLayout, and the largest attr value at
         * 2130970048.
         */
        public static int trigger_offset_top = 2130970048;

        private attr() {
        }
    }

    /**
     * Color ids from 2131099673 to 2131100835. Values rise down the list, which follows the names
     * sorted by character code, so uppercase letters come before underscore. For example,
     * backgroundPrimary (2131099691) comes before background_bottom_bar (2131099694). A digit in a
     * name is ordinary text, not an offset.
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
        /**
         * Holds a plain id, not a color value. Any lookup has to go through whatever resolves ids.
         */
        public static int black = 2131099720;
        public static int blueLoader = 2131099721;
        public static int blueTax = 2131099722;
        public static int blue_btn_more = 2131099723;
        public static int blue_button = 2131099724;
        public static int blue_dark = 2131099725;
        public static int blue_text = 2131099726;
        public static int bright_gray = 2131099733;
        public static int btn_policy_more = 2131099734;
        /**
         * Same simple name as drawable.button_common (2131230926) and style.button_common
         * (2132018357), but a different value. Only the nested class name keeps the three apart.
         */
        public static int button_common = 2131099735;
        public static int button_common_dark = 2131099736;
        /**
         * drawable.button_dark_blue shares this name with the value 2131230932. An import of the
         * wrong nested class would compile and silently pick the other id.
         */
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
        /**
         * string.fine_appeal has the same name with the value 2131952437.
         */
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
        /**
         * drawable.fines_tab has the same name with the value 2131231084.
         */
        public static int fines_tab = 2131099943;
        public static int fssp_back_color = 2131099946;
        public static int google_pay_background = 2131099947;
        public static int google_pay_background_pressed = 2131099948;
        public static int google_pay_text = 2131099949;
        /**
         * The gray series sorts by text, not by number. gray0 is 2131099951, then gray100,
         * gray200, gray300 and gray400 follow one apart up to 2131099955.
         */
        public static int gray = 2131099950;
        public static int gray0 = 2131099951;
        public static int gray100 = 2131099952;
        public static int gray200 = 2131099953;
        public static int gray300 = 2131099954;
        public static int gray400 = 2131099955;
        /**
         * gray50 is 2131099956. It lands after gray400 and before gray500 (2131099957) because the
         * name "gray50" sorts between "gray400" and "gray500" as text. The suffix is part of the
         * name, not a value to compute from.
         */
        public static int gray50 = 2131099956;
        public static int gray500 = 2131099957;
        public static int gray600 = 2131099958;
        public static int gray700 = 2131099959;
        public static int gray800 = 2131099960;
        public static int grayPrimary = 2131099961;
        public static int gray_999999 = 2131099962;
        public static int gray_a4a4a4 = 2131099963;
        public static int gray_payment_divider = 2131099964;
        public static int gray_text = 2131099965;
        public static int gray_text_light = 2131099966;
        public static int green = 2131099967;
        /**
         * green100 (2131099968) precedes green50 (2131099969) for the same text-sort reason as the
         * gray series.
         */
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
        /**
         * drawable.item_reqses_bg uses the same name with the value 2131231493.
         */
        public static int item_reqses_bg = 2131099991;
        public static int light_gray = 2131099992;
        public static int light_green = 2131099993;
        public static int light_orange = 2131099994;
        public static int light_red = 2131099995;
        public static int link_blue = 2131099996;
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
        /**
         * The orange series also sorts as text: orange100 is 2131100665, orange25 is 2131100666
         * and orange50 is 2131100667.
         */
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
        /**
         * drawable.premium_code_normal has the same name with the value 2131231601.
         */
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
        /**
         * drawable.premium_info_feature_accent has the same name with the value 2131231608.
         */
        public static int premium_info_feature_accent = 2131100723;
        public static int premium_info_feature_none = 2131100724;
        public static int premium_info_pay_desc = 2131100725;
        public static int premium_info_with_codes_price_second_end = 2131100726;
        public static int premium_info_with_codes_price_second_start = 2131100727;
        public static int premium_item_dot = 2131100728;
        public static int premium_photo_lock_background = 2131100729;
        public static int premium_plan_selected = 2131100730;
        /**
         * drawable.premium_plan_text_light has the same name with the value 2131231612.
         */
        public static int premium_plan_text_light = 2131100731;
        public static int premium_plan_unselected = 2131100732;
        public static int premium_red = 2131100733;
        public static int premium_restore_button = 2131100734;
        /**
         * drawable.premium_restore_button_light has the same name with the value 2131231613.
         */
        public static int premium_restore_button_light = 2131100735;
        public static int premium_toast_background = 2131100736;
        /**
         * id.progress (2131363044) has the same name. The two are never interchangeable, because
         * their ranges do not overlap.
         */
        public static int progress = 2131100745;
        public static int push_disabled_info = 2131100749;
        public static int push_disabled_info_pressed = 2131100750;
        public static int receipt_green_text = 2131100751;
        public static int red = 2131100752;
        /**
         * The red series follows text order: red100 at 2131100753, red20, red200, then red50 at
         * 2131100756.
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
        /**
         * id.toolbar (2131363317) and layout.toolbar (2131558826) share this name with different
         * values.
         */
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

        private color() {
        }
    }

// Resource ids for dimensions and drawables.
    public static final class dimen {

        /**
         * The dimension ids run from 2131165265 to 2131166139 and rise down the list. A value here
         * is an id, never a size, so account_bottom_padding is 2131165265, not a pixel or dp
         * count.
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

        public static int check_fines_question_text_size = 2131165307;

        public static int check_fines_title_text_size = 2131165308;

        public static int check_help_padding = 2131165309;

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
         * letter_spacing (2131165420) and letter_spacing_19 (2131165421) are consecutive ids. The
         * 19 is text in the name, not an amount added to anything.
         */
        public static int letter_spacing = 2131165420;

        public static int letter_spacing_19 = 2131165421;

        public static int menu_icon_size = 2131165847;

        public static int none_fines_horizontal_margin = 2131166046;

        public static int notification_block_padding = 2131166050;

        public static int notifications_empty_image_height = 2131166063;

        public static int notifications_margin = 2131166064;

        public static int num_doc_notice_margin = 2131166065;

        public static int osago_button_corners = 2131166066;

        /**
         * The padding_ series is ordered as text. padding_10 is 2131166067, padding_12 follows,
         * and so on up to padding_30 at 2131166077.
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

        /**
         * padding_5 is 2131166078, the highest of the series. Its name sorts after padding_30
         * because "5" is greater than "3" as text, so it is not the smallest padding id.
         */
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
         * Like padding_, the text_ series runs from text_12 at 2131166116 to text_28 at
         * 2131166126. The number in each name is not the field's value.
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

        private dimen() {
        }
    }

    /**
     * Drawable ids from 2131230875 to 2131231662. The fields keep rising down the list even where
     * the indentation changes partway through.
     */
    public static final class drawable {

        public static int account_bottom_sheet_rounded_top = 2131230875;

        public static int appeal_rounded_solid_gray = 2131230877;

        public static int appeal_rounded_solid_red_error = 2131230878;

        public static int avd_loading_spinner_rotate = 2131230880;

        public static int background_bottom_sheet = 2131230882;

        public static int background_fines_add_tab = 2131230883;

        public static int background_pay_field = 2131230884;

        public static int bg_dialog_wait_rounded = 2131230885;

        public static int bg_insurance_status_error_dark = 2131230886;

        public static int bg_insurance_status_error_light = 2131230887;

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

        /**
         * Same name as color.button_common (2131099735) and style.button_common (2132018357).
         */
        public static int button_common = 2131230926;

        public static int button_common_inverse_text = 2131230927;

        public static int button_common_inverse_without_corner = 2131230928;

        /**
         * style.button_common_with_corner (2132018359) has the same name.
         */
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

        /**
         * style.button_white (2132018366) shares this name.
         */
        public static int button_white = 2131230963;

        /**
         * style.button_white_rounded (2132018367) shares this name.
         */
        public static int button_white_rounded = 2131230964;

        public static int button_white_with_corner = 2131230965;

        public static int button_white_without_corner = 2131230966;

        public static int button_white_without_corner_border = 2131230967;

        public static int button_white_without_corner_sides_borders = 2131230968;

        public static int buy_with_googlepay_button_content = 2131230969;

        /**
         * Differs from selector_checkbox (2131231635) and pay_fines_checkbox_selector
         * (2131231587), which are separate ids.
         */
        public static int checkbox = 2131230971;

        public static int checkbox_vertical_arrow = 2131230972;

        public static int checkmark_receipt = 2131230973;

        public static int circle_black = 2131230974;

        public static int circle_gray = 2131230975;

        public static int circle_gray_solid = 2131230976;

        public static int circle_gray_tab_counter = 2131230977;

        public static int circle_solid_banner_green = 2131230978;

        public static int circle_solid_green_wait = 2131230979;

        public static int cursor_gray = 2131231068;

        public static int custom_ripple_themed = 2131231069;

        public static int custom_tab_icon_auto = 2131231070;

        public static int custom_tab_icon_driver = 2131231071;

        public static int dashed_line = 2131231072;

        public static int dashed_line_red = 2131231073;

        /**
         * id.divider (2131362362) is a different value under the same name.
         */
        public static int divider = 2131231079;

        public static int ellipse_gray = 2131231081;

        public static int fine_appeal_green_background = 2131231082;

        public static int fine_info_status_circle = 2131231083;

        /**
         * Same name as color.fines_tab, whose value is 2131099943.
         */
        public static int fines_tab = 2131231084;

        public static int googlepay_button_overlay = 2131231087;

        public static int help_auto_license_rounded = 2131231090;

        /**
         * mipmap.help_driver_license has the same name with the value 2131755011.
         */
        public static int help_driver_license = 2131231091;

        public static int help_inn = 2131231092;

        public static int help_number_license = 2131231093;

        public static int help_number_number = 2131231094;

        public static int home_cash_back_image = 2131231095;

        public static int ic_accept_white_24dp = 2131231096;

        /**
         * mipmap.ic_account_create has the same name with the value 2131755012.
         */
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

        /**
         * mipmap.ic_fssp_logo has the same name with the value 2131755031.
         */
        public static int ic_fssp_logo = 2131231239;

        public static int ic_fssp_white = 2131231240;

        public static int ic_gibdd_logo = 2131231241;

        public static int ic_google_pay = 2131231242;

        public static int ic_gray_arrow_right = 2131231243;

        public static int ic_green_arrow_right = 2131231244;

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

        public static int ic_menu_white_24dp = 2131231313;

        public static int ic_money_high = 2131231314;

        public static int ic_money_low = 2131231315;

        public static int ic_money_max = 2131231316;

        public static int ic_money_min = 2131231317;


    /**
     * Still a member of class drawable despite the shallower indentation. The brace opened with
     * class drawable closes only after private drawable() below, so this field is
     * AppResources.drawable.ic_nalogi_app. Its value 2131231322 continues the drawable range.
     */
    public static int ic_nalogi_app = 2131231322;
    public static int ic_navbar_account = 2131231323;
    public static int ic_navbar_account_premium = 2131231324;
    public static int ic_navbar_documents = 2131231325;
    public static int ic_navbar_fines = 2131231326;
    public static int ic_navbar_help = 2131231327;
    public static int ic_navbar_home = 2131231328;
    public static int ic_navbar_more = 2131231329;
    public static int ic_navbar_osago = 2131231330;
    public static int ic_navbar_road = 2131231331;
    public static int ic_navbar_taxes = 2131231332;
    public static int ic_new_black_24dp = 2131231333;
    public static int ic_new_green = 2131231334;
    public static int ic_new_white_24dp = 2131231335;
    public static int ic_no_fines_auto = 2131231336;
    public static int ic_no_fines_driver = 2131231337;
    public static int ic_notification_small = 2131231338;
    public static int ic_notifications_premium_push = 2131231339;
    public static int ic_onboarding_success_check = 2131231340;
    public static int ic_onboarding_with_fines_check = 2131231341;
    public static int ic_osago = 2131231342;
    public static int ic_osago_app = 2131231343;
    public static int ic_osago_check_auto_error = 2131231344;
    public static int ic_osago_check_auto_success = 2131231345;
    public static int ic_osago_select_arrow = 2131231346;
    public static int ic_passport_tax_icon = 2131231347;
    public static int ic_pay_button = 2131231348;
    public static int ic_pay_button_base = 2131231349;
    public static int ic_pay_button_guarantee = 2131231350;
    public static int ic_pay_complete_part_request_phone = 2131231351;
    public static int ic_pay_complete_to_outstanding = 2131231352;
    public static int ic_pay_complete_uin = 2131231353;
    public static int ic_pay_fine_failed = 2131231354;
    public static int ic_pay_fines_checkbox_checked = 2131231355;
    public static int ic_pay_fines_checkbox_unchecked = 2131231356;
    public static int ic_pay_fines_discount = 2131231357;
    public static int ic_pay_fines_fail_desc = 2131231358;
    public static int ic_pay_group_collapsed = 2131231359;
    public static int ic_pay_group_expanded = 2131231360;
    public static int ic_pay_shortcut = 2131231361;
    public static int ic_pay_warranty = 2131231362;
    public static int ic_pay_warranty_receipt_green = 2131231363;
    public static int ic_pay_warranty_shield_green = 2131231364;
    public static int ic_pay_warranty_thumbup_green = 2131231365;
    public static int ic_payment_road = 2131231366;
    public static int ic_penalty = 2131231367;
    public static int ic_percents = 2131231368;
    public static int ic_photo = 2131231369;
    public static int ic_plus_green = 2131231370;
    public static int ic_police_cap = 2131231371;
    public static int ic_prefix_price_fssp = 2131231372;
    public static int ic_premium_appeal_fine_pink = 2131231373;
    public static int ic_premium_back = 2131231374;
    public static int ic_premium_banner_pay_complete = 2131231375;
    public static int ic_premium_create_code = 2131231376;
    public static int ic_premium_create_code_error = 2131231377;
    public static int ic_premium_dark = 2131231378;
    public static int ic_premium_gift = 2131231379;
    public static int ic_premium_info_feature_has = 2131231380;
    public static int ic_premium_info_with_codes_code = 2131231381;
    public static int ic_premium_other_app_android = 2131231382;
    public static int ic_premium_other_app_huawei = 2131231383;
    public static int ic_premium_other_app_ios = 2131231384;
    public static int ic_premium_other_app_web = 2131231385;
    /**
     * mipmap.ic_premium_subs has the same name with the value 2131755042.
     */
    public static int ic_premium_subs = 2131231386;
    public static int ic_premium_subs_white = 2131231387;
    public static int ic_premium_toast = 2131231388;
    public static int ic_premium_unlink = 2131231389;
    public static int ic_premium_white = 2131231390;
    public static int ic_push = 2131231391;
    public static int ic_push_disabled = 2131231392;
    public static int ic_push_disabled_info = 2131231393;
    public static int ic_push_settings = 2131231394;
    public static int ic_question_hint = 2131231395;
    public static int ic_radiobutton_selected = 2131231396;
    public static int ic_radiobutton_unselected = 2131231397;
    public static int ic_rating_empty = 2131231398;
    public static int ic_rating_filled = 2131231399;
    public static int ic_rca_background = 2131231400;
    public static int ic_rca_logo = 2131231401;
    public static int ic_refresh = 2131231402;
    public static int ic_refresh_progress = 2131231403;
    public static int ic_refresh_white = 2131231404;
    public static int ic_reqses_delete = 2131231405;
    public static int ic_return_to_back = 2131231407;
    public static int ic_right_black_24dp = 2131231409;
    public static int ic_roskazna_logo = 2131231410;
    public static int ic_search_shortcut = 2131231414;
    public static int ic_share_screenshot_mail = 2131231415;
    public static int ic_share_screenshot_other = 2131231416;
    public static int ic_share_screenshot_telegram = 2131231417;
    public static int ic_share_screenshot_viber = 2131231418;
    public static int ic_share_screenshot_whatsapp = 2131231419;
    public static int ic_small_green_arrow_right = 2131231420;
    public static int ic_speed_pink = 2131231421;
    public static int ic_subscription_selected_dot = 2131231422;
    public static int ic_success_enable_block = 2131231423;
    public static int ic_tab_account_add = 2131231424;
    public static int ic_tab_account_login = 2131231425;
    public static int ic_tab_account_more = 2131231426;
    public static int ic_tab_account_premium = 2131231427;
    public static int ic_tab_documents_tax = 2131231428;
    public static int ic_tab_error = 2131231429;
    public static int ic_tab_good = 2131231430;
    public static int ic_tab_help_account = 2131231431;
    public static int ic_tab_help_cards = 2131231432;
    public static int ic_tab_help_notifications = 2131231433;
    public static int ic_tab_help_oferta = 2131231434;
    public static int ic_tab_help_payed_fines = 2131231435;
    public static int ic_tab_help_policy = 2131231436;
    public static int ic_tab_help_questions = 2131231437;
    public static int ic_tab_help_rate = 2131231438;
    public static int ic_tab_help_send_question = 2131231439;
    public static int ic_tab_help_settings = 2131231440;
    public static int ic_tab_help_share = 2131231441;
    public static int ic_tab_help_theme = 2131231442;
    public static int ic_tab_refresh = 2131231443;
    public static int ic_tab_support = 2131231444;
    public static int ic_tax_agro = 2131231445;
    public static int ic_tax_auto = 2131231446;
    public static int ic_tax_bag = 2131231447;
    public static int ic_tax_banner = 2131231448;
    public static int ic_tax_building = 2131231449;
    public static int ic_tax_car = 2131231450;
    public static int ic_tax_check_completed = 2131231451;
    public static int ic_tax_enp = 2131231452;
    public static int ic_tax_fine = 2131231453;
    public static int ic_tax_fond = 2131231454;
    public static int ic_tax_house = 2131231455;
    public static int ic_tax_imputed_income = 2131231456;
    public static int ic_tax_ip_income = 2131231457;
    public static int ic_tax_more = 2131231458;
    public static int ic_tax_nds = 2131231459;
    public static int ic_tax_patent = 2131231460;
    public static int ic_tax_penalty = 2131231461;
    public static int ic_tax_person = 2131231462;
    public static int ic_tax_place = 2131231463;
    public static int ic_tax_prof = 2131231464;
    public static int ic_taxes_error = 2131231465;
    public static int ic_taxes_no_inn = 2131231466;
    public static int ic_taxes_widget = 2131231467;
    public static int ic_toggle_off = 2131231468;
    public static int ic_toggle_on = 2131231469;
    public static int ic_trust_1 = 2131231470;
    public static int ic_trust_1_new = 2131231471;
    public static int ic_trust_2 = 2131231472;
    public static int ic_trust_2_new = 2131231473;
    /**
     * mipmap.ic_trust_3 has the same name with the value 2131755047. ic_trust_3_new, one below, is
     * a separate drawable id, 2131231475.
     */
    public static int ic_trust_3 = 2131231474;
    public static int ic_trust_3_new = 2131231475;
    public static int ic_uin_appeal_fine = 2131231476;
    public static int ic_uin_black = 2131231477;
    public static int ic_uin_gray = 2131231478;
    public static int ic_uin_green = 2131231479;
    public static int ic_uin_orange = 2131231480;
    public static int ic_uin_red = 2131231481;
    public static int ic_uin_white = 2131231482;
    public static int ic_white_arrow_right = 2131231483;
    public static int ic_widget_male_police = 2131231484;
    public static int ic_widget_moon = 2131231485;
    public static int ic_widget_sun = 2131231486;
    public static int ic_yellow_arrow = 2131231487;
    public static int item_background_with_dividers = 2131231490;
    public static int item_osago_autonumber = 2131231491;
    public static int item_reqs_outstand = 2131231492;
    /**
     * color.item_reqses_bg (2131099991) has the same name.
     */
    public static int item_reqses_bg = 2131231493;
    public static int item_tab_document_error_gray_with_solid = 2131231494;
    public static int item_tab_documents_error_with_solid = 2131231495;
    public static int item_tab_documents_new = 2131231496;
    public static int item_tab_documents_reqs_error = 2131231497;
    public static int large_widget_preview = 2131231498;
    public static int navbar_item_state = 2131231561;
    public static int pay_button_gradient = 2131231586;
    public static int pay_fines_checkbox_selector = 2131231587;
    public static int pink_dot = 2131231594;
    public static int premium_banner_pay_complete = 2131231597;
    public static int premium_banner_pay_complete_background = 2131231598;
    public static int premium_banner_pay_complete_button = 2131231599;
    public static int premium_choose_payment_way_button_gray = 2131231600;
    /**
     * color.premium_code_normal (2131100708) has the same name.
     */
    public static int premium_code_normal = 2131231601;
    public static int premium_dialog_gradient = 2131231602;
    public static int premium_dialog_gradient_top = 2131231603;
    public static int premium_info_button_pay_cheep = 2131231604;
    public static int premium_info_button_pay_expensive = 2131231605;
    public static int premium_info_button_pay_middle = 2131231606;
    public static int premium_info_discount_background = 2131231607;
    public static int premium_info_feature_accent = 2131231608;
    public static int premium_info_with_codes_price_first = 2131231609;
    public static int premium_info_with_codes_price_second = 2131231610;
    public static int premium_plan_selectable_light = 2131231611;
    public static int premium_plan_text_light = 2131231612;
    public static int premium_restore_button_light = 2131231613;
    public static int premium_toast = 2131231614;
    public static int pulltorefresh = 2131231616;
    public static int radiobutton = 2131231618;
    /**
     * style.RatingBar and id.ratingBar differ from this field only in letter case. Java treats all
     * three as distinct names with distinct values.
     */
    public static int ratingbar = 2131231619;
    public static int ratingbar_empty = 2131231620;
    public static int ratingbar_filled = 2131231621;
    public static int rectangle_refresh_gray = 2131231622;
    public static int rectangle_rounded_dark_gray = 2131231623;
    public static int rectangle_rounded_red = 2131231624;
    public static int rectangle_rounded_solid_black = 2131231625;
    public static int reqses_title_circle = 2131231626;
    public static int rounded_button_green = 2131231628;
    public static int rounded_solid_gray = 2131231629;
    public static int selector_button_dark_transparent = 2131231633;
    public static int selector_button_transparent = 2131231634;
    public static int selector_checkbox = 2131231635;
    public static int selector_info = 2131231636;
    public static int shadow_top = 2131231637;
    public static int subscription_preview_card_background = 2131231640;
    public static int subscriptions_discount_plate = 2131231641;
    public static int subscriptions_selectable_background = 2131231642;
    public static int switcher_background = 2131231643;
    public static int switcher_help = 2131231644;
    public static int switcher_item = 2131231645;
    public static int tab_account_item_background = 2131231646;
    public static int tab_help_circle_solid_red = 2131231647;
    public static int text_clickable = 2131231649;
    public static int text_clickable_white = 2131231650;
    public static int theme_radiobutton_selector = 2131231651;
    public static int white_gradient = 2131231656;
    public static int white_gradient_up = 2131231657;
    public static int widget_list_green_mark = 2131231658;
    public static int widget_preview = 2131231659;
    public static int widget_preview_dark = 2131231660;
    public static int widget_preview_light = 2131231661;
    public static int widget_rounded_background = 2131231662;

    /**
     * Ends class drawable, which takes in every field above it back to class drawable's opening
     * line, whatever their indentation.
     */
    private drawable() {}
  }

  /**
   * Four consecutive ids, 2131296256 to 2131296259, one per name, in alphabetical order.
   */
  public static final class font {
    public static int helvetica_bold = 2131296256;
    public static int helvetica_light = 2131296257;
    public static int helvetica_medium = 2131296258;
    public static int helvetica_regular = 2131296259;

    private font() {}
  }

  /**
   * View ids from 2131361811 to 2131363661. Values rise down the list with uppercase before
   * underscore, so btnWhatsApp (2131362111) precedes btn_add_more_auto (2131362112). Many names
   * repeat a name from another nested class, and the class prefix is the only thing that separates
   * them.
   */
  public static final class id {
    public static int acceptSignin = 2131361811;
    public static int accountLayout = 2131361845;
    public static int actionBar = 2131361847;
    public static int actionBarBottomDivider = 2131361848;
    public static int actionBarHelp = 2131361849;
    public static int actionBarWithArchive = 2131361850;
    public static int actionSheetTitle = 2131361853;
    public static int activity_root = 2131361874;
    public static int addButton = 2131361876;
    /**
     * string.add_auto has the same name with the value 2131951696.
     */
    public static int add_auto = 2131361877;
    public static int add_driver = 2131361878;
    public static int addressText = 2131361879;
    public static int androidPayButton = 2131361892;
    public static int app_checkbox = 2131361903;
    public static int appwidgetIntro = 2131361905;
    public static int appwidgetNotice = 2131361906;
    public static int appwidgetTitle = 2131361907;
    public static int archiveButton = 2131361909;
    public static int arrow = 2131361910;
    public static int articleText = 2131361911;
    public static int askMyOwnQuestion = 2131361913;
    public static int auto_help = 2131361920;
    public static int auto_region = 2131361921;
    public static int autopayFailText = 2131361923;
    public static int autopayHelpButton = 2131361924;
    public static int autopayLayout = 2131361925;
    public static int autopayRadioButton = 2131361926;
    public static int autopaySettingsButton = 2131361927;
    public static int autopayTitleText = 2131361928;
    public static int autopay_settings_help = 2131361929;
    public static int back = 2131361930;
    public static int backButton = 2131361931;
    public static int backButtonText = 2131361932;
    public static int backText = 2131361933;
    public static int backTextButton = 2131361934;
    public static int backToOutstandLayout = 2131361935;
    public static int backgroundLayout = 2131361937;
    public static int badge_text_view = 2131361939;
    public static int bank = 2131361940;
    public static int bankCardView = 2131361941;
    public static int bannerButton = 2131361944;
    public static int bannerInputLayout = 2131361945;
    public static int bannerRateTitle = 2131361946;
    public static int bannerShadow = 2131361947;
    public static int bannerTitle = 2131361948;
    public static int bannerTypeIcon = 2131361949;
    public static int bannerTypeTitle = 2131361950;
    public static int bannersFrame = 2131361951;
    public static int bell_icon = 2131361956;
    public static int blockView = 2131361958;
    public static int bottomArrow = 2131361962;
    public static int bottomIconsLayout = 2131361963;
    public static int bottomNavigation = 2131361964;
    public static int bottomSpace = 2131361965;
    public static int bottomText = 2131361966;
    public static int bottomText1 = 2131361967;
    public static int bottomTextLayout = 2131361968;
    public static int bottom_sheet = 2131361970;
    public static int brand = 2131361975;
    public static int btnAdd = 2131361976;
    public static int btnAddAuto = 2131361977;
    public static int btnAddDoc = 2131361978;
    public static int btnAddDriver = 2131361979;
    public static int btnAddInn = 2131361980;
    public static int btnAddress = 2131361981;
    public static int btnAllRight = 2131361982;
    public static int btnAppealFine = 2131361983;
    public static int btnArchived = 2131361984;
    public static int btnAuto = 2131361985;
    public static int btnAutoHelp = 2131361986;
    public static int btnBackToOutstand = 2131361989;
    public static int btnBackToOutstandButton = 2131361990;
    public static int btnBanner = 2131361991;
    public static int btnBasePay = 2131361992;
    public static int btnCalc = 2131361993;
    public static int btnCancel = 2131361994;
    public static int btnCancelAutorenew = 2131361995;
    public static int btnCards = 2131361996;
    public static int btnChangePaymentMethod = 2131361997;
    public static int btnChangeReqs = 2131361998;
    public static int btnCheck = 2131361999;
    public static int btnCheckAutotax = 2131362000;
    public static int btnCheckByPassport = 2131362001;
    public static int btnCheckFines = 2131362002;
    public static int btnCheckLayout = 2131362003;
    public static int btnCheep = 2131362004;
    public static int btnChooseReason = 2131362005;
    public static int btnClear = 2131362006;
    public static int btnClose = 2131362007;
    public static int btnContinue = 2131362008;
    public static int btnCopyOldProtocol = 2131362009;
    public static int btnCopyProtocol = 2131362010;
    public static int btnCreate = 2131362011;
    public static int btnCreateCode = 2131362012;
    public static int btnDark = 2131362013;
    public static int btnDelete = 2131362014;
    public static int btnDeleteDoc = 2131362015;
    public static int btnDeleteFine = 2131362016;
    public static int btnDeleteFine2 = 2131362017;
    public static int btnDisable = 2131362018;
    public static int btnDisableAnalytics = 2131362019;
    public static int btnDontDisable = 2131362020;
    public static int btnDownload = 2131362021;
    public static int btnDriver = 2131362022;
    public static int btnDriverHelp = 2131362023;
    public static int btnEmail = 2131362024;
    public static int btnEnable = 2131362025;
    public static int btnEnableDebugPay = 2131362026;
    public static int btnEnableUntokenizeableGoogleCards = 2131362027;
    public static int btnEnableUnverifiedFine = 2131362028;
    public static int btnEnterCode = 2131362029;
    public static int btnExpensive = 2131362030;
    public static int btnExtraPay = 2131362031;
    public static int btnFines = 2131362032;
    public static int btnFinesCheck = 2131362033;
    public static int btnFirstPay = 2131362034;
    public static int btnGetReceipt = 2131362037;
    public static int btnGooglePay = 2131362038;
    public static int btnGoogledPay = 2131362039;
    public static int btnGoto = 2131362040;
    public static int btnHeaderFines = 2131362041;
    public static int btnInfo = 2131362042;
    public static int btnInn = 2131362043;
    public static int btnInnHelp = 2131362044;
    public static int btnInstall = 2131362045;
    public static int btnItem = 2131362046;
    public static int btnLight = 2131362047;
    public static int btnLoadPhotoHelp = 2131362048;
    public static int btnLoadPhotos = 2131362049;
    public static int btnLogin = 2131362050;
    public static int btnLogout = 2131362051;
    public static int btnMiddle = 2131362052;
    public static int btnMore = 2131362053;
    public static int btnMoveToPayed = 2131362054;
    public static int btnNalogiAction = 2131362055;
    public static int btnNegative = 2131362056;
    public static int btnNotifications = 2131362057;
    public static int btnOferta = 2131362058;
    public static int btnOk = 2131362059;
    public static int btnOpenNalogi = 2131362060;
    public static int btnOther = 2131362061;
    public static int btnPartialPayment = 2131362062;
    public static int btnPay = 2131362063;
    public static int btnPayInvisible = 2131362064;
    public static int btnPayWarranty = 2131362065;
    public static int btnPayedFines = 2131362066;
    public static int btnPolicy = 2131362067;
    public static int btnPositive = 2131362068;
    public static int btnPremium = 2131362069;
    public static int btnPushEnable = 2131362070;
    public static int btnPushNotEnable = 2131362071;
    public static int btnQuestion = 2131362072;
    public static int btnQuestions = 2131362073;
    public static int btnRate = 2131362074;
    public static int btnRateAppSend = 2131362075;
    public static int btnRateClose = 2131362076;
    public static int btnRefreshPhotos = 2131362077;
    public static int btnRemoveReqs = 2131362078;
    public static int btnRepeat = 2131362079;
    public static int btnRestore = 2131362080;
    public static int btnReturnToOutstand = 2131362081;
    public static int btnSave = 2131362082;
    public static int btnSavePhone = 2131362083;
    public static int btnSbp = 2131362084;
    public static int btnSend = 2131362085;
    public static int btnSendFineFinishedPush = 2131362086;
    public static int btnSettings = 2131362087;
    public static int btnShareAccessToken = 2131362088;
    public static int btnShareApp = 2131362089;
    public static int btnShareClose = 2131362090;
    public static int btnShareDeviceToken = 2131362091;
    public static int btnShareDeviceTokenBase64 = 2131362092;
    public static int btnShow = 2131362093;
    public static int btnShowFines = 2131362094;
    public static int btnShowQA = 2131362095;
    public static int btnStsErrorFix = 2131362096;
    public static int btnSupport = 2131362097;
    public static int btnSystem = 2131362098;
    public static int btnTaxes = 2131362099;
    public static int btnTaxesCheck = 2131362100;
    public static int btnTelegram = 2131362101;
    public static int btnTestDeleteEmail = 2131362102;
    public static int btnTestOnNewToken = 2131362103;
    public static int btnTestRedko = 2131362104;

// Nested class holding integer resource identifiers for view elements.
    public static int btnTestSberCert        = 2131362105;
    public static int btnTheme               = 2131362106;
    public static int btnTurnOnNotify        = 2131362107;
    public static int btnUnlinkPremium       = 2131362108;
    public static int btnUserData            = 2131362109;
    public static int btnViber               = 2131362110;
    public static int btnWhatsApp            = 2131362111;
    public static int btn_add_more_auto      = 2131362112;
    public static int btn_add_on_empty       = 2131362113;
    public static int btn_mock_data          = 2131362114;
    public static int btn_osago_debug_panel  = 2131362115;
    /**
     * button, button1, button10 and the rest are ordered as text. button1 is 2131362124, button10
     * through button13 follow, then button19 at 2131362129, and only then button2 at 2131362130. A
     * digit suffix cannot be turned into the id by arithmetic.
     */
    public static int button                 = 2131362123;
    public static int button1                = 2131362124;
    public static int button10               = 2131362125;
    public static int button11               = 2131362126;
    public static int button12               = 2131362127;
    public static int button13               = 2131362128;
    public static int button19               = 2131362129;
    /**
     * button2 is 2131362130, six above button1, because button10 through button19 sort between
     * them.
     */
    public static int button2                = 2131362130;
    public static int button20               = 2131362131;
    public static int button21               = 2131362132;
    public static int button22               = 2131362133;
    public static int button23               = 2131362134;
    public static int button24               = 2131362135;
    public static int button25               = 2131362136;
    public static int button3                = 2131362137;
    public static int button4                = 2131362138;
    public static int button5                = 2131362139;
    public static int button6                = 2131362140;
    public static int button7                = 2131362141;
    public static int button9                = 2131362142;
    public static int buttonApprove          = 2131362143;
    public static int buttonCancel           = 2131362144;
    public static int buttonCloseNewPrice    = 2131362146;
    public static int buttonGetInsurance     = 2131362147;
    public static int buttonLayout           = 2131362148;
    public static int buttonMore             = 2131362149;
    public static int buttonOferta           = 2131362150;
    public static int buttonPay              = 2131362152;
    public static int buttonSendRate         = 2131362153;
    public static int buttonTitle            = 2131362154;
    public static int button_close           = 2131362156;
    public static int button_create          = 2131362157;
    public static int button_delete          = 2131362158;
    public static int button_delete_account  = 2131362159;
    public static int button_login           = 2131362162;
    public static int button_logout          = 2131362163;
    public static int button_save_delete     = 2131362170;
    public static int button_user_data       = 2131362180;
    /**
     * string.cancel (2131951989) has the same name.
     */
    public static int cancel                 = 2131362189;
    public static int cancelSignin           = 2131362190;
    public static int cardBank               = 2131362193;
    public static int cardHelp               = 2131362194;
    public static int cardIcon               = 2131362195;
    public static int cardImage              = 2131362196;
    public static int cardMessageText        = 2131362197;
    public static int cardName               = 2131362198;
    public static int cardRootLayout         = 2131362199;
    public static int cardSpinner            = 2131362200;
    public static int cardTitle              = 2131362201;
    public static int cardTitleText          = 2131362202;
    public static int cardView               = 2131362203;
    public static int cardView2              = 2131362204;
    public static int cardsTitleText         = 2131362205;
    public static int cbDoc                  = 2131362207;
    public static int cbSaveCard             = 2131362208;
    public static int cb_expired             = 2131362209;
    public static int cb_import_confirmed    = 2131362210;
    public static int cb_import_declined     = 2131362211;
    public static int cb_import_imported     = 2131362212;
    public static int cb_import_not_found    = 2131362213;
    public static int check                  = 2131362222;
    public static int checkAll               = 2131362223;
    public static int checkBox               = 2131362224;
    public static int checkButton            = 2131362225;
    public static int checkFastView          = 2131362226;
    public static int checkOnlyDiscount      = 2131362227;
    public static int checkTitleText         = 2131362228;
    public static int checkboxPatronymic     = 2131362230;
    public static int childFragmentContainer = 2131362234;
    public static int clear_focus            = 2131362238;
    public static int clickableLayout        = 2131362240;
    /**
     * close, closeBtn and close_button are three separate ids, 2131362244, 2131362245 and
     * 2131362246. string.close (2131952041) is a fourth.
     */
    public static int close                  = 2131362244;
    public static int closeBtn               = 2131362245;
    public static int close_button           = 2131362246;
    public static int collapse_arrow         = 2131362255;
    public static int commissionText         = 2131362259;
    public static int completed              = 2131362260;
    /**
     * composeView (2131362261) and compose_view (2131362262) are distinct ids that differ only in
     * spelling style.
     */
    public static int composeView            = 2131362261;
    public static int compose_view           = 2131362262;
    public static int confirmationIcon       = 2131362266;
    public static int confirmationMessageText = 2131362267;
    public static int confirmationTitleText  = 2131362268;
    public static int container              = 2131362273;
    public static int content                = 2131362275;
    public static int contentFrame           = 2131362276;
    public static int contentLayout          = 2131362277;
    public static int contentOneFine         = 2131362278;
    public static int contraintView          = 2131362282;
    public static int copyButton             = 2131362286;
    public static int costText               = 2131362291;
    public static int countPhotoView         = 2131362292;
    public static int countSelectedFines     = 2131362293;
    public static int counter                = 2131362294;
    public static int courtPrice             = 2131362301;
    public static int create_message_text    = 2131362303;
    /**
     * style.CustomInputLayout (2132017462) and the styleable.CustomInputLayout array differ from
     * this field only in the case of the first letter.
     */
    public static int customInputLayout      = 2131362307;
    public static int dateLayout             = 2131362312;
    public static int dateText               = 2131362313;
    public static int default_header_arrow   = 2131362319;
    public static int default_header_progressbar = 2131362320;
    public static int default_header_textview = 2131362321;
    public static int default_header_time    = 2131362322;
    public static int default_image_view     = 2131362323;
    public static int deleteButton           = 2131362324;
    public static int deleteCard             = 2131362325;
    public static int delim                  = 2131362329;
    /**
     * attr.description (2130969051) and this id share a name but not a value.
     */
    public static int description            = 2131362334;
    public static int description1           = 2131362335;
    public static int description2           = 2131362336;
    public static int description3           = 2131362337;
    public static int descriptionText        = 2131362338;
    public static int dialog_two_button      = 2131362347;
    public static int disableView            = 2131362357;
    public static int disabledImageView      = 2131362359;
    public static int disabledView           = 2131362360;
    /**
     * drawable.divider (2131231079) has the same name.
     */
    public static int divider                = 2131362362;
    public static int dividerAutosEmpty      = 2131362363;
    public static int dividerAutosEnd        = 2131362364;
    public static int dividerAutosStart      = 2131362365;
    public static int dividerDriversEmpty    = 2131362366;
    public static int dividerDriversEnd      = 2131362367;
    public static int dividerDriversStart    = 2131362368;
    public static int dividerEnd             = 2131362369;
    public static int dividerPaymentCard     = 2131362370;
    public static int dividerTabs            = 2131362371;
    public static int dividerTaxes           = 2131362372;
    public static int dividerTaxesEmpty      = 2131362373;
    public static int divider_tab            = 2131362374;
    public static int docsRoot               = 2131362375;
    public static int driver_help            = 2131362387;
    public static int edge_bottom            = 2131362394;
    public static int edge_left              = 2131362395;
    public static int edge_right             = 2131362396;
    public static int edge_top               = 2131362397;
    /**
     * string.email (2131952348) has the same name.
     */
    public static int email                  = 2131362405;
    public static int emailHelp              = 2131362406;
    public static int emailIcon              = 2131362407;
    public static int emailLayout            = 2131362408;
    public static int emailText              = 2131362409;
    public static int emailTitle             = 2131362410;
    public static int email_checkbox         = 2131362411;
    public static int email_help             = 2131362412;
    public static int empty                  = 2131362414;
    public static int emptyAllLayout         = 2131362415;
    public static int emptyDesc              = 2131362416;
    public static int emptyIcon              = 2131362417;
    public static int emptyLayout            = 2131362418;
    public static int emptySubTitle          = 2131362419;
    public static int emptyText              = 2131362420;
    public static int emptyTitle             = 2131362421;
    public static int emptyTitleText         = 2131362422;
    public static int enableAutopay          = 2131362423;
    public static int enableSubsButton       = 2131362424;
    public static int etAddress              = 2131362437;
    public static int etAddressValue         = 2131362438;
    public static int etBrand                = 2131362439;
    public static int etCity                 = 2131362440;
    public static int etDesc                 = 2131362441;
    public static int etEmail                = 2131362442;
    public static int etFilter               = 2131362443;
    public static int etFio                  = 2131362444;
    public static int etInn                  = 2131362445;
    public static int etLicense              = 2131362446;
    public static int etModel                = 2131362447;
    public static int etName                 = 2131362448;
    public static int etNumber               = 2131362449;
    public static int etPhone                = 2131362450;
    public static int etPower                = 2131362451;
    public static int etRateAppEmail         = 2131362452;
    public static int etRateAppMessage       = 2131362453;
    public static int etYear                 = 2131362454;
    public static int expiredTitle           = 2131362458;
    public static int explanationText        = 2131362459;
    public static int fastHelpButton         = 2131362464;
    public static int fastPayRadioButton     = 2131362465;
    public static int finePriceDesc          = 2131362473;
    public static int finePriceTitle         = 2131362474;
    public static int finesCount             = 2131362475;
    public static int finesList              = 2131362476;
    public static int finesProgress          = 2131362477;
    public static int finesStart             = 2131362478;
    public static int finesTitleText         = 2131362479;
    public static int fio                    = 2131362480;
    public static int fioHelp                = 2131362481;
    public static int fioText                = 2131362482;
    public static int fioTitle               = 2131362483;
    public static int flSpace                = 2131362490;
    public static int fragmentContainer      = 2131362497;
    public static int frame                  = 2131362499;
    public static int fsspDebtSumLayout      = 2131362502;
    public static int fsspDebtSumText        = 2131362503;
    public static int fsspDebtSumTitle       = 2131362504;
    public static int fsspFeeSumLayout       = 2131362505;
    public static int fsspFeeSumText         = 2131362506;
    public static int fsspFeeSumTitle        = 2131362507;
    public static int fsspFioText            = 2131362508;
    public static int fsspSoiText            = 2131362509;
    public static int fsspSoiTitle           = 2131362510;
    public static int fullCostText           = 2131362511;
    public static int fullProgress           = 2131362512;
    public static int fullSumTitle           = 2131362513;
    public static int fullWebView            = 2131362514;
    public static int functionButton         = 2131362518;
    public static int functionTextButton     = 2131362519;
    public static int getReceiptButton       = 2131362520;
    public static int gibddData              = 2131362523;
    public static int gibddSubTitle          = 2131362524;
    public static int gibddTitle             = 2131362525;
    public static int goBeginButton          = 2131362527;
    public static int goToPaymentButton      = 2131362528;
    public static int googlepayButtonLayout  = 2131362534;
    public static int header                 = 2131362542;
    public static int help                   = 2131362544;
    public static int helpText               = 2131362545;
    /**
     * attr.icon (2130969250) has the same name.
     */
    public static int icon                   = 2131362560;
    public static int icon1                  = 2131362561;
    public static int icon2                  = 2131362562;
    public static int icon3                  = 2131362563;
    public static int iconLayout             = 2131362564;
    /**
     * imageView13 (2131362576) precedes imageView2 (2131362577) because the names sort as text.
     */
    public static int imageView              = 2131362575;
    public static int imageView13            = 2131362576;
    public static int imageView2             = 2131362577;
    public static int imageView20            = 2131362578;
    public static int imageView21            = 2131362579;
    public static int imageView22            = 2131362580;
    public static int imageView3             = 2131362581;
    public static int imageView4             = 2131362582;
    public static int imageView5             = 2131362583;
    public static int imageView6             = 2131362584;
    public static int imageView8             = 2131362585;
    public static int img                    = 2131362587;
    public static int img1                   = 2131362588;
    public static int img2                   = 2131362589;
    public static int img3                   = 2131362590;
    public static int inc_status_list_for_many = 2131362592;
    public static int inc_status_list_for_single = 2131362593;
    public static int indicator              = 2131362597;
    /**
     * mipmap.info (2131755049) has the same name.
     */
    public static int info                   = 2131362598;
    public static int innIcon                = 2131362600;
    public static int innLayout              = 2131362601;
    /**
     * attr.input (2130969283) has the same name.
     */
    public static int input                  = 2131362602;
    public static int inputDoc               = 2131362603;
    public static int inputDocLayout         = 2131362604;
    public static int inputEmail             = 2131362605;
    public static int inputFIO               = 2131362606;
    public static int inputLicense           = 2131362607;
    public static int inputLicenseLayout     = 2131362608;
    public static int inputPhone             = 2131362609;
    public static int inputPrefPhone         = 2131362610;
    public static int insurerIcon            = 2131362617;
    public static int itemIcon               = 2131362627;
    public static int itemImage              = 2131362628;
    public static int itemName               = 2131362629;
    public static int itemTitle              = 2131362630;
    public static int ivApp                  = 2131362632;
    public static int ivAppeal               = 2131362633;
    public static int ivArrow                = 2131362634;
    public static int ivBasePay              = 2131362635;
    public static int ivCheck                = 2131362636;
    public static int ivChooseReason         = 2131362637;
    public static int ivComplete             = 2131362638;
    public static int ivDelete               = 2131362639;
    public static int ivDiscount             = 2131362640;
    public static int ivEmptyIcon            = 2131362641;
    public static int ivEndHistoryArrow      = 2131362642;
    public static int ivError                = 2131362643;
    public static int ivFailDescIcon         = 2131362644;
    public static int ivFineFailed           = 2131362645;
    public static int ivGift                 = 2131362646;
    public static int ivGuarantee            = 2131362647;
    public static int ivHelp                 = 2131362648;
    public static int ivIcon                 = 2131362649;
    public static int ivIcon1                = 2131362650;
    public static int ivIcon2                = 2131362651;
    public static int ivIcon3                = 2131362652;
    public static int ivIcon4                = 2131362653;
    public static int ivImage                = 2131362654;
    public static int ivLogout               = 2131362655;
    public static int ivMarkCounter          = 2131362656;
    public static int ivNewBankCard          = 2131362657;
    public static int ivPremium              = 2131362658;
    public static int ivReqs                 = 2131362659;
    public static int ivRoadFailed           = 2131362660;
    public static int ivScreenshot           = 2131362661;
    public static int ivSendQuestion         = 2131362662;
    public static int ivUin                  = 2131362664;
    public static int iv_taxes_banner        = 2131362665;
    public static int layout                 = 2131362672;
    public static int layoutAddAuto          = 2131362673;
    public static int layoutAdded            = 2131362674;
    public static int layoutAddress          = 2131362675;
    public static int layoutAlertPushDisabled = 2131362676;
    public static int layoutAllFinesPaid     = 2131362677;
    public static int layoutAppealReason     = 2131362678;
    public static int layoutAutoLicense      = 2131362679;
    public static int layoutBanner           = 2131362680;
    public static int layoutBaseButton       = 2131362681;
    public static int layoutButtons          = 2131362682;
    public static int layoutDate             = 2131362683;
    public static int layoutDriverLicense    = 2131362684;
    public static int layoutEmail            = 2131362685;
    public static int layoutEmailErrorOffset = 2131362686;
    public static int layoutEmpty            = 2131362687;
    public static int layoutEndDate          = 2131362688;
    public static int layoutExpired          = 2131362689;
    public static int layoutExtraButton      = 2131362690;
    public static int layoutFIOErrorOffset   = 2131362691;
    public static int layoutFineExpireDate   = 2131362692;
    public static int layoutFineNotMine      = 2131362693;
    public static int layoutFinePayed        = 2131362694;
    public static int layoutFio              = 2131362695;
    public static int layoutFioName          = 2131362696;
    public static int layoutFioPatronymic    = 2131362697;
    public static int layoutFioSurname       = 2131362698;
    public static int layoutFsspSoi          = 2131362699;
    public static int layoutGooglePay        = 2131362700;
    public static int layoutHelpDoc          = 2131362701;
    public static int layoutHelpNumber       = 2131362702;
    public static int layoutInfo             = 2131362703;
    public static int layoutInn              = 2131362704;
    public static int layoutInsuranceCompany = 2131362705;
    public static int layoutLeftPadding      = 2131362706;
    public static int layoutLoadPhotosNone   = 2131362707;
    public static int layoutLoadingPhotos    = 2131362708;
    public static int layoutNumber           = 2131362709;
    public static int layoutOther            = 2131362710;
    public static int layoutOtherApp         = 2131362711;
    public static int layoutPayButton        = 2131362712;
    public static int layoutPaymentMethod    = 2131362713;
    public static int layoutPhone            = 2131362714;
    public static int layoutPhoneErrorOffset = 2131362715;
    public static int layoutPhotos           = 2131362716;
    public static int layoutPriceDesc        = 2131362717;
    public static int layoutPriceDetails     = 2131362718;
    public static int layoutPushDisabled     = 2131362719;
    public static int layoutQuestion         = 2131362720;
    public static int layoutRateEmail        = 2131362721;
    public static int layoutRateMessage      = 2131362722;
    public static int layoutReasonDesc       = 2131362723;
    public static int layoutRegion           = 2131362724;
    public static int layoutReqses           = 2131362725;
    public static int layoutRequestPhone     = 2131362726;
    public static int layoutRequestPhoneComplete = 2131362727;
    public static int layoutRequestPhoneInput = 2131362728;
    public static int layoutSaveCard         = 2131362729;
    public static int layoutSbp              = 2131362730;
    public static int layoutShareButtons     = 2131362731;
    public static int layoutStartDate        = 2131362732;
    public static int layoutStatus           = 2131362733;
    public static int layoutSubsEmail        = 2131362734;
    public static int layoutTaxes            = 2131362735;
    public static int layoutTelegramDivider  = 2131362736;
    public static int layoutTicketNumber     = 2131362737;
    public static int layoutViberDivider     = 2131362738;
    public static int layoutWait             = 2131362739;
    public static int layoutWhatsAppDivider  = 2131362740;
    public static int licenseTitle           = 2131362746;
    public static int licenseValue           = 2131362747;
    public static int linear2                = 2131362753;
    public static int linearInsuranceStatus  = 2131362754;
    public static int linearLayout           = 2131362755;
    public static int linearLayout1          = 2131362756;
    public static int linearLayout2          = 2131362757;
    public static int list                   = 2131362758;
    public static int listAutos              = 2131362759;
    public static int listButton             = 2131362760;
    public static int listDesc               = 2131362761;
    public static int listDocs               = 2131362762;
    public static int listDrivers            = 2131362763;
    public static int listInn                = 2131362764;
    public static int listLayout             = 2131362765;
    public static int listLinks              = 2131362766;
    public static int listNeededDocs         = 2131362768;
    public static int listTargetVariants     = 2131362769;
    public static int listTaxes              = 2131362770;
    public static int listView               = 2131362771;
    public static int ll_error               = 2131362774;
    public static int ll_expired             = 2131362775;
    public static int ll_header              = 2131362776;
    public static int ll_import              = 2131362777;
    public static int ll_no_auto             = 2131362778;
    public static int ll_no_driver_license   = 2131362779;
    public static int ll_no_inn              = 2131362780;
    public static int ll_not_found           = 2131362781;
    public static int ll_status_confirmed_import_error = 2131362782;
    public static int ll_status_error        = 2131362783;
    public static int ll_status_import_error = 2131362784;
    public static int ll_status_not_found_error = 2131362785;
    public static int loadingIcon            = 2131362789;
    public static int loadingLinear          = 2131362790;
    public static int loadingText            = 2131362791;
    public static int loginLayout            = 2131362792;
    public static int login_button           = 2131362793;
    public static int main                   = 2131362798;
    public static int mainContainer          = 2131362799;
    public static int map                    = 2131362803;
    public static int mapImage               = 2131362804;
    public static int mapLayout              = 2131362805;
    public static int mapMark                = 2131362806;
    public static int message                = 2131362835;
    public static int message2               = 2131362836;
    public static int messageHelp            = 2131362837;
    public static int messageIcon            = 2131362838;
    public static int messageLayout          = 2131362839;
    public static int messageNotice          = 2131362840;
    public static int messageSecondIcon      = 2131362841;
    public static int messageSecondNotice    = 2131362842;
    public static int messageTextView        = 2131362844;
    public static int messageTitle           = 2131362845;
    public static int name                   = 2131362883;
    public static int navbar_fines           = 2131362884;
    public static int navbar_home            = 2131362885;
    public static int navbar_osago           = 2131362886;
    public static int navbar_profile         = 2131362887;
    public static int navbar_taxes           = 2131362888;
    public static int nestedScroll           = 2131362898;
    public static int newPriceWarnLabel      = 2131362902;
    public static int notEnabledRadioButton  = 2131362910;
    public static int notSaveCard            = 2131362911;
    public static int notice                 = 2131362912;
    public static int notice1                = 2131362913;
    public static int notice2                = 2131362914;
    public static int notice3                = 2131362915;
    public static int noticeLayout           = 2131362916;
    public static int notificationIcon       = 2131362917;
    public static int notificationMessageText = 2131362918;
    public static int notificationTitleText  = 2131362919;
    public static int notificationsLayout    = 2131362923;
    public static int number                 = 2131362925;
    public static int numberTitle            = 2131362926;
    public static int numberValue            = 2131362927;
    public static int number_help            = 2131362928;
    public static int oferta                 = 2131362929;
    public static int oldFineExpireDateText  = 2131362931;
    public static int oldFineExpireDateTitle = 2131362932;
    public static int oldFineProtocolText    = 2131362933;
    public static int oldFineProtocolTitle   = 2131362934;
    public static int oldFineTitle           = 2131362935;
    public static int oldIc                  = 2131362936;
    public static int oldPriceSubTitle       = 2131362937;
    public static int oldPriceText           = 2131362938;
    public static int oldPriceTitle          = 2131362939;
    public static int oneFine                = 2131362945;
    public static int outdatedInfo           = 2131362961;
    public static int overlayContainer       = 2131362964;
    public static int pager                  = 2131362967;
    public static int payButton              = 2131362977;
    public static int payButtonGradient      = 2131362978;
    public static int paymentLayout          = 2131362981;
    public static int paymentMethodLayout    = 2131362982;
    public static int payment_table          = 2131362983;
    public static int payment_title          = 2131362984;
    public static int pbLoading              = 2131362985;
    public static int pbPhoneSave            = 2131362986;
    public static int phone                  = 2131362992;
    public static int phoneText              = 2131362993;
    public static int photoView              = 2131362998;
    public static int photosGrid             = 2131362999;
    public static int photosLayout           = 2131363000;
    public static int photosText             = 2131363001;
    public static int photosTitle            = 2131363002;
    public static int photosView             = 2131363003;


        /**
         * Still inside class id despite the deeper indentation, so this field is
         * AppResources.id.pic. The id brace closes only after private id() below.
         */
        public static int pic = 2131363004;
        public static int pinView = 2131363006;
        public static int placeLayout = 2131363007;
        public static int placeText = 2131363008;
        public static int placeTitle = 2131363009;
        public static int price = 2131363021;
        public static int price1 = 2131363022;
        public static int price2 = 2131363023;
        public static int priceCheck1 = 2131363024;
        public static int priceCheck2 = 2131363025;
        public static int priceDefault = 2131363026;
        public static int priceDescIcon = 2131363027;
        public static int priceDescText = 2131363028;
        public static int priceDiscount1 = 2131363029;
        public static int priceDiscount2 = 2131363030;
        public static int priceLayout = 2131363031;
        public static int priceMainLayout = 2131363032;
        public static int priceSecond = 2131363033;
        public static int priceSelect1 = 2131363034;
        public static int priceSelect2 = 2131363035;
        public static int priceSubTitle = 2131363036;
        public static int priceText = 2131363037;
        public static int priceText2 = 2131363038;
        public static int priceTitle = 2131363039;
        public static int priceTitleDefault = 2131363040;
        public static int priceTitleSecond = 2131363041;
        public static int prices = 2131363042;
        /**
         * color.progress (2131100745) has the same name.
         */
        public static int progress = 2131363044;
        public static int progressFrame = 2131363046;
        public static int progressIcon = 2131363047;
        public static int progressTitle = 2131363048;
        public static int protocolDateText = 2131363052;
        public static int protocolLayout = 2131363053;
        public static int protocolText = 2131363054;
        public static int protocolTitle = 2131363055;
        public static int pull_mode = 2131363056;
        public static int pushEnableLayout = 2131363057;
        /**
         * string.question (2131953354) has the same name.
         */
        public static int question = 2131363058;
        public static int questionButton = 2131363059;
        public static int questionLayout = 2131363060;
        public static int questionsContainer = 2131363061;
        public static int radioGroup = 2131363063;
        public static int rateAppLayout = 2131363064;
        public static int rateBottomLayout = 2131363065;
        public static int rateDescription = 2131363066;
        public static int rateMessage = 2131363067;
        /**
         * Differs in case only from drawable.ratingbar and style.RatingBar. All three are
         * distinct.
         */
        public static int ratingBar = 2131363068;
        public static int rbFineNotMine = 2131363070;
        public static int rbFinePayed = 2131363071;
        public static int rbGroup = 2131363072;
        public static int rbOther = 2131363073;
        public static int rcaIcon = 2131363074;
        /**
         * string.receipt (2131953372) has the same name.
         */
        public static int receipt = 2131363075;
        public static int region_help = 2131363078;
        public static int remove_message_text = 2131363080;
        public static int reqTypeIcon = 2131363085;
        public static int reqTypeTitle = 2131363086;
        public static int reqs = 2131363087;
        public static int reqsHelp = 2131363088;
        public static int reqsIcon = 2131363089;
        public static int reqsLayout = 2131363090;
        public static int reqsList = 2131363091;
        public static int reqsListView = 2131363092;
        public static int reqsNameText = 2131363093;
        public static int reqsPhotoFrame = 2131363094;
        public static int reqsTitle = 2131363095;
        public static int reqsTitleText = 2131363096;
        public static int reqsType = 2131363097;
        public static int reqsView = 2131363098;
        /**
         * raw.root (2131886083) has the same name. root, rootLayout and rootView are three
         * consecutive ids here.
         */
        public static int root = 2131363107;
        public static int rootLayout = 2131363108;
        public static int rootView = 2131363109;
        public static int saveButton = 2131363117;
        public static int saveForFastPay = 2131363118;
        public static int saveForFastPayDesc = 2131363119;
        public static int scrollSuggestions = 2131363129;
        /**
         * attr.scrollView (2130969735) has the same name.
         */
        public static int scrollView = 2131363130;
        public static int scroll_gallery_view = 2131363131;
        public static int selectedFinesCost = 2131363149;
        public static int selectedFinesLayout = 2131363150;
        /**
         * string.send (2131953512) has the same name.
         */
        public static int send = 2131363153;
        public static int shareAppLayout = 2131363156;
        public static int shareButton = 2131363157;
        public static int showReceiptDialog = 2131363164;
        public static int signLayout = 2131363166;
        public static int skipStep = 2131363169;
        public static int soiIcon = 2131363178;
        public static int soiText = 2131363179;
        public static int soiTitle = 2131363180;
        public static int splash_title2 = 2131363187;
        public static int startIcon = 2131363200;
        public static int startTitle = 2131363201;
        public static int statusIcon = 2131363206;
        public static int status_list_for_new_fine_prices = 2131363208;
        public static int stsErrorLayout = 2131363212;
        public static int subTitle = 2131363213;
        public static int subs = 2131363216;
        public static int subsEmailText = 2131363217;
        public static int subscriptionPay = 2131363218;
        public static int suggestion = 2131363219;
        public static int sumFinalText = 2131363220;
        public static int sumIcon = 2131363221;
        public static int sumNotice = 2131363222;
        public static int sumNoticeIcon = 2131363223;
        public static int sumOldText = 2131363224;
        public static int sumText = 2131363225;
        public static int sumTitle = 2131363226;
        public static int swipe_mode = 2131363228;
        public static int swiperefresh = 2131363229;
        public static int tabs = 2131363231;
        public static int taxesList = 2131363245;
        public static int text = 2131363251;
        public static int text1 = 2131363252;
        public static int text2 = 2131363253;
        public static int text3 = 2131363254;
        public static int text4 = 2131363255;
        public static int textLayout4 = 2131363258;
        /**
         * textView10 and textView11 (2131363265 and 2131363266) sort before textView2 (2131363267)
         * as text.
         */
        public static int textView10 = 2131363265;
        public static int textView11 = 2131363266;
        public static int textView2 = 2131363267;
        public static int textView3 = 2131363268;
        public static int textView4 = 2131363269;
        public static int textView5 = 2131363270;
        public static int textView6 = 2131363271;
        public static int textView7 = 2131363272;
        public static int textView8 = 2131363273;
        public static int textView9 = 2131363274;
        public static int text_message = 2131363283;
        public static int ticket_number = 2131363295;
        public static int title = 2131363300;
        public static int title1 = 2131363301;
        public static int title2 = 2131363302;
        public static int title3 = 2131363303;
        public static int titleGetReceipts = 2131363305;
        public static int titleLayout = 2131363306;
        public static int titleLayout1 = 2131363307;
        public static int titleResult = 2131363308;
        public static int titleText = 2131363309;
        /**
         * color.toolbar (2131100805) and layout.toolbar (2131558826) share this name.
         */
        public static int toolbar = 2131363317;
        public static int topText = 2131363320;
        public static int topView = 2131363321;
        public static int top_layout = 2131363323;
        public static int total2 = 2131363324;
        public static int totalCostText = 2131363325;
        public static int totalPrice = 2131363326;
        public static int trackingMessageText = 2131363328;
        public static int trackingReqsImage = 2131363329;
        public static int trackingReqsListView = 2131363330;
        public static int trackingReqsTitleText = 2131363331;
        public static int trackingTitleText = 2131363332;
        public static int tvAdditionalText = 2131363344;
        public static int tvAllFinesPaid = 2131363345;
        public static int tvAppDesc = 2131363346;
        public static int tvAppMessage = 2131363347;
        public static int tvAppTitle = 2131363348;
        public static int tvAppeal = 2131363349;
        public static int tvAppealDesc = 2131363350;
        public static int tvAppealTitle = 2131363351;
        public static int tvAuto = 2131363352;
        public static int tvAutoLicense = 2131363353;
        public static int tvAutoLicenseTitle = 2131363354;
        public static int tvAutoNumber = 2131363355;
        public static int tvAutosTitle = 2131363356;
        public static int tvBasePayTitle = 2131363357;
        public static int tvChooseReasonTitle = 2131363358;
        public static int tvChooseReasonValue = 2131363359;
        public static int tvCode = 2131363360;
        public static int tvCodeMessage = 2131363361;
        public static int tvCost = 2131363362;
        public static int tvCostCoins = 2131363363;
        public static int tvCostOld = 2131363364;
        public static int tvCostTitle = 2131363365;
        public static int tvCountFines = 2131363366;
        public static int tvCountPhoto = 2131363367;
        public static int tvCountRoads = 2131363368;
        public static int tvDate = 2131363369;
        public static int tvDesc = 2131363370;
        public static int tvDescEmail = 2131363371;
        public static int tvDescriptionText = 2131363372;
        public static int tvDiscount = 2131363373;
        public static int tvDriverLicense = 2131363374;
        public static int tvDriverLicenseTitle = 2131363375;
        public static int tvDriversTitle = 2131363376;
        public static int tvEmail = 2131363377;
        public static int tvEmailTitle = 2131363378;
        public static int tvEmptySubtitle = 2131363379;
        public static int tvEmptyTitle = 2131363380;
        public static int tvEndHistory = 2131363381;
        public static int tvError = 2131363382;
        public static int tvErrorDesc = 2131363383;
        public static int tvErrorMessage = 2131363384;
        public static int tvErrorTitle = 2131363385;
        public static int tvExample = 2131363386;
        public static int tvExpirationDate = 2131363387;
        public static int tvExpirationDateName = 2131363388;
        public static int tvFailDesc = 2131363389;
        public static int tvFinesByMonthTitle = 2131363390;
        public static int tvFinesByMonthValue = 2131363391;
        public static int tvFinesNotPaidByMonthTitle = 2131363392;
        public static int tvFinesNotPaidByMonthValue = 2131363393;
        public static int tvFinesPaidByMonthTitle = 2131363394;
        public static int tvFinesPaidByMonthValue = 2131363395;
        public static int tvFinesTitle = 2131363396;
        public static int tvFullCost = 2131363397;
        public static int tvGibddNumber = 2131363398;
        public static int tvGooglePlayNotice = 2131363399;
        public static int tvHint = 2131363400;
        public static int tvInn = 2131363401;
        public static int tvInnTitle = 2131363402;
        public static int tvInsuranceName = 2131363403;
        public static int tvInsuranceSeries = 2131363404;
        public static int tvInsuranceStatus = 2131363405;
        public static int tvJudgeNumber = 2131363406;
        public static int tvLicenseError = 2131363407;
        public static int tvListDocsNumber = 2131363408;
        public static int tvLogoutDesc = 2131363409;
        public static int tvMark = 2131363410;
        public static int tvMessage = 2131363411;
        public static int tvMessage1 = 2131363412;
        public static int tvMessage2 = 2131363413;
        public static int tvMessage3 = 2131363414;
        public static int tvMore = 2131363415;
        public static int tvNalogiAction = 2131363416;
        public static int tvNalogiSubtitle = 2131363417;
        public static int tvNalogiTitle = 2131363418;
        public static int tvName = 2131363419;
        public static int tvNewPrice = 2131363420;
        public static int tvNewPricesLink = 2131363421;
        public static int tvNotMineDesc = 2131363422;
        public static int tvNotMineDesc2 = 2131363423;
        public static int tvNotMineDesc3 = 2131363424;
        public static int tvNotice = 2131363425;
        public static int tvNumber = 2131363426;
        public static int tvNumberTitle = 2131363427;
        public static int tvOfertaAgreement = 2131363428;
        public static int tvOrganizationDesc = 2131363429;
        public static int tvOsagoOferta = 2131363430;
        public static int tvOsagoPolicy = 2131363431;
        public static int tvOtherTitle = 2131363432;
        public static int tvOtherValue = 2131363433;
        public static int tvOutstandMessage = 2131363434;
        public static int tvPageNumber = 2131363435;
        public static int tvPartialPaymentAction = 2131363436;
        public static int tvPayedTitle = 2131363437;
        public static int tvPaymentMethodName = 2131363438;
        public static int tvPeriod = 2131363439;
        public static int tvPhotoArchiveTitle = 2131363440;
        public static int tvPhotoTitle = 2131363441;
        public static int tvPrePoints = 2131363442;
        public static int tvPremiumPhotosLock = 2131363443;
        public static int tvPrice = 2131363444;
        public static int tvPriceFines = 2131363445;
        public static int tvPriceRoads = 2131363446;
        public static int tvRateAppNegativeTitle = 2131363447;
        public static int tvRateAppTitle = 2131363448;
        public static int tvRcaData = 2131363449;
        public static int tvReasonDesc = 2131363450;
        public static int tvReasonDescExample = 2131363451;
        public static int tvReasonDescTitle = 2131363452;
        public static int tvRegion = 2131363453;
        public static int tvRegionTitle = 2131363454;
        public static int tvReqs = 2131363455;
        public static int tvRequestPhoneCompleteIcon = 2131363456;
        public static int tvRequestPhoneCompleteMessage = 2131363457;
        public static int tvRequestPhoneCompleteTitle = 2131363458;
        public static int tvRequestPhoneCompleteUserData = 2131363459;
        public static int tvRoadName = 2131363460;
        public static int tvSaleInfo = 2131363461;
        public static int tvSaleTerm = 2131363462;
        public static int tvSourceInfoLink = 2131363463;
        public static int tvStartDateHint = 2131363464;
        public static int tvStartHistory = 2131363465;
        public static int tvStsErrorDesc = 2131363466;
        public static int tvSubtitle = 2131363468;
        public static int tvSuggestions = 2131363469;
        public static int tvSumFines = 2131363470;
        public static int tvTargetDesc = 2131363471;
        public static int tvTargetNumber = 2131363472;
        public static int tvTaxesTitle = 2131363473;
        public static int tvText = 2131363474;
        public static int tvTitle = 2131363475;
        public static int tvTitle1 = 2131363476;
        public static int tvTitle2 = 2131363477;
        public static int tvTitle3 = 2131363478;
        public static int tvTitle4 = 2131363479;
        public static int tvUin = 2131363480;
        public static int tv_content = 2131363481;
        public static int tv_expired = 2131363482;
        public static int tv_import_status = 2131363483;
        public static int tv_no_auto_status = 2131363484;
        public static int tv_no_driver_license_status = 2131363485;
        public static int tv_no_inn_status = 2131363486;
        public static int tv_not_found_status = 2131363487;
        public static int tv_status_confirmed_content = 2131363488;
        public static int tv_status_content_one = 2131363489;
        public static int tv_status_content_two = 2131363490;
        public static int tv_status_error_title = 2131363491;
        public static int tv_status_import_content_one = 2131363492;
        public static int tv_status_import_content_two = 2131363493;
        public static int tv_status_import_error_title = 2131363494;
        public static int tv_status_not_found_content_one = 2131363495;
        public static int tv_status_not_found_content_two = 2131363496;
        public static int tv_status_not_found_error_title = 2131363497;
        public static int tv_title = 2131363498;
        public static int uinBlock = 2131363499;
        public static int updProgress = 2131363504;
        public static int vContent = 2131363507;
        public static int view = 2131363514;
        public static int view2 = 2131363515;
        public static int viewAddDoc = 2131363516;
        public static int viewAppealArchive = 2131363517;
        public static int viewAppealArchiveDivider = 2131363518;
        public static int viewAppealFine = 2131363519;
        public static int viewAppealPhoto = 2131363520;
        public static int viewAppealPhotoDivider = 2131363521;
        public static int viewAppealSelected = 2131363522;
        public static int viewArchive = 2131363523;
        public static int viewArchiveAppeal = 2131363524;
        public static int viewArchiveAppealDivider = 2131363525;
        public static int viewArchiveFineStatus = 2131363526;
        public static int viewArchivePhoto = 2131363527;
        public static int viewArchivePhotoDivider = 2131363528;
        public static int viewArchivePremium = 2131363529;
        public static int viewAutoData = 2131363530;
        public static int viewAutopay = 2131363531;
        public static int viewAutopayCard = 2131363532;
        public static int viewAutopayCardWithDivider = 2131363533;
        public static int viewBackToOutstanding = 2131363534;
        public static int viewBankCard = 2131363535;
        public static int viewBottomDivider = 2131363536;
        public static int viewCard = 2131363537;
        public static int viewCheep = 2131363538;
        public static int viewComplaint = 2131363539;
        public static int viewContent = 2131363540;
        public static int viewDialog = 2131363541;
        public static int viewDivider = 2131363542;
        public static int viewDocsList = 2131363543;
        public static int viewEnableAutopayCard = 2131363544;
        public static int viewError = 2131363545;
        public static int viewErrorDelim = 2131363546;
        public static int viewErrorState = 2131363547;
        public static int viewExpandedDivider = 2131363548;
        public static int viewExpensive = 2131363549;
        public static int viewFineDetail = 2131363550;
        public static int viewFineFsspInfo = 2131363551;
        public static int viewFineInfo = 2131363552;
        public static int viewFioError = 2131363553;
        public static int viewFooter = 2131363554;
        public static int viewGroup = 2131363555;
        public static int viewHeader = 2131363556;
        public static int viewLoadPhotos = 2131363557;
        public static int viewLoading = 2131363558;
        public static int viewLoadingContent = 2131363559;
        public static int viewLoadingState = 2131363560;
        public static int viewLoaging = 2131363561;
        public static int viewMiddle = 2131363562;
        public static int viewNotice = 2131363563;
        public static int viewOtherNalogi = 2131363564;
        public static int viewPaddingFirstItem = 2131363565;
        public static int viewPayButton = 2131363567;
        public static int viewPayed = 2131363568;
        public static int viewPayedAppeal = 2131363569;
        public static int viewPayedAppealDivider = 2131363570;
        public static int viewPayedArchive = 2131363571;
        public static int viewPayedArchiveDivider = 2131363572;
        public static int viewPayedPhoto = 2131363573;
        public static int viewPayedPhotoDivider = 2131363574;
        public static int viewPayedValues = 2131363575;
        public static int viewPaymentMethod = 2131363576;
        public static int viewPhoto = 2131363577;
        public static int viewPhotoAppeal = 2131363578;
        public static int viewPhotoAppealDivider = 2131363579;
        public static int viewPhotoArchive = 2131363580;
        public static int viewPhotoArchiveDivider = 2131363581;
        public static int viewPhotoArchiveValues = 2131363582;
        public static int viewPhotoPayed = 2131363583;
        public static int viewPhotoPayedDivider = 2131363584;
        public static int viewPhotoValues = 2131363585;
        public static int viewPhotos = 2131363586;
        public static int viewPhotosLockerDesc = 2131363587;
        public static int viewPremiumAppeal = 2131363588;
        public static int viewPremiumAppealFine = 2131363589;
        public static int viewPremiumBubble = 2131363590;
        public static int viewPremiumFreeBubble = 2131363591;
        public static int viewPremiumPhotoLock = 2131363592;
        public static int viewPrice1 = 2131363593;
        public static int viewPrice2 = 2131363594;
        public static int viewPrive1Value = 2131363595;
        public static int viewPrive2Value = 2131363596;
        public static int viewPushEnable = 2131363597;
        public static int viewRateApp = 2131363598;
        public static int viewRequestPhone = 2131363599;
        public static int viewRoot = 2131363600;
        public static int viewShareApp = 2131363601;
        public static int viewStatus = 2131363602;
        public static int viewSuccessState = 2131363603;
        public static int viewTaxes = 2131363604;
        public static int viewpager = 2131363613;
        public static int viewpagerOsago = 2131363614;
        public static int violationDateText = 2131363615;
        public static int violationDateTitle = 2131363616;
        public static int violationFioText = 2131363617;
        public static int violationFioTitle = 2131363618;
        public static int waitButton = 2131363625;
        public static int waitPayment = 2131363626;
        public static int waitPaymentMethods = 2131363627;
        public static int waitText = 2131363628;
        /**
         * webView (2131363629) and webview (2131363632) differ only in letter case. Each is its
         * own field with its own value.
         */
        public static int webView = 2131363629;
        public static int webview = 2131363632;
        public static int webview_bar = 2131363633;
        public static int webview_layout = 2131363634;
        public static int widgetFrame = 2131363640;
        public static int widgetIcon = 2131363641;
        public static int widgetInfoLayout = 2131363642;
        public static int widgetItemFirstLayout = 2131363643;
        public static int widgetItemFirstTitle = 2131363644;
        public static int widgetItemSecondLayout = 2131363645;
        public static int widgetItemSecondTitle = 2131363646;
        public static int widgetMainLayout = 2131363647;
        public static int widgetMore = 2131363648;
        public static int widgetPic = 2131363649;
        public static int widgetRefresh = 2131363650;
        public static int withoutSaveRadioButton = 2131363654;
        public static int wrongAuto = 2131363660;
        public static int wrongPolicy = 2131363661;

        /**
         * Ends class id, including every field back to its opening line despite the changes in
         * indentation.
         */
        private id() {
        }
    }

/**
 * Resource identifier constants for layouts, menus, mipmap icons, plurals,
 * raw resources and strings.
 */

    public static final class layout {
        /**
         * Layout ids from 2131558428 to 2131558889, rising down the list.
         */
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
        public static int activity_main = 2131558446;
        public static int activity_onboarding = 2131558447;
        public static int activity_splash = 2131558449;
        public static int activity_test = 2131558450;
        public static int activity_test_notifications = 2131558451;
        public static int activity_tested = 2131558452;
        public static int banner_subscriptions = 2131558453;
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
        /**
         * id.dialog_two_button (2131362347) differs from this name by a trailing s and is a
         * separate value.
         */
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
        /**
         * color.item_divider (2131099990) has the same name.
         */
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
        /**
         * color.toolbar and id.toolbar share this name with the values 2131100805 and 2131363317.
         */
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
        private layout() {}
    }

    public static final class menu {
        /**
         * The only menu id, 2131689472.
         */
        public static int bottom_navigation_menu = 2131689472;
        private menu() {}
    }

    public static final class mipmap {
        /**
         * Mipmap ids from 2131755008 to 2131755051. Several names repeat drawable names with other
         * values.
         */
        public static int card = 2131755008;
        public static int check_box = 2131755009;
        public static int check_box_selected = 2131755010;
        public static int help_driver_license = 2131755011;
        /**
         * drawable.ic_account_create is 2131231097. The two nested classes give the same name
         * different ids.
         */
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
        /**
         * id.info (2131362598) has the same name.
         */
        public static int info = 2131755049;
        public static int placeholder_map = 2131755050;
        public static int push_image = 2131755051;
        private mipmap() {}
    }

    public static final class plurals {
        /**
         * Eight consecutive plurals ids, from 2131820545 to 2131820552.
         */
        public static int osago_insurance_expires_in_days = 2131820545;
        public static int pay_complete_outstand_fine_left_part_1 = 2131820546;
        public static int pay_complete_outstand_fine_left_part_2 = 2131820547;
        public static int premium_codes_lost_hours_for_next_try = 2131820548;
        public static int premium_codes_lost_minutes_for_next_try = 2131820549;
        public static int premium_interval_days = 2131820550;
        public static int premium_interval_months = 2131820551;
        public static int premium_interval_years = 2131820552;
        private plurals() {}
    }

    public static final class raw {
        /**
         * The only raw id, 2131886083. id.root (2131363107) shares the name.
         */
        public static int root = 2131886083;
        private raw() {}
    }

    public static final class string {
        /**
         * String ids from 2131951645 to 2131953876. Some are written as hexadecimal literals, but
         * they continue the same ascending sequence as the decimal ones, so the literal form has
         * no meaning of its own.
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

/**
 * Generated resource identifiers; this part holds the string resource ids.
 */

        public static int account_created=2131951655;
        /**
         * account_created is 2131951655, one above account_create_wait (2131951654). The two names
         * differ by the letter d.
         */
        public static int account_delete_account=2131951656;
        public static int account_delete_account_desc=2131951657;
        public static int account_delete_data=2131951658;
        public static int account_delete_data_desc=2131951659;
        public static int account_login=2131951660;
        public static int account_login_cancel=2131951661;
        public static int account_login_complete=2131951662;
        public static int account_login_desc=2131951663;
        public static int account_login_done_button=2131951664;
        public static int account_login_error=2131951665;
        public static int account_login_message1=2131951666;
        public static int account_login_message3=2131951667;
        public static int account_login_title=2131951668;
        public static int account_login_wait=2131951669;
        public static int account_logout=2131951670;
        public static int account_logout_desc=2131951671;
        public static int account_logout_success=2131951672;
        public static int account_logout_title=2131951673;
        public static int account_logouted=2131951674;
        public static int account_remove_account_complete=2131951675;
        public static int account_title=2131951676;
        public static int account_user_data=2131951677;
        public static int account_user_data_desc=2131951678;
        public static int account_user_data_email_desc=2131951679;
        public static int account_user_data_email_hint=2131951680;
        public static int account_user_data_error_email_empty=2131951681;
        public static int account_user_data_error_email_incorrect=2131951682;
        public static int account_user_data_error_fio_empty=2131951683;
        public static int account_user_data_error_fio_incorrect=2131951684;
        public static int account_user_data_error_phone_empty=2131951685;
        public static int account_user_data_error_phone_incorrect=2131951686;
        public static int account_user_data_fio_desc=2131951687;
        public static int account_user_data_fio_hint=2131951688;
        public static int account_user_data_phone_desc=2131951689;
        public static int account_user_data_phone_hint=2131951690;
        public static int account_user_data_save=2131951691;
        public static int account_user_data_saved=2131951692;
        public static int account_user_data_title=2131951693;
        public static int action_sheet_message=2131951694;
        public static int action_sheet_none_fines_notification_title=2131951695;
        /**
         * id.add_auto (2131361877) has the same name.
         */
        public static int add_auto=2131951696;
        public static int add_driver=2131951697;
        public static int add_inn=2131951698;
        public static int add_inn_by_passport_actionbar_title=2131951699;
        public static int add_inn_by_passport_desc=2131951700;
        public static int add_inn_by_passport_error_date_empty=2131951701;
        public static int add_inn_by_passport_error_email_empty=2131951702;
        public static int add_inn_by_passport_error_email_invalid=2131951703;
        public static int add_inn_by_passport_error_name=2131951704;
        public static int add_inn_by_passport_error_number_empty=2131951705;
        public static int add_inn_by_passport_error_number_invalid=2131951706;
        public static int add_inn_by_passport_error_patronymic=2131951707;
        public static int add_inn_by_passport_error_surname=2131951708;
        public static int add_inn_by_passport_find=2131951709;
        public static int add_inn_by_passport_title=2131951710;
        public static int add_inn_title=2131951711;
        public static int add_new_auto_name_hint=2131951712;
        public static int add_new_auto_title=2131951713;
        public static int add_new_driver_name_hint=2131951714;
        public static int add_new_driver_name_notice=2131951715;
        public static int add_new_driver_title=2131951716;
        public static int add_new_inn_by_passport_button=2131951717;
        public static int add_new_inn_name_hint=2131951718;
        public static int add_new_inn_notice=2131951719;
        public static int add_new_inn_title=2131951720;
        public static int add_reqs_dialog_auto=2131951721;
        public static int add_reqs_dialog_cancel=2131951722;
        public static int add_reqs_dialog_driver=2131951723;
        public static int add_reqs_dialog_inn=2131951724;
        public static int add_reqs_dialog_title=2131951725;
        public static int address=2131951726;
        public static int all=2131951727;
        public static int all_fines_paid_congratulations=2131951728;
        public static int all_fines_tab_archive=2131951729;
        public static int all_fines_tab_fines=2131951730;
        public static int all_right=2131951731;
        public static int allright_save=2131951732;
        public static int android_pay=2131951733;
        public static int appeal_add_doc_add=2131951737;
        public static int appeal_add_doc_desc=2131951738;
        public static int appeal_add_doc_error_enter_name=2131951739;
        public static int appeal_add_doc_name_hint=2131951740;
        public static int appeal_add_doc_title=2131951741;
        public static int appeal_address_empty=2131951742;
        public static int appeal_address_hint=2131951743;
        public static int appeal_address_screen_title=2131951744;
        public static int appeal_address_title=2131951745;
        public static int appeal_choose_reason_title=2131951746;
        public static int appeal_doc_loaded=2131951747;
        public static int appeal_fine_address_hint=2131951748;
        public static int appeal_fine_back_contact_desc=2131951749;
        public static int appeal_fine_back_contact_title=2131951750;
        public static int appeal_fine_continue=2131951751;
        public static int appeal_fine_doc_add=2131951752;
        public static int appeal_fine_email_hint=2131951753;
        public static int appeal_fine_error_address_empty=2131951754;
        public static int appeal_fine_error_choose_reason=2131951755;
        public static int appeal_fine_error_create_wrong=2131951756;
        public static int appeal_fine_error_email_empty=2131951757;
        public static int appeal_fine_error_email_incorrect=2131951758;
        public static int appeal_fine_error_fio_empty=2131951759;
        public static int appeal_fine_error_fio_incorrect=2131951760;
        public static int appeal_fine_fio_hint=2131951761;
        public static int appeal_fine_notice_desc=2131951762;
        public static int appeal_fine_notice_title=2131951763;
        public static int appeal_fine_permission_request_accept=2131951764;
        public static int appeal_fine_permission_request_message=2131951765;
        public static int appeal_fine_protocal_date=2131951766;
        public static int appeal_fine_protocol_copy_full=2131951767;
        public static int appeal_fine_protocol_copy_short=2131951768;
        public static int appeal_fine_reason_desc_error_empty=2131951769;
        public static int appeal_fine_reason_desc_title=2131951770;
        public static int appeal_fine_reason_docs_desc=2131951771;
        public static int appeal_fine_reason_docs_title=2131951772;
        public static int appeal_fine_reason_hint=2131951773;
        public static int appeal_fine_reason_title=2131951774;
        public static int appeal_fine_title=2131951775;
        public static int appeal_fine_waiting_desc=2131951776;
        public static int appeal_fine_waiting_title=2131951777;
        public static int appeal_ready_docs=2131951778;
        public static int appeal_ready_docs_address_pochta_letter=2131951779;
        public static int appeal_ready_docs_address_pochta_mark_a=2131951780;
        public static int appeal_ready_docs_address_pochta_mark_b=2131951781;
        public static int appeal_ready_docs_address_pochta_post=2131951782;
        public static int appeal_ready_docs_address_pochta_title=2131951783;
        public static int appeal_ready_docs_desc_title=2131951784;
        public static int appeal_ready_docs_downlad_doc=2131951785;
        public static int appeal_ready_docs_downlad_doc_file_name=2131951786;
        public static int appeal_ready_docs_downlad_pdf=2131951787;
        public static int appeal_ready_docs_downlad_pdf_file_name=2131951788;
        public static int appeal_ready_docs_download_title=2131951789;
        public static int appeal_ready_docs_gibdd_title=2131951790;
        public static int appeal_ready_docs_judge_title=2131951791;
        public static int appeal_ready_docs_list_item=2131951792;
        public static int appeal_ready_docs_list_item_last=2131951793;
        public static int appeal_ready_docs_needed_docs_title=2131951794;
        public static int appeal_ready_docs_number_1=2131951795;
        public static int appeal_ready_docs_number_2=2131951796;
        public static int appeal_ready_docs_number_3=2131951797;
        public static int appeal_ready_docs_number_4=2131951798;
        public static int appeal_ready_docs_number_5=2131951799;
        public static int appeal_ready_docs_title=2131951800;
        public static int appeal_request_waiting_title=2131951801;
        public static int appeal_start_loading=2131951802;
        public static int appeal_waiting_generate_cancel=2131951803;
        public static int appgallery_subs=2131951804;
        public static int approve_code_incorrect=2131951805;
        public static int approve_expired=2131951806;
        public static int appwidget_notice_fines_discount=2131951807;
        public static int appwidget_notice_fines_empty=2131951808;
        public static int appwidget_notice_fines_more=2131951809;
        public static int appwidget_notice_fines_no_discount=2131951810;
        public static int appwidget_preview_add_button=2131951811;
        public static int appwidget_preview_alert=2131951812;
        public static int appwidget_preview_button=2131951813;
        public static int appwidget_preview_notice=2131951814;
        public static int appwidget_preview_title=2131951815;
        public static int appwidget_text_day=2131951816;
        public static int appwidget_text_evening=2131951817;
        public static int appwidget_text_fines_found=2131951818;
        public static int appwidget_text_morning=2131951819;
        public static int appwidget_text_night=2131951820;
        public static int appwidget_text_roads_found=2131951821;
        public static int appwidget_title_fines_empty=2131951822;
        public static int archive_fine_loading=2131951823;
        public static int archive_fine_loading_error=2131951824;
        public static int archive_fine_loading_error_no_internet=2131951825;
        public static int archive_fine_loading_error_unknown=2131951826;
        public static int archive_fine_title=2131951827;
        public static int archive_fines_title=2131951828;
        public static int archive_receipt_error=2131951829;
        public static int archive_title=2131951830;
        public static int archived_fine_manual_title=2131951831;
        public static int archived_fine_payed_other_title=2131951832;
        public static int archived_fine_payed_title=2131951833;
        public static int article_koap_title=2131951834;
        public static int article_koap_title_short=2131951835;
        /**
         * auto (2131951836) precedes auto_added (2131951837) because a name sorts before every
         * longer name that starts with it.
         */
        public static int auto=2131951836;
        public static int auto_added=2131951837;
        public static int auto_delete_question=2131951838;
        public static int auto_deleted=2131951839;
        public static int auto_deletion=2131951840;
        public static int auto_saving=2131951841;
        public static int autonalog_commission=2131951842;
        public static int autonalog_dialog_description=2131951843;
        public static int autonalog_dialog_title=2131951844;
        public static int autonalog_fragment_title=2131951845;
        public static int autonalog_pay_complete_back_to_outstand=2131951846;
        public static int autonalog_pay_complete_email=2131951847;
        public static int autonalog_pay_complete_question=2131951848;
        public static int autonalog_pay_complete_tax_title=2131951849;
        public static int autonalog_pay_complete_taxes_title=2131951850;
        public static int autonalog_pay_cost=2131951851;
        public static int autonalog_pay_empty_inn_title=2131951852;
        public static int autonalog_pay_empty_uin_title=2131951853;
        public static int autonalog_pay_inn_empty_desc=2131951854;
        public static int autonalog_pay_inn_subtitle=2131951855;
        public static int autonalog_pay_list_desc=2131951856;
        public static int autonalog_pay_uin_empty_desc=2131951857;
        public static int autonalog_pay_uin_subtitle=2131951858;
        public static int autonalog_server_fault=2131951859;
        public static int autopay_card_delete_message=2131951860;
        public static int autopay_check_enable_for_all=2131951861;
        public static int autopay_check_enable_for_discount=2131951862;
        public static int autopay_check_fast=2131951863;
        public static int autopay_check_not_enabled=2131951864;
        public static int autopay_default_oferta_title=2131951865;
        public static int autopay_delete_card_reqs_title=2131951866;
        public static int autopay_delete_card_select_card_title=2131951867;
        public static int autopay_dialog_title=2131951868;
        public static int autopay_disable=2131951869;
        public static int autopay_discount_title=2131951870;
        public static int autopay_enable_autopay_advantage_1=2131951871;
        public static int autopay_enable_autopay_advantage_2=2131951872;
        public static int autopay_enable_autopay_advantage_3=2131951873;
        public static int autopay_enable_to_card=2131951874;
        public static int autopay_enter_email_message=2131951875;
        public static int autopay_enter_email_title=2131951876;
        public static int autopay_help_auto_resq_name=2131951877;
        public static int autopay_help_card_message=2131951878;
        public static int autopay_help_card_title=2131951879;
        public static int autopay_help_confirmation_message=2131951880;
        public static int autopay_help_confirmation_title=2131951881;
        public static int autopay_help_driver_resq_name=2131951882;
        public static int autopay_help_message=2131951883;
        public static int autopay_help_notification_message=2131951884;
        public static int autopay_help_notification_title=2131951885;
        public static int autopay_help_title=2131951886;
        public static int autopay_help_tracking_message=2131951887;
        public static int autopay_help_tracking_title=2131951888;
        public static int autopay_is_not_enabled=2131951889;
        public static int autopay_oferta_title1=2131951890;
        public static int autopay_oferta_title2=2131951891;
        public static int autopay_saved_card_check_enable_for_all=2131951892;
        public static int autopay_saved_card_check_enable_for_discount=2131951893;
        public static int autopay_setting_phone_format_template=2131951894;
        public static int autopay_settings=2131951895;
        public static int autopay_settings_auto_resq_name=2131951896;
        public static int autopay_settings_check_all=2131951897;
        public static int autopay_settings_check_only_discount=2131951898;
        public static int autopay_settings_check_only_discount_desc=2131951899;
        public static int autopay_settings_check_title=2131951900;
        public static int autopay_settings_delete_message=2131951901;
        public static int autopay_settings_disable=2131951902;
        public static int autopay_settings_driver_resq_name=2131951903;
        public static int autopay_settings_driver_resq_name_full=2131951904;
        public static int autopay_settings_notifications_title=2131951905;
        public static int autopay_settings_paymenter_data_title=2131951906;
        public static int autopay_settings_question_has_unsaved_data=2131951907;
        public static int autopay_settings_reqs_title=2131951908;
        public static int autopay_settings_reqs_title_message1=2131951909;
        public static int autopay_settings_reqs_title_message2=2131951910;
        public static int autopay_settings_save=2131951911;
        public static int autopay_settings_saved=2131951912;
        public static int autopay_settings_saving=2131951913;
        public static int autopay_settings_title=2131951914;
        public static int autopay_title=2131951915;
        public static int autopay_without_save=2131951916;
        public static int autos=2131951917;
        public static int back_to_outstand=2131951918;
        public static int badge_attention=2131951919;
        public static int badge_max_value=2131951920;
        public static int bank_card=2131951922;
        public static int bank_cards=2131951923;
        public static int banner_email_button=2131951924;
        public static int banner_email_title=2131951925;
        public static int banner_email_type=2131951926;
        public static int banner_fee_button=2131951927;
        public static int banner_fee_hint=2131951928;
        public static int banner_fee_title=2131951929;
        public static int banner_fee_type=2131951930;
        public static int banner_license_button=2131951931;
        public static int banner_license_title=2131951932;
        public static int banner_license_type=2131951933;
        public static int banner_notification_button=2131951934;
        public static int banner_osago_hint=2131951935;
        public static int banner_osago_title=2131951936;
        public static int banner_osago_type=2131951937;
        public static int banner_phone_add_complete=2131951938;
        public static int banner_phone_edit_complete=2131951939;
        public static int banner_phone_error_empty=2131951940;
        public static int banner_phone_error_incorrect=2131951941;
        public static int banner_phone_error_save=2131951942;
        public static int banner_phone_field_title=2131951943;
        public static int banner_phone_hint=2131951944;
        public static int banner_phone_input_offset=2131951945;
        public static int banner_phone_prefix=2131951946;
        public static int banner_phone_save=2131951947;
        public static int banner_phone_title=2131951948;
        public static int banner_premium_subs_subtitle=2131951949;
        public static int banner_premium_subs_title=2131951950;
        public static int banner_rate_button=2131951951;
        public static int banner_rate_description=2131951952;
        public static int banner_rate_message_hint=2131951953;
        public static int banner_rate_success=2131951954;
        public static int banner_rate_title=2131951955;
        public static int btn_agreement_new_fines=2131951969;
        public static int buy_with_googlepay_button_content_description=2131951971;
        /**
         * id.cancel (2131362189) has the same name.
         */
        public static int cancel=2131951989;
        public static int cancel_autopay=2131951990;
        public static int cancel_sync=2131951991;
        public static int card_delete=2131951992;
        public static int card_delete_desc=2131951993;
        public static int card_delete_desc_dialog=2131951994;
        public static int card_deletion=2131951995;
        public static int card_detail_description=2131951996;
        public static int card_info_title=2131951997;
        public static int card_name_format=2131951998;
        public static int cards_description=2131951999;
        public static int change_data=2131952000;
        public static int change_data_title=2131952001;
        public static int check_autotax=2131952005;
        public static int check_desc=2131952006;
        public static int check_fines_auto_number=2131952007;
        public static int check_fines_auto_number_example=2131952008;
        public static int check_fines_auto_registration_document=2131952009;
        public static int check_fines_auto_registration_document_example=2131952010;
        public static int check_fines_auto_validate_empty_error=2131952011;
        public static int check_fines_check=2131952012;
        public static int check_fines_create_account_save_mode=2131952013;
        public static int check_fines_create_account_save_mode1=2131952014;
        public static int check_fines_driver_document=2131952015;
        public static int check_fines_driver_document_example=2131952016;
        public static int check_fines_driver_validate_empty_error=2131952017;
        public static int check_fines_email_desc=2131952018;
        public static int check_fines_region=2131952019;
        public static int check_fines_region_example=2131952020;
        public static int check_fines_title=2131952021;
        public static int check_internet_connection=2131952022;
        public static int check_nalogi=2131952023;
        public static int check_nalogi_by_passport=2131952024;
        public static int check_of_pay=2131952025;
        public static int check_other_inn_add=2131952026;
        public static int check_other_inn_cancel=2131952027;
        public static int check_other_inn_change=2131952028;
        public static int check_passport_birthday_hint=2131952029;
        public static int check_passport_birthday_holder=2131952030;
        public static int check_passport_fio_hint=2131952031;
        public static int check_passport_fio_name_hint=2131952032;
        public static int check_passport_fio_patronymic_hint=2131952033;
        public static int check_passport_fio_surname_hint=2131952034;
        public static int check_passport_number_hint=2131952035;
        public static int check_passport_number_holder=2131952036;
        public static int check_tax_title=2131952037;
        public static int check_title=2131952038;
        public static int check_your_data=2131952039;
        /**
         * id.close (2131362244) has the same name.
         */
        public static int close=2131952041;
        public static int com_google_firebase_crashlytics_mapping_file_id=2131952044;
        public static int complete=2131952064;
        public static int continue_nalogi=2131952065;
        public static int continue_pay=2131952066;
        public static int continue_text=2131952067;
        public static int continue_without_internet=2131952068;
        public static int conversation_error=2131952069;
        public static int cost=2131952073;
        public static int create_account_on_delete=2131952181;
        public static int create_or_login_create=2131952182;
        public static int create_or_login_description=2131952183;
        public static int create_or_login_error_empty=2131952184;
        public static int create_or_login_error_invalid=2131952185;
        public static int create_or_login_login=2131952186;
        public static int create_or_login_title=2131952187;
        public static int create_order=2131952188;
        public static int csr_text_last_refresh=2131952189;
        public static int csr_text_state_complete=2131952190;
        public static int csr_text_state_normal=2131952191;
        public static int csr_text_state_ready=2131952192;
        public static int csr_text_state_refresh=2131952193;
        public static int currencies=2131952194;
        public static int currency=2131952195;
        public static int currency_2_3_4=2131952196;
        public static int currency_short=2131952197;
        public static int day=2131952199;
        public static int day_2_3_4=2131952200;
        public static int days=2131952201;
        public static int debt=2131952202;
        public static int debt_2_3_4=2131952203;
        public static int debts=2131952204;
        public static int default_account_created_text=2131952206;
        public static int default_account_email_used_text=2131952207;
        public static int default_account_text=2131952208;
        public static int default_archive_text=2131952209;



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
        public static int default_fine_date_text = 2131952228;
        public static int default_fine_discount_text = 2131952229;
        public static int default_fine_expired_short_text = 2131952230;
        public static int default_fine_expired_text = 2131952231;
        public static int default_get_receipt_text = 2131952232;
        public static int default_gis_gmp_text = 2131952233;
        public static int default_gisgmp_text = 2131952234;
        public static int default_login_email_not_found_text = 2131952235;
        public static int default_login_enter_email_text = 2131952236;
        public static int default_login_request_text = 2131952237;
        public static int default_login_request_text2 = 2131952238;
        public static int default_login_text = 2131952239;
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
        /**
         * id.email (2131362405) has the same name.
         */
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
        /**
         * color.fine_appeal (2131099911) has the same name.
         */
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
        public static int gcm_defaultSenderId = 2131952556;
        public static int get_receipt = 2131952557;
        public static int get_receipts = 2131952558;
        public static int get_share_link_process = 2131952559;
        public static int gibdd_title = 2131952560;
        public static int go_begin = 2131952561;
        public static int go_to_payment = 2131952562;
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
        public static int inn_edit_delete_taxpayer_with_inn_0 = 2131952654;


        /**
         * The hexadecimal literals begin here. 0x7f13040f equals 2131952655, exactly one above
         * inn_edit_delete_taxpayer_with_inn_0 at 2131952654, so the numbering is unbroken. Written
         * out: 0x7f130000 is 2131951616, and adding 0x040f (1039) gives 2131952655.
         */
        public static int inn_edit_delete_taxpayer_with_inn_1 = 0x7f13040f;
        /**
         * 0x7f130410 is 2131952656, one above inn_edit_delete_taxpayer_with_inn_1.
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
        public static int invalid_email = 0x7f13041c;
        public static int invalid_format = 0x7f13041d;
        public static int load_month_analytics = 0x7f13041f;
        public static int login_email_not_found_text = 0x7f130421;
        public static int login_email_not_found_title = 0x7f130422;
        public static int logout_dialog_title = 0x7f130423;
        public static int logout_process_message = 0x7f130424;
        public static int maestrorcard = 0x7f13046e;
        public static int map_fine_place = 0x7f13046f;
        public static int mastercard = 0x7f130475;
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
         * 0x7f130519 works out to 2131951616 plus 1305, which is 2131952921.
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
         * 0x7f1305bf is 2131951616 plus 1471, which is 2131953087.
         */
        public static int pay = 0x7f1305bf;
        public static int pay_all_fines = 0x7f1305c0;
        public static int pay_bank_card = 0x7f1305c1;
        public static int pay_button_new = 0x7f1305c2;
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
        public static int payment_total2 = 0x7f130612;
        public static int perfect_error_fines_single_notice = 0x7f130613;
        public static int perfect_error_fines_single_title = 0x7f130614;
        public static int perfect_none_fines_all = 0x7f130615;
        public static int perfect_none_fines_desc = 0x7f130616;
        public static int perfect_none_fines_single_notice = 0x7f130617;
        public static int perfect_none_fines_single_second_notice_format = 0x7f130618;
        public static int perfect_none_fines_single_title = 0x7f130619;
        public static int phone_number = 0x7f130621;
        public static int please_wait = 0x7f130622;
        public static int premimum_banner_pay_complete_enable = 0x7f130625;
        public static int premimum_banner_pay_complete_title = 0x7f130626;
        public static int premimum_cancel_autorenew = 0x7f130627;
        public static int premimum_enter_code = 0x7f130628;
        public static int premimum_enter_code_error = 0x7f130629;
        public static int premimum_gift_dialog_message = 0x7f13062a;
        public static int premimum_gift_dialog_subtitle = 0x7f13062b;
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
         * 0x7f130649 is 2131951616 plus 1609, which is 2131953225. The decimal premium_bubble_2
         * that follows is 2131953226, so the switch back to decimal literals keeps the sequence.
         */
        public static int premium_bubble_1 = 0x7f130649;

// Generated resource-index class. The nested string table maps each string resource name
// to its numeric identifier.
    public static int premium_bubble_2=2131953226;
    public static int premium_bubble_3=2131953227;
    public static int premium_cancel_autorenew_error=2131953228;
    public static int premium_cancel_autorenew_message=2131953229;
    public static int premium_cancel_autorenew_title=2131953230;
    public static int premium_choose_payment_price=2131953231;
    public static int premium_choose_payment_way_bank_card=2131953232;
    public static int premium_choose_payment_way_google_play=2131953233;
    public static int premium_create_code_ended=2131953234;
    public static int premium_create_code_error_account_limit=2131953235;
    public static int premium_create_code_error_account_limit_message=2131953236;
    public static int premium_create_code_error_time_limit=2131953237;
    public static int premium_create_code_error_time_limit_message=2131953238;
    public static int premium_create_code_error_time_limit_message_format=2131953239;
    public static int premium_create_code_timer=2131953240;
    public static int premium_create_code_title=2131953241;
    public static int premium_enable_error=2131953242;
    public static int premium_enter_code_check_code=2131953243;
    public static int premium_enter_code_desc=2131953244;
    public static int premium_enter_code_error_load_subs=2131953245;
    public static int premium_fine_photos_lock=2131953246;
    public static int premium_info_discount_long=2131953247;
    public static int premium_info_discount_short=2131953248;
    public static int premium_info_one_day=2131953249;
    public static int premium_info_pay_button_title=2131953250;
    public static int premium_info_with_codes_discount=2131953251;
    public static int premium_info_with_codes_enable=2131953252;
    public static int premium_other_app_android_message=2131953253;
    public static int premium_other_app_android_title=2131953254;
    public static int premium_other_app_huawei_message=2131953255;
    public static int premium_other_app_huawei_title=2131953256;
    public static int premium_other_app_ios_message=2131953257;
    public static int premium_other_app_ios_title=2131953258;
    public static int premium_other_app_web_message=2131953259;
    public static int premium_other_app_web_title=2131953260;
    public static int premium_restored_toast_message=2131953261;
    public static int premium_setting_bubble_1=2131953262;
    public static int premium_setting_bubble_2=2131953263;
    public static int premium_settings_create_code=2131953264;
    public static int premium_settings_message_active=2131953265;
    public static int premium_settings_message_canceled=2131953266;
    public static int premium_settings_message_gift=2131953267;
    public static int premium_settings_subs=2131953268;
    public static int premium_settings_title=2131953269;
    public static int premium_settings_title_gift=2131953270;
    public static int premium_subs_on_period=2131953271;
    public static int premium_subs_on_year=2131953272;
    public static int premium_toast_message=2131953273;
    public static int premium_wait_enabling_desc=2131953274;
    public static int premium_wait_enabling_title=2131953275;
    public static int premiun_enter_code_title=2131953276;
    public static int price_desc_discount=2131953277;
    public static int price_desc_expired=2131953278;
    public static int price_desc_new_discount=2131953279;
    public static int problem_occurred=2131953280;
    public static int project_id=2131953281;
    public static int protocol_copied=2131953282;
    public static int push_activation_button=2131953284;
    public static int push_activation_notice=2131953285;
    public static int push_activation_title=2131953286;
    public static int push_approve_button=2131953287;
    public static int push_cancel_button=2131953288;
    public static int push_disabled=2131953291;
    public static int push_disabled_info_desc=2131953292;
    public static int push_disabled_info_desc_profile=2131953293;
    public static int push_disabled_info_title=2131953294;
    public static int push_enabling_notice=2131953295;
    public static int push_enabling_title=2131953296;
    public static int push_message_abandon_order_fine=2131953297;
    public static int push_message_abandon_order_fine_discount=2131953298;
    public static int push_message_abandon_order_fines=2131953299;
    public static int push_message_abandon_order_fines_discount=2131953300;
    public static int push_message_check_fines_by_driver=2131953301;
    public static int push_message_check_tax=2131953302;
    public static int push_message_ext_notifications_expire=2131953303;
    public static int push_message_fines_cancel_pay=2131953304;
    public static int push_message_first_start=2131953305;
    public static int push_message_inn=2131953306;
    public static int push_message_month_analytics=2131953307;
    public static int push_message_policy_expires=2131953308;
    public static int push_message_policy_expires_1_day=2131953309;
    public static int push_message_policy_expires_45_days=2131953310;
    public static int push_message_policy_expires_title_1_day=2131953311;
    public static int push_message_policy_expires_title_45_days=2131953312;
    public static int push_message_policy_expires_title_4_days=2131953313;
    public static int push_message_policy_expires_title_7_days=2131953314;
    public static int push_message_subscriptions_by_email=2131953315;
    public static int push_notifications_not_available=2131953316;
    public static int push_title_abandon_order_fine=2131953317;
    public static int push_title_abandon_order_fines=2131953318;
    public static int push_title_check_fines_by_driver=2131953319;
    public static int push_title_check_tax=2131953320;
    public static int push_title_ext_notifications_expire=2131953321;
    public static int push_title_fines_cancel_pay=2131953322;
    public static int push_title_first_start=2131953323;
    public static int push_title_month_analytics=2131953324;
    public static int push_title_policy_expiration=2131953325;
    public static int push_title_subscriptions_by_email=2131953326;
    public static int push_title_tax=2131953327;
    public static int pushes=2131953328;
    public static int qa_add_expired=2131953329;
    public static int qa_add_import_confirmed=2131953330;
    public static int qa_add_import_declined=2131953331;
    public static int qa_add_import_imported=2131953332;
    public static int qa_add_not_found=2131953333;
    public static int qa_debug_pay_enabled=2131953334;
    public static int qa_disable_premium=2131953335;
    public static int qa_enable_debug_pay=2131953336;
    public static int qa_enable_premium=2131953337;
    public static int qa_enable_untokenizeable_google_cards=2131953338;
    public static int qa_enable_unverified_fine=2131953339;
    public static int qa_onnewtoken_token_deleted=2131953340;
    public static int qa_premium_cancel=2131953341;
    public static int qa_premium_enable=2131953342;
    public static int qa_send_fine_finished_push=2131953343;
    public static int qa_share_access_token=2131953344;
    public static int qa_share_device_token=2131953345;
    public static int qa_share_device_token_base64=2131953346;
    public static int qa_status_update=2131953347;
    public static int qa_test_add_mock_auto_import=2131953348;
    public static int qa_test_onnewtoken=2131953349;
    public static int qa_test_sber_cert=2131953350;
    public static int qa_title=2131953351;
    public static int qa_untokenizeable_cards_enabled=2131953352;
    public static int qa_unverified_fine_enabled=2131953353;
    /**
     * id.question (2131363058) has the same name.
     */
    public static int question=2131953354;
    public static int question_delete_autopay=2131953355;
    public static int question_form_message1=2131953356;
    public static int question_form_message1_nalogy=2131953357;
    public static int question_form_message2=2131953358;
    public static int rate_app_negative_title=2131953361;
    public static int rate_app_normal_title=2131953362;
    public static int rate_app_questions=2131953363;
    public static int rate_app_title=2131953364;
    public static int rate_carrot_message=2131953365;
    public static int rate_error_internet=2131953366;
    public static int rate_error_unknown=2131953367;
    public static int rate_from_fines=2131953368;
    public static int rate_negative_hint=2131953369;
    public static int rate_normal_hint=2131953370;
    public static int rate_sended=2131953371;
    /**
     * id.receipt (2131363075) has the same name.
     */
    public static int receipt=2131953372;
    public static int receipt_email_empty_error=2131953373;
    public static int receipt_email_error=2131953374;
    public static int receipt_error=2131953375;
    public static int receipt_fine_title=2131953376;
    public static int receipt_finish_loading=2131953377;
    public static int receipt_start_loading=2131953378;
    public static int receipts_empty_message=2131953379;
    public static int receipts_empty_title=2131953380;
    public static int receipts_list_title=2131953381;
    public static int receipts_send_to=2131953382;
    public static int receipts_title=2131953383;
    public static int receit_loading_title=2131953384;
    public static int red_fine_price_title=2131953385;
    public static int refresh_top_loading=2131953386;
    public static int refresh_top_loading_archive=2131953387;
    public static int refresh_top_loading_taxes=2131953388;
    public static int refresh_top_ready=2131953389;
    public static int refresh_top_ready_taxes=2131953390;
    public static int region_filter=2131953391;
    public static int remove_data_message=2131953392;
    public static int repeat=2131953393;
    public static int reqs_delete_archived_question=2131953395;
    public static int reqs_delete_subscription_question=2131953396;
    public static int reqs_fines_error_desc=2131953397;
    public static int reqs_new_auto_title=2131953398;
    public static int reqs_new_driver_title=2131953399;
    public static int reqses_alert=2131953400;
    public static int reqses_auto_number=2131953401;
    public static int reqses_autos_desc=2131953402;
    public static int reqses_driver_license=2131953403;
    public static int reqses_drivers_desc=2131953404;
    public static int reqses_empty_autos_desc=2131953405;
    public static int reqses_empty_drivers_desc=2131953406;
    public static int reqses_empty_inn_desc=2131953407;
    public static int reqses_info_desc=2131953408;
    public static int reqses_info_desc_1=2131953409;
    public static int reqses_info_desc_2=2131953410;
    public static int reqses_info_desc_3=2131953411;
    public static int reqses_info_title=2131953412;
    public static int reqses_inn_desc=2131953413;
    public static int reqses_license_number=2131953414;
    public static int request_phone_complete_message=2131953415;
    public static int request_phone_complete_title=2131953416;
    public static int request_phone_complete_user_data=2131953417;
    public static int request_phone_input_hint=2131953418;
    public static int request_phone_number_hint=2131953419;
    public static int request_phone_phone_incorrect=2131953420;
    public static int request_phone_save_phone=2131953421;
    public static int request_phone_title=2131953422;
    public static int request_question_nalogy=2131953423;
    public static int request_question_shtrafy=2131953424;
    public static int request_receipt_complete=2131953425;
    public static int restore_subs_error=2131953426;
    public static int restore_subs_success=2131953427;
    public static int retry=2131953428;
    public static int road_charge_singular=2131953429;
    public static int road_charge_singular_short=2131953430;
    public static int road_charges_few=2131953431;
    public static int road_charges_few_short=2131953432;
    public static int road_charges_plural=2131953433;
    public static int road_charges_plural_short=2131953434;
    public static int road_few=2131953435;
    public static int road_help_already_paid_subtitle=2131953436;
    public static int road_help_already_paid_title=2131953437;
    public static int road_help_check_vehicle_description=2131953438;
    public static int road_help_check_vehicle_header=2131953439;
    public static int road_help_check_vehicle_title=2131953440;
    public static int road_help_contact_operator_description=2131953441;
    public static int road_help_contact_operator_header=2131953442;
    public static int road_help_contact_operator_title=2131953443;
    public static int road_help_edit_vehicle_data=2131953444;
    public static int road_help_if_data_correct_title=2131953445;
    public static int road_help_other_subtitle=2131953446;
    public static int road_help_other_title=2131953447;
    public static int road_help_title=2131953448;
    public static int road_help_vehicle_number=2131953449;
    public static int road_help_vehicle_registration=2131953450;
    public static int road_help_wrong_vehicle_subtitle=2131953451;
    public static int road_help_wrong_vehicle_title=2131953452;
    public static int road_plural=2131953453;
    public static int road_singular=2131953454;
    public static int roads=2131953455;
    public static int roads_detail_auto_number=2131953456;
    public static int roads_detail_card_icon=2131953457;
    public static int roads_detail_clock_icon=2131953458;
    public static int roads_detail_copy_icon=2131953459;
    public static int roads_detail_copy_uin=2131953460;
    public static int roads_detail_pay_button=2131953461;
    public static int roads_detail_recipient=2131953462;
    public static int roads_detail_recipient_name=2131953463;
    public static int roads_detail_title=2131953464;
    public static int roads_inaccessible_can_not_check=2131953465;
    public static int roads_inaccessible_title=2131953466;
    public static int roads_inaccessible_unavailable_try_again=2131953467;
    public static int roads_inaccessible_unavailable_try_again_all=2131953468;
    public static int roads_none_paid_subtitle=2131953470;
    public static int roads_none_paid_subtitle_prefix=2131953471;
    public static int roads_none_paid_subtitle_sufix=2131953472;
    public static int roads_none_paid_title=2131953473;
    public static int roads_paid_expire_date_count_format=2131953474;
    public static int roads_paid_expire_date_format=2131953475;
    public static int roads_paid_expire_description=2131953476;
    public static int roads_paid_sum_format=2131953477;
    public static int roads_paid_title_format=2131953478;
    public static int roads_report_error=2131953479;
    public static int roads_to_pay=2131953480;
    public static int roads_uin=2131953481;
    public static int roskazna_title=2131953482;
    public static int save=2131953484;
    public static int save_card=2131953485;
    public static int save_card_help_title=2131953486;
    public static int save_card_message=2131953487;
    public static int save_for_fast_pay=2131953488;
    public static int save_for_fast_pay_desc=2131953489;
    public static int save_for_fast_pay_dialog=2131953490;
    public static int saving=2131953491;
    public static int saving_bank_card=2131953492;
    public static int sbp_pay_through=2131953499;
    public static int sbp_wait_message=2131953503;
    public static int sbp_wait_title=2131953504;
    public static int select_more=2131953509;
    public static int select_one=2131953510;
    /**
     * id.send (2131363153) has the same name.
     */
    public static int send=2131953512;
    public static int send_analytics_only_has_fines_part1=2131953513;
    public static int send_analytics_only_has_fines_part2=2131953514;
    public static int send_fine=2131953515;
    public static int send_fine_format=2131953516;
    public static int send_other_question=2131953517;
    public static int send_question=2131953518;
    public static int send_question_complete_message=2131953519;
    public static int send_rate=2131953520;
    public static int sending_rate=2131953521;
    public static int settings_theme_dark=2131953526;
    public static int settings_theme_light=2131953527;
    public static int settings_theme_system=2131953528;
    public static int share_app=2131953529;
    public static int share_app_desc=2131953530;
    public static int share_app_message=2131953531;
    public static int share_app_name=2131953532;
    public static int share_app_title=2131953533;
    public static int share_fine=2131953534;
    public static int share_screenshot=2131953535;
    public static int share_screenshot_accept=2131953536;
    public static int share_screenshot_email_subject=2131953537;
    public static int share_screenshot_mail=2131953538;
    public static int share_screenshot_other=2131953539;
    public static int share_screenshot_permission_alert=2131953540;
    public static int share_screenshot_permission_ok=2131953541;
    public static int share_screenshot_telegram=2131953542;
    public static int share_screenshot_title=2131953543;
    public static int share_screenshot_viber=2131953544;
    public static int share_screenshot_whatsapp=2131953545;
    public static int shortcut_archive=2131953546;
    public static int shortcut_pay=2131953547;
    public static int shortcut_search=2131953548;
    public static int shtrafy_app_name=2131953549;
    public static int shtrafy_description=2131953550;
    public static int single_notice_auto=2131953553;
    public static int single_notice_driver=2131953554;
    public static int skip_email_message=2131953555;
    public static int skip_email_title=2131953556;
    public static int slidingMenuCards=2131953557;
    public static int slidingMenuDocuments=2131953558;
    public static int source_info_description_kazna=2131953560;
    public static int source_info_description_kremlin=2131953561;
    public static int source_info_dialog_link=2131953562;
    public static int source_info_dialog_title=2131953563;
    public static int source_info_kremlin_span=2131953564;
    public static int source_info_roskazna_span=2131953565;
    public static int spending_limit_exceeded=2131953566;
    public static int splash_subtitle=2131953567;
    public static int splash_title=2131953568;
    public static int ssl_connection_error=2131953569;
    public static int status_expired_content=2131953575;
    public static int status_expired_title=2131953576;
    public static int status_import_content=2131953577;
    public static int status_import_title=2131953578;
    public static int status_new_fine_prices=2131953579;
    public static int status_new_fine_prices_more=2131953580;
    public static int status_not_found=2131953581;
    public static int status_not_found_title=2131953582;
    public static int subs_enabled=2131953583;
    public static int subscription_banner_notice=2131953584;
    public static int subscription_type=2131953585;
    public static int subscriptions_banner_button=2131953586;
    public static int subscriptions_banner_list1=2131953587;
    public static int subscriptions_banner_list2=2131953588;
    public static int subscriptions_banner_list3=2131953589;
    public static int subscriptions_pay_agreement=2131953590;
    public static int subscriptions_pay_agreement_changed=2131953591;
    public static int subscriptions_pay_agreement_oferta=2131953592;
    public static int subscriptions_pay_button=2131953593;
    public static int subscriptions_pay_discount=2131953594;
    public static int subscriptions_pay_notice=2131953595;
    public static int subscriptions_pay_oferta=2131953596;
    public static int subscriptions_pay_policy=2131953597;
    public static int subscriptions_price1_sum=2131953598;
    public static int subscriptions_price1_title=2131953599;
    public static int subscriptions_price2_sum=2131953600;
    public static int subscriptions_price2_title=2131953601;
    public static int subscriptions_promo_appeal_fine=2131953602;
    public static int subscriptions_promo_appeal_fine_notice=2131953603;
    public static int subscriptions_promo_default_error=2131953604;
    public static int subscriptions_promo_notice1=2131953605;
    public static int subscriptions_promo_notice2=2131953606;
    public static int subscriptions_promo_notice3=2131953607;
    public static int subscriptions_promo_notice4=2131953608;
    public static int subscriptions_promo_notice_more1=2131953609;
    public static int subscriptions_promo_notice_more2=2131953610;
    public static int subscriptions_promo_title1=2131953611;
    public static int subscriptions_promo_title2=2131953612;
    public static int subscriptions_promo_title3=2131953613;
    public static int subscriptions_promo_title4=2131953614;
    public static int subscriptions_promo_title_more=2131953615;
    public static int subscriptions_restore_button=2131953616;
    public static int sync_reqs_dialog_message=2131953618;
    public static int tab_account_add_auto=2131953620;
    public static int tab_account_add_driver=2131953621;
    public static int tab_account_add_inn=2131953622;
    public static int tab_account_driver_prefix=2131953623;
    public static int tab_account_more_collapse=2131953624;
    public static int tab_account_premium=2131953625;
    public static int tab_account_premium_banner_subtitle=2131953626;
    public static int tab_account_premium_banner_title=2131953627;
    public static int tab_account_receipts=2131953628;
    public static int tab_account_reqses=2131953629;
    public static int tab_account_taxes=2131953630;
    public static int tab_account_title=2131953631;
    public static int tab_account_user_data=2131953632;
    public static int tab_document_status_expired=2131953633;
    public static int tab_document_status_expired_single=2131953634;
    public static int tab_document_status_import_many=2131953635;
    public static int tab_document_status_import_single=2131953636;
    public static int tab_document_status_no_auto=2131953637;
    public static int tab_document_status_no_driver_license=2131953638;
    public static int tab_document_status_no_inn=2131953639;
    public static int tab_document_status_no_inn_for_passport=2131953640;
    public static int tab_document_status_not_found=2131953641;
    public static int tab_documents_add_auto=2131953642;
    public static int tab_documents_add_driver=2131953643;
    public static int tab_documents_add_inn=2131953644;
    public static int tab_documents_autos=2131953645;
    public static int tab_documents_cancel_gibdd=2131953646;
    public static int tab_documents_drivers=2131953647;
    public static int tab_documents_more=2131953648;
    public static int tab_documents_no_name=2131953649;
    public static int tab_documents_taxes=2131953650;
    public static int tab_documents_title=2131953651;
    public static int tab_help_account=2131953652;
    public static int tab_help_app_name=2131953653;

// Resource IDs for strings, styles, styleables, transitions and XML resources.

        public static int tab_help_cards=2131953654;
        public static int tab_help_notifications=2131953655;
        public static int tab_help_oferta=2131953656;
        public static int tab_help_policy=2131953657;
        public static int tab_help_questions=2131953658;
        public static int tab_help_rate=2131953659;
        public static int tab_help_send_question=2131953660;
        public static int tab_help_settings=2131953661;
        public static int tab_help_share=2131953662;
        public static int tab_help_share_app_message=2131953663;
        public static int tab_help_theme=2131953664;
        public static int tab_help_version=2131953665;
        public static int tab_osago_title=2131953666;
        public static int tab_profile_title=2131953667;
        public static int tab_roads_title=2131953668;
        public static int tabs_taxes_wait_title=2131953669;
        public static int tax=2131953670;
        public static int tax_2_3_4=2131953671;
        public static int tax_coins=2131953672;
        public static int tax_error_generic_message=2131953673;
        public static int tax_error_generic_title=2131953674;
        public static int tax_error_no_internet_message=2131953675;
        public static int tax_error_no_internet_title=2131953676;
        public static int tax_form_birthdate_label=2131953677;
        public static int tax_form_data_safe=2131953678;
        public static int tax_form_email_label=2131953679;
        public static int tax_form_error_birthdate_empty=2131953680;
        public static int tax_form_error_birthdate_invalid=2131953681;
        public static int tax_form_error_birthdate_underage=2131953682;
        public static int tax_form_error_email_empty=2131953683;
        public static int tax_form_error_email_invalid=2131953684;
        public static int tax_form_error_inn_empty=2131953685;
        public static int tax_form_error_inn_exists=2131953686;
        public static int tax_form_error_inn_invalid=2131953687;
        public static int tax_form_error_lastname_empty=2131953688;
        public static int tax_form_error_lastname_invalid=2131953689;
        public static int tax_form_error_name_empty=2131953690;
        public static int tax_form_error_name_invalid=2131953691;
        public static int tax_form_error_passport_added=2131953692;
        public static int tax_form_error_passport_empty=2131953693;
        public static int tax_form_error_passport_invalid=2131953694;
        public static int tax_form_fio_hint=2131953695;
        public static int tax_form_fio_label=2131953696;
        public static int tax_form_inn_label=2131953697;
        public static int tax_form_lastname_label=2131953698;
        public static int tax_form_name_label=2131953699;
        public static int tax_form_passport_label=2131953700;
        public static int tax_form_tab_inn=2131953701;
        public static int tax_form_tab_passport=2131953702;
        public static int tax_list_empty_description=2131953703;
        public static int tax_list_empty_no_debts=2131953704;
        public static int tax_list_ens_amount=2131953705;
        public static int tax_list_ens_debt_date=2131953706;
        public static int tax_list_ens_more_info=2131953707;
        public static int tax_list_ens_pay_button=2131953708;
        public static int tax_list_ens_title=2131953709;
        public static int tax_list_ens_warning_description=2131953710;
        public static int tax_list_ens_warning_title=2131953711;
        public static int tax_list_failed_description=2131953712;
        public static int tax_list_failed_recheck_link=2131953713;
        public static int tax_list_failed_title=2131953714;
        public static int tax_list_loading_step_request_0=2131953715;
        public static int tax_list_loading_step_request_1=2131953716;
        public static int tax_list_loading_step_request_2=2131953717;
        public static int tax_list_loading_title=2131953718;
        public static int tax_list_oferta_consent=2131953719;
        public static int tax_list_oferta_offer=2131953720;
        public static int tax_list_oferta_policy=2131953721;
        public static int tax_list_passport_failed_action=2131953722;
        public static int tax_list_passport_failed_title=2131953723;
        public static int tax_list_refresh_indicator=2131953724;
        public static int tax_list_tax_debt_date=2131953725;
        public static int tax_list_title=2131953726;
        public static int tax_list_warning_accounts_message=2131953727;
        public static int tax_list_warning_arrest_message=2131953728;
        public static int tax_list_warning_fine_message=2131953729;
        public static int tax_list_warning_growing_message=2131953730;
        public static int tax_list_warning_growing_title=2131953731;
        public static int tax_list_warning_hurry_title=2131953732;
        public static int tax_list_warning_partial_message=2131953733;
        public static int tax_list_warning_what_message=2131953734;
        public static int tax_list_warning_what_title=2131953735;
        public static int tax_more_info_hotline_phone=2131953736;
        public static int tax_more_info_hotline_title=2131953737;
        public static int tax_more_info_individuals_content=2131953738;
        public static int tax_more_info_ip_content=2131953739;
        public static int tax_more_info_peni_description=2131953740;
        public static int tax_more_info_peni_reason_1=2131953741;
        public static int tax_more_info_peni_reason_2=2131953742;
        public static int tax_more_info_peni_reasons_title=2131953743;
        public static int tax_more_info_peni_sum=2131953744;
        public static int tax_more_info_peni_title=2131953745;
        public static int tax_more_info_section_individuals=2131953746;
        public static int tax_more_info_section_ip=2131953747;
        public static int tax_more_info_section_self_employed=2131953748;
        public static int tax_more_info_self_employed_content=2131953749;
        public static int tax_more_info_taxes_header=2131953750;
        public static int tax_onboarding_desc_auto=2131953751;
        public static int tax_onboarding_desc_income=2131953752;
        public static int tax_onboarding_desc_property=2131953753;
        public static int tax_onboarding_fio_label=2131953754;
        public static int tax_onboarding_fns_title=2131953755;
        public static int tax_onboarding_inn_label=2131953756;
        public static int tax_onboarding_inn_placeholder=2131953757;
        public static int tax_onboarding_official_check=2131953758;
        public static int tax_onboarding_title=2131953759;
        public static int tax_title_agro=2131953760;
        public static int tax_title_auto=2131953761;
        public static int tax_title_building=2131953762;
        public static int tax_title_close=2131953763;
        public static int tax_title_fine=2131953764;
        public static int tax_title_fond=2131953765;
        public static int tax_title_imputed_income=2131953766;
        public static int tax_title_ip_income=2131953767;
        public static int tax_title_nds=2131953768;
        public static int tax_title_patent=2131953769;
        public static int tax_title_penalty=2131953770;
        public static int tax_title_person=2131953771;
        public static int tax_title_place=2131953772;
        public static int tax_title_prof=2131953773;
        public static int taxes=2131953774;
        public static int taxes_date=2131953775;
        public static int taxes_date_enp=2131953776;
        public static int taxes_oferta_agreement_app=2131953777;
        public static int taxes_oferta_agreement_pay=2131953778;
        public static int taxes_oferta_link=2131953779;
        public static int taxes_other_inn=2131953780;
        public static int taxes_other_inn_empty=2131953781;
        public static int taxes_partial_payment_amount_label=2131953782;
        public static int taxes_partial_payment_amount_placeholder=2131953783;
        public static int taxes_partial_payment_button=2131953784;
        public static int taxes_partial_payment_hint_max=2131953785;
        public static int taxes_partial_payment_hint_medium=2131953786;
        public static int taxes_partial_payment_hint_min=2131953787;
        public static int taxes_partial_payment_oferta=2131953788;
        public static int taxes_partial_payment_proceed=2131953789;
        public static int taxes_partial_payment_remaining=2131953790;
        public static int taxes_partial_payment_remaining_full=2131953791;
        public static int taxes_partial_payment_suggestion_half=2131953792;
        public static int taxes_partial_payment_suggestion_max=2131953793;
        public static int taxes_partial_payment_suggestion_medium=2131953794;
        public static int taxes_partial_payment_suggestion_min=2131953795;
        public static int taxes_partial_payment_title=2131953796;
        public static int taxes_partial_payment_total=2131953797;
        public static int taxes_pay_desc=2131953798;
        public static int taxes_pay_tax=2131953799;
        public static int taxes_pay_taxes=2131953800;
        public static int taxes_title=2131953801;
        public static int testing_dialogs=2131953804;
        public static int text_for_new_fines_25_percent=2131953805;
        public static int text_for_new_fines_30_days=2131953806;
        public static int text_for_new_fines_points=2131953807;
        public static int text_for_new_fines_pre_points=2131953808;
        public static int text_for_new_fines_pre_points_bold=2131953809;
        public static int text_for_new_fines_title=2131953810;
        public static int ticket_number_none=2131953811;
        public static int title_settings=2131953816;
        public static int title_warn_web_agreement=2131953817;
        public static int title_warn_web_oferta=2131953818;
        public static int title_warn_web_policy=2131953819;
        public static int to_back_to_outstand=2131953820;
        public static int tomorrow=2131953821;
        public static int trust_info_title=2131953825;
        public static int trust_message_1=2131953826;
        public static int trust_message_1_new=2131953827;
        public static int trust_message_2=2131953828;
        public static int trust_message_2_new=2131953829;
        public static int trust_message_3=2131953830;
        public static int trust_message_3_new=2131953831;
        public static int trust_title=2131953832;
        public static int trust_title_1=2131953833;
        public static int trust_title_1_new=2131953834;
        public static int trust_title_2=2131953835;
        public static int trust_title_2_new=2131953836;
        public static int trust_title_3=2131953837;
        public static int trust_title_3_new=2131953838;
        public static int uin_or_inn=2131953839;
        public static int unable_to_open_file=2131953840;
        public static int unknown_error=2131953842;
        public static int unpayed_tax=2131953843;
        public static int unpayed_tax_2_3_4=2131953844;
        public static int unpayed_taxes=2131953845;
        public static int update_data=2131953846;
        public static int update_notifications=2131953847;
        public static int updating_arhives=2131953848;
        public static int user_data_saving=2131953849;
        public static int visa=2131953853;
        public static int wait_payment_methods=2131953855;
        public static int wait_restore=2131953856;
        public static int wait_restore_message=2131953857;
        public static int warning_dialog_title=2131953859;
        public static int warning_message=2131953860;
        public static int watch_taxes=2131953861;
        public static int with_find=2131953863;
        public static int with_finds=2131953864;
        public static int yes=2131953873;
        public static int your_auto=2131953874;
        public static int your_email=2131953875;
        public static int your_reqs=2131953876;

        /**
         * Ends class string, which takes in every string field above it, both hexadecimal and
         * decimal.
         */
        private string() {}
    }

    /**
     * Style ids from 2132017154 to 2132018382. Unlike the other classes, declaration order here is
     * not value order. ButtonStyle (2132017456) is declared before Button_Banner_Blue
     * (2132017445), and AppThemeNoActionBar (2132017167) sits above AppTheme_TabLayout
     * (2132017166). A neighboring line is therefore not the next value.
     */
    public static final class style {
        public static int AlertDialogTheme=2132017154;
        public static int AppModalStyle=2132017164;
        public static int AppTheme=2132017165;
        /**
         * AppTheme_TabLayout (2132017166) is one below AppThemeNoActionBar (2132017167), though it
         * is declared first.
         */
        public static int AppTheme_TabLayout=2132017166;
        public static int AppThemeNoActionBar=2132017167;
        /**
         * Declared before the Button_Banner_ group yet larger than all of it. Button_Banner_Blue
         * is 2132017445, and this is 2132017456.
         */
        public static int ButtonStyle=2132017456;
        public static int Button_Banner_Blue=2132017445;
        public static int Button_Banner_DarkBlue=2132017446;
        public static int Button_Banner_Gray=2132017447;
        public static int Button_Banner_Green=2132017448;
        public static int Button_Banner_Premium=2132017449;
        public static int Button_Banner_Premium_Notifications=2132017450;
        public static int Button_Banner_White=2132017451;
        public static int Button_Fines_Appeal=2132017452;
        public static int Button_Fines_Green=2132017453;
        public static int Button_Fines_White=2132017454;
        public static int Button_Promo_Green=2132017455;
        /**
         * Same name as the styleable.CustomInputLayout array and the id.customInputLayout field
         * (2131362307), up to letter case. Each is a separate member.
         */
        public static int CustomInputLayout=2132017462;
        public static int DatePickerSpinnerStyle=2132017465;
        public static int DialogTheme=2132017468;
        public static int EditTextStyle=2132017472;
        public static int EditTextWithoutUnderline=2132017473;
        public static int Osago_Button_Blue=2132017500;
        public static int PickerDialogTheme=2132017504;
        /**
         * drawable.ratingbar and id.ratingBar differ from this name only in case.
         */
        public static int RatingBar=2132017521;
        public static int SplashTheme=2132017608;
        public static int TaxesTabLayoutTextStyle=2132017609;
        /**
         * TextStyle (2132017737) is declared before Text_Notice_Banner (2132017610) yet is larger,
         * another case where list order is not numeric order.
         */
        public static int TextStyle=2132017737;
        public static int Text_Notice_Banner=2132017610;
        public static int Text_Title_Banner=2132017611;
        public static int ThemeOverlay_Android3_refresh_on_start_AppWidgetContainer=2132017847;
        public static int TopErrorTextAppearance=2132017963;
        public static int TransparentBottomSheetStyle=2132017965;
        /**
         * The lowercase names from here on, button_base to shtrafyCheckbox, rise one by one from
         * 2132018354.
         */
        public static int button_base=2132018354;
        public static int button_blue_with_corner=2132018355;
        public static int button_blue_without_corner=2132018356;
        public static int button_common=2132018357;
        public static int button_common_inverse_without_corner=2132018358;
        public static int button_common_with_corner=2132018359;
        public static int button_common_without_corner=2132018360;
        public static int button_dialog_white_without_corner=2132018361;
        public static int button_green=2132018362;
        public static int button_orange=2132018363;
        public static int button_red=2132018364;
        public static int button_transparent_without_corner_border=2132018365;
        public static int button_white=2132018366;
        public static int button_white_rounded=2132018367;
        public static int button_white_without_corner=2132018368;
        public static int button_white_without_corner_border=2132018369;
        public static int shtrafyCheckbox=2132018382;

        private style() {}
    }

    /**
     * Holds twelve int arrays and 83 int index constants. Each index constant, named
     * array_attribute, is a position in the array with the same prefix. The 83 positions are
     * filled by 78 distinct attr values, two of which appear in two arrays each, plus three
     * elements that match no attr field. Index values restart at 0 for every array, so an index
     * means something only next to its own array.
     */
    public static final class styleable {
        /**
         * Position 0 in AppWidgetAttrs, where the element is 2130968636, equal to
         * attr.appWidgetBackgroundColor.
         */
        public static int AppWidgetAttrs_appWidgetBackgroundColor=0;
        /**
         * Position 1 in AppWidgetAttrs, element 2130968637, equal to attr.appWidgetGreenTextColor.
         */
        public static int AppWidgetAttrs_appWidgetGreenTextColor=1;
        /**
         * Position 2 in AppWidgetAttrs, element 2130968638.
         */
        public static int AppWidgetAttrs_appWidgetNoticeColor=2;
        /**
         * Position 3 in AppWidgetAttrs, element 2130968639, the last of four.
         */
        public static int AppWidgetAttrs_appWidgetTextColor=3;
        /**
         * Position 0 in ButtonArrowDescView, whose element 16842904 matches no attr field. The
         * android_ prefix in this name marks that element.
         */
        public static int ButtonArrowDescView_android_textColor=0;
        /**
         * Position 1 in ButtonArrowDescView, element 2130968737, equal to attr.buttonIcon.
         */
        public static int ButtonArrowDescView_buttonIcon=1;
        /**
         * Position 2 in ButtonArrowDescView, element 2130968745, equal to attr.buttonText.
         */
        public static int ButtonArrowDescView_buttonText=2;
        /**
         * Position 3 in ButtonArrowDescView, element 2130969051, equal to attr.description.
         */
        public static int ButtonArrowDescView_description=3;
        /**
         * Position 0 in CircleProgressBar, element 2130969542, equal to attr.max.
         */
        public static int CircleProgressBar_max=0;
        /**
         * Position 1 in CircleProgressBar, element 2130969563, equal to attr.min.
         */
        public static int CircleProgressBar_min=1;
        /**
         * Position 2 in CircleProgressBar, element 2130969694.
         */
        public static int CircleProgressBar_progressBarThickness=2;
        /**
         * Position 3 in CircleProgressBar, element 2130969695.
         */
        public static int CircleProgressBar_progressbarColor=3;
        /**
         * Position 4, the last in CircleProgressBar, element 2130969753, equal to
         * attr.setProgress.
         */
        public static int CircleProgressBar_setProgress=4;
        /**
         * Position 0 in CollapsibleTextView. It has the same value as
         * CollapsibleView_collapsibleCollapse because the shared attr is the smallest element in
         * both arrays.
         */
        public static int CollapsibleTextView_collapsibleCollapse=0;
        /**
         * Position 1 in CollapsibleTextView, element 2130968848. The array skips
         * attr.collapsibleDividerColor, so this lands at 1 rather than 2.
         */
        public static int CollapsibleTextView_collapsibleMessage=1;
        /**
         * Position 2 in CollapsibleTextView, element 2130968849.
         */
        public static int CollapsibleTextView_collapsibleMessageBackground=2;
        /**
         * Position 3 in CollapsibleTextView, element 2130968850.
         */
        public static int CollapsibleTextView_collapsibleMessageImage=3;
        /**
         * Position 4 in CollapsibleTextView. The same attr is at position 2 in CollapsibleView, so
         * using this constant with CollapsibleView would read contentArrowSrc instead.
         */
        public static int CollapsibleTextView_collapsibleTitle=4;
        /**
         * Position 5, the last in CollapsibleTextView, element 2130968853.
         */
        public static int CollapsibleTextView_collapsibleTitleBackground=5;
        /**
         * Position 0 in CollapsibleView, element 2130968846, the same attr as
         * CollapsibleTextView_collapsibleCollapse.
         */
        public static int CollapsibleView_collapsibleCollapse=0;
        /**
         * Position 1 in CollapsibleView, element 2130968847. This value is absent from
         * CollapsibleTextView.
         */
        public static int CollapsibleView_collapsibleDividerColor=1;
        /**
         * Position 2 in CollapsibleView, element 2130968852, versus position 4 in
         * CollapsibleTextView.
         */
        public static int CollapsibleView_collapsibleTitle=2;
        /**
         * Position 3 in CollapsibleView, element 2130968854.
         */
        public static int CollapsibleView_collapsibleTitleTextColor=3;
        /**
         * Position 4 in CollapsibleView, element 2130968957.
         */
        public static int CollapsibleView_contentArrowSrc=4;
        /**
         * Position 5 in CollapsibleView, element 2130968958.
         */
        public static int CollapsibleView_contentBackground=5;
        /**
         * Position 6 in CollapsibleView, element 2130968975.
         */
        public static int CollapsibleView_contentSrc=6;
        /**
         * Position 7 in CollapsibleView, element 2130969250, equal to attr.icon.
         */
        public static int CollapsibleView_icon=7;
        /**
         * Position 8 in CollapsibleView, element 2130969253.
         */
        public static int CollapsibleView_iconHeight=8;
        /**
         * Position 9 in CollapsibleView, element 2130969259.
         */
        public static int CollapsibleView_iconWidth=9;
        /**
         * Position 10 in CollapsibleView, element 2130969735, equal to attr.scrollView.
         */
        public static int CollapsibleView_scrollView=10;
        /**
         * Position 11, the last in CollapsibleView, element 2130969987, equal to
         * attr.titleBackground.
         */
        public static int CollapsibleView_titleBackground=11;
        /**
         * Position 1, not 0, although it is declared first. In the CustomInputLayout array,
         * element 0 is 16842923 and element 1 is 16843110, and this constant selects the second.
         * The constants are listed by name while the indices follow the ascending array order.
         */
        public static int CustomInputLayout_android_digits=1;
        /**
         * Position 0 in CustomInputLayout, the array's smallest element, 16842923.
         */
        public static int CustomInputLayout_android_ellipsize=0;
        /**
         * Position 2 in CustomInputLayout, element 2130968760, the first element that equals an
         * attr field.
         */
        public static int CustomInputLayout_canFocused=2;
        /**
         * Position 3 in CustomInputLayout, element 2130968782.
         */
        public static int CustomInputLayout_checkEnabled=3;
        /**
         * Position 4 in CustomInputLayout, element 2130969092.
         */
        public static int CustomInputLayout_editable=4;
        /**
         * Position 5 in CustomInputLayout, element 2130969229.
         */
        public static int CustomInputLayout_helpEnabled=5;
        /**
         * Position 6 in CustomInputLayout, element 2130969235.
         */
        public static int CustomInputLayout_hideErrorWithoutValue=6;
        /**
         * Position 7 in CustomInputLayout, element 2130969271.
         */
        public static int CustomInputLayout_imeAction=7;
        /**
         * Position 8 in CustomInputLayout, element 2130969272.
         */
        public static int CustomInputLayout_inType=8;
        /**
         * Position 9 in CustomInputLayout, element 2130969283, equal to attr.input.
         */
        public static int CustomInputLayout_input=9;
        /**
         * Position 10 in CustomInputLayout, element 2130969285.
         */
        public static int CustomInputLayout_inputError=10;
        /**
         * Position 11 in CustomInputLayout, element 2130969286.
         */
        public static int CustomInputLayout_inputHint=11;
        /**
         * Position 12 in CustomInputLayout, element 2130969287.
         */
        public static int CustomInputLayout_inputMaxHeight=12;
        /**
         * Position 13 in CustomInputLayout, element 2130969288.
         */
        public static int CustomInputLayout_inputPlaceholder=13;
        /**
         * Position 14 in CustomInputLayout, element 2130969290.
         */
        public static int CustomInputLayout_isAllCaps=14;
        /**
         * Position 15 in CustomInputLayout, element 2130969789.
         */
        public static int CustomInputLayout_singleLine=15;
        /**
         * Position 16, the last in CustomInputLayout, element 2130969944. Any index above 16 would
         * be outside that seventeen-element array.
         */
        public static int CustomInputLayout_textLength=16;
        /**
         * Position 0 in CustomSwipeRefreshLayout, element 2130969100.
         */
        public static int CustomSwipeRefreshLayout_enable_top_progress_bar=0;
        /**
         * Position 1 in CustomSwipeRefreshLayout, element 2130969330.
         */
        public static int CustomSwipeRefreshLayout_keep_refresh_head=1;
        /**
         * Position 2 in CustomSwipeRefreshLayout, element 2130969712.
         */
        public static int CustomSwipeRefreshLayout_refresh_mode=2;
        /**
         * Position 3 in CustomSwipeRefreshLayout, element 2130969719.
         */
        public static int CustomSwipeRefreshLayout_return_to_header_duration=3;
        /**
         * Position 4 in CustomSwipeRefreshLayout, element 2130969720.
         */
        public static int CustomSwipeRefreshLayout_return_to_top_duration=4;
        /**
         * Position 5 in CustomSwipeRefreshLayout, element 2130969981.
         */
        public static int CustomSwipeRefreshLayout_time_out_refresh_complete=5;
        /**
         * Position 6 in CustomSwipeRefreshLayout, element 2130969982.
         */
        public static int CustomSwipeRefreshLayout_time_out_return_to_top=6;
        /**
         * Position 7 in CustomSwipeRefreshLayout, element 2130970015.
         */
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_1=7;
        /**
         * Position 8 in CustomSwipeRefreshLayout, element 2130970016.
         */
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_2=8;
        /**
         * Position 9 in CustomSwipeRefreshLayout, element 2130970017.
         */
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_3=9;
        /**
         * Position 10, the last in CustomSwipeRefreshLayout, element 2130970018.
         */
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_4=10;
        /**
         * Position 0 in DateInputLayout, element 2130969034.
         */
        public static int DateInputLayout_dateHint=0;
        /**
         * Position 1 in DateInputLayout, element 2130969035.
         */
        public static int DateInputLayout_dateMask=1;
        /**
         * Indexes EasyPullLayout_LayoutParams, not EasyPullLayout. Element 0 there is 2130969402,
         * equal to attr.layout_content_fixed.
         */
        public static int EasyPullLayout_LayoutParams_layout_content_fixed=0;
        /**
         * Position 1 in EasyPullLayout_LayoutParams, element 2130969428. The same number in
         * EasyPullLayout would select fixed_content_bottom.
         */
        public static int EasyPullLayout_LayoutParams_layout_type=1;
        /**
         * Position 0 in EasyPullLayout, element 2130968655.
         */
        public static int EasyPullLayout_auto_refresh_rolling_duration=0;
        /**
         * Position 1 in EasyPullLayout, element 2130969158.
         */
        public static int EasyPullLayout_fixed_content_bottom=1;
        /**
         * Position 2 in EasyPullLayout, element 2130969159.
         */
        public static int EasyPullLayout_fixed_content_left=2;
        /**
         * Position 3 in EasyPullLayout, element 2130969160.
         */
        public static int EasyPullLayout_fixed_content_right=3;
        /**
         * Position 4 in EasyPullLayout, element 2130969161.
         */
        public static int EasyPullLayout_fixed_content_top=4;
        /**
         * Position 5 in EasyPullLayout, element 2130969554.
         */
        public static int EasyPullLayout_max_offset_bottom=5;
        /**
         * Position 6 in EasyPullLayout, element 2130969555.
         */
        public static int EasyPullLayout_max_offset_left=6;
        /**
         * Position 7 in EasyPullLayout, element 2130969556.
         */
        public static int EasyPullLayout_max_offset_right=7;
        /**
         * Position 8 in EasyPullLayout, element 2130969557.
         */
        public static int EasyPullLayout_max_offset_top=8;
        /**
         * Position 9 in EasyPullLayout, element 2130969723.
         */
        public static int EasyPullLayout_roll_back_duration=9;
        /**
         * Position 10 in EasyPullLayout, element 2130969829.
         */
        public static int EasyPullLayout_sticky_factor=10;
        /**
         * Position 11 in EasyPullLayout, element 2130970045.
         */
        public static int EasyPullLayout_trigger_offset_bottom=11;
        /**
         * Position 12 in EasyPullLayout, element 2130970046.
         */
        public static int EasyPullLayout_trigger_offset_left=12;
        /**
         * Position 13 in EasyPullLayout, element 2130970047.
         */
        public static int EasyPullLayout_trigger_offset_right=13;
        /**
         * Position 14, the last in EasyPullLayout, element 2130970048.
         */
        public static int EasyPullLayout_trigger_offset_top=14;
        /**
         * The only position in PushDisabledView, element 2130969335, equal to attr.label.
         */
        public static int PushDisabledView_label=0;
        /**
         * Position 0 in TopAndBottomView, element 2130968667.
         */
        public static int TopAndBottomView_backgroundResource=0;
        /**
         * Position 1 in TopAndBottomView, element 2130969199.
         */
        public static int TopAndBottomView_fontColor=1;
        /**
         * Position 2 in TopAndBottomView, element 2130969261.
         */
        public static int TopAndBottomView_idleText=2;
        /**
         * Position 3, the last in TopAndBottomView, element 2130969713.
         */
        public static int TopAndBottomView_refreshingText=3;
        /**
         * Four ascending elements, which are the literal values of the four attr.appWidget fields.
         * The array holds copies, so a later reassignment of those fields leaves it unchanged.
         */
        public static int[] AppWidgetAttrs={2130968636, 2130968637, 2130968638, 2130968639};
        /**
         * Element 0, 16842904, is a value no attr field declares.
         * ButtonArrowDescView_android_textColor = 0 points to it. Elements 1 to 3 equal
         * attr.buttonIcon, buttonText and description.
         */
        public static int[] ButtonArrowDescView={16842904, 2130968737, 2130968745, 2130969051};
        /**
         * Five ascending elements: attr.max, min, progressBarThickness, progressbarColor and
         * setProgress in that order, addressed by indices 0 to 4.
         */
        public static int[] CircleProgressBar={2130969542, 2130969563, 2130969694, 2130969695, 2130969753};
        /**
         * Six ascending elements. attr.collapsibleDividerColor (2130968847) and
         * collapsibleTextStyle (2130968851) fall inside this range but are left out, which shifts
         * later positions down; collapsibleTitle, for example, sits at 4.
         */
        public static int[] CollapsibleTextView={2130968846, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853};
        /**
         * Twelve ascending elements. It shares 2130968846 and 2130968852 with CollapsibleTextView,
         * but the second of those sits at index 2 here and at index 4 there.
         */
        public static int[] CollapsibleView={2130968846, 2130968847, 2130968852, 2130968854, 2130968957, 2130968958, 2130968975, 2130969250, 2130969253, 2130969259, 2130969735, 2130969987};
        /**
         * Seventeen ascending elements. The first two, 16842923 and 16843110, match no attr field
         * and are addressed by the android_ellipsize (0) and android_digits (1) constants. The
         * remaining fifteen are attr values at positions 2 to 16.
         */
        public static int[] CustomInputLayout={16842923, 16843110, 2130968760, 2130968782, 2130969092, 2130969229, 2130969235, 2130969271, 2130969272, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969290, 2130969789, 2130969944};
        /**
         * Eleven ascending elements, all attr values, addressed by indices 0 to 10.
         */
        public static int[] CustomSwipeRefreshLayout={2130969100, 2130969330, 2130969712, 2130969719, 2130969720, 2130969981, 2130969982, 2130970015, 2130970016, 2130970017, 2130970018};
        /**
         * Two consecutive attr values, attr.dateHint then attr.dateMask.
         */
        public static int[] DateInputLayout={2130969034, 2130969035};
        /**
         * Fifteen ascending attr values. The fixed_content_, max_offset_ and trigger_offset_
         * groups each fill four adjacent positions in bottom, left, right, top order.
         */
        public static int[] EasyPullLayout={2130968655, 2130969158, 2130969159, 2130969160, 2130969161, 2130969554, 2130969555, 2130969556, 2130969557, 2130969723, 2130969829, 2130970045, 2130970046, 2130970047, 2130970048};
        /**
         * A separate two-element array. Its prefix overlaps EasyPullLayout, but its indices
         * restart at 0 and do not continue EasyPullLayout's 0 to 14.
         */
        public static int[] EasyPullLayout_LayoutParams={2130969402, 2130969428};
        /**
         * One element, attr.label, so PushDisabledView_label is 0.
         */
        public static int[] PushDisabledView={2130969335};
        /**
         * Four ascending attr values: backgroundResource, fontColor, idleText and refreshingText.
         */
        public static int[] TopAndBottomView={2130968667, 2130969199, 2130969261, 2130969713};

        private styleable() {}
    }

    public static final class transition {
        /**
         * The only transition id, 2132148224.
         */
        public static int transition_fragment=2132148224;

        private transition() {}
    }

    /**
     * Five xml ids, from 2132213761 to 2132213766, the largest values among all the nested
     * classes.
     */
    public static final class xml {
        public static int file_path=2132213761;
        public static int fines_state_large_widget_info=2132213762;
        public static int fines_state_widget_info=2132213763;
        /**
         * 2132213765 is two above fines_state_widget_info (2132213763), not one.
         */
        public static int global_tracker=2132213765;
        public static int network_security_config=2132213766;

        private xml() {}
    }
}
