/*
 * Finds a ComposeDialog from any Context. It unwraps ContextWrapper layers to reach a
 * FragmentActivity, then searches that activity's fragments and their children depth-first, newest
 * first. The result is null when no activity is found, no ComposeDialog exists or any exception is
 * thrown.
 */
package org.brirodor.finesNotCommercial.extention

import android.content.Context
import android.content.ContextWrapper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import org.brirodor.finesNotCommercial.ui.compose.dialogs.ComposeDialog

private fun findComposeDialog(fragments: List<Fragment>): ComposeDialog? {
    // asReversed walks from the last-added fragment backwards. A match anywhere inside a
    // fragment's child tree returns before earlier siblings are examined.
    fragments.asReversed().forEach {
        if (it is ComposeDialog) return it
        val result = findComposeDialog(it.childFragmentManager.fragments)
        if (result != null) return result
    }
    return null
}

fun Context.findDialogContext(): DialogFragment? {
    var context: Context? = this
    return try {
        // The loop stops at the first FragmentActivity, or at a context that is not a
        // ContextWrapper.
        while (context is ContextWrapper && context !is FragmentActivity) {
            context = context.baseContext
        }
        // A context chain that never reaches a FragmentActivity, such as one ending at a plain
        // Activity, returns null here.
        val fragmentContext = context as? FragmentActivity ?: return null
        val fragments = fragmentContext.supportFragmentManager.fragments
        return findComposeDialog(fragments)
    } catch (e: Exception) {
        null
    }
}
