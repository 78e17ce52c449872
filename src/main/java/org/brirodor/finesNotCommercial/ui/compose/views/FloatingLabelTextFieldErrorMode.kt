package org.brirodor.finesNotCommercial.ui.compose.views

/** Display modes for field level errors in the text field. */
enum class FloatingLabelTextFieldErrorMode {
    PLACEHOLDER,

    UNDERLINE,
}
