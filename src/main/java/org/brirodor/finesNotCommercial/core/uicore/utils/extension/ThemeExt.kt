/*
 * Resolves MonkeyColor values to concrete colors for the current theme mode, which one global
 * MutableState holds. Composable callers combine the mode with Compose's system dark flag. Context
 * callers read the mode once and check the resource configuration instead. Each themeColor
 * overload only decides the dark flag, and resolveColor then keeps a Static color as is or picks a
 * Theme color's dark or light value.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor

// Глобальное состояние темы
val monkeyThemeState: MutableState<ThemeState> = mutableStateOf(ThemeState.SYSTEM)

/**
 * Reading the state in a composable getter makes composition recompose when the mode changes.
 */
internal val isMonkeyInDarkTheme
    @Composable
    get() = when (monkeyThemeState.value) {
        ThemeState.SYSTEM -> isSystemInDarkTheme()
        ThemeState.DARK -> true
        ThemeState.LIGHT -> false
    }

@Composable
@JvmName("themeColorOf")
fun themeColor(
    color: MonkeyColor,
    isDark: Boolean = isMonkeyInDarkTheme
): Color = color.resolveColor(isDark)

@Composable
fun MonkeyColor.themeColor(
    isDark: Boolean = isMonkeyInDarkTheme
): Color = resolveColor(isDark)

fun MonkeyColor.themeColor(
    context: Context,
): Color = resolveColor(isMonkeyInDarkTheme(context))

fun Context.themeColor(
    color: MonkeyColor,
    isDark: Boolean = isMonkeyInDarkTheme(this)
): Color = color.resolveColor(isDark)

fun themeColor(
    color: MonkeyColor,
    context: Context,
    isDark: Boolean = isMonkeyInDarkTheme(context)
): Color = color.resolveColor(isDark)

/** The composable property in the call form the screens' themes use. */
@Composable
@JvmName("isMonkeyInDarkThemeNow")
fun isMonkeyInDarkTheme(): Boolean = isMonkeyInDarkTheme

/**
 * Reads the state outside composition, so the result is a one-time value and does not track later
 * mode changes.
 */
fun isMonkeyInDarkTheme(context: Context): Boolean =
    when (monkeyThemeState.value) {
        ThemeState.SYSTEM -> isSystemInDarkTheme(context)
        ThemeState.DARK -> true
        ThemeState.LIGHT -> false
    }

/**
 * True only while the mode is DARK or LIGHT. Setting it back to SYSTEM makes this false again.
 */
internal val isMonkeyThemeInitialized: Boolean
    get() = monkeyThemeState.value != ThemeState.SYSTEM


/**
 * Определяет, включена ли ночная тема, по конфигурации ресурсов [context].
 */
fun isSystemInDarkTheme(context: Context): Boolean {
    // The mask keeps only the night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
    // give false.
    val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return uiMode == Configuration.UI_MODE_NIGHT_YES
}

private fun MonkeyColor.resolveColor(isDark: Boolean): Color = when (this) {
    is MonkeyColor.Static -> this.color

    is MonkeyColor.Theme ->
        if (isDark) this.dark else this.light
}
