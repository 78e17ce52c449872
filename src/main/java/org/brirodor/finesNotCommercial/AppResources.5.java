package org.brirodor.finesNotCommercial;

/**
 * Holds resource identifiers as plain int fields, grouped in nested classes. The outer class is
 * final and has no members of its own beyond the nested class.
 */
public final class AppResources {

    /**
     * The fields here are static but not final, so none of them is a compile-time constant. They
     * cannot be used as case labels in a switch statement, and callers read the current value at
     * run time instead of having it inlined. Any code may also assign a new value to them, so a
     * reader cannot count on a value staying as listed.
     */
    public static final class id {
        /**
         * Values rise strictly with the names in character-code order, where uppercase letters
         * sort before underscore and underscore sorts before lowercase. The values are not
         * contiguous: pic is 2131363004 and pinView is 2131363006, a step of 2. Never work out one
         * identifier by adding an offset to a neighbour.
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
        public static int question = 2131363058;
        public static int questionButton = 2131363059;
        public static int questionLayout = 2131363060;
        public static int questionsContainer = 2131363061;
        public static int radioGroup = 2131363063;
        public static int rateAppLayout = 2131363064;
        public static int rateBottomLayout = 2131363065;
        public static int rateDescription = 2131363066;
        public static int rateMessage = 2131363067;
        public static int ratingBar = 2131363068;
        public static int rbFineNotMine = 2131363070;
        public static int rbFinePayed = 2131363071;
        public static int rbGroup = 2131363072;
        public static int rbOther = 2131363073;
        public static int rcaIcon = 2131363074;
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
        public static int root = 2131363107;
        public static int rootLayout = 2131363108;
        public static int rootView = 2131363109;
        public static int saveButton = 2131363117;
        public static int saveForFastPay = 2131363118;
        public static int saveForFastPayDesc = 2131363119;
        public static int scrollSuggestions = 2131363129;
        public static int scrollView = 2131363130;
        public static int scroll_gallery_view = 2131363131;
        public static int selectedFinesCost = 2131363149;
        public static int selectedFinesLayout = 2131363150;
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
         * Ordering compares character by character, not by numeric suffix. So textView10
         * (2131363265) comes before textView2 (2131363267).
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
        /**
         * text_message sorts after textView9 because underscore has a higher character code than
         * uppercase V.
         */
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
        /**
         * The tv_ entries with underscores follow all the camel-case tv entries, because
         * underscore sorts after uppercase letters. For example, tvUin is 2131363480 and
         * tv_content is 2131363481.
         */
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
        /**
         * viewLoading (2131363558) and viewLoaging (2131363561) are separate members with
         * different values. Code that uses one name does not get the other's identifier.
         */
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
        /**
         * viewPrive1Value and viewPrive2Value sort after viewPrice2 because of their exact
         * spelling, and their values follow in the same order.
         */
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
         * webView (2131363629) and webview (2131363632) differ only in letter case and hold
         * different values. Treat them as two distinct identifiers, not one.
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
         * The private constructor keeps the nested class from being instantiated outside this
         * file, so it serves only as a holder for its static fields.
         */
        private id() {
        }
    }
}
