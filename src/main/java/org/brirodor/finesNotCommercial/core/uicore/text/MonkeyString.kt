/*
 * Pairs an AnnotatedString with a map from inline-content ids to the content drawn at those ids.
 * The Builder writes each placeholder and its map entry together. It appends text, whole
 * MonkeyStrings, bare inline content or spans to one AnnotatedString.Builder while filling the
 * map, and build takes a snapshot of the text. The class acts as a CharSequence by delegating to
 * the annotated text.
 */
package org.brirodor.finesNotCommercial.core.uicore.text

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.AnnotatedString

@Immutable
class MonkeyString(
    val valueString: AnnotatedString,
    val inlineContent: Map<String, MonkeyInlineContent> = emptyMap(),
) : CharSequence by valueString {

    /**
     * Two instances are equal only when both the styled text and the inline-content map match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MonkeyString

        if (valueString != other.valueString) return false
        if (inlineContent != other.inlineContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = valueString.hashCode()
        result = 31 * result + inlineContent.hashCode()
        return result
    }

    class Builder {

        private val annotatedStringBuilder = AnnotatedString.Builder()
        /**
         * Entries are keyed by id, so a later entry with the same id replaces the earlier one; for
         * example, two default bullet spans leave one entry.
         */
        private val inlineContent = hashMapOf<String, MonkeyInlineContent>()

        fun append(string: MonkeyString): Builder {
            annotatedStringBuilder.append(string.valueString)
            inlineContent.putAll(string.inlineContent)
            return this
        }

        fun appendAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): Builder {
            annotatedStringBuilder.builder()
            return this
        }

        fun appendInlineContent(content: MonkeyInlineContent) {
            annotatedStringBuilder.appendInlineContent(content.id)
            this.inlineContent[content.id] = content
        }

        fun appendSpan(span: MonkeyTextSpan) {
            span.append(annotatedStringBuilder)
            this.inlineContent[span.id] = span
        }

        fun build(): MonkeyString {
            return MonkeyString(annotatedStringBuilder.toAnnotatedString(), inlineContent)
        }
    }

}

inline fun buildMonkeyString(builder: MonkeyString.Builder.() -> Unit): MonkeyString {
    val monkeyStringBuilder = MonkeyString.Builder()
    monkeyStringBuilder.builder()
    return monkeyStringBuilder.build()
}
