/*
 * Holds the Compose content lambdas for the debug panel's buttons as companion-object values, so
 * each lambda is built once and the same instance is reused on recomposition. Each one has a
 * RowScope receiver, which matches a Material button's content slot, and draws a single white Text
 * label.
 */
package org.brirodor.finesNotCommercial.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Содержимое кнопок экрана OsagoDebugPanelFragment.
 */
@Suppress("ObjectPropertyName")
interface ComposableSingletonsOsagoDebugPanelFragment {

    companion object {

        val clearAlarmsContent: @Composable (RowScope.() -> Unit) = {
            Text(
                "Очистить все алармы",
                color = Color.White
            )
        }

        val refreshPushesContent: @Composable (RowScope.() -> Unit) = {
            Text(
                "Обновить список пушей",
                color = Color.White
            )
        }

        val createTestPushesContent: @Composable (RowScope.() -> Unit) = {
            Text(
                "Создать тестовые пуши (10 сек)",
                color = Color.White
            )
        }

    }

}
