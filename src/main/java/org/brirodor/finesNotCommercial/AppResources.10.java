package org.brirodor.finesNotCommercial;

// Generated resource-index class. The nested string table maps each string resource name
// to its numeric identifier.
public final class AppResources {
  /**
   * Each field is a public static int but not final, so any code can reassign it, and readers get
   * whatever value it holds at run time. Because they are not constant expressions, these ids
   * cannot be used as switch case labels.
   */
  public static final class string {
    /**
     * This is the lowest id in the table, and every value here is distinct. Ids rise in the ASCII
     * order of the names, so two ids can be compared with == and their order follows their names.
     */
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
    /**
     * This name sorts after every premium_ name because 'n' follows 'm'. That is why its id,
     * 2131953276, comes right after premium_wait_enabling_title at 2131953275.
     */
    public static int premiun_enter_code_title=2131953276;
    public static int price_desc_discount=2131953277;
    public static int price_desc_expired=2131953278;
    public static int price_desc_new_discount=2131953279;
    public static int problem_occurred=2131953280;
    public static int project_id=2131953281;
    public static int protocol_copied=2131953282;
    /**
     * No field here holds 2131953283, which falls between protocol_copied and this one. Ids are
     * not contiguous, so never derive an id by adding an offset to a neighbour.
     */
    public static int push_activation_button=2131953284;
    public static int push_activation_notice=2131953285;
    public static int push_activation_title=2131953286;
    public static int push_approve_button=2131953287;
    public static int push_cancel_button=2131953288;
    /**
     * The values 2131953289 and 2131953290 are skipped after push_cancel_button. A loop from
     * push_activation_button upward would reach ids with no name in this table.
     */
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
    public static int question=2131953354;
    public static int question_delete_autopay=2131953355;
    public static int question_form_message1=2131953356;
    public static int question_form_message1_nalogy=2131953357;
    public static int question_form_message2=2131953358;
    /**
     * The ids 2131953359 and 2131953360 have no field here. The step from question_form_message2
     * is 3, not 1.
     */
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
    /**
     * Every reqs_ name sorts before every reqses_ name because '_' (0x5F) precedes 'e' (0x65).
     * That keeps reqs_new_driver_title at 2131953399 just below reqses_alert at 2131953400.
     */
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
    /**
     * The id 2131953469 is skipped between the two roads_ groups.
     */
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
    /**
     * The id 2131953483 is skipped between roskazna_title and save.
     */
    public static int save=2131953484;
    public static int save_card=2131953485;
    public static int save_card_help_title=2131953486;
    public static int save_card_message=2131953487;
    public static int save_for_fast_pay=2131953488;
    public static int save_for_fast_pay_desc=2131953489;
    public static int save_for_fast_pay_dialog=2131953490;
    public static int saving=2131953491;
    public static int saving_bank_card=2131953492;
    /**
     * Six ids, 2131953493 through 2131953498, are skipped after saving_bank_card. This is the
     * widest hole in the table.
     */
    public static int sbp_pay_through=2131953499;
    /**
     * The ids 2131953500 to 2131953502 are skipped here.
     */
    public static int sbp_wait_message=2131953503;
    public static int sbp_wait_title=2131953504;
    /**
     * The ids 2131953505 to 2131953508 are skipped after sbp_wait_title.
     */
    public static int select_more=2131953509;
    public static int select_one=2131953510;
    /**
     * The id 2131953511 is skipped between select_one and send.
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
    /**
     * The ids 2131953522 to 2131953525 are skipped after sending_rate.
     */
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
    /**
     * The ids 2131953551 and 2131953552 are skipped after shtrafy_description.
     */
    public static int single_notice_auto=2131953553;
    public static int single_notice_driver=2131953554;
    public static int skip_email_message=2131953555;
    public static int skip_email_title=2131953556;
    /**
     * This is the only mixed-case group, and it still falls between skip_ and source_ in ASCII
     * order. The capital letters only decide order among the slidingMenu names, where 'C' precedes
     * 'D'.
     */
    public static int slidingMenuCards=2131953557;
    public static int slidingMenuDocuments=2131953558;
    /**
     * The id 2131953559 is skipped between the slidingMenu names and the source_info names.
     */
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
    /**
     * The ids 2131953570 to 2131953574 are skipped after ssl_connection_error.
     */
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
    /**
     * The id 2131953617 is skipped after subscriptions_restore_button.
     */
    public static int sync_reqs_dialog_message=2131953618;
    /**
     * The id 2131953619 is skipped between sync_reqs_dialog_message and the tab_ names.
     */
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
    /**
     * This is the highest id. The table spans 2131953653 - 2131953226 = 427, which gives 428
     * possible values. Only 392 fields are declared, so 36 values in that range have no name here.
     * Code that maps an id back to a name must handle a miss inside the range, not only ids
     * outside it. Every value stays well below Integer.MAX_VALUE (2147483647) and is positive, so
     * plain int comparison and sorting need no overflow care.
     */
    public static int tab_help_app_name=2131953653;
  }
}
