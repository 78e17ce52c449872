package org.brirodor.finesNotCommercial;

/**
 * Generated resource identifiers; this part holds the string resource ids.
 */
public final class AppResources {

    /**
     * Holds one int id per string resource. Each field is public static but not final, so it is
     * not a compile-time constant. The value is read from the field at run time instead of being
     * copied into calling code, and it cannot be used as a switch case label; use if/else chains
     * to compare ids.
     */
    public static final class string {
        /**
         * Worked example of the Android resource id layout (0xPPTTEEEE): 2131951655 is 0x7F130027.
         * The top byte 0x7F is the application package, the next byte 0x13 is the resource type
         * shared by every field here, and the low 16 bits 0x0027 (39) are the entry index. Ids are
         * assigned by the resource build step, so a hand-typed value here can point at the wrong
         * resource.
         */
        public static int account_created=2131951655;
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
        /**
         * The ids run in name order but are not always consecutive: android_pay is 2131951733 and
         * this one is 2131951737. No id should be computed from another by adding or subtracting
         * an offset; always refer to the named field.
         */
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
        /**
         * Another jump in numbering, from 2131951955 to 2131951969. Ordering follows the sorted
         * names, so adding a name between two existing ones can shift every later id when the ids
         * are assigned again.
         */
        public static int btn_agreement_new_fines=2131951969;
        public static int buy_with_googlepay_button_content_description=2131951971;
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
        public static int close=2131952041;
        /**
         * Same rule as every other entry: the value only has meaning alongside the resources the
         * ids were assigned for, and it must be kept in step with them.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id=2131952044;
        public static int complete=2131952064;
        public static int continue_nalogi=2131952065;
        public static int continue_pay=2131952066;
        public static int continue_text=2131952067;
        public static int continue_without_internet=2131952068;
        public static int conversation_error=2131952069;
        public static int cost=2131952073;
        /**
         * The largest jump in this block, from 2131952073 to 2131952181. Code should still refer
         * only to the field name, never to the number.
         */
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
        /**
         * The last id here is 2131952209, which is 0x7F130251. Every string id in this class
         * therefore lies between 0x7F130027 and 0x7F130251, with the same 0x7F13 prefix. A value
         * outside that range was not taken from this class.
         */
        public static int default_archive_text=2131952209;
    }

}
