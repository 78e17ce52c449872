package app.theme

/**
 * Класс перечисления тем, используемых в SDK
 * Theme тема
 * DEFAULT обычная тема
 * DARK тёмная тема
 */
 enum class Theme {
    /**
     * Only two values exist, so a Kotlin when over Theme needs no else branch.
     */
    DEFAULT,
    DARK
}
