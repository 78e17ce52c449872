/*
 * Defines a fixed catalog of named text styles, each pairing a Compose TextStyle (size, line
 * height, weight and letter spacing) with a tagline flag and default vertical and horizontal
 * padding in dp, all wrapped in RobotoTextStyle. The styles come in families that share one size
 * ladder and differ mainly in weight: paragraph is Normal, accent is Bold, action is Medium, and
 * headline and promo share their sizes but use Medium and Normal. Every value is built once when
 * the object is initialized and read-only afterwards. At the end, aliasesMap lets callers pick a
 * style by a string key instead of by property.
 */
package org.brirodor.finesNotCommercial.core.uicore.uimapper.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * As a Kotlin object, this holds one shared instance that is created lazily on first access, and
 * its properties are initialized in the order they are declared. No TextStyle here sets a
 * fontFamily, so the family comes from whatever style these are merged with, or from the platform
 * default.
 */
object RobotoTypography {
    /**
     * Sizes and line heights are in sp, so they follow the user's font scale, and letter spacing
     * is in em, a multiple of the font size. For example, 40sp on a 48sp line is a 1.2 ratio, and
     * 0.0em adds no tracking.
     */
    val headlineXLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 40.sp,
            lineHeight = 48.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.0.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 38.dp,
        defaultPaddingHorizontal = 10.dp,
    )

    /**
     * This keeps the 1.2 line ratio of headlineXLarge (30 × 1.2 = 36). The dp padding steps down
     * with size, 38 to 28 vertical and 10 to 8 horizontal, and it does not follow font scale as
     * the sp values do.
     */
    val headlineLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 30.sp,
            lineHeight = 36.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.0.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 28.dp,
        defaultPaddingHorizontal = 8.dp,
    )

    val headlineMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 26.sp,
            lineHeight = 32.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.0.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 25.dp,
        defaultPaddingHorizontal = 7.dp,
    )

    /**
     * From this step down, headline tracking becomes non-zero. At 20sp, 0.01em is 0.2sp between
     * letters, while the line ratio opens to 1.4 (28 / 20).
     */
    val headlineSmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 20.sp,
            lineHeight = 28.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 21.dp,
        defaultPaddingHorizontal = 7.dp,
    )    

    /**
     * At 16sp and 20sp line height, this matches paragraphComponent in size but uses Medium weight
     * and 17/7 dp padding instead of 15/5.
     */
    val headlineXSmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )

    /**
     * This opens the paragraph family: Normal weight on the same size, line height, spacing and
     * padding ladder that the accent (Bold) and action (Medium) families repeat. Changing one step
     * here does not change the matching step in the other families, because each is its own
     * instance.
     */
    val paragraphPrimaryLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 18.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )

    /**
     * Same 24sp line as the large step, but on 16sp text, so the ratio rises from 1.33 to 1.5 and
     * the padding stays at 17/7.
     */
    val paragraphPrimaryMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )
    
    /**
     * Tracking doubles to 0.02em, which is 0.28sp at 14sp. The padding falls to 15/5, shared with
     * the secondary large step below.
     */
    val paragraphPrimarySmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.02.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,
    )

    /**
     * This keeps the 20sp line height and 0.02em spacing of the 14sp step. Moving from
     * paragraphPrimarySmall to this style changes only the glyph size, from 14sp to 13sp.
     */
    val paragraphSecondaryLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 13.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.02.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,        
    ) 

    /**
     * At 12sp, 0.03em works out to 0.36sp. These metrics, 12/16sp with 12/4 dp padding, are
     * repeated by paragraphTagline, which differs only in its tagline flag.
     */
    val paragraphSecondaryMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp,               
    )
    
    /**
     * The 11sp step keeps the 16sp line height of the 12sp step, so only the glyph size shrinks
     * between them.
     */
    val paragraphSecondarySmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 11.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp,        
    )  

    /**
     * Same 16sp size as paragraphPrimaryMedium, but with a tighter 20sp line (1.25 ratio) and
     * smaller 15/5 padding.
     */
    val paragraphComponent = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,
    )
    
    /**
     * Both paddings are 0dp, so any spacing around text in this style has to come from the caller
     * rather than from these defaults. Tracking is 0.0em.
     */
    val paragraphComponentSecondary = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.0.em,
        ),   
        isTextStyleTagline = false,
        defaultPaddingVertical = 0.dp,
        defaultPaddingHorizontal = 0.dp,       
    )  

    /**
     * This is the first style with isTextStyleTagline set to true. Every other field equals
     * paragraphSecondaryMedium, so the flag is the only thing that tells the two apart.
     */
    val paragraphTagline = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = true,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp, 
    )  

    /**
     * 0.1em at 12sp gives 1.2sp of tracking, more than three times the tagline's 0.36sp. No
     * TextStyle field changes letter case, so text shown in this style keeps its case unless the
     * caller changes it.
     */
    val paragraphCaps = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.1.em,
        ),
        isTextStyleTagline = true,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp, 
    )  
  

    /**
     * The accent family starts here. It has the same sizes, line heights, spacing, padding and
     * tagline flags as the paragraph family step for step, with only the weight changed to Bold.
     */
    val accentPrimaryLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 18.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )

    val accentPrimaryMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )
    
    val accentPrimarySmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.02.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,
    )

    val accentSecondaryLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 13.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.02.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,        
    ) 

    val accentSecondaryMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp,               
    )
    
    val accentSecondarySmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 11.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp,        
    )  

    val accentComponent = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,
    )  
    
    /**
     * No lineHeight is given, so it stays TextUnit.Unspecified, and the line height comes from the
     * font metrics or from a style this is merged with. This style is not a key in aliasesMap, so
     * it can only be reached through the property.
     */
    val extraLargeBold = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,
    )
    
    /**
     * This is the Bold counterpart of paragraphComponentSecondary, with the same zero padding. The
     * spacing around it comes from the caller.
     */
    val accentComponentSecondary = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.0.em,
        ),   
        isTextStyleTagline = false,
        defaultPaddingVertical = 0.dp,
        defaultPaddingHorizontal = 0.dp,       
    )  

    val accentTagline = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = true,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp, 
    )  

    /**
     * Every field here, including Bold weight, 0.1em tracking and the true tagline flag, matches
     * actionCaps. The two are still separate instances.
     */
    val accentCaps = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.1.em,
        ),
        isTextStyleTagline = true,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp, 
    )  

    /**
     * The promo family mirrors the headline ladder exactly in size, line height, spacing and
     * padding, with Normal weight in place of Medium.
     */
    val promoXLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 40.sp,
            lineHeight = 48.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.0.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 38.dp,
        defaultPaddingHorizontal = 10.dp,
    )

    val promoLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 30.sp,
            lineHeight = 36.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.0.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 28.dp,
        defaultPaddingHorizontal = 8.dp,
    )

    val promoMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 26.sp,
            lineHeight = 32.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.0.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 25.dp,
        defaultPaddingHorizontal = 7.dp,
    )

    val promoSmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 20.sp,
            lineHeight = 28.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 21.dp,
        defaultPaddingHorizontal = 7.dp,
    )    

    val promoXSmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )

    /**
     * The action family repeats the paragraph and accent metrics with Medium weight, so it has the
     * same weight as the headlines and the paragraph sizes.
     */
    val actionPrimaryLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 18.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )

    val actionPrimaryMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 17.dp,
        defaultPaddingHorizontal = 7.dp,
    )
    
    val actionPrimarySmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.02.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,
    )

    val actionSecondaryLarge = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 13.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.02.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,        
    ) 

    val actionSecondaryMedium = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp,               
    )
    
    val actionSecondarySmall = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 11.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp,        
    )  

    val actionComponent = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.01.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 15.dp,
        defaultPaddingHorizontal = 5.dp,
    )  

    val actionComponentSecondary = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.0.em,
        ),
        isTextStyleTagline = false,
        defaultPaddingVertical = 0.dp,
        defaultPaddingHorizontal = 0.dp,
    )   

    val actionTagline = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.03.em,
        ),
        isTextStyleTagline = true,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp, 
    )  

    /**
     * Unlike the rest of the action family, this style uses Bold weight, which makes it equal
     * field for field to accentCaps.
     */
    val actionCaps = RobotoTextStyle(
        textStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.1.em,
        ),
        isTextStyleTagline = true,
        defaultPaddingVertical = 12.dp,
        defaultPaddingHorizontal = 4.dp, 
    )  

    /**
     * This map must stay after every style it lists, because the object's properties initialize
     * top to bottom and an earlier position would read entries that are not yet built. Keys are
     * case-sensitive and match the property names exactly. mapOf keeps insertion order, a repeated
     * key keeps only its last value, and get on an unknown key returns null. Of the 41 styles
     * declared above, 40 appear here, and extraLargeBold is the one left out.
     */
    val aliasesMap = mapOf(
        "headlineXLarge" to headlineXLarge,
        "headlineLarge" to headlineLarge,
        "headlineMedium" to headlineMedium,
        "headlineSmall" to headlineSmall,
        "headlineXSmall" to headlineXSmall,
        "paragraphPrimaryLarge" to paragraphPrimaryLarge,
        "paragraphPrimaryMedium" to paragraphPrimaryMedium,
        "paragraphPrimarySmall" to paragraphPrimarySmall,
        "paragraphSecondaryLarge" to paragraphSecondaryLarge,
        "paragraphSecondaryMedium" to paragraphSecondaryMedium,
        "paragraphSecondarySmall" to paragraphSecondarySmall,
        "paragraphComponent" to paragraphComponent,
        "paragraphComponentSecondary" to paragraphComponentSecondary,
        "paragraphTagline" to paragraphTagline,
        "paragraphCaps" to paragraphCaps,
        "accentPrimaryLarge" to accentPrimaryLarge,
        "accentPrimaryMedium" to accentPrimaryMedium,
        "accentPrimarySmall" to accentPrimarySmall,
        "accentSecondaryLarge" to accentSecondaryLarge,
        "accentSecondaryMedium" to accentSecondaryMedium,
        "accentSecondarySmall" to accentSecondarySmall,
        "accentComponent" to accentComponent,
        "accentComponentSecondary" to accentComponentSecondary,
        "accentTagline" to accentTagline,
        "accentCaps" to accentCaps,
        "promoXLarge" to promoXLarge,
        "promoLarge" to promoLarge,
        "promoMedium" to promoMedium,
        "promoSmall" to promoSmall,
        "promoXSmall" to promoXSmall,
        "actionPrimaryLarge" to actionPrimaryLarge,
        "actionPrimaryMedium" to actionPrimaryMedium,
        "actionPrimarySmall" to actionPrimarySmall,
        "actionSecondaryLarge" to actionSecondaryLarge,
        "actionSecondaryMedium" to actionSecondaryMedium,
        "actionSecondarySmall" to actionSecondarySmall,
        "actionComponent" to actionComponent,
        "actionComponentSecondary" to actionComponentSecondary,
        "actionTagline" to actionTagline,
        "actionCaps" to actionCaps
    )
}
