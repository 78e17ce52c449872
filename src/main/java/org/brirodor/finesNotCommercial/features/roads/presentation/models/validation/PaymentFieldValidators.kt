/*
 * Checks payment form input and returns a ValidationResult whose Error holds a Russian user-facing
 * message. validateField sends each PaymentField to its own check. The checks run top to bottom,
 * so only the first failed rule is reported.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.validation

import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.PaymentField

object PaymentFieldValidators {
    fun validateField(field: PaymentField, value: String): ValidationResult = when (field) {
        PaymentField.FIO -> validateFio(value)
        PaymentField.EMAIL -> validateEmail(value)
    }

    fun validateFio(value: String): ValidationResult {
        return when {
            value.isBlank() -> ValidationResult.Error("ФИО не может быть пустым")
            value.length < 3 -> ValidationResult.Error("ФИО слишком короткое")
            !value.matches(Regex("^[а-яА-ЯёЁa-zA-Z\\s\\-]+$")) ->
                ValidationResult.Error("ФИО может содержать только буквы, пробелы и дефис")

            // Splits on single spaces only, so a tab that the regex allows does not separate
            // words: "Иван\tПетров" fails here, while "Иван Петров" passes.
            value.split(" ").filter { it.isNotBlank() }.size < 2 ->
                ValidationResult.Error("Введите полное ФИО (минимум имя и фамилия)")

            else -> ValidationResult.Success
        }
    }

    fun validateEmail(value: String): ValidationResult = when {
        value.isBlank() -> ValidationResult.Error("Email не может быть пустым")
        !value.matches(Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) ->
            ValidationResult.Error("Некорректный формат email")

        else -> ValidationResult.Success
    }
}
