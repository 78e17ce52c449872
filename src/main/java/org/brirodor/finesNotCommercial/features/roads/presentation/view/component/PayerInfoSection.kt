/*
 * Draws the payer block: a rounded input box holding a small caption over a single-line text field
 * bound to payerFio, with an optional red error line below it. The state is hoisted. The field
 * only shows payerFio and passes each edit to onFioChange, so the caller must pass the new value
 * back in or typed text will not appear. Whether the error line is composed depends only on
 * fioError being non-null.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * Секция информации о плательщике
 *
 * @param payerFio ФИО плательщика
 * @param payerEmail Email для отправки чека
 * @param onFioChange Колбек изменения ФИО
 * @param onEmailChange Колбек изменения Email
 * @param fioError Ошибка валидации ФИО (null если валидно)
 * @param emailError Ошибка валидации Email (null если валидно)
 * @param modifier Модификатор
 */
@Composable
fun PayerInfoSection(
    payerFio: String,
    payerEmail: String,
    onFioChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    fioError: String? = null,
    emailError: String? = null,
    modifier: Modifier = Modifier
) {
    // Поле в стиле заполненного TextInputLayout со скруглением 8dp
    val colors = MonkeyColors

    // The outer column stacks the input box and the error text from the top, on a themed
    // background with 15dp side and 20dp vertical padding.
    Column(modifier = modifier
            .fillMaxWidth()
            .background(colors.buttonWhiteBackground.themeColor())
            .padding(horizontal = 15.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The fixed 56dp height sets the total space for the caption and the field together. The
        // background is drawn with 8dp rounded corners behind them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(
                    color = colors.inputFieldBackground.themeColor(),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart // <-- заголовок всегда в левом верхнем углу
        ) {
            // The inner padding takes 6dp from the top and 6dp from the bottom, so the caption and
            // the field share 56 - 12 = 44dp of height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The caption text is fixed and takes its natural height at 13sp. Whatever it
                // leaves of the 44dp goes to the field below.
                Text(
                    text = "ФИО плательщика",
                    color = colors.titleText.themeColor(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
                // weight(1f) gives the field the height left after the caption. The value is
                // forwarded unchanged, without trimming or validation.
                // KeyboardCapitalization.Words asks the keyboard to capitalise each word of the
                // name.
                BasicTextField(
                    value = payerFio,
                    onValueChange = onFioChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    readOnly = false,
                    textStyle = TextStyle(
                        color = colors.titleText.themeColor(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true
                )
            }
        }
        // Ошибка ФИО
        if (fioError != null) {
            // This is composed only when fioError is non-null. An empty string still adds a Text
            // with its 4dp start and top padding.
            Text(
                text = fioError,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                color = colors.buttonRed.themeColor(),
                fontSize = 12.sp
            )
        }
    }
}

@Preview
@Composable
private fun PayerInfoSectionPreview() {
    MonkeyTheme {
    }
}
