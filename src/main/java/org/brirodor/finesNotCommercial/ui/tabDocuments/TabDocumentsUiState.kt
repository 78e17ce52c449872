/*
 * Holds the immutable state of a documents tab: optional auto and driver lists, each with an
 * expand flag and a hidden-item count for a "more" button, a list of taxes, and pending events.
 * Action values name user inputs. Event values name requests to add or open a document.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.domain.model.TaxInn

data class TabDocumentsUiState(
    val autos: List<DocumentItem.Item.Auto>? = null,
    val isAutosExpanded: Boolean = false,
    val needShowAutosMoreButton: Boolean = false,
    val countMoreAutos: Int = 0,
    val drivers: List<DocumentItem.Item.Driver>? = null,
    val isDriversExpanded: Boolean = false,
    val needShowDriversMoreButton: Boolean = false,
    val countMoreDrivers: Int = 0,
    val taxes: List<DocumentItem.Item.Tax> = emptyList(),
    val events: List<Event> = emptyList(),
) {
    sealed class Action {
        object UpdateData: Action()
        object OnClickAddAuto: Action()
        object OnClickAddDriver: Action()
        object OnClickAddTax: Action()
        /**
         * Each click action identifies its item only by a reqsId string.
         */
        data class OnClickAuto(val reqsId: String): Action()
        data class OnClickDriver(val reqsId: String): Action()
        data class OnClickTax(val reqsId: String): Action()
        object OnClickAutoMore: Action()
        object OnClickDriverMore: Action()
    }

    sealed class Event {
        object AddAuto: Event()
        object AddDriver: Event()
        object AddTax: Event()
        /**
         * Unlike OpenDriver and OpenTax, which carry model objects, this carries only a String.
         */
        data class OpenAuto(val auto: String): Event()
        data class OpenDriver(val driver: ReqsData): Event()
        data class OpenTax(val tax: TaxInn): Event()
    }
}
