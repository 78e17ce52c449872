/*
 * Adds a test tag to a Modifier and exposes it as a resource id, so tools that look up elements by
 * id can find it. A null id leaves the modifier unchanged.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

private fun Modifier.testTagWithResourceId(tag: String) =
    semantics(mergeDescendants = false) {
        testTag = tag
        testTagsAsResourceId = true
    }

internal fun Modifier.thenTestId(id: String?) =
    id?.let { this.testTagWithResourceId(it) } ?: this
