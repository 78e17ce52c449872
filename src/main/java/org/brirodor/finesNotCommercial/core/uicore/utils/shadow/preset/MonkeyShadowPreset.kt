package org.brirodor.finesNotCommercial.core.uicore.utils.shadow.preset

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.utils.shadow.state.MonkeyShadowState

/**
 * Предустановленные конфигурации теней для **MonkeyShadow**.
 *
 * @sample org.brirodor.finesNotCommercial.core.uicore.utils.shadow.preset.MonkeyShadowPreset.sActionShadow
 */
object MonkeyShadowPreset {

    /**
     * Возвращает конфигурацию тени для **x-small** поверхностей (обычное состояние).
     * Это, по сути, неразличимая тень.
     *
     * @param shape Форма тени (по умолчанию — скругленный прямоугольник с радиусом 8.dp).
     * @param isReversed Флаг, указывающий, нужно ли смещать тень вверх (true) или вниз (false).
     * По умолчанию — false (тень вниз).
     * @return Конфигурация тени в виде **[MonkeyShadowState]**.
     */
    fun xsFlatShadow(
        shape: Shape = RoundedCornerShape(8.dp),
        isReversed: Boolean = false,
    ): MonkeyShadowState = MonkeyShadowState(
        shape = shape,
        blurRadius = 8.dp,
        colorAlphaPercent = 8,
        offsetY = (if (isReversed) -4 else 4).dp,
    )

    /**
     * Возвращает конфигурацию тени размера **small** (action).
     *
     * @param shape Форма тени (по умолчанию — скругленный прямоугольник с радиусом 8.dp).
     * @param isReversed Флаг, указывающий, нужно ли смещать тень вверх (true) или вниз (false).
     * По умолчанию — false (тень вниз).
     * @return Конфигурация тени в виде **[MonkeyShadowState]**.
     */
    fun sActionShadow(
        shape: Shape = RoundedCornerShape(8.dp),
        isReversed: Boolean = false,
    ): MonkeyShadowState = MonkeyShadowState(
        shape = shape,
        blurRadius = 16.dp,
        colorAlphaPercent = 8,
        offsetY = (if (isReversed) -12 else 12).dp,
    )

    /**
     * Возвращает конфигурацию тени размера **medium** (fixed).
     *
     * @param shape Форма тени (по умолчанию — скругленный прямоугольник с радиусом 8.dp).
     * @param isReversed Флаг, указывающий, нужно ли смещать тень вверх (true) или вниз (false).
     * По умолчанию — false (тень вниз).
     * @return Конфигурация тени в виде **[MonkeyShadowState]**.
     */
    fun mFixedShadow(
        shape: Shape = RoundedCornerShape(8.dp),
        isReversed: Boolean = false,
    ): MonkeyShadowState = MonkeyShadowState(
        shape = shape,
        blurRadius = 24.dp,
        colorAlphaPercent = 16,
        offsetY = (if (isReversed) -20 else 20).dp,
    )

    /**
     * Возвращает конфигурацию тени размера **large** (raised).
     *
     * @param shape Форма тени (по умолчанию — скругленный прямоугольник с радиусом 8.dp).
     * @param isReversed Флаг, указывающий, нужно ли смещать тень вверх (true) или вниз (false).
     * По умолчанию — false (тень вниз).
     * @return Конфигурация тени в виде **[MonkeyShadowState]**.
     */
    fun lRaisedShadow(
        shape: Shape = RoundedCornerShape(8.dp),
        isReversed: Boolean = false,
    ): MonkeyShadowState = MonkeyShadowState(
        shape = shape,
        blurRadius = 32.dp,
        colorAlphaPercent = 24,
        offsetY = (if (isReversed) -24 else 24).dp,
    )

    /**
     * Возвращает конфигурацию тени размера **x-large** (modal).
     *
     * @param shape Форма тени (по умолчанию — скругленный прямоугольник с радиусом 8.dp).
     * @param isReversed Флаг, указывающий, нужно ли смещать тень вверх (true) или вниз (false).
     * По умолчанию — false (тень вниз).
     * @return Конфигурация тени в виде **[MonkeyShadowState]**.
     */
    fun xlModalShadow(
        shape: Shape = RoundedCornerShape(8.dp),
        isReversed: Boolean = false,
    ): MonkeyShadowState = MonkeyShadowState(
        shape = shape,
        blurRadius = 40.dp,
        colorAlphaPercent = 32,
        offsetY = (if (isReversed) -32 else 32).dp,
    )
}
