/*
 * Detects the soft keyboard by measuring how much of the root view's height lies below the
 * window's visible display frame, treating more than 15% of the height as a keyboard.
 * addKeyboardListener repeats this check on every global layout pass and returns its listener so
 * the caller can remove it. isKeyboardVisible runs the same check once.
 */
package org.brirodor.finesNotCommercial.extention

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

fun Activity.addKeyboardListener(
    onKeyboardStateChanged: (isVisible: Boolean) -> Unit,
): ViewTreeObserver.OnGlobalLayoutListener {
    val rootView = window.decorView.rootView
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.height
        // These are the pixels hidden below the visible frame. With a height of 2000 and
        // rect.bottom 1200, this gives 800, which is above the 300-pixel threshold.
        val keypadHeight = screenHeight - rect.bottom

        //if keypad height is greater than, let's say 15%, then it's visible.
        onKeyboardStateChanged(keypadHeight > screenHeight * 0.15)
    }
    rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    // The callback fires on every layout pass, even when visibility has not changed. It keeps
    // firing until the caller removes this listener from the same view tree observer.
    return listener
}

fun Activity.isKeyboardVisible(): Boolean {
    val rootView = window.decorView.rootView
    val rect = Rect()
    rootView.getWindowVisibleDisplayFrame(rect)
    val screenHeight = rootView.height
    val keypadHeight = screenHeight - rect.bottom
    return keypadHeight > screenHeight * 0.15
}
