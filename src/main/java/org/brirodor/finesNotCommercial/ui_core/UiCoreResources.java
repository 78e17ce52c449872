/*
 * Collects integer resource identifiers in nested holders by resource kind, laid out like an
 * Android R class: attributes, colors, dimensions, drawables, fonts, view ids, layouts and one
 * styleable group. The attr and styleable holders work together. The ActionBarView array lists
 * attribute identifiers, and each ActionBarView_ constant is an index into that array, so
 * attributes obtained with the array are read back by those indices. Every holder has a private
 * constructor and non-final static fields, so the values are not compile-time constants.
 */
package org.brirodor.finesNotCommercial.ui_core;

public final class UiCoreResources {
    private UiCoreResources() {
    }

    /**
     * Attribute identifiers; each also appears in styleable.ActionBarView at the position named by
     * the matching ActionBarView_ index. For example, backIcon 2130968657 sits at index 1 and
     * titleTextColor 2130969999 at index 15. Changing a value here without changing the array
     * breaks that pairing.
     */
    public static final class attr {
        public static int backIcon = 2130968657;
        public static int backText = 2130968658;
        public static int backTint = 2130968659;
        public static int bottomBorderTint = 2130968711;
        public static int enableBottomBorder = 2130969098;
        public static int functionIcon = 2130969217;
        public static int functionText = 2130969218;
        public static int functionTextFont = 2130969219;
        public static int functionTint = 2130969220;
        public static int subTitle = 2130969833;
        public static int subTitleIcon = 2130969834;
        public static int subTitleIconTint = 2130969835;
        public static int subTitleTextColor = 2130969836;
        public static int title = 2130969986;
        public static int titleTextColor = 2130969999;
        private attr() {
        }
    }

    /**
     * Color identifiers, whose values rise in the listed alphabetical order. black and white hold
     * the same values as OsagoResources.color (2131099720 and 2131100825), so both holders name
     * the same identifiers.
     */
    public static final class color {
        public static int accent_color = 2131099673;
        public static int action_button_green = 2131099676;
        public static int action_button_green_disable = 2131099677;
        public static int background_color = 2131099696;
        public static int background_color_white = 2131099697;
        public static int background_color_white_half = 2131099698;
        public static int background_dialog = 2131099699;
        public static int bg_all_fines = 2131099717;
        public static int bg_gray = 2131099718;
        public static int bg_payment = 2131099719;
        public static int black = 2131099720;
        public static int blue_button = 2131099724;
        public static int blue_dark = 2131099725;
        public static int blue_text = 2131099726;
        public static int button_common = 2131099735;
        public static int button_common_dark = 2131099736;
        public static int button_disable = 2131099739;
        public static int button_gray = 2131099740;
        public static int button_gray_color = 2131099741;
        public static int button_pay = 2131099745;
        public static int button_pay_dark = 2131099746;
        public static int button_purple = 2131099751;
        public static int button_purple_pressed = 2131099752;
        public static int clear = 2131099779;
        public static int color_primary = 2131099825;
        public static int color_primary_dark = 2131099826;
        public static int dark_gray = 2131099852;
        public static int discount_green_text = 2131099901;
        public static int fine_subtitle = 2131099938;
        public static int gray = 2131099950;
        public static int gray_999999 = 2131099962;
        public static int gray_a4a4a4 = 2131099963;
        public static int gray_payment_divider = 2131099964;
        public static int gray_text = 2131099965;
        public static int gray_text_light = 2131099966;
        public static int green = 2131099967;
        public static int green_dark = 2131099970;
        public static int green_text = 2131099971;
        public static int grey = 2131099972;
        public static int hint_color = 2131099975;
        public static int icon_action_bar = 2131099977;
        public static int icon_base_color = 2131099978;
        public static int icon_close = 2131099979;
        public static int icon_light_color = 2131099980;
        public static int icon_tint = 2131099981;
        public static int item_background = 2131099989;
        public static int item_divider = 2131099990;
        public static int light_gray = 2131099992;
        public static int main_background = 2131100432;
        public static int notice_text = 2131100657;
        public static int orange = 2131100664;
        public static int overlay = 2131100672;
        public static int overlay_dialog = 2131100673;
        public static int red = 2131100752;
        public static int red_background = 2131100757;
        public static int red_dark = 2131100758;
        public static int red_transparent = 2131100760;
        public static int red_transparent_50 = 2131100761;
        public static int second_background = 2131100774;
        public static int shadow_button_white = 2131100780;
        public static int tab_background_selected = 2131100789;
        public static int text_archived_dark = 2131100793;
        public static int text_button_blue = 2131100795;
        public static int text_button_green = 2131100796;
        public static int text_hint = 2131100798;
        public static int text_hint_disabled = 2131100799;
        public static int text_outstand = 2131100802;
        public static int title_text = 2131100804;
        public static int toolbar = 2131100805;
        public static int transparent = 2131100808;
        public static int transparent_gray = 2131100809;
        public static int white = 2131100825;
        public static int white_half = 2131100826;
        private color() {
        }
    }

    /**
     * Dimension identifiers. Values ascend in text-sorted name order, which is why padding_5
     * (2131166078) follows padding_30 (2131166077) instead of leading the padding group. text_12
     * to text_28 run consecutively from 2131166116 to 2131166126.
     */
    public static final class dimen {
        public static int action_bar_height = 2131165270;
        public static int action_bar_icon_size = 2131165271;
        public static int action_bar_left_padding = 2131165272;
        public static int action_bar_padding = 2131165273;
        public static int action_bar_subtext_size = 2131165274;
        public static int action_bar_text_size = 2131165275;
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
        private dimen() {
        }
    }

    /**
     * Drawable identifiers; like the other holders these are plain ints, so passing an identifier
     * of the wrong kind where a drawable is expected is not caught at compile time.
     */
    public static final class drawable {
        public static int ic_menu_black_24dp = 2131231308;
        public static int ic_menu_white_24dp = 2131231313;
        public static int ic_new_black_24dp = 2131231333;
        public static int selector_button_dark_transparent = 2131231633;
        public static int text_clickable = 2131231649;
        private drawable() {
        }
    }

    /**
     * Font identifiers for the bold, light, medium and regular variants, consecutive from
     * 2131296256 to 2131296259.
     */
    public static final class font {
        public static int helvetica_bold = 2131296256;
        public static int helvetica_light = 2131296257;
        public static int helvetica_medium = 2131296258;
        public static int helvetica_regular = 2131296259;
        private font() {
        }
    }

    /**
     * View identifiers, separate from the attr values even where names share a stem, such as
     * backText and btnBackText; nothing in this class ties the two together.
     */
    public static final class id {
        public static int actionBarBottomDivider = 2131361848;
        public static int btnBack = 2131361987;
        public static int btnBackText = 2131361988;
        public static int btnFunction = 2131362035;
        public static int btnFunctionText = 2131362036;
        public static int composeView = 2131362261;
        public static int ivSubTitle = 2131362663;
        public static int rootLayout = 2131363108;
        public static int tvSubTitle = 2131363467;
        public static int tvTitle = 2131363475;
        private id() {
        }
    }

    /**
     * Layout identifiers; fragment_compose_view is a different value from id.composeView, so the
     * two are not interchangeable.
     */
    public static final class layout {
        public static int fragment_compose_view = 2131558568;
        public static int view_action_bar = 2131558830;
        private layout() {
        }
    }

    /**
     * Styleable group for ActionBarView. The array holds one attribute identifier per index
     * constant, sixteen in all, and indices 0 to 15 match array positions.
     */
    public static final class styleable {
        /**
         * With no initializer, the field takes Java's default 0 and selects the first array entry,
         * 16842964, the only entry not defined in attr.
         */
        public static int ActionBarView_android_background;
        public static int ActionBarView_backIcon = 1;
        public static int ActionBarView_backText = 2;
        public static int ActionBarView_backTint = 3;
        public static int ActionBarView_bottomBorderTint = 4;
        public static int ActionBarView_enableBottomBorder = 5;
        public static int ActionBarView_functionIcon = 6;
        public static int ActionBarView_functionText = 7;
        public static int ActionBarView_functionTextFont = 8;
        public static int ActionBarView_functionTint = 9;
        public static int ActionBarView_subTitle = 10;
        public static int ActionBarView_subTitleIcon = 11;
        public static int ActionBarView_subTitleIconTint = 12;
        public static int ActionBarView_subTitleTextColor = 13;
        public static int ActionBarView_title = 14;
        public static int ActionBarView_titleTextColor = 15;
        /**
         * Entries are in ascending numeric order, and each ActionBarView_ constant names a
         * position in the array. Inserting or reordering an entry shifts those positions, so that,
         * for example, ActionBarView_title (14) would no longer select 2130969986, the value of
         * attr.title.
         */
        public static int[] ActionBarView = {16842964, 2130968657, 2130968658, 2130968659, 2130968711, 2130969098,
                2130969217, 2130969218, 2130969219, 2130969220, 2130969833, 2130969834, 2130969835, 2130969836,
                2130969986, 2130969999};
        private styleable() {
        }
    }

}
