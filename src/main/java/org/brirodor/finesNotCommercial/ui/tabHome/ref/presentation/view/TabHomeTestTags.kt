/*
 * Groups string test tags by card, one nested object per card, and every value starts with
 * TabHome_ followed by the name of its enclosing object, so no value repeats across groups.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.view

/**
 * All values are const val strings, so they are compile-time constants and can be used in
 * annotations and when branches.
 */
object TabHomeTestTags {

    // Общие элементы, используемые в нескольких карточках
    object Common {
        /**
         * Common values contain no card name, so the same tag can mark matching elements in more
         * than one card at once.
         */
        const val BASE_CARD = "TabHome_Common_BaseCard"
        const val CARD_HEADER = "TabHome_Common_CardHeader"
        const val CARD_BOTTOM_ROW = "TabHome_Common_CardBottomRow"
        const val CARD_ICON = "TabHome_Common_CardIcon"
        const val CARD_TITLE = "TabHome_Common_CardTitle"
        const val CARD_ARROW = "TabHome_Common_CardArrow"
        /**
         * The loading card and its placeholder have separate tags, so the whole card and its inner
         * blocks can be told apart.
         */
        const val SHIMMER_LOADING_CARD = "TabHome_Common_ShimmerLoadingCard"
        const val SHIMMER_PLACEHOLDER = "TabHome_Common_ShimmerPlaceholder"
    }

    // ---- Карточка Штрафов (FinesCard) ----

    object FinesCard {
        /**
         * ROOT marks the card itself, and each STATE_ value names one state of it. The Osago and
         * Taxes groups use the same ROOT-plus-states layout.
         */
        const val ROOT = "TabHome_FinesCard_Root"

        // Состояния
        const val STATE_LOADING = "TabHome_FinesCard_State_Loading"
        const val STATE_ERROR = "TabHome_FinesCard_State_Error"
        const val STATE_NO_VEHICLE = "TabHome_FinesCard_State_NoVehicle"
        const val STATE_SUCCESS = "TabHome_FinesCard_State_Success"
        /**
         * This is a separate value from STATE_SUCCESS, so a check on one tag does not match the
         * other.
         */
        const val STATE_SUCCESS_MORE = "TabHome_FinesCard_State_SuccessMore"
        const val STATE_PARTIAL = "TabHome_FinesCard_State_Partial"
        /**
         * Likewise, this differs from STATE_PARTIAL and needs its own tag.
         */
        const val STATE_PARTIAL_WITH_FINES = "TabHome_FinesCard_State_PartialWithFines"
    }

    // ---- Карточка ОСАГО (OsagoCard) ----

    object OsagoCard {
        const val ROOT = "TabHome_OsagoCard_Root"

        // Состояния
        const val STATE_LOADING = "TabHome_OsagoCard_State_Loading"
        const val STATE_ERROR = "TabHome_OsagoCard_State_Error"
        /**
         * Tags are only strings: renaming a constant keeps its value, but changing the value
         * breaks any code that types the literal out.
         */
        const val STATE_NOT_FOUND = "TabHome_OsagoCard_State_NotFound"
        const val STATE_EXPIRING = "TabHome_OsagoCard_State_Expiring"
        const val STATE_EXPIRED = "TabHome_OsagoCard_State_Expired"
        const val STATE_ALL_GOOD = "TabHome_OsagoCard_State_AllGood"
        const val STATE_PARTIAL = "TabHome_OsagoCard_State_Partial"
        const val STATE_PARTIAL_WITH_WARNING = "TabHome_OsagoCard_State_PartialWithWarning"
        const val STATE_CHECK_REQUIRED = "TabHome_OsagoCard_State_CheckRequired"
    }

    // ---- Карточка Налогов (TaxesCard) ----

    object TaxesCard {
        const val ROOT = "TabHome_TaxesCard_Root"

        // Состояния
        const val STATE_LOADING = "TabHome_TaxesCard_State_Loading"
        const val STATE_ERROR = "TabHome_TaxesCard_State_Error"
        const val STATE_NO_INN = "TabHome_TaxesCard_State_NoInn"
        const val STATE_NO_DEBT = "TabHome_TaxesCard_State_NoDebt"
        const val STATE_HAS_DEBT = "TabHome_TaxesCard_State_HasDebt"
        const val STATE_PARTIAL = "TabHome_TaxesCard_State_Partial"
        const val STATE_PARTIAL_WITH_DEBT = "TabHome_TaxesCard_State_PartialWithDebt"
    }


}
