package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel

/**
 * Интерфейс для валидации полисов ОСАГО
 * Содержит бизнес-логику проверки состояния полисов
 */
interface OsagoPolicyValidator {

    /**
     * Проверяет, есть ли среди полисов с ошибками
     * @param osagoList список всех полисов ОСАГО
     * @return true если есть хотя бы один полис с ошибкой
     */
    fun hasAnyProblems(osagoList: List<OsagoPolicyModel>): Boolean

    /**
     * Проверяет, все ли полисы загружены
     * @param osagoList список всех полисов ОСАГО
     * @return true если все полисы загружены
     */
    fun areAllPoliciesLoaded(osagoList: List<OsagoPolicyModel>): Boolean

    /**
     * Находит полис с проблемой лимита выплат
     * @param osagoList список всех полисов ОСАГО
     * @return полис с превышением лимита или null
     */
    fun findLimitExceededPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel?

    /**
     * Находит полис с проблемой истечения срока
     * @param osagoList список всех полисов ОСАГО
     * @return полис с истекающим сроком или null
     */
    fun findExpiringPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel?

    /**
     * Находит полис с проблемой окончания действия
     * @param osagoList список всех полисов ОСАГО
     * @return полис с истекшим сроком действия или null
     */
    fun findExpiredPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel?

    /**
     * Находит полис с проблемой отсутствия данных
     * @param osagoList список всех полисов ОСАГО
     * @return полис с отсутствующими данными или null
     */
    fun findNotFoundPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel?

    /**
     * Находит полис, требующий дополнительной проверки
     * @param osagoList список всех полисов ОСАГО
     * @return полис с требованием доп. проверки или null
     */
    fun findCheckRequiredPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel?

    /**
     * Подсчитывает количество загруженных полисов
     * @param osagoList список всех полисов ОСАГО
     * @return количество загруженных полисов
     */
    fun countLoadedPolicies(osagoList: List<OsagoPolicyModel>): Int
}
