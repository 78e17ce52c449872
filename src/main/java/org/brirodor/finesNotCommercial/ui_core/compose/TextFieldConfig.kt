/*
 * Groups a text field's keyboard, input-filter, font-size and colour settings into one value, with
 * defaults so callers set only what differs.
 */
package org.brirodor.finesNotCommercial.ui_core.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * textFilter is optional, and null means no filter is set; the label has separate sizes and
 * colours for normal, floating and error states, and the background has normal and error colours.
 */
data class TextFieldConfig(
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Done,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val textFilter: ((String) -> String)? = null,
    var textFieldFontSize: TextUnit = 20.sp,
    val labelFontSizeNormal: TextUnit = 20.sp,
    val labelFontSizeFloating: TextUnit = 14.sp,
    val textFieldTextColor: Color = Color(0xFFC1C1C1),
    val labelColor: Color = Color(0xFFC1C1C1),
    val labelColorFloating: Color = Color(0xFFC1C1C1),
    val labelColorError: Color = Color.Red,
    val backgroundColor: Color = Color(0xFFF3F3F3),
    val backgroundColorError: Color = Color(0xFFFFEBEE)
) {
    companion object {
        /**
         * One shared instance holding every default; copy(...) derives variants from it.
         */
        val Default = TextFieldConfig()
    }
}
