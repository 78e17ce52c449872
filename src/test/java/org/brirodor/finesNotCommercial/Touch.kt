package org.brirodor.finesNotCommercial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The phone-sized screen the job tests run on (`@Config(qualifiers = PHONE)`). */
const val PHONE = "w411dp-h891dp"

private fun idle(ms: Long = 16) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Sends a finger down at ([x], [y]) of [window], moved down by [drag] px in steps, held [hold] ms, and lifted there. */
private fun touchWindow(window: View, x: Float, y: Float, drag: Int = 0, hold: Long = 0) {
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, dy: Int) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0)
        window.dispatchTouchEvent(event)
        event.recycle()
        idle()
    }
    send(MotionEvent.ACTION_DOWN, 0)
    for (dy in 40..drag step 40) send(MotionEvent.ACTION_MOVE, dy)
    if (hold > 0) idle(hold)
    send(MotionEvent.ACTION_UP, drag)
    idle(100)
}

/**
 * Touches this view as a finger does: it must be shown, have a size and lie inside its window (a screen that
 * scrolls is first scrolled to it, as a user swipes); then a touch goes down and up at its centre through the
 * window (the activity's or a dialog's), so a view that is covered, or drawn nowhere, fails the test.
 * A finger held past the long-press time ([long]) makes a long tap.
 */
fun View.touch(long: Boolean = false) {
    assertTrue("not shown: $this", isShown)
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    idle()
    val window = rootView
    assertTrue("no size: $this ${width}x$height", width > 0 && height > 0)
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    val visible = Rect()
    assertTrue("not inside its window: $this at (${at[0]}, ${at[1]}) ${width}x$height in ${window.width}x${window.height}",
        x >= 0 && y >= 0 && x < window.width && y < window.height &&
            getGlobalVisibleRect(visible) && visible.contains(x.toInt(), y.toInt()))
    touchWindow(window, x, y, hold = if (long) ViewConfiguration.getLongPressTimeout() + 100L else 0)
}

/** A Compose node as drawn, with the Compose root view that draws it. */
class Node(val root: ViewRootForTest, val semantics: SemanticsNode) {
    val texts get() = semantics.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(semantics.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Checks the node is displayed (its window shown, the node of a size, its centre inside the window), then
     * touches its centre through the window, moved down by [drag] px before it is lifted.
     */
    fun touch(drag: Int = 0) {
        val window = root.view.rootView
        // The window drawn as the display shows it: drawing places the layers a touch is mapped through.
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        val at = IntArray(2).also { root.view.getLocationInWindow(it) }
        val bounds = semantics.boundsInRoot
        val x = at[0] + bounds.center.x
        val y = at[1] + bounds.center.y
        assertTrue("not displayed: $texts $bounds in ${window.width}x${window.height}",
            root.view.isShown && bounds.width > 0 && bounds.height > 0 && x >= 0 && y >= 0 && x < window.width && y < window.height)
        touchWindow(window, x, y, drag)
    }

    /** Types [text] into this text field, as the keyboard replaces its text. */
    fun type(text: String) {
        semantics.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }
}

/** The Compose nodes drawn under this view, merged as a user sees them, in the order they are drawn. */
fun View.nodes(): List<Node> = when (this) {
    is ViewRootForTest -> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        semanticsOwner.rootSemanticsNode.all().map { Node(this, it) }
    }
    is ViewGroup -> children.toList().flatMap { it.nodes() }
    else -> emptyList()
}
