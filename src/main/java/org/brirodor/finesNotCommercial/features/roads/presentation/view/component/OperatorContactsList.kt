/*
 * Shows a fixed, built-in set of three operator contacts as a vertical list and leaves each
 * entry's layout to OperatorContactCard. The caller supplies no contact data. Only onAction is
 * passed through unchanged, so a dial request from any card reaches the same handler.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.OperatorContact
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpAction

@Composable
fun OperatorContactsList(
    onAction: (RoadHelpAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The list is rebuilt on every recomposition. The first entry has no phone, so its card is not
    // clickable, while the other two dial their listed numbers.
    val contacts = listOf(
        OperatorContact(
            name = "М12 «Восток» или ЦКАД",
            address = "в «Автодоре» по номеру *2323 с мобильного телефона или",
            phone = null,
            phoneDescription = null,
            website = "через сайт"
        ),
        OperatorContact(
            name = "Проспект Багратиона в Москве (СДКП)",
            address = "в «Главную дорогу» по номеру",
            phone = "8 800 333 54 54",
            phoneDescription = "или",
            website = "через сайт"
        ),
        OperatorContact(
            name = "Московский скоростной диаметр (МСД)",
            address = "в Дептранс Москвы по номеру",
            phone = "+7 495 539 54 54",
            phoneDescription = "или 3210 с мобильного, либо",
            website = "через сайт"
        )
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Cards appear in list order with 16 dp between them. No key is given, since the list's
        // contents are fixed here.
        contacts.forEach { contact ->
            OperatorContactCard(
                operator = contact,
                onAction = onAction
            )
        }
    }
}
