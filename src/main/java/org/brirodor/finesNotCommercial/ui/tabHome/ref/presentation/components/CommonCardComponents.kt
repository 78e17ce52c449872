/*
 * Provides the shared Compose building blocks for home-tab cards: a rounded, shadowed card
 * container, a header made of a circular icon badge and a title, a bottom row, and a shimmer
 * loading variant. BaseCard supplies a padded Column that the other pieces are stacked into, and
 * CardHeader builds on CardIconBox. ShimmerLoadingCard creates one animated brush through
 * rememberShimmerBrush and hands it to both placeholders. Sizes come from CardConstants and
 * TextStyles, and colors come from themeColor.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * The caller's modifier is applied first, followed by full width, a fixed height, shadow, border
 * and click handling, so the card never wraps its content's height.
 */
@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    height: Dp = CardConstants.cardHeight,
    containerColor: Color? = null,
    borderColor: Color? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    val cardShape = RoundedCornerShape(CardConstants.cardRadius)
    val shadowRgbColor = themeColor(MonkeyColors.black)
    // The same 10%-alpha theme black is used for both the ambient and the spot shadow, which keeps
    // the shadow faint.
    val shadowColor = shadowRgbColor.copy(alpha = 0.1f)

    // Применяем обводку только если цвет задан, иначе используем пустой модификатор
    val borderModifier = if (borderColor != null) {
        // The border uses the same corner radius as cardShape, so the outline follows the card's
        // rounded corners.
        Modifier.border(1.dp, borderColor, RoundedCornerShape(CardConstants.cardRadius))
    } else {
        Modifier
    }

    // When onClick is null, no clickable modifier is added, so the card gets no ripple and no
    // click semantics.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(onClick = onClick)
    } else {
        Modifier
    }

    // Elevation is applied twice: by the tinted shadow modifier with clip = false, and by the
    // Card's default elevation of the same value. A null containerColor falls back to the theme's
    // backgroundDialog color.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .shadow(
                elevation = CardConstants.cardElevation,
                shape = cardShape,
                clip = false,
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .then(borderModifier)
            .then(clickModifier),
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = containerColor ?: themeColor(MonkeyColors.backgroundDialog)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = CardConstants.cardElevation
        )
    ) {
        // The padding is asymmetric (15 start, 10 end, 14 top and bottom). Because the Column
        // fills the card's fixed height, children can use weight to push later items to the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 15.dp,
                    top = 14.dp,
                    end = 10.dp,
                    bottom = 14.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
fun CardBottomRow(
    content: @Composable RowScope.() -> Unit
) {
    // SpaceBetween puts the first child at the start and the last at the end. Bottom alignment
    // lines up children of different heights along their lower edges.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        content()
    }
}

@Composable
fun CardHeader(
    iconRes: Int,
    iconTint: Color,
    backgroundColor: Color = themeColor(MonkeyColors.backgroundDialog),
    iconSize: Dp = CardConstants.iconSize,
    title: String,
    titleColor: Color = themeColor(MonkeyColors.titleText)
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background color and badge size are passed straight through, so a header's badge
        // matches a standalone CardIconBox built with the same arguments.
        CardIconBox(
            iconRes = iconRes,
            iconTint = iconTint,
            backgroundColor = backgroundColor,
            iconSize = iconSize
        )
        Text(
            text = title,
            color = titleColor,
            fontSize = TextStyles.titleFontSize,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        )
    }
}

@Composable
fun CardIconBox(
    iconRes: Int,
    iconTint: Color,
    backgroundColor: Color = themeColor(MonkeyColors.backgroundDialog),
    iconSize: Dp = CardConstants.iconSize
) {
    // iconSize sets only the circle's size, while the inner Icon always uses
    // CardConstants.iconSize. A larger iconSize therefore leaves a ring of backgroundColor around
    // a centred icon.
    Box(
        modifier = Modifier
            .size(iconSize)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(CardConstants.iconSize),
            tint = iconTint
        )
    }
}

@Composable
fun ShimmerLoadingCard(
    iconRes: Int,
    title: String,
    subtitle: String
) {
    // A single brush is shared by both placeholders, so their highlights move in step.
    val shimmerBrush = rememberShimmerBrush()

    BaseCard {
        // The gray icon and title mark the card as loading, whereas a loaded card's header passes
        // its own colors.
        CardHeader(
            iconRes = iconRes,
            iconTint = themeColor(MonkeyColors.gray999999),
            title = title,
            titleColor = themeColor(MonkeyColors.gray999999)
        )

        Text(
            text = subtitle,
            color = themeColor(MonkeyColors.noticeText),
            fontSize = TextStyles.subtitleFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        )

        // Спейсер для выталкивания shimmer-блоков в самый низ
        Spacer(Modifier.weight(1f))

        // The two blocks are spaced 9dp apart. Their different end paddings give them different
        // widths.
        Column(
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Первый блок — высота 16.dp, отступ 40.dp справа
            ShimmerPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 40.dp),
                height = 16.dp,
                brush = shimmerBrush
            )
            // Второй блок — высота 26.dp, отступ 120.dp справа
            ShimmerPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 120.dp),
                height = 26.dp,
                brush = shimmerBrush
            )
        }
    }
}

/**
 * Height is fixed here, while width comes entirely from the caller's modifier. The brush fills a
 * rectangle with 4dp rounded corners.
 */
@Composable
fun ShimmerPlaceholder(
    modifier: Modifier = Modifier,
    height: Dp,
    brush: Brush // Brush передается как параметр
) {
    Box(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(4.dp))
            .background(brush)
    )
}

@Composable
fun rememberShimmerBrush(): Brush {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // translate runs linearly from -400 to 800 pixels over 1200 ms, then jumps back to -400
    // (Restart), so every sweep goes in the same direction.
    val translate by transition.animateFloat(
        initialValue = -400f,
        targetValue = 800f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer_translate"
    )

    // The gradient runs diagonally from (t-200, t-200) to (t, t), with white at its middle. At t =
    // 300, for example, the white highlight sits at (200, 200) in each box's own coordinates, and
    // outside the band the color clamps to bright gray.
    return Brush.linearGradient(
        colors = listOf(
            themeColor(MonkeyColors.brightGray),
            themeColor(MonkeyColors.white),
            themeColor(MonkeyColors.brightGray)
        ),
        start = Offset(translate - 200f, translate - 200f),
        end = Offset(translate, translate)
    )
}
