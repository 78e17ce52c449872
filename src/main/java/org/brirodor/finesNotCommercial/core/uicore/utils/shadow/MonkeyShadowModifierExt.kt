package org.brirodor.finesNotCommercial.core.uicore.utils.shadow

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import android.os.Build
import androidx.annotation.IntRange
import androidx.annotation.RequiresApi
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.utils.shadow.state.MonkeyShadowState
import kotlin.math.abs
import kotlin.math.max
import android.graphics.Paint as FrameworkPaint

/**
 * **Alpha** от **Color** зависит от **[MonkeyShadowState].[MonkeyShadowState.colorAlphaPercent]**
 *
 * @param state Состояние тени, представленное в виде **[MonkeyShadowState]**, содержащее параметры
 * тени, такие как смещение, размытие, спред, цвет и форма.
 * @return Модификатор **[Modifier]** с примененной тенью.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
fun Modifier.monkeyShadow(
    state: MonkeyShadowState,
): Modifier = monkeyShadow(
    shape = state.shape,
    blurRadius = state.blurRadius,
    offsetX = state.offsetX,
    offsetY = state.offsetY,
    spread = state.spread,
    colorAlphaPercent = state.colorAlphaPercent,
    color = state.defaults.color,
    blurType = state.defaults.blurType,
)

/**
 * Создает модификатор для рисования тени вокруг элемента.
 *
 * @param shape Форма тени, представленная в виде **[Shape]**. По умолчанию — скругленный
 * прямоугольник с радиусом 8.dp.
 * @param blurRadius Радиус размытия тени в **[Dp]**. По умолчанию 0.dp (без размытия).
 * @param colorAlphaPercent Прозрачность цвета тени в процентах. По умолчанию 4.
 * @param offsetX Смещение тени по оси X в **[Dp]**. По умолчанию 0.dp.
 * @param offsetY Смещение тени по оси Y в **[Dp]**. По умолчанию 0.dp.
 * @param spread Распространение тени в **[Dp]**. По умолчанию 0.dp.
 * @param color Цвет тени в **[Color]**. По умолчанию **Color**.**Transparent**.
 * @param blurType Тип размытия тени в **[BlurMaskFilter.Blur]**. По умолчанию *NORMAL*.
 *
 * @sample org.brirodor.finesNotCommercial.core.uicore.utils.shadow.preset.MonkeyShadowPreset.sActionShadow
 */
@Suppress("unused")
fun Modifier.monkeyShadow(
    shape: Shape = RoundedCornerShape(8.dp),
    blurRadius: Dp = 0.dp,
    @IntRange(from = 1, to = 100) colorAlphaPercent: Int = 4,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    spread: Dp = 0.dp,
    color: Color = Color.Transparent,
    blurType: BlurMaskFilter.Blur = BlurMaskFilter.Blur.NORMAL,
): Modifier {
    // Replaces the color's own alpha instead of scaling it; 8 percent gives alpha 0.08.
    // Color.Transparent is black with zero alpha, so the default draws a black shadow at 4
    // percent.
    val alphaColor = color.copy(colorAlphaPercent * ONE_ALPHA_PERCENT)
    // blurRadius and blurType are only used from API 31 on; the older path derives its blur from
    // the offsets and spread.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        monkeyShadowApi31(
            blurRadius = blurRadius,
            shape = shape,
            offsetX = offsetX,
            offsetY = offsetY,
            spread = spread,
            color = alphaColor,
            blurType = blurType,
        )
    } else {
        monkeyShadowApi26(
            shape = shape,
            offsetX = offsetX,
            offsetY = offsetY,
            spread = spread,
            color = alphaColor,
        )
    }
}

@SuppressLint("SuspiciousModifierThen")
private fun Modifier.monkeyShadowApi26(
    shape: Shape,
    offsetX: Dp,
    offsetY: Dp,
    spread: Dp,
    color: Color,
): Modifier = then(
    drawBehind {
        val canvas: Canvas = this.drawContext.canvas

        val paint = Paint()
        val frameworkPaint: FrameworkPaint = paint.asFrameworkPaint()

        // Adds a fixed 1 dp to the spread, so spread 0.dp still yields a 1 dp base.
        val spreadPx = DEFAULT_ELEVATION_SPREAD.dp + spread
        // The blur radius follows the larger offset, not blurRadius; offsetY 12.dp with spread
        // 0.dp gives 12 + 1 = 13 dp.
        val radiusPx = max(
            a = abs(offsetX.value),
            b = abs(offsetY.value),
        ).dp + spreadPx

        // A transparent paint keeps the shape fill invisible, so only the shadow layer shows.
        frameworkPaint.color = Color.Transparent.toArgb()
        frameworkPaint.setShadowLayer(
            /*radius = */radiusPx.toPx(),
            /*dx = */offsetX.toPx(),
            /*dy = */offsetY.toPx(),
            /*color = */color.toArgb(),
        )

        canvas.drawOutline(
            outline = shape.createOutline(
                size = size,
                layoutDirection = layoutDirection,
                density = this
            ),
            paint = paint
        )
    }
)

@RequiresApi(Build.VERSION_CODES.S)
private fun Modifier.monkeyShadowApi31(
    blurRadius: Dp = 0.dp,
    shape: Shape = RoundedCornerShape(8.dp),
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    spread: Dp = 0.dp,
    color: Color = Color.Transparent,
    blurType: BlurMaskFilter.Blur = BlurMaskFilter.Blur.NORMAL,
): Modifier = drawBehind {
    // Spread only enlarges width and height and the outline is not recentered, so it grows to the
    // right and down; 100x40 px with 8 px spread becomes 108x48 px from the same top-left corner.
    val spreadInPx = spread.toPx()

    val outline = shape.createOutline(
        size = Size(
            width = size.width + spreadInPx,
            height = size.height + spreadInPx
        ),
        layoutDirection = layoutDirection,
        density = this
    )

    val paint = Paint()
    paint.color = color

    // No mask filter for zero or negative radius, which leaves a hard-edged outline.
    if (blurRadius > 0.dp) {
        paint.asFrameworkPaint().maskFilter =
            BlurMaskFilter(blurRadius.toPx(), blurType)
    }

    drawIntoCanvas { canvas ->
        canvas.save()
        canvas.translate(
            dx = offsetX.toPx(),
            dy = offsetY.toPx()
        )

        canvas.drawOutline(outline, paint)
        canvas.restore()
    }
}

private const val DEFAULT_ELEVATION_SPREAD: Int = 1
private const val ONE_ALPHA_PERCENT: Float = 1F / 100
