/*
 * Labels row kinds for the documents list: headers, spacers, items and buttons.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments

enum class DocumentType {
    HEADER,
    SPACE,
    ITEM,
    BUTTON_MORE,
    BUTTON_ADD
}
