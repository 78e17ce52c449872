/*
 * Draws the hint text shown below the bank list, taking its wording and colour from app resources
 * so both follow the current configuration.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belmedor.finesNotCommercial.sbp.R

internal object ComposableSingletonsBanksListFragmentLambda1 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The two padding calls stack: 16dp on the left and right, then 20dp above and 30dp below,
        // which leaves extra space under the last item of the list.
        Text(
            text = stringResource(R.string.hint),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp, bottom = 30.dp),
            color = colorResource(R.color.text_light),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
