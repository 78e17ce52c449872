package org.brirodor.finesNotCommercial;

// Resource IDs for strings, styles, styleables, transitions and XML resources.
public final class AppResources {

    /**
     * Each ID packs a package byte, a type byte and a 16-bit entry number. For example, 2131953654
     * is 0x7F130EF6, and every string here lies in the same 0x7F13 block. The fields are static
     * but not final, so they are not compile-time constants. They cannot be used as switch case
     * labels, and any code can reassign them at run time.
     */
    public static final class string {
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
        /**
         * These three loading-step strings have consecutive IDs, 2131953715 to 2131953717. Nothing
         * here guarantees that stays true, so look each one up by its field rather than by offset.
         */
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
        /**
         * The IDs are not contiguous: taxes_title is 2131953801 and the next entry is 2131953804.
         * Stepping from one ID to a neighbour by adding 1 does not reach the next declared string.
         */
        public static int taxes_title=2131953801;
        public static int testing_dialogs=2131953804;
        public static int text_for_new_fines_25_percent=2131953805;
        public static int text_for_new_fines_30_days=2131953806;
        public static int text_for_new_fines_points=2131953807;
        public static int text_for_new_fines_pre_points=2131953808;
        public static int text_for_new_fines_pre_points_bold=2131953809;
        public static int text_for_new_fines_title=2131953810;
        /**
         * ID 2131953811 is followed by 2131953816, so the five entries in between are absent from
         * this class.
         */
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
         * The private constructor keeps this holder from being instantiated. Only its static
         * fields are meant to be read.
         */
        private string() {}
    }

    /**
     * Declaration order does not follow ID order. ButtonStyle is 2132017456, which is larger than
     * every Button_Banner_* value declared after it. Searching or sorting by field position gives
     * the wrong result.
     */
    public static final class style {
        public static int AlertDialogTheme=2132017154;
        public static int AppModalStyle=2132017164;
        public static int AppTheme=2132017165;
        public static int AppTheme_TabLayout=2132017166;
        public static int AppThemeNoActionBar=2132017167;
        /**
         * This value sits after Button_Promo_Green, 2132017455, in ID order, even though it is
         * declared above the Button_ group.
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
        public static int CustomInputLayout=2132017462;
        public static int DatePickerSpinnerStyle=2132017465;
        public static int DialogTheme=2132017468;
        public static int EditTextStyle=2132017472;
        public static int EditTextWithoutUnderline=2132017473;
        public static int Osago_Button_Blue=2132017500;
        public static int PickerDialogTheme=2132017504;
        public static int RatingBar=2132017521;
        public static int SplashTheme=2132017608;
        public static int TaxesTabLayoutTextStyle=2132017609;
        /**
         * TextStyle is 2132017737, higher than Text_Notice_Banner and Text_Title_Banner below it.
         * Again, listing order is not ID order.
         */
        public static int TextStyle=2132017737;
        public static int Text_Notice_Banner=2132017610;
        public static int Text_Title_Banner=2132017611;
        public static int ThemeOverlay_Android3_refresh_on_start_AppWidgetContainer=2132017847;
        public static int TopErrorTextAppearance=2132017963;
        public static int TransparentBottomSheetStyle=2132017965;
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
        /**
         * This is the largest style ID here, 2132018382. The button_* entries before it run
         * consecutively from 2132018354 to 2132018369.
         */
        public static int shtrafyCheckbox=2132018382;

        /**
         * The private constructor prevents instances; the style IDs are reached only through the
         * static fields.
         */
        private style() {}
    }

    /**
     * Each index constant is a position in the int[] of the same prefix, not an attribute ID.
     * Every array is in ascending ID order, so the index follows that order rather than name
     * order. Reordering, inserting into or removing from an array shifts every index after that
     * point. The prefix constants have to be changed in the same edit.
     */
    public static final class styleable {
        public static int AppWidgetAttrs_appWidgetBackgroundColor=0;
        public static int AppWidgetAttrs_appWidgetGreenTextColor=1;
        public static int AppWidgetAttrs_appWidgetNoticeColor=2;
        public static int AppWidgetAttrs_appWidgetTextColor=3;
        public static int ButtonArrowDescView_android_textColor=0;
        public static int ButtonArrowDescView_buttonIcon=1;
        public static int ButtonArrowDescView_buttonText=2;
        public static int ButtonArrowDescView_description=3;
        public static int CircleProgressBar_max=0;
        public static int CircleProgressBar_min=1;
        public static int CircleProgressBar_progressBarThickness=2;
        public static int CircleProgressBar_progressbarColor=3;
        public static int CircleProgressBar_setProgress=4;
        public static int CollapsibleTextView_collapsibleCollapse=0;
        public static int CollapsibleTextView_collapsibleMessage=1;
        public static int CollapsibleTextView_collapsibleMessageBackground=2;
        public static int CollapsibleTextView_collapsibleMessageImage=3;
        public static int CollapsibleTextView_collapsibleTitle=4;
        public static int CollapsibleTextView_collapsibleTitleBackground=5;
        /**
         * These indices shadow names in CollapsibleTextView but are not interchangeable with them.
         * CollapsibleView_collapsibleTitle=2 reads a different slot than
         * CollapsibleTextView_collapsibleTitle=4.
         */
        public static int CollapsibleView_collapsibleCollapse=0;
        public static int CollapsibleView_collapsibleDividerColor=1;
        public static int CollapsibleView_collapsibleTitle=2;
        public static int CollapsibleView_collapsibleTitleTextColor=3;
        public static int CollapsibleView_contentArrowSrc=4;
        public static int CollapsibleView_contentBackground=5;
        public static int CollapsibleView_contentSrc=6;
        public static int CollapsibleView_icon=7;
        public static int CollapsibleView_iconHeight=8;
        public static int CollapsibleView_iconWidth=9;
        public static int CollapsibleView_scrollView=10;
        public static int CollapsibleView_titleBackground=11;
        /**
         * The index follows array position, not name order. The first value, 16842923, is the
         * smallest ID, so ellipsize gets 0 and digits gets 1. Higher indices are all entries with
         * larger IDs.
         */
        public static int CustomInputLayout_android_digits=1;
        public static int CustomInputLayout_android_ellipsize=0;
        public static int CustomInputLayout_canFocused=2;
        public static int CustomInputLayout_checkEnabled=3;
        public static int CustomInputLayout_editable=4;
        public static int CustomInputLayout_helpEnabled=5;
        public static int CustomInputLayout_hideErrorWithoutValue=6;
        public static int CustomInputLayout_imeAction=7;
        public static int CustomInputLayout_inType=8;
        public static int CustomInputLayout_input=9;
        public static int CustomInputLayout_inputError=10;
        public static int CustomInputLayout_inputHint=11;
        public static int CustomInputLayout_inputMaxHeight=12;
        public static int CustomInputLayout_inputPlaceholder=13;
        public static int CustomInputLayout_isAllCaps=14;
        public static int CustomInputLayout_singleLine=15;
        public static int CustomInputLayout_textLength=16;
        public static int CustomSwipeRefreshLayout_enable_top_progress_bar=0;
        public static int CustomSwipeRefreshLayout_keep_refresh_head=1;
        public static int CustomSwipeRefreshLayout_refresh_mode=2;
        public static int CustomSwipeRefreshLayout_return_to_header_duration=3;
        public static int CustomSwipeRefreshLayout_return_to_top_duration=4;
        public static int CustomSwipeRefreshLayout_time_out_refresh_complete=5;
        public static int CustomSwipeRefreshLayout_time_out_return_to_top=6;
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_1=7;
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_2=8;
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_3=9;
        public static int CustomSwipeRefreshLayout_top_progress_bar_color_4=10;
        public static int DateInputLayout_dateHint=0;
        public static int DateInputLayout_dateMask=1;
        /**
         * Valid only against EasyPullLayout_LayoutParams, which has two entries, so the range is 0
         * to 1.
         */
        public static int EasyPullLayout_LayoutParams_layout_content_fixed=0;
        public static int EasyPullLayout_LayoutParams_layout_type=1;
        /**
         * Valid only against EasyPullLayout, which has fifteen entries, so the range is 0 to 14.
         * trigger_offset_top=14 is the last slot.
         */
        public static int EasyPullLayout_auto_refresh_rolling_duration=0;
        public static int EasyPullLayout_fixed_content_bottom=1;
        public static int EasyPullLayout_fixed_content_left=2;
        public static int EasyPullLayout_fixed_content_right=3;
        public static int EasyPullLayout_fixed_content_top=4;
        public static int EasyPullLayout_max_offset_bottom=5;
        public static int EasyPullLayout_max_offset_left=6;
        public static int EasyPullLayout_max_offset_right=7;
        public static int EasyPullLayout_max_offset_top=8;
        public static int EasyPullLayout_roll_back_duration=9;
        public static int EasyPullLayout_sticky_factor=10;
        public static int EasyPullLayout_trigger_offset_bottom=11;
        public static int EasyPullLayout_trigger_offset_left=12;
        public static int EasyPullLayout_trigger_offset_right=13;
        public static int EasyPullLayout_trigger_offset_top=14;
        public static int PushDisabledView_label=0;
        public static int TopAndBottomView_backgroundResource=0;
        public static int TopAndBottomView_fontColor=1;
        public static int TopAndBottomView_idleText=2;
        public static int TopAndBottomView_refreshingText=3;
        /**
         * The array is four IDs in ascending order, matching the AppWidgetAttrs indices 0 to 3.
         */
        public static int[] AppWidgetAttrs={2130968636, 2130968637, 2130968638, 2130968639};
        /**
         * The first value is below the 2130968xxx range of the other entries, so it sorts to index
         * 0. That is why ButtonArrowDescView_android_textColor is 0.
         */
        public static int[] ButtonArrowDescView={16842904, 2130968737, 2130968745, 2130969051};
        /**
         * Five entries, so CircleProgressBar indices run 0 to 4, with max at 0 and setProgress at
         * 4.
         */
        public static int[] CircleProgressBar={2130969542, 2130969563, 2130969694, 2130969695, 2130969753};
        public static int[] CollapsibleTextView={2130968846, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853};
        /**
         * This array shares IDs with CollapsibleTextView at different positions. 2130968846 is
         * index 0 in both, but 2130968852 is index 4 there and index 2 here. An index is only
         * valid with the array named by its own prefix.
         */
        public static int[] CollapsibleView={2130968846, 2130968847, 2130968852, 2130968854, 2130968957, 2130968958, 2130968975, 2130969250, 2130969253, 2130969259, 2130969735, 2130969987};
        /**
         * Seventeen entries, so CustomInputLayout_textLength=16 is the highest valid index. The
         * two smaller IDs come first and take indices 0 and 1 ahead of every larger one.
         */
        public static int[] CustomInputLayout={16842923, 16843110, 2130968760, 2130968782, 2130969092, 2130969229, 2130969235, 2130969271, 2130969272, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969290, 2130969789, 2130969944};
        /**
         * Eleven entries, so CustomSwipeRefreshLayout indices run 0 to 10.
         * top_progress_bar_color_4=10 is the last.
         */
        public static int[] CustomSwipeRefreshLayout={2130969100, 2130969330, 2130969712, 2130969719, 2130969720, 2130969981, 2130969982, 2130970015, 2130970016, 2130970017, 2130970018};
        public static int[] DateInputLayout={2130969034, 2130969035};
        public static int[] EasyPullLayout={2130968655, 2130969158, 2130969159, 2130969160, 2130969161, 2130969554, 2130969555, 2130969556, 2130969557, 2130969723, 2130969829, 2130970045, 2130970046, 2130970047, 2130970048};
        /**
         * This is a separate two-element array for child layout attributes. Its indices 0 and 1
         * reuse the numbers of EasyPullLayout's first two entries. Pairing an index with the wrong
         * array reads an unrelated attribute.
         */
        public static int[] EasyPullLayout_LayoutParams={2130969402, 2130969428};
        /**
         * A single-element array, so PushDisabledView_label=0 is its only valid index.
         */
        public static int[] PushDisabledView={2130969335};
        public static int[] TopAndBottomView={2130968667, 2130969199, 2130969261, 2130969713};

        /**
         * The private constructor prevents instances. The arrays are still public and mutable, so
         * writing into one changes what every index constant refers to.
         */
        private styleable() {}
    }

    /**
     * The only entry in this class; its ID is 2132148224.
     */
    public static final class transition {
        public static int transition_fragment=2132148224;

        /**
         * The private constructor prevents instances of this single-field holder.
         */
        private transition() {}
    }

    /**
     * The IDs skip 2132213764 between fines_state_widget_info and global_tracker, so entries here
     * are not a dense range.
     */
    public static final class xml {
        public static int file_path=2132213761;
        public static int fines_state_large_widget_info=2132213762;
        public static int fines_state_widget_info=2132213763;
        public static int global_tracker=2132213765;
        public static int network_security_config=2132213766;

        /**
         * The private constructor prevents instances; the XML resource IDs are static fields only.
         */
        private xml() {}
    }
}
