/*
 * Renders a card that asks for a phone number and holds a single-line input for it.
 * PhoneNumberInput draws the card, a bold title and a spacer, then places PhoneInputField below
 * them. PhoneInputField keeps the typed text in its own remembered state and keeps only digits and
 * '+'. No caller receives the number.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * Text field that owns its value and rewrites each edit before storing it.
 */
@Composable
fun PhoneInputField(
    modifier: Modifier = Modifier
) {
    // Starts empty and survives recomposition, so the "+7" hint shows on first display.
    var phoneNumber by remember { mutableStateOf("") }

    // onValueChange stores only digits and '+', so typing "+7 (900) 12" keeps "+790012". A '+' is
    // kept wherever it appears. An edit made only of spaces leaves the value empty.
    BasicTextField(
        value = phoneNumber,
        onValueChange = { newValue ->
            phoneNumber = newValue.filter { it.isDigit() || it == '+' }
        },
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        textStyle = TextStyle(color = Color.Black, fontSize = 16.sp),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The hint is shown only while the stored value is empty. It disappears as soon as
                // any character passes the filter.
                if (phoneNumber.isEmpty()) {
                    Text(
                        text = "+7",
                        style = TextStyle(color = Color.Gray, fontSize = 16.sp)
                    )
                }
                // Called after the hint, so the editable text is drawn over it in the same
                // top-start corner.
                innerTextField()
            }
        },
    )
}

/**
 * Wraps PhoneInputField in a titled card with padding.
 */
@Composable
fun PhoneNumberInput(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { }
) {

    val state = remember { mutableStateOf("") }
    val isVisible = remember { mutableStateOf(true) }

    // isVisible starts true and is never set again here, so the card is always shown.
    AnimatedVisibility(
        visible = isVisible.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {

        // Outer spacing sits outside the grey card: 16dp on each side, 24dp above and 8dp below.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(
                    top = 24.dp,
                    bottom = 8.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // The background is applied before padding, so the 16dp inner padding stays inside the
            // rounded grey area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MonkeyColors.grayCard.themeColor(),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                Text(
                    text = "Укажите ваш номер телефона",
                    color = MonkeyColors.titleText.themeColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )

                Spacer(
                    Modifier.height(8.dp)
                )

                // Called with the default modifier, so the field fills the card's width.
                PhoneInputField()
            }
        }
    }
}
