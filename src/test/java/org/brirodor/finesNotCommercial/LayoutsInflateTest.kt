package org.brirodor.finesNotCommercial

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every layout in src/main/res/layout inflates with the app's theme, but for those naming a view class that stays
 * out of the build (README): only staged older screens and SDK pieces inflate them.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    private val leftOut = listOf("ui.other.CustomFontTextView", "ui.other.AnimatedExpandableListView", "com.yandex.pay.feature.splitview.")

    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val files = File("src/main/res/layout").listFiles()!!.sortedBy { it.name }
        val failures = files.mapNotNull { file ->
            val name = file.name.substringBefore('.')
            runCatching {
                val id = R.layout::class.java.getField(name).getInt(null)
                // A <merge> layout only inflates into a parent it attaches to.
                if (file.readText().contains("<merge")) inflater.inflate(id, parent, true)
                else parent.addView(inflater.inflate(id, parent, false))
                parent.removeAllViews()
            }.exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
                ?.takeUnless { failure -> "ClassNotFoundException" in failure && leftOut.any { it in failure } }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
