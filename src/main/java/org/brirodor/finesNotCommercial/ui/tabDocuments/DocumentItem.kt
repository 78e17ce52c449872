/*
 * Defines the closed set of rows a documents-tab list can show: section headers, document entries,
 * "more" toggles, add buttons and a spacer. Each top-level branch hands a fixed DocumentType to
 * the root constructor, so a row's kind follows from its subclass alone. Headers and add buttons
 * are singleton objects holding only a string resource. Document entries and "more" toggles are
 * data classes, so two rows compare equal exactly when their fields do.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments

import android.text.SpannableString

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import org.brirodor.finesNotCommercial.AppResources

/**
 * The type argument has no val, so it is only a constructor parameter and does not become a
 * property.
 */
sealed class DocumentItem(type: DocumentType) {
    sealed class Header(@StringRes val titleId: Int) : DocumentItem(DocumentType.HEADER) {
        object Autos : Header(AppResources.string.tab_documents_autos)
        object Drivers : Header(AppResources.string.tab_documents_drivers)
        object Taxes : Header(AppResources.string.tab_documents_taxes)
    }
    /**
     * iconId is not open and each subclass supplies a fixed drawable. The other fields are
     * overridden by data-class constructor parameters, which puts them into equals, hashCode and
     * copy.
     */
    sealed class Item(
        open val reqsId: String,
        @DrawableRes val iconId: Int,
        open val number: SpannableString,
        open val name: String,
        open val hasError: Boolean,
        open val typeError: TypeError?,
        open val innStatus: InnStatus?
    ) : DocumentItem(DocumentType.ITEM) {
        /**
         * A driver row passes null for both typeError and innStatus, so it can report only the
         * hasError flag.
         */
        data class Driver(
            override val reqsId: String,
            override val number: SpannableString,
            override val name: String,
            override val hasError: Boolean,
        ) :  Item(
            reqsId = reqsId,
            iconId = AppResources.drawable.ic_driver,
            number = number,
            name = name,
            hasError = hasError,
            typeError = null,
            innStatus = null
        )
        data class Auto(
            override val reqsId: String,
            override val number: SpannableString,
            override val name: String,
            override val hasError: Boolean,
            override val typeError: TypeError?,
            override val innStatus: InnStatus?
        ) :  Item(
            reqsId = reqsId,
            iconId = AppResources.drawable.ic_auto,
            number = number,
            name = name,
            hasError = hasError,
            typeError = null,
            innStatus = null
        )
        /**
         * A tax row forwards innStatus but always passes null for typeError.
         */
        data class Tax(
            override val reqsId: String,
            override val number: SpannableString,
            override val name: String,
            override val hasError: Boolean,
            override val innStatus: InnStatus?
        ) :  Item(
            reqsId = reqsId,
            iconId = AppResources.drawable.ic_tab_documents_tax,
            number = number,
            name = name,
            hasError = hasError,
            typeError = null,
            innStatus = innStatus
        )
        enum class TypeError {
            IMPORT, EXPIRED, NOT_FOUND
        }
        /**
         * NO_INN is the only constant, so a null innStatus is the sole alternative to it.
         */
        enum class InnStatus {
            NO_INN
        }
    }
    /**
     * Both count and isExpanded are data-class fields, so changing either one gives an instance
     * that is not equal to the old one.
     */
    sealed class ButtonMore(open val count: Int,open val isExpanded: Boolean) : DocumentItem(DocumentType.BUTTON_MORE) {
        data class Drivers(override val count: Int, override val isExpanded: Boolean) : ButtonMore(count, isExpanded)
        data class Taxes(override val count: Int, override val isExpanded: Boolean) : ButtonMore(count, isExpanded)
        data class Autos(override val count: Int, override val isExpanded: Boolean) : ButtonMore(count, isExpanded)
    }
    sealed class ButtonAdd(@StringRes val textId: Int) : DocumentItem(DocumentType.BUTTON_ADD) {
        object Driver : ButtonAdd(AppResources.string.tab_documents_add_driver)
        object Tax : ButtonAdd(AppResources.string.tab_documents_add_inn)
        object Auto : ButtonAdd(AppResources.string.tab_documents_add_auto)
    }
    /**
     * The spacer is a singleton with no data, so every spacer row is the same object.
     */
    object Space : DocumentItem(DocumentType.SPACE)
}
