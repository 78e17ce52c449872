/*
 * Draws the bank list screen as one composable: a header row with a bold title and a tappable
 * cancel text, then a body chosen from the current UI state. The state, the fragment that supplies
 * the body composables and the action callback are fixed when the object is built, so showing a
 * new state needs a new instance. A tap on cancel becomes a CancelSelection action. Bank taps
 * reach the same callback through the fragment's BanksView.
 */
package org.brirodor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.sbp.R
import org.brirodor.finesNotCommercial.ui_core.compose.LoadingView

internal class BankListContentLambda(
    private val state: BankListUiState,
    private val fragment: BanksListFragment,
    private val handleAction: (BankListAction) -> Unit,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp),
                    color = colorResource(id = R.color.text_black),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                ClickableText(
                    text = AnnotatedString(stringResource(id = R.string.cancel)),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_green),
                        fontSize = 16.sp,
                    ),
                    onClick = { handleAction(BankListAction.CancelSelection) },
                )
            }

            // Binding state to localState gives the HasBanks branch typed access to banks. The
            // branches show LoadingView, the fragment's empty view or the fragment's list, and the
            // list gets the same action callback as the header.
            when (val localState = state) {
                BankListUiState.Loading -> LoadingView()
                BankListUiState.NoBanks -> fragment.NoBanksView()
                is BankListUiState.HasBanks -> fragment.BanksView(
                    banks = localState.banks,
                    onAction = handleAction,
                )
            }
        }
    }
}
