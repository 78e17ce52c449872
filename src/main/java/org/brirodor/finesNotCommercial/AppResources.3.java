package org.brirodor.finesNotCommercial;

/**
 * Holder for named integer identifiers, grouped by kind into nested classes. Code refers to an
 * entry by name, for example AppResources.drawable.ic_pay_button, and never by its number. Within
 * each group, the numbers rise in the same byte-wise order as the names. Uppercase sorts before
 * underscore, and underscore before lowercase.
 */
public final class AppResources {

  /**
   * Every drawable number sits in one narrow band, separate from the font and id bands. A value
   * copied from another group would fall outside this band and point at the wrong kind of entry.
   * The numbers are not contiguous: some names have no neighbour one below or above. Never derive
   * an identifier by adding an offset to another one.
   */
  public static final class drawable {
    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * be used as case labels in a switch statement, so compare them with if/else or look them up
     * in a map. Because they are not inlined into the classes that read them, any assignment at
     * run time is seen by every later reader.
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
    /**
     * The sequence skips a number here, going from ...405 to ...407. The gap is kept as is;
     * ic_return_to_back keeps ...407 and does not move down to fill it.
     */
    public static int ic_return_to_back = 2131231407;
    public static int ic_right_black_24dp = 2131231409;
    public static int ic_roskazna_logo = 2131231410;
    /**
     * The sequence jumps by four here, from ...410 to ...414. Gaps like this one are normal in
     * this table and carry no meaning of their own.
     */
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
    /**
     * Entries starting with item_ follow the ic_ entries because "ic_" sorts before "it" byte by
     * byte. The gap of three numbers before this entry matches that ordering.
     */
    public static int item_background_with_dividers = 2131231490;
    public static int item_osago_autonumber = 2131231491;
    public static int item_reqs_outstand = 2131231492;
    public static int item_reqses_bg = 2131231493;
    public static int item_tab_document_error_gray_with_solid = 2131231494;
    public static int item_tab_documents_error_with_solid = 2131231495;
    public static int item_tab_documents_new = 2131231496;
    public static int item_tab_documents_reqs_error = 2131231497;
    public static int large_widget_preview = 2131231498;
    /**
     * The jump of more than sixty numbers here shows that the table does not list every identifier
     * in the band. Look values up by name; do not count positions to find them.
     */
    public static int navbar_item_state = 2131231561;
    public static int pay_button_gradient = 2131231586;
    public static int pay_fines_checkbox_selector = 2131231587;
    public static int pink_dot = 2131231594;
    public static int premium_banner_pay_complete = 2131231597;
    public static int premium_banner_pay_complete_background = 2131231598;
    public static int premium_banner_pay_complete_button = 2131231599;
    public static int premium_choose_payment_way_button_gray = 2131231600;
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
     * The private constructor stops anyone from creating instances. The class exists only as a
     * namespace for its static fields.
     */
    private drawable() {}
  }

  /**
   * Font entries occupy their own band, well above the drawable band. A font number and a drawable
   * number can therefore never be equal. This holds only as long as each value stays in its own
   * group.
   */
  public static final class font {
    public static int helvetica_bold = 2131296256;
    public static int helvetica_light = 2131296257;
    public static int helvetica_medium = 2131296258;
    public static int helvetica_regular = 2131296259;

    /**
     * The private constructor keeps the class as a static-only namespace, the same as drawable.
     */
    private font() {}
  }

  /**
   * View identifiers. One id may be reused by several layouts, so the same number can name a view
   * on more than one screen. Unlike the other nested classes, this class declares no constructor
   * of its own.
   */
  public static final class id {
    /**
     * The ordering rule holds here as well: names with mixed case are sorted byte by byte. For
     * example, accountLayout comes before actionBar, and addButton (with 'B') comes before
     * add_auto (with '_').
     */
    public static int acceptSignin = 2131361811;
    public static int accountLayout = 2131361845;
    public static int actionBar = 2131361847;
    public static int actionBarBottomDivider = 2131361848;
    public static int actionBarHelp = 2131361849;
    public static int actionBarWithArchive = 2131361850;
    public static int actionSheetTitle = 2131361853;
    public static int activity_root = 2131361874;
    public static int addButton = 2131361876;
    public static int add_auto = 2131361877;
    public static int add_driver = 2131361878;
    public static int addressText = 2131361879;
    /**
     * The numbers skip from ...879 to ...892 here. The missing numbers belong to no name in this
     * table. Use them neither as sentinels nor as new ids.
     */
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
    /**
     * badge_text_view is written in snake case and sits among camel-case names. Sorting is still
     * by byte value, so it comes before bank because 'd' sorts below 'n'.
     */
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
    /**
     * bottomText1 follows bottomText because a name that is a prefix of another sorts first.
     * bottomTextLayout comes after bottomText1 because the digit '1' sorts below 'L'.
     */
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
    /**
     * btnDeleteFine and btnDeleteFine2 are two separate identifiers with adjacent numbers. A
     * lookup by one of them never finds the view tagged with the other.
     */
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
    /**
     * The numbers skip from ...034 to ...037 here. That is a gap in the table, not a pair of
     * missing buttons in the sequence of names.
     */
    public static int btnGetReceipt = 2131362037;
    public static int btnGooglePay = 2131362038;
    /**
     * btnGooglePay and btnGoogledPay differ by one letter but carry different numbers. A typo in
     * either name points at a different view, not at a compile error.
     */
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
    /**
     * Because these fields are public and mutable, any class can reassign an id. Every later
     * lookup by this name then uses the new number.
     */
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
  }
}
