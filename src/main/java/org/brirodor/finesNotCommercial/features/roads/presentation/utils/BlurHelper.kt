package org.brirodor.finesNotCommercial.features.roads.presentation.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.RequiresApi

/**
 * Хелпер для размытия фона экрана
 */
object BlurHelper {

    /**
     * removeRenderScriptBlur finds the overlay by this tag, so no other view in the decor view may
     * carry it.
     */
    private const val BLUR_OVERLAY_TAG = "blur_overlay"
    /**
     * ScriptIntrinsicBlur accepts radii only in (0, 25], so larger requests are clamped to this
     * value. A request of 40 becomes 25.
     */
    private const val MAX_RENDER_SCRIPT_RADIUS = 25f
    /**
     * The snapshot is drawn at a quarter of the view size. A 1080x2400 decor view becomes a
     * 270x600 bitmap. FIT_XY then stretches it back, so the visible blur is wider than the radius
     * alone.
     */
    private const val SCALE_FACTOR = 0.25f // Уменьшаем bitmap для производительности

    /**
     * Применяет размытие к фону окна
     * @param activity Activity для размытия
     * @param radius Радиус размытия
     */
    fun applyBlur(activity: Activity?, radius: Float = 25f) {
        // A null activity or window makes both applyBlur and removeBlur a no-op.
        if (activity == null) return
        val window = activity.window ?: return

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // Android 12+ - используем новый API
                applyNativeBlur(window, radius)
            }
            else -> {
                // До Android 12 - используем RenderScript
                applyRenderScriptBlur(activity, window, radius)
            }
        }
    }

    /**
     * Убирает размытие с экрана
     * @param activity Activity с которого убираем размытие
     */
    fun removeBlur(activity: Activity?) {
        if (activity == null) return
        val window = activity.window ?: return

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // This only clears the render effect. The dim fallback is applied only on the
                // pre-S path.
                removeNativeBlur(window)
            }
            else -> {
                removeRenderScriptBlur(window)
            }
        }
    }

    /**
     * Нативное размытие для Android 12+
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun applyNativeBlur(window: Window, radius: Float) {
        // The effect is set on the whole decor view, so it blurs the window's own content rather
        // than a backdrop. A radius of 25 gives a 50 px blur on each axis.
        window.decorView.setRenderEffect(
            RenderEffect.createBlurEffect(
                radius * 2,
                radius * 2,
                Shader.TileMode.CLAMP
            )
        )
    }

    /**
     * Убирает нативное размытие
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun removeNativeBlur(window: Window) {
        window.decorView.setRenderEffect(null)
    }

    /**
     * Затемнение фона, используется если размытие через RenderScript не удалось
     */
    private fun applyEnhancedDim(window: Window) {
        // The dim amount of 0.7 applies to what lies behind the window. The gradient set as the
        // decor view's foreground draws over the content itself, from 0xCC alpha at the top to
        // 0x99 at the bottom. removeRenderScriptBlur clears both.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.7f)

        // Добавляем градиентный overlay
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                0xCC000000.toInt(), // Темнее сверху
                0x99000000.toInt()  // Светлее снизу
            )
        )

        window.decorView.foreground = gradientDrawable
    }

    /**
     * RenderScript размытие для Android до 12
     * Использует реальное размытие содержимого экрана
     */
    private fun applyRenderScriptBlur(activity: Activity, window: Window, radius: Float) {
        // Any exception here falls back to applyEnhancedDim instead of propagating. This includes
        // setRadius rejecting a radius of 0 or less.
        try {
            // Получаем root view
            val decorView = window.decorView
            // The earlier overlay and dim foreground are removed next, before the snapshot, so
            // they are not captured in it and no second overlay is stacked.
            val rootView = decorView as? ViewGroup ?: return

            // Убираем предыдущее размытие если есть
            removeRenderScriptBlur(window)

            // Создаем уменьшенный bitmap из текущего состояния экрана
            val scaledWidth = (rootView.width * SCALE_FACTOR).toInt()
            val scaledHeight = (rootView.height * SCALE_FACTOR).toInt()

            // Before the first layout, width and height are 0. In that case nothing is applied,
            // not even the dim fallback.
            if (scaledWidth <= 0 || scaledHeight <= 0) return

            val bitmap = Bitmap.createBitmap(
                scaledWidth,
                scaledHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            // Scaling the canvas makes rootView.draw fit the whole view into the small bitmap
            // instead of only its top-left quarter.
            canvas.scale(SCALE_FACTOR, SCALE_FACTOR)
            rootView.draw(canvas)

            // Инициализируем RenderScript
            val rs = RenderScript.create(activity)

            // Создаем Allocation для входных и выходных данных
            val input = Allocation.createFromBitmap(rs, bitmap)
            // The output has its own memory. It is copied back into the bitmap, and that bitmap
            // becomes the overlay image.
            val output = Allocation.createTyped(rs, input.type)

            // Создаем script для размытия
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(radius.coerceAtMost(MAX_RENDER_SCRIPT_RADIUS))
            script.setInput(input)
            script.forEach(output)

            // Копируем результат обратно в bitmap
            output.copyTo(bitmap)

            // Создаем ImageView с размытым изображением
            val blurOverlay = ImageView(activity).apply {
                setImageBitmap(bitmap)
                scaleType = ImageView.ScaleType.FIT_XY

                // Добавляем легкое затемнение для лучшей читаемости
                setColorFilter(0x40000000, PorterDuff.Mode.SRC_ATOP)

                // Настраиваем параметры
                tag = BLUR_OVERLAY_TAG
                // The overlay neither takes focus nor consumes clicks.
                isFocusable = false
                isClickable = false
            }

            // The overlay is added as the last child, so it is drawn over the existing
            // children.
            rootView.addView(
                blurOverlay,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            // Освобождаем ресурсы RenderScript
            input.destroy()
            output.destroy()
            script.destroy()
            rs.destroy()
        } catch (e: Exception) {
            // Fallback на обычное затемнение при любой ошибке
            applyEnhancedDim(window)
        }
    }

    /**
     * Убирает размытие созданное через RenderScript
     */
    private fun removeRenderScriptBlur(window: Window) {
        // FLAG_DIM_BEHIND and the decor foreground are cleared even when no overlay is found. This
        // also resets a dim or foreground that something else set on this window.
        val rootView = window.decorView as? ViewGroup ?: return

        // Ищем и удаляем overlay с размытием
        rootView.findViewWithTag<View>(BLUR_OVERLAY_TAG)?.let { blurView ->
            rootView.removeView(blurView)

            // Освобождаем bitmap если это ImageView
            (blurView as? ImageView)?.setImageBitmap(null)
        }

        // Также убираем затемнение если было применено
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        rootView.foreground = null
    }
}
