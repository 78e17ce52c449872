package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi

/**
 * User intents for this screen. Being sealed, a when over them can be exhaustive without an else
 * branch.
 */
sealed class InnAddAction {
    // Навигация
    data object BackPressed : InnAddAction()

    // Выбор режима добавления ИНН или паспорт
    data class InnAddModeChanged(val index: Int): InnAddAction()
    data class InnChanged(val value: String): InnAddAction() // ИНН
    data class PassportChanged(val value: String): InnAddAction() // Паспорт
    data class FioChanged(val value: String): InnAddAction() // ФИО
    data class LastnameChanged(val value: String): InnAddAction() // Фамилия
    data class NameChanged(val value: String): InnAddAction() // Имя
    data class BirthdateChanged(val value: String): InnAddAction() // Дата рождения
    data object InnHintPressed : InnAddAction()

    // Добавление ИНН или паспорт
    data object AddButtonPressed : InnAddAction()
}
