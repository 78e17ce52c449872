/*
 * Bundles keyboard, text filtering, font size, color and error-display settings for a text field
 * with a floating label into one value. Every parameter has a default, so callers name only what
 * they change; four properties are var and can be reassigned after construction.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The label uses 20 sp when resting and 14 sp when floating. Text, label and floating label share
 * one color value, while the error state uses labelColorError and backgroundColorError.
 */
data class TextFieldConfig(
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Done,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val textFilter: ((String) -> String)? = null,
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    var textFieldFontSize: TextUnit = 20.sp,
    val labelFontSizeNormal: TextUnit = 20.sp,
    val labelFontSizeFloating: TextUnit = 14.sp,
    val textFieldTextColor: Color = Color(0xFFC1C1C1),
    val labelColor: Color = Color(0xFFC1C1C1),
    val labelColorFloating: Color = Color(0xFFC1C1C1),
    val labelColorError: Color = Color.Red,
    val backgroundColor: Color = Color(0xFFF3F3F3),
    val backgroundColorError: Color = Color(0xFFFFEBEE),
    var shouldAddSeparator: Boolean = false,
    var hintIcon: Painter? = null,
    var errorMode: FloatingLabelTextFieldErrorMode = FloatingLabelTextFieldErrorMode.UNDERLINE
) {
    companion object {
        /**
         * One shared instance built from all defaults; assigning one of its var properties changes
         * it for every reader of Default, whereas copy() yields a separate instance.
         */
        val Default = TextFieldConfig()
    }
}
