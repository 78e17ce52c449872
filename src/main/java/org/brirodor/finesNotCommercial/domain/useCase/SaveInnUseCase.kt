/*
 * Applies an edit of an existing tax check's INN and display name on the IO dispatcher. An
 * unchanged INN only updates the stored name, while a different INN is registered through
 * CreateNewInnUseCase with the last saved email and becomes lastInn, so its failures propagate as
 * exceptions.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

class SaveInnUseCase(
        private val preferences: ApplicationPreferences = BaseApplicationContext.preferences,
        private val createNewInn: CreateNewInnUseCase = CreateNewInnUseCase(),
        private val taxReqsesEventService: EventService<String, Tax> = BaseApplicationContext.app.taxReqsesEventService
) {
    suspend operator fun invoke(
        taxReqs: TaxCheck,
        newInn: String,
        newName: String): TaxCheck =

        withContext(Dispatchers.IO) {
            val inn = newInn.replace(" ", "")
            val name = newName.trim()
            val oldName = preferences.getInnName(taxReqs.number)
            // Compared after stripping spaces, so entering "12 34" for a stored "1234" takes the
            // rename path.
            if (inn == taxReqs.number) {
                if (name != oldName) {
                    preferences.setInnName(inn, name)
                    // Listeners are notified by taxReqs id, with a null id sent as an empty
                    // string.
                    taxReqsesEventService.onChanged(taxReqs.taxReqs ?: "")
                }
                taxReqs
            } else {
                val check = createNewInn(inn, name, preferences.lastEmail)
                BaseApplicationContext.lastInn = check
                check
            }
        }
}
