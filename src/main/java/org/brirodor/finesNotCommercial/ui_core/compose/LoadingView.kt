/*
 * Shows an indeterminate circular progress indicator, centred horizontally in a full-width column
 * with 50 dp of space below.
 */
package org.brirodor.finesNotCommercial.ui_core.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    // The caller's modifier is applied before the width, height and padding added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Column aligns children to Start, so the indicator centres itself via align; 20 dp pads
        // above and below.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 20.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}
