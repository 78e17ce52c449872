/*
 * Holds the state types for the profile tab as one sealed hierarchy: an account screen and two
 * forms of the documents screen. Each screen pairs an Action type, for user input, with an Event
 * type, for output. Pending events travel inside the state in an events list, so they are kept and
 * copied along with the rest of the data. Documents and DocumentsUi share one event type,
 * DocumentsUi.Event.
 */
package org.brirodor.finesNotCommercial.ui.tabProfile

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentItem

sealed class TabProfileState {
    /**
     * Every field has a default, so Account() gives a logged-out, empty state with zero unread
     * conversations and no events.
     */
    data class Account(
        val hasCards: Boolean = false,
        val isUserActive: Boolean = false,
        val userEmail: String = "",
        val isPremiumSupported: Boolean = false,
        val isNotificationAvailable: Boolean = false,
        val countUnreadConversation: Int = 0,

        val events: List<Event> = emptyList()
    ) : TabProfileState() {

        /**
         * Every action is a payload-free object, since each one stands for a single tap on an
         * account-screen item.
         */
        sealed class Action {
            data object OnClickMenu : Action()
            data object OnClickPremium : Action()
            data object OnClickUserData : Action()

            data object OnClickNotifications : Action()
            data object OnClickPermissionNotifications : Action()

            data object OnClickReceipts : Action()
            data object OnClickCards : Action()

            data object OnClickSupport : Action()
            data object OnClickQuestions : Action()
            data object OnClickQA : Action()

            data object OnClickRate : Action()
            data object OnClickSettings : Action()

            data object OnClickOferta : Action()
            data object OnClickPolicy : Action()
        }

        /**
         * There are two menu events and two premium events but only one matching action for each,
         * so which event follows a click is decided outside these types.
         */
        sealed class Event {
            data object ShowMenuLogin : Event()
            data object ShowMenuMore : Event()
            data object ShowPremium : Event()
            data object ShowPremiumInfo : Event()
            data object ShowUserData : Event()

            data object ShowNotifications : Event()
            data object ShowNotificationPermission : Event()

            data object ShowReceipts : Event()
            data object ShowCards : Event()

            data object ShowSettings : Event()
            data object ShowRate : Event()

            data object ShowSupport : Event()
            data object ShowQuestions : Event()
            data object ShowQA : Event()

            data object ShowOferta : Event()
            data object ShowPolicy : Event()
        }
    }

    /**
     * Carries the same three lists and expansion flags as DocumentsUi, but none of them is
     * nullable and there are no more-button fields.
     */
    data class Documents(
        val autos: List<DocumentItem.Item.Auto> = emptyList(),
        val isAutosExpanded: Boolean = false,
        val drivers: List<DocumentItem.Item.Driver> = emptyList(),
        val isDriversExpanded: Boolean = false,
        val taxes: List<DocumentItem.Item.Tax> = emptyList(),
        val isTaxesExpanded: Boolean = false,

        val events: List<DocumentsUi.Event> = emptyList()
    ) : TabProfileState()

    /**
     * autos and drivers default to null while taxes defaults to an empty list, so only the first
     * two can tell "not yet set" apart from "none".
     */
    data class DocumentsUi(
        val autos: List<DocumentItem.Item.Auto>? = null,
        val isAutosExpanded: Boolean = false,
        val needShowAutosMoreButton: Boolean = false,
        val countMoreAutos: Int = 0,

        val drivers: List<DocumentItem.Item.Driver>? = null,
        val isDriversExpanded: Boolean = false,
        val needShowDriversMoreButton: Boolean = false,
        val countMoreDrivers: Int = 0,

        val taxes: List<DocumentItem.Item.Tax> = emptyList(),
        val isTaxesExpanded: Boolean = false,
        val needShowTaxesMoreButton: Boolean = false,
        val countMoreTaxes: Int = 0,

        val events: List<Event> = emptyList()
    ) : TabProfileState() {

        /**
         * The open events carry different payloads (a String for an auto, ReqsData for a driver,
         * TaxInn for a tax), while the matching click actions each carry only a reqsId string.
         */
        sealed class Event {
            object AddAuto : Event()
            object AddDriver : Event()
            object AddTax : Event()

            data class OpenAuto(val auto: String) : Event()
            data class OpenDriver(val driver: ReqsData) : Event()
            data class OpenTax(val tax: TaxInn) : Event()
        }

        sealed class Action {
            object OnClickAddAuto : Action()
            object OnClickAddDriver : Action()
            object OnClickAddTax : Action()

            data class OnClickAuto(val reqsId: String) : Action()
            data class OnClickDriver(val reqsId: String) : Action()
            data class OnClickTax(val reqsId: String) : Action()

            /**
             * Each section has one payload-free "more" action, matching its isXExpanded flag and
             * more-button fields.
             */
            object OnClickAutoMore : Action()
            object OnClickDriverMore : Action()
            object OnClickTaxMore : Action()

            /**
             * This is the only action that is not a click.
             */
            object UpdateData : Action()
        }
    }
}
