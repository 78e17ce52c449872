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

/** Every layout in src/main/res/layout inflates with the app's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val names = File("src/main/res/layout").list()!!.map { it.substringBefore('.') }.sorted()
        val failures = names.mapNotNull { name ->
            runCatching {
                val view = inflater.inflate(R.layout::class.java.getField(name).getInt(null), parent, false)
                parent.addView(view)
                parent.removeView(view)
            }.exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
