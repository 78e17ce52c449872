package org.brirodor.finesNotCommercial;

// Nested class holding integer resource identifiers for view elements.
public final class AppResources {
  /**
   * Every field here is a mutable static int, not a static final constant, so none of these values
   * is a compile-time constant. They cannot be used as case labels in a switch, and any code may
   * reassign them at runtime. Read the field each time rather than keeping a copy of the number,
   * since a copy would not follow a reassignment.
   */
  public static final class id {
    /**
     * Values rise strictly in declaration order, and declarations follow ASCII name order, where
     * uppercase letters sort before '_' and '_' sorts before lowercase. So btnWhatsApp
     * (2131362111) comes before btn_add_more_auto (2131362112). A new entry keeps both orders only
     * if its name and its value both fall between those of its neighbours, and its value must not
     * repeat any other.
     */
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
     * The numbering has gaps. btn_osago_debug_panel is 2131362115 and button is 2131362123, eight
     * apart. An id cannot be computed from another by adding an offset, so each one has to be read
     * by name.
     */
    public static int button                 = 2131362123;
    /**
     * Numbered names sort as strings, not as numbers, so an id does not follow the digit in its
     * name. button10 is 2131362125 while button2 is 2131362130, and button19 sits between button13
     * and button2.
     */
    public static int button1                = 2131362124;
    public static int button10               = 2131362125;
    public static int button11               = 2131362126;
    public static int button12               = 2131362127;
    public static int button13               = 2131362128;
    public static int button19               = 2131362129;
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
     * close, closeBtn and close_button are three separate ids (2131362244, 2131362245,
     * 2131362246). A lookup must use the exact spelling, because a near match reaches a different
     * element.
     */
    public static int close                  = 2131362244;
    public static int closeBtn               = 2131362245;
    public static int close_button           = 2131362246;
    public static int collapse_arrow         = 2131362255;
    public static int commissionText         = 2131362259;
    public static int completed              = 2131362260;
    /**
     * composeView and compose_view differ only in spelling but hold different values (2131362261
     * and 2131362262). Swapping one for the other changes which element a lookup targets.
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
    /**
     * This name is used as spelled here, and any reference to it must match that spelling exactly.
     */
    public static int contraintView          = 2131362282;
    public static int copyButton             = 2131362286;
    public static int costText               = 2131362291;
    public static int countPhotoView         = 2131362292;
    public static int countSelectedFines     = 2131362293;
    public static int counter                = 2131362294;
    public static int courtPrice             = 2131362301;
    public static int create_message_text    = 2131362303;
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
    public static int description            = 2131362334;
    public static int description1           = 2131362335;
    public static int description2           = 2131362336;
    public static int description3           = 2131362337;
    public static int descriptionText        = 2131362338;
    public static int dialog_two_button      = 2131362347;
    public static int disableView            = 2131362357;
    public static int disabledImageView      = 2131362359;
    public static int disabledView           = 2131362360;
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
    public static int email                  = 2131362405;
    /**
     * emailHelp (2131362406) and email_help (2131362412) are distinct ids despite the similar
     * names. Code that means one must not use the other.
     */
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
    public static int icon                   = 2131362560;
    public static int icon1                  = 2131362561;
    public static int icon2                  = 2131362562;
    public static int icon3                  = 2131362563;
    public static int iconLayout             = 2131362564;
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
    public static int info                   = 2131362598;
    public static int innIcon                = 2131362600;
    public static int innLayout              = 2131362601;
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
    /**
     * These five navbar ids happen to be consecutive, 2131362884 to 2131362888. That follows only
     * from their adjacent sorted names, and the gaps elsewhere show the numbering need not be
     * contiguous. Deriving one from navbar_fines plus an index relies on that coincidence.
     */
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
    /**
     * The largest value here is 2131363003, which leaves 16,120,644 below Integer.MAX_VALUE
     * (2147483647). Any added value must stay within that limit, because a decimal int literal
     * above it does not compile.
     */
    public static int photosView             = 2131363003;
  }
}
