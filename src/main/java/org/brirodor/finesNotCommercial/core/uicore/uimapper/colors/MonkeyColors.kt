/*
 * Holds one shared palette of named colour pairs for the Compose UI: each property wraps two
 * Compose Color values, written as 0xAARRGGBB longs, in a MonkeyColor.Theme. Every property is a
 * read-only value on a Kotlin object, so all of them are built together on the first access to the
 * object and then shared by every caller. No property refers to another, so declaration order has
 * no effect on the values. Where a name repeats another name's pair, it holds its own instance,
 * and editing one leaves the other unchanged. In most pairs the first colour is the lighter one,
 * but many pairs use the same colour in both slots.
 */
package org.brirodor.finesNotCommercial.core.uicore.uimapper.colors

import androidx.compose.ui.graphics.Color

/**
 * In each literal the top byte is alpha and the remaining three bytes are red, green and blue. So
 * 0xFF is opaque, 0x80 is 128/255, about 50%, and 0x00 draws nothing.
 */
object MonkeyColors {

    /**
     * The same value fills both slots here, and buttonCommon and discountGreenText hold this exact
     * pair, so these three names look identical in either slot.
     */
    val accentColor = MonkeyColor.Theme(Color(0xFF689F38), Color(0xFF689F38))
    val actionButtonGreen = MonkeyColor.Theme(Color(0xFF73AB00), Color(0xFF73AB00))
    /**
     * Uses actionButtonGreen's RGB with alpha 0x4D, 77/255 or about 30% opacity, so the result
     * depends on what lies beneath it. bannerButtonGreenDisable repeats this pair.
     */
    val actionButtonGreenDisable = MonkeyColor.Theme(Color(0x4D73AB00), Color(0x4D73AB00))
    val alertOrange = MonkeyColor.Theme(Color(0xFFFF8C16), Color(0xFFFF8C16))
    val appealBlueButton = MonkeyColor.Theme(Color(0xFF2685B1), Color(0xFF2685B1))
    val appealFineNotice = MonkeyColor.Theme(Color(0xFFFFD686), Color(0xFFFFD686))
    val appealFineNoticeText = MonkeyColor.Theme(Color(0xFF603F00), Color(0xFF603F00))
    /**
     * Holds the same pair as inputFieldBackground. oneUnpaidRoadBottomSection on the next line
     * shares only the first colour and equals gray100 instead.
     */
    val appealFineReasonGray = MonkeyColor.Theme(Color(0xFFF3F3F3), Color(0xFF222222))
    val oneUnpaidRoadBottomSection = MonkeyColor.Theme(Color(0xFFF3F3F3), Color(0xFF353535))
    val appealHintError = MonkeyColor.Theme(Color(0xFFFFA0A0), Color(0xFFFFA0A0))
    /**
     * Holds the same pair as redBackground and redTransparent. The matching stroke on the next
     * line equals appealHintError.
     */
    val appealReasonDescErrorSolid = MonkeyColor.Theme(Color(0xFFFFF6F6), Color(0xFF310B0B))
    val appealReasonDescErrorStroke = MonkeyColor.Theme(Color(0xFFFFA0A0), Color(0xFFFFA0A0))
    val archivedBottomTextColor = MonkeyColor.Theme(Color(0xFFFFBD3E), Color(0xFFFFBD3E))
    /**
     * The second colour has alpha 0xF2, 242/255 or about 95%, so content behind the bar shows
     * slightly in that slot only. toolbar uses the same alpha pattern.
     */
    val backgroundBottomBar = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xF2171717))
    val backgroundColor = MonkeyColor.Theme(Color(0xFFF0F0F0), Color(0xFF101010))
    val backgroundColorWhite = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF101010))
    /**
     * Equals backgroundColorWhite with alpha 0x80, about 50%, in both slots.
     */
    val backgroundColorWhiteHalf = MonkeyColor.Theme(Color(0x80FFFFFF), Color(0x80101010))
    val backgroundDialog = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    val backgroundFinePayButton = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFFFF))
    /**
     * Alpha 0xBF is 191/255, about 75%. The slots run white then black, the reverse of
     * backgroundFinePayButton's black then white, so in each slot this colour is the opposite of
     * the button fill.
     */
    val backgroundFinePayButtonSubtext = MonkeyColor.Theme(Color(0xBFFFFFFF), Color(0xBF000000))
    val backgroundFinePayButtonText = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF333333))
    val backgroundMain = MonkeyColor.Theme(Color(0xFFFAFAFA), Color(0xFF000000))
    /**
     * Uses alertOrange's RGB at alpha 0x1A, 26/255 or about 10.2%. warningBackground uses 0x19,
     * 25/255 or about 9.8%, one step lower.
     */
    val backgroundOrange = MonkeyColor.Theme(Color(0x1AFF8C16), Color(0x1AFF8C16))
    val backgroundSubscriptionCardPreview = MonkeyColor.Theme(Color(0xFF3C3D3F), Color(0xFF3C3D3F))
    val backgroundSubscriptionPreview = MonkeyColor.Theme(Color(0xFF2C2E33), Color(0xFF2C2E33))
    val backgroundSubscriptionTextPreview = MonkeyColor.Theme(Color(0xFFC7EF74), Color(0xFFC7EF74))
    val bannerButtonBlue = MonkeyColor.Theme(Color(0xFF1D81E3), Color(0xFF1D81E3))
    val bannerButtonGray = MonkeyColor.Theme(Color(0xFFF5F5F5), Color(0xFF373737))
    val bannerButtonGrayPressed = MonkeyColor.Theme(Color(0xFFBCBCBC), Color(0xFF383838))
    val bannerButtonGreen = MonkeyColor.Theme(Color(0xFF73AB00), Color(0xFF73AB00))
    val bannerButtonGreenDisable = MonkeyColor.Theme(Color(0x4D73AB00), Color(0x4D73AB00))
    val warningBackground = MonkeyColor.Theme(Color(0x19FF8C16), Color(0x19FF8C16))
    val warningBorder = MonkeyColor.Theme(Color(0xFFFF8C16), Color(0xFFFF8C16))
    val warningArrowNext = MonkeyColor.Theme(Color(0xFF999999), Color(0xFF999999))
    val bgAllFines = MonkeyColor.Theme(Color(0xFF676D72), Color(0xFF676D72))
    val bgGray = MonkeyColor.Theme(Color(0xFF4A4F55), Color(0xFF4A4F55))
    val bgPayment = MonkeyColor.Theme(Color(0xFFF5F5F5), Color(0xFF262626))
    val black = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFEFE))
    val blackIcon = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFFFF))
    val blueBtnMore = MonkeyColor.Theme(Color(0xFF2685B1), Color(0xFF2685B1))
    val blueButton = MonkeyColor.Theme(Color(0xFF1D81E3), Color(0xFF1D81E3))
    val blueDark = MonkeyColor.Theme(Color(0xFF113576), Color(0xFF113576))
    val blueText = MonkeyColor.Theme(Color(0xFF007AFF), Color(0xFF007AFF))
    val brightGray = MonkeyColor.Theme(Color(0xFFEDEDED), Color(0xFF424242))
    /**
     * The two slots differ in hue, not only in lightness: the first is the 999999 grey and the
     * second equals blueBtnMore.
     */
    val btnPolicyMore = MonkeyColor.Theme(Color(0xFF999999), Color(0xFF2685B1))
    val buttonCommon = MonkeyColor.Theme(Color(0xFF689F38), Color(0xFF689F38))
    val buttonCommonDark = MonkeyColor.Theme(Color(0xFF4C7428), Color(0xFF4C7428))
    val buttonDarkBlue = MonkeyColor.Theme(Color(0xFF053FD5), Color(0xFF053FD5))
    val buttonDialogWhiteWithoutCornerSolid = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    val buttonDisable = MonkeyColor.Theme(Color(0xFFCDCDCD), Color(0xFF4E4E4E))
    val buttonGray = MonkeyColor.Theme(Color(0xFF8DA0AB), Color(0xFF8DA0AB))
    val buttonGrayColor = MonkeyColor.Theme(Color(0xFFEEEEEE), Color(0xFF282828))
    val buttonNewPrice = MonkeyColor.Theme(Color(0xFF333333), Color(0xFFFFFFFF))
    val buttonPay = MonkeyColor.Theme(Color(0xFFF24824), Color(0xFFF24824))
    val buttonPayDark = MonkeyColor.Theme(Color(0xFFBC3012), Color(0xFFBC3012))
    val buttonPremiumInfo = MonkeyColor.Theme(Color(0xFFFF4466), Color(0xFFFF4466))
    val buttonPremiumInfoPressed = MonkeyColor.Theme(Color(0xFFD5314F), Color(0xFFD5314F))
    /**
     * Uses buttonPremiumInfo's RGB at alpha 0x0D, 13/255 or about 5%. The pressed variant keeps
     * the RGB and raises alpha to 0x40, 64/255 or about 25%.
     */
    val buttonPremiumNotifications = MonkeyColor.Theme(Color(0x0DFF4466), Color(0x0DFF4466))
    val buttonPremiumNotificationsPressed = MonkeyColor.Theme(Color(0x40FF4466), Color(0x40FF4466))
    val buttonPurple = MonkeyColor.Theme(Color(0xFF3E3869), Color(0xFF3E3869))
    val buttonPurplePressed = MonkeyColor.Theme(Color(0xFF564F85), Color(0xFF564F85))
    val buttonRed = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    val buttonRedPressed = MonkeyColor.Theme(Color(0xFFB63836), Color(0xFFB63836))
    val buttonRoundedGrey500Clicked = MonkeyColor.Theme(Color(0xFFFDF8F8), Color(0xFF474747))
    /**
     * Alpha 0xD1 is 209/255, about 82%, in the first slot only; the second colour is opaque.
     */
    val buttonRoundedGrey500Main = MonkeyColor.Theme(Color(0xD1F8F8F8), Color(0xFF282828))
    val buttonWhiteBackground = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    /**
     * In the second slot this stroke equals buttonWhiteBackground's fill (282828), so the outline
     * does not stand apart from the fill there.
     */
    val buttonWhiteStroke = MonkeyColor.Theme(Color(0xFFE1E1E1), Color(0xFF282828))
    val buttonWhiteWithoutCornerSolid = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF1C1C1D))
    val buttonWhiteWithoutCornerStroke = MonkeyColor.Theme(Color(0xFFE1E1E1), Color(0xFF3D3D40))
    val cardDefaultSolid = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    val cardDefaultSolid2 = MonkeyColor.Theme(Color(0xFFD8D8D8), Color(0xFF4E4E4E))
    val cardDefaultStroke = MonkeyColor.Theme(Color(0xFF6D6D6D), Color(0xFF9C9C9C))
    val checkError = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    val checkHint = MonkeyColor.Theme(Color(0xFF656565), Color(0xFF656565))
    val checkHintError = MonkeyColor.Theme(Color(0xFFFBBAB9), Color(0xFFFBBAB9))
    val checkTaxesAddInnByPassportActionButton = MonkeyColor.Theme(Color(0xFF1D81E3), Color(0xFF1D81E3))
    /**
     * Holds 333333 in both slots, as do fineAppeal, grey, fineEmptyNoticeFirst and
     * monthAnalyticsText. errorRoadTitle starts from the same colour but changes to F0F0F0 in the
     * second slot.
     */
    val checkText = MonkeyColor.Theme(Color(0xFF333333), Color(0xFF333333))
    val errorRoadTitle = MonkeyColor.Theme(Color(0xFF333333), Color(0xFFF0F0F0))
    val checkTextHint = MonkeyColor.Theme(Color(0xFFA5A5A5), Color(0xFFA5A5A5))
    val checkboxFill = MonkeyColor.Theme(Color(0xFFFAFAFA), Color(0xFF151515))
    val checkboxMark = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFFFF))
    val checkboxStroke = MonkeyColor.Theme(Color(0xFFC1C1C1), Color(0xFF656565))
    /**
     * Alpha is 00 in both slots, so it draws nothing itself. It differs from transparent only in
     * RGB: black here, white there.
     */
    val clear = MonkeyColor.Theme(Color(0x00000000), Color(0x00000000))
    val colorPrimary = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF333333))
    val colorPrimaryDark = MonkeyColor.Theme(Color(0xFF5A5E67), Color(0xFF5A5E67))
    val darkGray = MonkeyColor.Theme(Color(0xFF828282), Color(0xFF828282))
    val darkGreen = MonkeyColor.Theme(Color(0xFF374220), Color(0xFF374220))
    val darkOrange = MonkeyColor.Theme(Color(0xFF533C24), Color(0xFF533C24))
    val darkRed = MonkeyColor.Theme(Color(0xFF6A2928), Color(0xFF6A2928))
    /**
     * Alpha 0xE6 (230/255, about 90%) in the first slot and 0xCC (204/255, 80%) in the second.
     */
    val dialogBackground = MonkeyColor.Theme(Color(0xE6F2F2F2), Color(0xCC101010))
    val discountGreenText = MonkeyColor.Theme(Color(0xFF689F38), Color(0xFF689F38))
    /**
     * The first colour is black at alpha 0x0D, about 5%, so the line only tints whatever lies
     * beneath it. The second colour is opaque 292929.
     */
    val dividerActionbar = MonkeyColor.Theme(Color(0x0D000000), Color(0xFF292929))
    val homeBackground = MonkeyColor.Theme(Color(0xFFEEEEEE), Color(0xFF4E4E4E))
    val feedbackBackground = MonkeyColor.Theme(Color(0xFFD0E7FE), Color(0xFFD0E7FE))
    val errorDescriptionColor = MonkeyColor.Theme(Color(0xFFFFBBBB), Color(0xFFFFBBBB))
    /**
     * Equals errorDescriptionColor with alpha 0x66, 102/255 or 40%, in both slots.
     */
    val errorDescriptionColorDisabled = MonkeyColor.Theme(Color(0x66FFBBBB), Color(0x66FFBBBB))
    val errorUnderlineColor = MonkeyColor.Theme(Color(0xFFFFD1D0), Color(0xFFFFD1D0))
    val fineAppeal = MonkeyColor.Theme(Color(0xFF333333), Color(0xFF333333))
    val fineAppealBtnBackground = MonkeyColor.Theme(Color(0xFF5BA41C), Color(0xFF5BA41C))
    val fineAppealButtonBackground = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFFE1E1E1))
    val fineAppealButtonBackgroundWithoutPremium = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    val fineAppealButtonGreenBackground = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    val fineAppealButtonGreenBackgroundPressed = MonkeyColor.Theme(Color(0xFFFAFFFA), Color(0xFFFAFFFA))
    val fineAppealButtonGreenBackgroundStroke = MonkeyColor.Theme(Color(0xFFD4DBC7), Color(0xFFD4DBC7))
    val fineAppealIconTint = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFFFF))
    val fineAppealIconTintWithoutPremium = MonkeyColor.Theme(Color(0xFF2685B1), Color(0xFFE1E1E1))
    val fineArchiveInfo = MonkeyColor.Theme(Color(0xFFFFD686), Color(0xFF66430E))
    val fineArchiveInfoReceiptButton = MonkeyColor.Theme(Color(0xFFFFD686), Color(0xFF66430E))
    val fineArchiveInfoReceiptText = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF66430E))
    /**
     * Holds the same pair as colorBrown. The first colour matches appealFineNoticeText, and the
     * second matches fineArchiveInfo's first colour.
     */
    val fineArchiveInfoText = MonkeyColor.Theme(Color(0xFF603F00), Color(0xFFFFD686))
    val fineCardBackground = MonkeyColor.Theme(Color(0xFFF0F0F0), Color(0xFFF0F0F0))
    val fineEmptyNoticeFirst = MonkeyColor.Theme(Color(0xFF333333), Color(0xFF333333))
    val fineEmptyNoticeSecond = MonkeyColor.Theme(Color(0xFF555555), Color(0xFF555555))
    val fineGreenLightState = MonkeyColor.Theme(Color(0xFF73AB00), Color(0xFF73AB00))
    val fineGreenState = MonkeyColor.Theme(Color(0xFF4DB92C), Color(0xFF4DB92C))
    val fineInfo = MonkeyColor.Theme(Color(0xFFFAFAFA), Color(0xFF232323))
    /**
     * The first colour is opaque white, and the second is black at alpha 0x99, 153/255 or 60%.
     */
    val fineInfoStatusIcon = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0x99000000))
    val fineInfoStatusText = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
    val fineMain = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    val fineOrangeState = MonkeyColor.Theme(Color(0xFFFF8C16), Color(0xFFFF8C16))
    val finePriceTitleExpired = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    val fineRedState = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    val fineStatusOrange = MonkeyColor.Theme(Color(0xFFFD8424), Color(0xFFFD8424))
    val fineStatusOrangeDark = MonkeyColor.Theme(Color(0xFFD7670D), Color(0xFFD7670D))
    val fineSubtitle = MonkeyColor.Theme(Color(0xFF717982), Color(0xFF717982))
    val finesActionbarTabBackground = MonkeyColor.Theme(Color(0xFFE3E3E3), Color(0xFF2F2F2F))
    val finesActionbarTabItem = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF636366))
    val finesAllErrorNotice = MonkeyColor.Theme(Color(0xFF555555), Color(0xFF909090))
    /**
     * The first colour is alpha 0xE5, about 90%. The second is fully transparent, so in that slot
     * the header shows whatever scrolls beneath it.
     */
    val finesStickHeaderBackground = MonkeyColor.Theme(Color(0xE5F0F0F0), Color(0x00000000))
    val finesTab = MonkeyColor.Theme(Color(0xFFEEEEEE), Color(0xFF2F2F2F))
    val fsspBackColor = MonkeyColor.Theme(Color(0xFFFAFAFA), Color(0xFF232323))
    /**
     * Background and text swap black and white between slots. The pressed variant lightens 010101
     * to 252525 in the first slot and darkens FFFFFF to D3D3D3 in the second.
     */
    val googlePayBackground = MonkeyColor.Theme(Color(0xFF010101), Color(0xFFFFFFFF))
    val googlePayBackgroundPressed = MonkeyColor.Theme(Color(0xFF252525), Color(0xFFD3D3D3))
    val googlePayText = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF000000))
    val gray = MonkeyColor.Theme(Color(0xFFCDCDCD), Color(0xFFCDCDCD))
    val gray999999 = MonkeyColor.Theme(Color(0xFF999999), Color(0xFF707070))
    /**
     * Holds the same pair as gray999999, 999999 then 707070.
     */
    val grayA4a4a4 = MonkeyColor.Theme(Color(0xFF999999), Color(0xFF707070))
    val grayPaymentDivider = MonkeyColor.Theme(Color(0xFFE6E6E6), Color(0xFFE6E6E6))
    val grayText = MonkeyColor.Theme(Color(0xFF6A7781), Color(0xFF6A7781))
    val grayTextCard = MonkeyColor.Theme(Color(0xFF999999), Color(0xFF818181))
    val grayTextLight = MonkeyColor.Theme(Color(0xFFC1C1C1), Color(0xFFC1C1C1))
    val grayTabCounter = MonkeyColor.Theme(Color(0xFFC1C1C1), Color(0xFF747474))
    val counterTabAll = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF1D1D1D))
    val green = MonkeyColor.Theme(Color(0xFF5BA41C), Color(0xFF5BA41C))
    val greenDark = MonkeyColor.Theme(Color(0xFF325614), Color(0xFF325614))
    val greenText = MonkeyColor.Theme(Color(0xFFB5E35B), Color(0xFFB5E35B))
    val grey = MonkeyColor.Theme(Color(0xFF333333), Color(0xFF333333))
    val hintColor = MonkeyColor.Theme(Color(0xFF646464), Color(0xFF646464))
    val icTabColor = MonkeyColor.Theme(Color(0xFFC4C4C4), Color(0xFFC4C4C4))
    val iconActionBar = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFFFF))
    val iconBaseColor = MonkeyColor.Theme(Color(0xFF717982), Color(0xFF9C9C9C))
    val iconClose = MonkeyColor.Theme(Color(0xFF6D6D6D), Color(0xFF9C9C9C))
    val iconLightColor = MonkeyColor.Theme(Color(0xFF969DA4), Color(0xFF969DA4))
    val iconTint = MonkeyColor.Theme(Color(0xFF333333), Color(0xFFFFFFFF))
    val iconUinGray = MonkeyColor.Theme(Color(0xFF6D6D6D), Color(0xFFFFFFFF))
    val inputErrorColor = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    /**
     * This is iconTint's pair with the slots swapped, and invertTitleText on the next line swaps
     * titleText in the same way.
     */
    val invertIconTint = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF333333))
    val invertTitleText = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF333333))
    val itemBackground = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF1C1C1D))
    val borderCard = MonkeyColor.Theme(Color(0xFFE1E1E1), Color(0xFF4E4E4E))
    val itemDivider = MonkeyColor.Theme(Color(0xFFE1E1E1), Color(0xFF3D3D40))
    val itemReqsesBg = MonkeyColor.Theme(Color(0xFFF9F9F9), Color(0xFF1C1C1D))
    /**
     * The second colour, C8C8C8, stays light. grayCard shares the first colour F3F3F3 but switches
     * to 101010, so choosing between them decides the second-slot look.
     */
    val lightGray = MonkeyColor.Theme(Color(0xFFF3F3F3), Color(0xFFC8C8C8))
    val grayCard = MonkeyColor.Theme(Color(0xFFF3F3F3), Color(0xFF101010))
    /**
     * Equals greenText with alpha 0x80, about 50%, in both slots.
     */
    val lightGreen = MonkeyColor.Theme(Color(0x80B5E35B), Color(0x80B5E35B))
    val lightOrange = MonkeyColor.Theme(Color(0xFFFFE8D0), Color(0xFFFFE8D0))
    val lightRed = MonkeyColor.Theme(Color(0xFFFDDCDC), Color(0xFFFDDCDC))
    val mainBackground = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF333333))
    val monthAnalyticsText = MonkeyColor.Theme(Color(0xFF333333), Color(0xFF333333))
    val navbarSelected = MonkeyColor.Theme(Color(0xFF333333), Color(0xFFFFFFFF))
    val navbarSelectedPremium = MonkeyColor.Theme(Color(0xFFFF4466), Color(0xFFFF4466))
    val navbarUnselected = MonkeyColor.Theme(Color(0xFFA4A4A4), Color(0xFF686868))
    val newPriceColor = MonkeyColor.Theme(Color(0xFFEEEEEE), Color(0xFF424242))
    val noticeText = MonkeyColor.Theme(Color(0xFF6D6D6D), Color(0xFF9C9C9C))
    /**
     * The first colour is 787880 at alpha 0x29, 41/255 or about 16%. The second colour, 39383D, is
     * opaque.
     */
    val notificationCheckboxFill = MonkeyColor.Theme(Color(0x29787880), Color(0xFF39383D))
    val onboardingDialogBackground = MonkeyColor.Theme(Color(0xF2F0F0F0), Color(0xF2101010))
    val overlay = MonkeyColor.Theme(Color(0xF2373D42), Color(0xF2373D42))
    /**
     * White at alpha 0xF2 (about 95%) in the first slot, black at 0xE6 (about 90%) in the second.
     */
    val premiumArchiveBlur = MonkeyColor.Theme(Color(0xF2FFFFFF), Color(0xE6000000))
    val premiumInfoFeatureNone = MonkeyColor.Theme(Color(0xFFBCBCBC), Color(0xFF383838))
    val premiumInfoPayDesc = MonkeyColor.Theme(Color(0x80FFFFFF), Color(0x80FFFFFF))
    /**
     * This value and the one on the next line share alpha 0x4D, about 30%, and the same colour in
     * both slots. They differ only in RGB.
     */
    val premiumInfoWithCodesPriceSecondEnd = MonkeyColor.Theme(Color(0x4D00AAEE), Color(0x4D00AAEE))
    val premiumInfoWithCodesPriceSecondStart = MonkeyColor.Theme(Color(0x4D6200FF), Color(0x4D6200FF))
    val premiumItemDot = MonkeyColor.Theme(Color(0x80FF4466), Color(0x80FF4466))
    /**
     * Black at alpha 0xCC, 80%, in both slots. premiumToastBackground holds the identical pair.
     */
    val premiumPhotoLockBackground = MonkeyColor.Theme(Color(0xCC000000), Color(0xCC000000))
    val premiumPlanSelected = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
    val premiumPlanUnselected = MonkeyColor.Theme(Color(0xFFEBEBEB), Color(0xFF4A4A4A))
    val premiumRed = MonkeyColor.Theme(Color(0xFFF14C30), Color(0xFFF14C30))
    val premiumToastBackground = MonkeyColor.Theme(Color(0xCC000000), Color(0xCC000000))
    val progress = MonkeyColor.Theme(Color(0xFFEC3E1D), Color(0xFFEC3E1D))
    val pushDisabledInfo = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    val pushDisabledInfoPressed = MonkeyColor.Theme(Color(0xFFBC3634), Color(0xFFBC3634))
    val receiptGreenText = MonkeyColor.Theme(Color(0xFF73AB00), Color(0xFF73AB00))
    val red = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    /**
     * redTransparent holds this same pair. Its alpha is FF, so it is opaque, unlike
     * redTransparent50.
     */
    val redBackground = MonkeyColor.Theme(Color(0xFFFFF6F6), Color(0xFF310B0B))
    val redDark = MonkeyColor.Theme(Color(0xFFB0221E), Color(0xFFB0221E))
    val redFineTitle = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    val redTransparent = MonkeyColor.Theme(Color(0xFFFFF6F6), Color(0xFF310B0B))
    /**
     * Equals red with alpha 0x80, about 50%, in both slots.
     */
    val redTransparent50 = MonkeyColor.Theme(Color(0x80F6524F), Color(0x80F6524F))
    val refresh = MonkeyColor.Theme(Color(0xFFE7E7E7), Color(0xFF262626))
    val reqsBlack = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFFFF))
    /**
     * Both slots are E8D080 at alpha 0x80, about 50%.
     */
    val warning50 = MonkeyColor.Theme(Color(0x80E8D080), Color(0x80E8D080))
    val reqsesHeader = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    /**
     * White at alpha 0x66 (40%) in the first slot, black at 0x99 (60%) in the second, the same
     * second colour as fineInfoStatusIcon.
     */
    val reqsesTitleIcon = MonkeyColor.Theme(Color(0x66FFFFFF), Color(0x99000000))
    val restoreButtonBackground = MonkeyColor.Theme(Color(0xFFF0F0F0), Color(0xFF4A4A4A))
    val secondBackground = MonkeyColor.Theme(Color(0xFFF0F0F0), Color(0xFF262626))
    val shadowButtonWhite = MonkeyColor.Theme(Color(0xFF6A7379), Color(0xFF6A7379))
    val shareScrenshotOther = MonkeyColor.Theme(Color(0xFFF0F0F0), Color(0xFF5A5A5A))
    val tabAllCounterBackground = MonkeyColor.Theme(Color(0xFFC1C1C1), Color(0xFF555555))
    val tabBackgroundSelected = MonkeyColor.Theme(Color(0xFF5BA41C), Color(0xFF5BA41C))
    val taxesActionbarSubtitle = MonkeyColor.Theme(Color(0xFF6D6D6D), Color(0xFF9C9C9C))
    val textArchivedDark = MonkeyColor.Theme(Color(0xFF939AA0), Color(0xFF939AA0))
    val textButtonBlue = MonkeyColor.Theme(Color(0xFF1D81E3), Color(0xFF1D81E3))
    val textButtonGreen = MonkeyColor.Theme(Color(0xFF41B21E), Color(0xFF41B21E))
    val textHint = MonkeyColor.Theme(Color(0xFFC1C1C1), Color(0xFF656565))
    /**
     * Reuses textHint's RGB, with alpha 0x99 (60%) in the first slot and 0x66 (40%) in the second,
     * so the two slots fade by different amounts.
     */
    val textHintDisabled = MonkeyColor.Theme(Color(0x99C1C1C1), Color(0x66656565))
    val textOrange = MonkeyColor.Theme(Color(0xFFE57400), Color(0xFFE57400))
    val textOutstand = MonkeyColor.Theme(Color(0xFFF6524F), Color(0xFFF6524F))
    val tintAppealFineUinIcon = MonkeyColor.Theme(Color(0xFF000000), Color(0xFFFFFFFF))
    val titleText = MonkeyColor.Theme(Color(0xFF333333), Color(0xFFFFFFFF))
    val toolbar = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xF21E1E1E))
    val transparent = MonkeyColor.Theme(Color(0x00FFFFFF), Color(0x00FFFFFF))
    /**
     * Alpha 0x2D is 45/255, about 18%, in both slots.
     */
    val transparentGray = MonkeyColor.Theme(Color(0x2D919191), Color(0x2D919191))
    val white = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
    /**
     * Equals white with alpha 0x80, about 50%, in both slots.
     */
    val whiteHalf = MonkeyColor.Theme(Color(0x80FFFFFF), Color(0x80FFFFFF))
    val widgetDarkNotice = MonkeyColor.Theme(Color(0xFF999999), Color(0xFF999999))
    val widgetLightNotice = MonkeyColor.Theme(Color(0xFF6D6D6D), Color(0xFF6D6D6D))
    val widgetLightText = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
    val inputFieldBackground = MonkeyColor.Theme(Color(0xFFF3F3F3), Color(0xFF222222))


    /**
     * Across the ten steps gray0 to gray800, the first colour darkens from FFFFFF to 555555 while
     * the second lightens from 1D1D1D to CDCDCD. A new step must fit both orders. Several older
     * names hold the same pairs; for example, gray700 equals noticeText, iconClose,
     * cardDefaultStroke and taxesActionbarSubtitle.
     */
    val gray0 = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF1D1D1D))
    val gray50 = MonkeyColor.Theme(Color(0xFFFAFAFA), Color(0xFF262626))
    val gray100 = MonkeyColor.Theme(Color(0xFFF3F3F3), Color(0xFF353535))
    val gray200 = MonkeyColor.Theme(Color(0xFFEEEEEE), Color(0xFF424242))
    val gray300 = MonkeyColor.Theme(Color(0xFFE1E1E1), Color(0xFF4E4E4E))
    val gray400 = MonkeyColor.Theme(Color(0xFFD8D8D8), Color(0xFF656565))
    val gray500 = MonkeyColor.Theme(Color(0xFFC1C1C1), Color(0xFF747474))
    val gray600 = MonkeyColor.Theme(Color(0xFF999999), Color(0xFF818181))
    val gray700 = MonkeyColor.Theme(Color(0xFF6D6D6D), Color(0xFF9C9C9C))
    val gray800 = MonkeyColor.Theme(Color(0xFF555555), Color(0xFFCDCDCD))
    /**
     * Equals titleText. It is darker than gray800 in the first slot (333333 after 555555) and
     * lighter in the second (FFFFFF after CDCDCD), so it extends both orders.
     */
    val grayPrimary = MonkeyColor.Theme(Color(0xFF333333), Color(0xFFFFFFFF))

    //green
    val green50 = MonkeyColor.Theme(Color(0xFFE3EECC), Color(0xFF374220))
    /**
     * Holds the same pair as actionButtonGreen and fineGreenLightState. green50 above pairs its
     * first colour with darkGreen's value.
     */
    val green100 = MonkeyColor.Theme(Color(0xFF73AB00), Color(0xFF73AB00))

    //orange
    val orange25 = MonkeyColor.Theme(Color(0x80FFE8D0), Color(0x80533C24))
    /**
     * Pairs lightOrange's first colour with darkOrange's. orange25 above is this pair at alpha
     * 0x80, about 50%, in both slots.
     */
    val orange50 = MonkeyColor.Theme(Color(0xFFFFE8D0), Color(0xFF533C24))
    val orange100 = MonkeyColor.Theme(Color(0xFFFF8C16), Color(0xFFFF8C16))

    //red
    val red20 = MonkeyColor.Theme(Color(0xFFFEEFEF), Color(0xFF432323))
    /**
     * The first colour darkens from red20 to red200: FEEFEF, FFBBBB, FF8583, F65252. red50's first
     * colour equals errorDescriptionColor, and red100 and red200 do not change between slots.
     */
    val red50 = MonkeyColor.Theme(Color(0xFFFFBBBB), Color(0xFF9B4341))
    val red100 = MonkeyColor.Theme(Color(0xFFFF8583), Color(0xFFFF8583))
    val red200 = MonkeyColor.Theme(Color(0xFFF65252), Color(0xFFF65252))


    //blue
    val blueTax = MonkeyColor.Theme(Color(0xFF1D81E3), Color(0xFF1D81E3))
    /**
     * Holds the same 2685B1 as blueBtnMore and appealBlueButton. blueTax above equals blueButton.
     */
    val blueLoader = MonkeyColor.Theme(Color(0xFF2685B1), Color(0xFF2685B1))

    /**
     * colorBrown and colorYellow hold the same two colours in swapped slots.
     */
    val colorBrown = MonkeyColor.Theme(Color(0xFF603F00), Color(0xFFFFD686))
    val colorYellow = MonkeyColor.Theme(Color(0xFFFFD686), Color(0xFF603F00))
    val widgetYellow = MonkeyColor.Theme(Color(0xFFF3DCBE), Color(0xFFF3DCBE))
    val widgetBlue = MonkeyColor.Theme(Color(0xFFBCE5F7), Color(0xFFBCE5F7))
    /**
     * Holds the same pair as feedbackBackground.
     */
    val widgetRate = MonkeyColor.Theme(Color(0xFFD0E7FE), Color(0xFFD0E7FE))
    val colorSbp = MonkeyColor.Theme(Color(0xFF3E386A), Color(0xFF3E386A))


    val shadowGray = MonkeyColor.Theme(Color(0xFFE1E1FF), Color(0xFFE1E1FF))

    /**
     * Holds the same pair as backgroundColor.
     */
    val backgroundPrimary = MonkeyColor.Theme(Color(0xFFF0F0F0), Color(0xFF101010))
    /**
     * Holds the same pair as cardDefaultSolid, fineMain and reqsesHeader.
     */
    val backgroundSecondary = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF282828))
    /**
     * Holds the same pair as fineInfo and fsspBackColor.
     */
    val backgroundTertiary = MonkeyColor.Theme(Color(0xFFFAFAFA),Color(0xFF232323))
    /**
     * Holds the same pair as itemBackground and buttonWhiteWithoutCornerSolid.
     */
    val oldNavigationBackground = MonkeyColor.Theme(Color(0xFFFFFFFF), Color(0xFF1C1C1D))
    val cashBannerBackground = MonkeyColor.Theme(Color(0xFFE3E3E3), Color(0xFF282828))
    /**
     * In the first slot the border (D5D5D5) is a little darker than cashBannerBackground (E3E3E3).
     * In the second slot both are 282828, so the border merges with the fill.
     */
    val cashBannerBorder = MonkeyColor.Theme(Color(0xFFD5D5D5), Color(0xFF282828))
}
