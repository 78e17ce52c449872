/*
 * Returns a @Composable lambda that lays out a header row (a bold title plus a green cancel link)
 * above a body chosen from the given UI state. The body is a loading indicator, the fragment's
 * empty view, or the fragment's bank list. Actions from the cancel link and the bank list all go
 * through the single handleAction callback, so the caller decides what each action does. Nothing
 * is drawn until some composition invokes the returned lambda.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belmedor.finesNotCommercial.sbp.R
import org.belmedor.finesNotCommercial.ui_core.compose.LoadingView

/**
 * From [BanksListFragment.BankListContent]
 **/
@Suppress("FunctionName")
private fun BankListContentBody(
    state: BankListUiState,
    fragment: BanksListFragment,
    handleAction: (action: BankListAction) -> Unit,
) = @Composable {
    // The header and body stack top-down and start-aligned, so the header stays above the body in
    // every state.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the cancel link leaves, which pushes the
            // link to the row's end.
            Text(
                text = stringResource(R.string.title),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp),
                color = colorResource(R.color.text_black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // remember is keyed on handleAction, so the click lambda is reused across
            // recompositions until a different handler is passed. A tap at any character offset
            // sends CancelSelection.
            ClickableText(
                text = AnnotatedString(stringResource(R.string.cancel)),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = TextStyle(
                    color = colorResource(R.color.text_green),
                    fontSize = 16.sp,
                ),
                onClick = remember(handleAction) {
                    { _ -> handleAction(BankListAction.CancelSelection) }
                }
            )
        }

        // Only the area below the header depends on the state.
        when (state) {
            BankListUiState.Loading -> LoadingView()

            // NoBanksView and BanksView are fragment members, hence the fragment parameter. Only
            // the HasBanks branch passes handleAction on.
            BankListUiState.NoBanks -> fragment.NoBanksView()

            is BankListUiState.HasBanks -> fragment.BanksView(
                banks = state.banks,
                handleAction = handleAction
            )
        }
    }
}
