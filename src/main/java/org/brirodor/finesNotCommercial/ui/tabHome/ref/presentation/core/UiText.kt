/*
 * Models UI text as a string resource, a resource with format arguments, a literal string, or
 * nothing, and turns it into a String only during composition through asString.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class Resource(@StringRes val resId: Int) : UiText()

    data class ResourceWithArgs(
        @param:StringRes val resId: Int,
        val args: List<Any>,
    ) : UiText() {
        /**
         * Copies the vararg arguments into a List so that data-class equality compares argument
         * contents, not array identity.
         */
        constructor(
            @StringRes resId: Int,
            vararg args: Any,
        ) : this(resId, args.toList())
    }

    data class Dynamic(
        val value: String,
    ) : UiText()

    data object Empty : UiText()

    @Composable
    fun asString(): String =
        when (this) {
            is Dynamic -> value
            is Resource -> stringResource(resId)
            is ResourceWithArgs -> stringResource(resId, *args.toTypedArray())
            is Empty -> ""
        }

    fun isNotEmpty(): Boolean = this !is Empty
}
