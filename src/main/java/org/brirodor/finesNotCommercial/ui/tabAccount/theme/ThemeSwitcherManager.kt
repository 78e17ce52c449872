/*
 * Holds the light, dark or system theme choice. applyTheme saves the choice and sets AppCompat's
 * default night mode, and restoreThemeOnStart re-applies the saved choice. getResourceBasedOnTheme
 * chooses between two resource ids.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.theme

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

object ThemeSwitcherManager {

    const val DARK_MODE = "dark"

    const val DEFAULT_MODE = "default"

    const val LIGHT_MODE = "light"

    fun getResourceBasedOnTheme(light: Int, dark: Int, context: Context? = null): Int {
        val theme = loadLastTheme()
        val systemInDarkTheme = isSystemInDarkTheme(context)
        // The result is dark when the saved theme is dark, or when it is not light and the system
        // is in night mode. For example, "default" with a null context gives light.
        val isDark = theme == DARK_MODE ||
                (theme != LIGHT_MODE && systemInDarkTheme)
        return if (isDark) dark else light
    }

    fun applyTheme(themePref: String) {
        BaseApplicationContext.preferences.setLastTheme(themePref)

        when (themePref) {
            LIGHT_MODE -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            DARK_MODE -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            else -> {
                // Any value other than light or dark ends here, including unknown strings. Android
                // 10 and later follow the system setting, and older versions follow battery saver.
                val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                }
                AppCompatDelegate.setDefaultNightMode(mode)
            }
        }
    }

    fun isSystemInDarkTheme(context: Context?): Boolean {
        // A null anywhere in this chain compares unequal, so it reads as not dark.
        return context?.resources?.configuration?.uiMode?.and(
            android.content.res.Configuration.UI_MODE_NIGHT_MASK
        ) == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    fun loadLastTheme(): String {
        return BaseApplicationContext.preferences.getLastTheme()
    }

    fun restoreThemeOnStart() {
        applyTheme(loadLastTheme())
    }
}
