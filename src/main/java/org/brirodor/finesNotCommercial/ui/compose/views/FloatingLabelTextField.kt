/*
 * Two composable overloads draw a text field whose label acts as a placeholder and then rises and
 * shrinks once the field has focus or text; one works on a plain String and the other on a
 * TextFieldValue, which also carries the selection. Each one keeps only the focus flag as its own
 * state and derives a floating flag from focus and text. That flag drives the animated label
 * offset, the label scale, the input offset and the colors. Typed text passes through
 * config.textFilter before it reaches the caller's onValueChange, so the caller's state only ever
 * holds filtered text. A non-null error recolors the field, and errorMode together with the text
 * length decides whether the error replaces the label or appears under the field.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * String overload: the caller owns the text and must feed each filtered value back through value,
 * because this composable never stores the text itself.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun FloatingLabelTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    error: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    config: TextFieldConfig = TextFieldConfig.Default,
    onFocus: () -> Unit = {},
    onBlur: () -> Unit = {},
    onImeAction: () -> Unit = {},
    onHintClick: () -> Unit = {},
) {
    // This is the only internal state. It is remembered across recompositions, written only by
    // onFocusChanged, and read both for the floating state and to detect focus transitions.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Floating stays true after blur while text remains. For example, with "abc" typed and focus
    // lost, the label stays raised and small.
    val isFloating = isFocused || value.isNotEmpty()
    val hasError = error != null
    // An error on an empty field always takes the label's place, even in UNDERLINE mode, because
    // the text shown under the field only appears when there is text.
    val isEmptyError = hasError && value.isEmpty()

    // The label and the input move in opposite directions over the same 200 ms. When floating, the
    // label goes up 11dp while the input goes down 9dp (textFieldOffsetY), so they stack instead
    // of overlapping.
    val labelOffsetY by animateDpAsState(
        targetValue = if (isFloating) (-11).dp else 0.dp,
        animationSpec = tween(200),
        label = "labelOffset"
    )
    val labelScale by animateFloatAsState(
        targetValue = if (isFloating) 0.75f else 1.0f,
        animationSpec = tween(200),
        label = "labelScale"
    )
    // The error color takes priority over the floating and resting label colors.
    val currentLabelColor = when {
        hasError -> config.labelColorError
        else -> if (isFloating) config.labelColorFloating else config.labelColor
    }
    // With shouldAddSeparator this color goes to the divider line instead of the box background.
    val currentBackgroundColor = if (hasError) config.backgroundColorError else config.backgroundColor
    val textFieldOffsetY by animateDpAsState(
        targetValue = if (isFloating) 9.dp else 0.dp,
        animationSpec = tween(200),
        label = "textFieldOffset"
    )

    Column(modifier = modifier) {
        val keyboardOptions = KeyboardOptions(
            capitalization = config.capitalization,
            keyboardType = config.keyboardType,
            imeAction = config.imeAction
        )
        
        // The equality test against KeyboardActions.Default picks the branch. In the default
        // branch, Done clears focus, which in turn fires onFocusChanged and so onBlur, and then
        // calls onImeAction. Only onDone is set in either branch, so other IME actions such as
        // Next or Search get no handler here.
        val keyboardActions = if (config.keyboardActions == KeyboardActions.Default) {
            // Use default behavior (clear focus)
            KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onImeAction()
                }
            )
        } else {
            // Forward the IME action without clearing focus
            KeyboardActions(
                onDone = { onImeAction() }
            )
        }

        // The decorationBox below draws the whole look: the background, the animated label, the
        // hidden-or-shown input and the optional hint icon.
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                // Apply text filter if provided
                val filteredValue = config.textFilter?.invoke(newValue) ?: newValue
                onValueChange(filteredValue)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    val wasFocused = isFocused
                    // wasFocused is read before this assignment, so only a real change fires a
                    // callback. The first callback while unfocused, or a repeat of the same state,
                    // fires neither onFocus nor onBlur.
                    isFocused = focusState.isFocused

                    if (isFocused && !wasFocused) {
                        onFocus()
                    } else if (!isFocused && wasFocused) {
                        onBlur()
                    }
                },
            enabled = enabled,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            cursorBrush = SolidColor(themeColor(MonkeyColors.grayPrimary)),
            textStyle = TextStyle(
                color = if (hasError) config.labelColorError else config.textFieldTextColor,
                fontSize = config.textFieldFontSize,
                fontFamily = fontFamily
            ),
            visualTransformation = config.visualTransformation,
            decorationBox = { innerTextField ->
                val displayLabel = if ((isEmptyError || config.errorMode == FloatingLabelTextFieldErrorMode.PLACEHOLDER) && error != null) error else label

                val labelFontSize = if (isFloating) config.labelFontSizeFloating else config.labelFontSizeNormal

                Box(
                    modifier = Modifier
                        .height(56.dp)
                        .weight(1f)
                        .fillMaxWidth()
                        .background(
                            color = if (config.shouldAddSeparator) Color.Transparent else currentBackgroundColor,
                            shape = MaterialTheme.shapes.medium
                        )
                        .padding(
                            start = if (config.shouldAddSeparator) 0.dp else 10.dp,
                            end = if (config.shouldAddSeparator) 0.dp else 10.dp
                        )
                        .padding(top = if (config.shouldAddSeparator) 15.dp else 20.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The input and label stack takes the remaining width through weight(1f), and
                    // the optional 28dp hint icon sits after it at the end.
                    Row(
                        modifier = Modifier
                            .height(56.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The label and the input are both placed at TopStart of the same box, so
                        // their animated offsets are measured from one shared origin.
                        Box(
                            modifier = Modifier
                                .height(56.dp)
                                .fillMaxWidth()
                                .weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // displayLabel is the error when the field is empty or errorMode is
                            // PLACEHOLDER, and the label otherwise. For example, in UNDERLINE mode
                            // with error "Required", an empty field shows "Required" here, while
                            // with text "ab" it shows label and puts "Required" under the field.
                            Text(
                                text = displayLabel,
                                modifier = Modifier
                                    .offset(y = labelOffsetY)
                                    .graphicsLayer {
                                        scaleX = labelScale
                                        scaleY = labelScale
                                        // Scaling about the left edge at mid height keeps the
                                        // shrunken label flush with the start of the input text
                                        // instead of drifting toward the center.
                                        transformOrigin = TransformOrigin(0f, 0.5f)
                                    },
                                color = currentLabelColor,
                                fontSize = labelFontSize,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontFamily
                            )

                            // While not floating, the input is drawn at alpha 0, so only the label
                            // is visible as a placeholder. The input still takes up layout space
                            // and can still receive focus.
                            Box(
                                modifier = Modifier
                                    .offset(y = textFieldOffsetY)
                                    .alpha(if (isFocused || value.isNotEmpty()) 1f else 0f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // BasicTextField requires its decorationBox to call innerTextField
                                // exactly once. It is wrapped in a Box so that the offset and
                                // alpha apply to the editable text only.
                                innerTextField()
                            }
                        }

                        // The icon is shown only when hintIcon is set. It is lifted 10dp, and its
                        // 28dp-wide clickable area calls onHintClick instead of focusing the
                        // field.
                        config.hintIcon?.let { hintIcon ->
                            Box(
                                modifier = Modifier
                                    .offset(y = (-10).dp)
                                    .fillMaxHeight()
                                    .width(28.dp)
                                    .clickable(onClick = onHintClick),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                // The icon follows the error color, but otherwise it always uses
                                // the resting labelColor, even while the label floats.
                                val iconTint = if (hasError) config.labelColorError else config.labelColor

                                // The empty contentDescription gives the icon no spoken label for
                                // accessibility services.
                                Icon(
                                    painter = hintIcon,
                                    contentDescription = "",
                                    modifier = Modifier.size(28.dp),
                                    tint = iconTint
                                )
                            }
                        }
                    }
                }
            }
        )

        // In separator mode the box background is transparent and has no side padding, so this 1dp
        // line painted with currentBackgroundColor is the only visible frame, and it turns to the
        // error color on error.
        if (config.shouldAddSeparator) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .background(currentBackgroundColor)
            )
        }

        // All three conditions are needed: with empty text the error already shows in the label
        // slot, and in PLACEHOLDER mode it never appears here. hasError guarantees that error is
        // non-null when error!! runs.
        if (hasError && value.isNotEmpty() && config.errorMode == FloatingLabelTextFieldErrorMode.UNDERLINE) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = error!!,
                color = config.labelColorError,
                fontSize = config.labelFontSizeFloating,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
            )
        }
    }
}

/**
 * TextFieldValue overload: the layout matches the String version, but the offsets differ, there is
 * no onImeAction parameter, and a caller's custom keyboardActions are passed to the field
 * unchanged.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun FloatingLabelTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    error: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    config: TextFieldConfig = TextFieldConfig.Default,
    onFocus: () -> Unit = {},
    onBlur: () -> Unit = {},
    onHintClick: () -> Unit = {},
) {
    // This flag plays the same role as in the String overload and is read the same way for
    // floating and for focus transitions.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Floating depends only on value.text, so a change that touches only the selection leaves the
    // label where it is.
    val isFloating = isFocused || value.text.isNotEmpty()
    val hasError = error != null
    val isEmptyError = hasError && value.text.isEmpty()

    // This version raises the label by 12dp instead of 11dp.
    val labelOffsetY by animateDpAsState(
        targetValue = if (isFloating) (-12).dp else 0.dp,
        animationSpec = tween(200),
        label = "labelOffset"
    )

    val labelScale by animateFloatAsState(
        targetValue = if (isFloating) 0.75f else 1.0f,
        animationSpec = tween(200),
        label = "labelScale"
    )

    // The color rules are the same as in the String version: the error color first, then the
    // floating or resting color.
    val currentLabelColor = when {
        hasError -> config.labelColorError
        else -> if (isFloating) config.labelColorFloating else config.labelColor
    }
    val currentBackgroundColor = if (hasError) config.backgroundColorError else config.backgroundColor

    // The resting input sits 10dp above its origin and is invisible there. Becoming floating
    // animates it down to +10dp, which is 20dp of travel in 200 ms.
    val textFieldOffsetY by animateDpAsState(
        targetValue = if (isFloating) 10.dp else (-10).dp,
        animationSpec = tween(200),
        label = "textFieldOffset"
    )

    Column(modifier = modifier) {
        val keyboardOptions = KeyboardOptions(
            capitalization = config.capitalization,
            keyboardType = config.keyboardType,
            imeAction = config.imeAction
        )
        
        // With no custom actions, Done only clears focus, which fires onBlur through
        // onFocusChanged. Otherwise the config's own KeyboardActions object is used as it stands,
        // with every handler it defines.
        val keyboardActions = if (config.keyboardActions == KeyboardActions.Default) {
            KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            )
        } else {
            // No callback wraps the custom actions, so any focus handling is left to them.
            config.keyboardActions
        }

        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                // Apply text filter if provided
                val filteredText = config.textFilter?.invoke(newValue.text) ?: newValue.text
                if (filteredText != newValue.text) {
                    // If filter changed the text, create new TextFieldValue with filtered text
                    val filteredValue = TextFieldValue(filteredText, newValue.selection)
                    // The rebuilt value keeps the new selection but sets no composition. When the
                    // filter leaves the text unchanged, the else branch passes newValue as it is.
                    onValueChange(filteredValue)
                } else {
                    // If filter didn't change the text, pass original value
                    onValueChange(newValue)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    val wasFocused = isFocused
                    // Capturing wasFocused before this assignment limits onFocus and onBlur to
                    // actual focus transitions.
                    isFocused = focusState.isFocused
                    
                    if (isFocused && !wasFocused) {
                        onFocus()
                    } else if (!isFocused && wasFocused) {
                        // Blur also happens when the default Done action clears focus.
                        onBlur()
                    }
                },
            enabled = enabled,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            cursorBrush = SolidColor(themeColor(MonkeyColors.grayPrimary)),
            textStyle = TextStyle(
                color = if (hasError) config.labelColorError else config.textFieldTextColor,
                fontSize = config.textFieldFontSize,
                fontFamily = fontFamily
            ),
            visualTransformation = config.visualTransformation,
            decorationBox = { innerTextField ->
                val displayLabel = if ((isEmptyError || config.errorMode == FloatingLabelTextFieldErrorMode.PLACEHOLDER) && error != null) error else label
                val labelFontSize = if (isFloating) config.labelFontSizeFloating else config.labelFontSizeNormal

                Box(
                    modifier = Modifier
                        .height(56.dp)
                        .weight(1f)
                        .fillMaxWidth()
                        .background(
                            color = if (config.shouldAddSeparator) Color.Transparent else currentBackgroundColor,
                            shape = MaterialTheme.shapes.medium
                        )
                        .padding(
                            start = if (config.shouldAddSeparator) 0.dp else 10.dp,
                            end = if (config.shouldAddSeparator) 0.dp else 10.dp
                        )
                        .padding(
                            top = if (config.shouldAddSeparator) 10.dp else 20.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Row splits the width between the weighted text stack and the optional
                    // hint icon, as in the String overload.
                    Row(
                        modifier = Modifier
                            .height(56.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .height(56.dp)
                                .fillMaxWidth()
                                .weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The label text is chosen by the same displayLabel rule, so an empty
                            // field with an error shows the error text in the label position.
                            Text(
                                text = displayLabel,
                                modifier = Modifier
                                    .offset(y = labelOffsetY)
                                    .graphicsLayer {
                                        scaleX = labelScale
                                        scaleY = labelScale
                                        // Scaling about the left edge at mid height keeps the
                                        // smaller label aligned with the start of the input.
                                        transformOrigin = TransformOrigin(0f, 0.5f)
                                    },
                                color = currentLabelColor,
                                fontSize = labelFontSize,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontFamily
                            )

                            // The alpha follows the same floating test, so before focus or text
                            // the input is laid out but invisible.
                            Box(
                                modifier = Modifier
                                    .offset(y = textFieldOffsetY)
                                    .alpha(if (isFocused || value.text.isNotEmpty()) 1f else 0f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // innerTextField is called exactly once, as BasicTextField
                                // requires of its decorationBox.
                                innerTextField()
                            }
                        }

                        // The hint icon appears only when config.hintIcon is set, and a tap calls
                        // onHintClick.
                        config.hintIcon?.let { hintIcon ->
                            Box(
                                modifier = Modifier
                                    .offset(y = (-10).dp)
                                    .fillMaxHeight()
                                    .width(28.dp)
                                    .clickable(onClick = onHintClick),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                // The tint uses the error color when there is an error, and the
                                // resting label color otherwise.
                                val iconTint = if (hasError) config.labelColorError else config.labelColor
                                
                                Icon(
                                    painter = hintIcon,
                                    contentDescription = "",
                                    modifier = Modifier.size(28.dp),
                                    tint = iconTint
                                )
                            }
                        }
                    }
                }
            }
        )

        // The error is shown here only for non-empty text in UNDERLINE mode. hasError makes the
        // error!! below non-null.
        if (hasError && value.text.isNotEmpty() && config.errorMode == FloatingLabelTextFieldErrorMode.UNDERLINE) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = error!!,
                color = config.labelColorError,
                fontSize = config.labelFontSizeFloating,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
            )
        }
    }
}
