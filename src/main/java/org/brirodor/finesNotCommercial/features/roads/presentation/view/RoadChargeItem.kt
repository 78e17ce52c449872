/*
 * Builds the detailed view of a single road charge from the list's UI model. It parses the
 * displayed amount and date back into values, maps them to a detail model, reports the charge as
 * opened once per id, and renders DetailedRoad at the full height of the list.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import org.brirodor.finesNotCommercial.features.roads.presentation.mappers.RoadChargeUiMapper
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.DetailedRoad

// Shows the first charge of the page in detail and reports it as opened.
@Composable
internal fun LazyItemScope.RoadChargeItem(
    currentPageCharges: List<RoadChargeUiModel>,
    roadsFragment: TabRoadsFragment,
) {
    // Only the first charge is used. An empty list makes first() throw, so callers must pass at
    // least one charge.
    val charge = currentPageCharges.first()
    // Strips formatting from the shown amount, so "1 500,00 ₽" becomes "1500.00" and parses to
    // 1500.00. Any text that still fails to parse falls back to zero instead of throwing.
    val amountValue =
        try {
            charge.amount
                .replace(",", ".")
                .replace(" ", "")
                .replace("₽", "")
                .trim()
                .toBigDecimal()
        } catch (e: Exception) {
            BigDecimal("0")
        }
    // The date is the charge's own day, read back from its formatted date. The list keeps no time
    // of day, so the date line shows that text as the cards do.
    val charge1 =
        RoadChargeUiMapper.mapToRoadChargeDetailUiModel(
            id = charge.id,
            title = charge.title,
            date = LocalDate.parse(charge.formattedDate, DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru")))
                .atStartOfDay(),
            amount = amountValue,
            autoNumber = charge.autoNumber,
            uin = charge.uin,
            locationName = charge.subtitle,
            recipientName = "ГКУ «Администратор московского парковочного пространства»",
            isPaid = charge.isPaid,
        )
    // Keyed on the charge id, so the open action is sent once when the item enters composition. It
    // is sent again only if the first charge changes, not on every recomposition.
    LaunchedEffect(
        key1 = charge.id,
        block = { roadsFragment.viewModel.onAction(RoadTabAction.OpenRoadChargeDetail(charge)) },
    )
    // Every action from the detail view is forwarded unchanged to the fragment's view model.
    DetailedRoad(
        dateTime = charge.formattedDate,
        autoNumber = charge1.autoNumber,
        routeName = charge1.routeName,
        locationName = charge1.locationName,
        uin = charge1.uin,
        price = charge1.price,
        expireDate = charge1.expireDate,
        expireCountDays = charge1.expireCountDays,
        recipientName = charge1.recipientName,
        onAction = { action: RoadTabAction -> roadsFragment.viewModel.onAction(action) },
        modifier = Modifier.fillParentMaxHeight(),
        false,
    )
}
