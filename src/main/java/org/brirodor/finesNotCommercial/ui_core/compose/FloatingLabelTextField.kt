/*
 * A text input whose label sits inside the box while the field is empty and unfocused, and slides
 * up and shrinks once it gains focus or text. There are two overloads: one takes a plain String,
 * and the other takes a TextFieldValue so the cursor and selection are kept. Each one derives a
 * floating flag from its own focus state and whether the value is empty. That flag drives three
 * 200 ms tweens and the choice of colors and sizes from TextFieldConfig. An error replaces the
 * label while the value is empty and moves below the box once text exists, and focus changes are
 * reported through onFocus and onBlur.
 */
package org.brirodor.finesNotCommercial.ui_core.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * String overload: the caller owns the text and passes every edit, after the config filter, back
 * through onValueChange.
 */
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
    onBlur: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    // Focus is tracked locally because the caller never supplies it, and it changes only in the
    // onFocusChanged handler below. remember keeps it across recompositions.
    var isFocused by remember { mutableStateOf(false) }
    // The label floats whenever the field is focused or holds text. For example, an unfocused
    // field holding "abc" still floats, so the label never overlaps typed text.
    val isFloating = isFocused || value.isNotEmpty()
    // The error counts as "in the label" only while the value is empty. With text present, the
    // same error is drawn under the box instead.
    val hasError = error != null && value.isEmpty()
    // The type is String? because error is nullable, which is why the Text below falls back with
    // labelText ?: label.
    val labelText = if (hasError) error else label

    // Анимация для labelOffset
    val labelOffset by animateDpAsState(
        targetValue = if (isFloating) -14.dp else 14.dp, // Нормальное: 14.dp, плавающее: -14.dp
        animationSpec = tween(durationMillis = 200),
        label = "labelOffset"
    )

    // Анимация для labelScale
    val labelScale by animateFloatAsState(
        targetValue = if (isFloating) 0.75f else 1f,
        animationSpec = tween(durationMillis = 200),
        label = "labelScale"
    )

    // Анимация для textFieldOffset
    val textFieldOffset by animateDpAsState(
        targetValue = if (isFloating) 4.dp else -4.dp, // Нормальное: -4.dp, плавающее: 4.dp
        animationSpec = tween(durationMillis = 200),
        label = "textFieldOffset"
    )

    // Цвет фона
    val backgroundColor = when {
        // The background checks only error != null, not hasError. The box therefore stays
        // error-colored while the message is shown beneath it as well as in the label slot.
        error != null -> config.backgroundColorError
        else -> config.backgroundColor
    }

    // Цвет текста метки
    val labelColor = when {
        // Order matters here: an error in the label slot beats the floating color even while the
        // field is focused.
        hasError -> config.labelColorError
        isFloating -> config.labelColorFloating
        else -> config.labelColor
    }

    // Размер шрифта метки
    val labelFontSize = if (isFloating) {
        // The size switches at once while labelScale animates. The floating label is drawn at
        // labelFontSizeFloating and then scaled by 0.75 on top.
        config.labelFontSizeFloating
    } else {
        config.labelFontSizeNormal
    }

    //Обработчик клавиатуры
    val finalKeyboardActions = if (config.keyboardActions == KeyboardActions.Default) {
        // If the config leaves keyboard actions at their default, Done clears focus. That fires
        // onFocusChanged, which in turn calls onBlur.
        KeyboardActions(onDone = { focusManager.clearFocus() })
    } else {
        // Custom actions replace this completely, so Done clears focus only if they do so
        // themselves.
        config.keyboardActions
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field shows the caller's value, not its own copy. If the caller ignores
        // onValueChange, typing has no visible effect. A null textFilter passes the text through
        // unchanged.
        BasicTextField(
            value = value,
            onValueChange = {
                val sanitized = config.textFilter?.invoke(it) ?: it
                onValueChange(sanitized)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    val wasFocused = isFocused
                    // wasFocused is read before this write so that only real transitions are
                    // detected. A repeated report of the same state triggers neither callback, and
                    // because the state starts at false, a first unfocused report is silent.
                    isFocused = focusState.isFocused
                    if (isFocused && !wasFocused) {
                        onFocus()
                    } else if (!isFocused && wasFocused) {
                        onBlur()
                    }
                },
            enabled = enabled,
            textStyle = TextStyle(
                fontSize = config.textFieldFontSize
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = config.keyboardType,
                imeAction = config.imeAction
            ),
            keyboardActions = finalKeyboardActions,
            singleLine = singleLine,
            visualTransformation = config.visualTransformation,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = backgroundColor,
                            shape = MaterialTheme.shapes.medium
                        )
                        .padding(horizontal = 10.dp, vertical = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Метка
                    Text(
                        text = labelText ?: label,
                        modifier = Modifier
                            .offset(y = labelOffset)
                            .graphicsLayer {
                                // Scaling around TransformOrigin(0f, 0.5f), the left edge at
                                // mid-height, shrinks the label toward its start. Its left edge
                                // stays on the 10 dp padding instead of drifting inward.
                                scaleX = labelScale
                                scaleY = labelScale
                                transformOrigin = TransformOrigin(0f, 0.5f)
                            },
                        color = labelColor,
                        fontSize = labelFontSize,
                        fontWeight = FontWeight.Normal
                    )

                    // Ввод текста
                    Box(
                        modifier = Modifier.offset(y = textFieldOffset),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label and the input share one TopStart box, and only their offsets
                        // separate them. At rest the label is at 14 dp and the input at -4 dp.
                        // When floating, the label is at -14 dp (28 dp up) and the input at 4 dp
                        // (8 dp down), which opens a gap between them.
                        innerTextField()
                    }
                }
            }
        )

        // Сообщение об ошибке
        if (error != null && value.isNotEmpty()) {
            // This is the other half of the hasError rule: with text present the message appears
            // only here, so a given error is shown either here or in the label slot, never both.
            Spacer(modifier = Modifier.height(8.dp))
            // The message reuses the label's error color and floating font size, so it matches the
            // floated label.
            Text(
                text = error,
                color = config.labelColorError,
                fontSize = config.labelFontSizeFloating,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * TextFieldValue overload: it keeps cursor and selection state. Unlike the String version, it
 * applies config.textFieldTextColor and rests the label at 0 dp instead of 14 dp.
 */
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
    onBlur: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    // The same floating and error rules apply, but they are judged on value.text.
    val isFloating = isFocused || value.text.isNotEmpty()
    val hasError = error != null && value.text.isEmpty()
    val labelText = if (hasError) error else label

    // Анимация для labelOffset
    val labelOffset by animateDpAsState(
        targetValue = if (isFloating) (-12).dp else 0.dp, // Нормальное: 0.dp, плавающее: -12.dp
        animationSpec = tween(durationMillis = 200),
        label = "labelOffset"
    )

    // Анимация для labelScale
    val labelScale by animateFloatAsState(
        targetValue = if (isFloating) 0.75f else 1f,
        animationSpec = tween(durationMillis = 200),
        label = "labelScale"
    )

    // Анимация для textFieldOffset
    val textFieldOffset by animateDpAsState(
        targetValue = if (isFloating) 4.dp else (-4.dp), // Нормальное: -4.dp, плавающее: 4.dp
        animationSpec = tween(durationMillis = 200),
        label = "textFieldOffset"
    )

    // Цвет фона
    val backgroundColor = when {
        // As in the String overload, any non-null error colors the box, whether or not the value
        // is empty.
        error != null -> config.backgroundColorError
        else -> config.backgroundColor
    }

    // Цвет текста метки
    val labelColor = when {
        hasError -> config.labelColorError
        isFloating -> config.labelColorFloating
        else -> config.labelColor
    }

    // Размер шрифта метки
    val labelFontSize = if (isFloating) {
        config.labelFontSizeFloating
    } else {
        config.labelFontSizeNormal
    }

    //Обработчик клавиатуры
    val finalKeyboardActions = if (config.keyboardActions == KeyboardActions.Default) {
        // The same default applies here: Done clears focus, which leads to onBlur through the
        // focus handler.
        KeyboardActions(onDone = { focusManager.clearFocus() })
    } else {
        config.keyboardActions
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BasicTextField(
            value = value,
            onValueChange = {
                val sanitized = config.textFilter?.invoke(it.text) ?: it.text
                if (sanitized != it.text) {
                    // When the filter changed the text, a new value is built from the filtered
                    // string and the incoming selection. For example, if a digits-only filter
                    // turns "12a" into "12", the selection is taken unchanged from the incoming
                    // value.
                    onValueChange(TextFieldValue(sanitized, it.selection))
                } else {
                    // When the filter left the text alone, the original object is passed on, so
                    // its selection and composition reach the caller untouched.
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    val wasFocused = isFocused
                    // Same transition check as above: onFocus and onBlur fire only when the focus
                    // state actually flips.
                    isFocused = focusState.isFocused
                    if (isFocused && !wasFocused) {
                        onFocus()
                    } else if (!isFocused && wasFocused) {
                        onBlur()
                    }
                },
            enabled = enabled,
            textStyle = TextStyle(
                color = config.textFieldTextColor,
                fontSize = config.textFieldFontSize
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = config.keyboardType,
                imeAction = config.imeAction
            ),
            keyboardActions = finalKeyboardActions,
            singleLine = singleLine,
            visualTransformation = config.visualTransformation,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = backgroundColor,
                            shape = MaterialTheme.shapes.medium
                        )
                        .padding(horizontal = 10.dp, vertical = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Метка
                    Text(
                        text = labelText ?: label,
                        modifier = Modifier
                            .offset(y = labelOffset)
                            .graphicsLayer {
                                // The left-center origin keeps the shrinking label anchored to the
                                // start padding.
                                scaleX = labelScale
                                scaleY = labelScale
                                transformOrigin = TransformOrigin(0f, 0.5f)
                            },
                        color = labelColor,
                        fontSize = labelFontSize,
                        fontWeight = FontWeight.Normal
                    )

                    // Ввод текста
                    Box(
                        modifier = Modifier.offset(y = textFieldOffset),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Here the label moves from 0 dp up to -12 dp while the input moves from
                        // -4 dp down to 4 dp, which separates the two by 20 dp more than at rest.
                        innerTextField()
                    }
                }
            }
        )

        // Сообщение об ошибке
        if (error != null && value.text.isNotEmpty()) {
            // The message below the box appears only when both an error and text exist, matching
            // hasError being false in that case.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = error,
                color = config.labelColorError,
                fontSize = config.labelFontSizeFloating,
                fontWeight = FontWeight.Normal // Regular (400)
            )
        }
    }
}
