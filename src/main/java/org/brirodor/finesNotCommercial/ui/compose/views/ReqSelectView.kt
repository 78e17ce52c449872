/*
 * Renders a horizontal selector strip for a list of ReqSelectModel items, framed by top and bottom
 * dividers. ReqSelectView chooses a layout by list size: nothing for an empty list, a static
 * full-width cell for one model, and a scrollable row of cells for more. In the scrollable case,
 * each cell writes its position and width in dp into shared state maps after layout. Those maps
 * drive both an animated highlight pill behind the selected cell and the scroll that centers it.
 * Selection is not held here: a tap calls onSelect, and the strip follows whichever model the
 * caller then marks isSelected.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.models.IconSize
import org.brirodor.finesNotCommercial.ui.compose.models.ReqSelectIcon
import org.brirodor.finesNotCommercial.ui.compose.models.ReqSelectModel
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs

/**
 * Square tap target whose background fades from transparent into the strip color over the first
 * 10% of a 100 px gradient span, so scrolled cells appear to slide under it. A null onClick makes
 * the tap do nothing.
 */
@Composable
private fun AddButton(onClick: (() -> Unit)?) {
    Box(
        modifier = Modifier
            .size(35.dp)
            .background(
                brush = Brush.horizontalGradient(
                    colorStops = arrayOf(
                        0f to Color.Transparent,
                        0.1f to themeColor(MonkeyColors.oldNavigationBackground)
                    ),
                    startX = 0f,
                    endX = 100f
                )
            )
            .clickable { onClick?.invoke() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_plus_green),
            contentDescription = "addButton"
        )
    }
}

@Composable
private fun MultipleModelReqSelectView(
    modifier: Modifier,
    list: List<ReqSelectModel>,
    showAddButton: Boolean,
    onSelect: (ReqSelectModel) -> Unit,
    onAddClick: (() -> Unit)?
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed by list index, with values in dp (pixels divided by density). They stay empty until
    // the first layout pass. Because they are snapshot state, filling them recomposes the
    // indicator with real targets.
    val cellOffsets = remember { mutableStateMapOf<Int, Float>() }
    val cellWidths = remember { mutableStateMapOf<Int, Float>() }
    val density = LocalDensity.current.density

    // This is -1 when no model is selected. Lookups with -1 miss both maps, so the centering
    // effect returns early and the indicator animates to zero offset and width.
    val selectedIndex = list.indexOfFirst { it.isSelected }

    // Scrolls so that the selected cell ends up centered in the viewport
    LaunchedEffect(selectedIndex) {
        // Runs only when selectedIndex changes. On first composition the maps are still empty, so
        // it returns without scrolling.
        val x = cellOffsets[selectedIndex] ?: return@LaunchedEffect
        val w = cellWidths[selectedIndex] ?: return@LaunchedEffect
        // Converts the cell center from dp back to pixels, because scroll positions are in pixels.
        // Example: x = 100, w = 80 and density 2 give (100 + 40) * 2 = 280 px. With a 400 px
        // viewport the target is 280 - 200 = 80, then clamped into 0..maxValue so cells near
        // either end stop at the scroll limits.
        val center = (x + w / 2) * density
        val viewport = scrollState.viewportSize
        val target = (center - viewport / 2).toInt().coerceIn(0, scrollState.maxValue)
        scrollState.animateScrollTo(target)
    }

    // Both targets fall back to 0 until the selected cell is measured. The 300 ms tweens make the
    // pill slide and resize when the selection moves from one cell to another.
    val indicatorOffset by animateDpAsState(
        targetValue = (cellOffsets[selectedIndex] ?: 0f).dp,
        animationSpec = tween(300),
        label = "selectorOffset"
    )
    val indicatorWidth by animateDpAsState(
        targetValue = (cellWidths[selectedIndex] ?: 0f).dp,
        animationSpec = tween(300),
        label = "selectorWidth"
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(Constants.ContentHeight)
            .background(themeColor(MonkeyColors.oldNavigationBackground)),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Scrollable layer holding both the pill and the cells at the same origin, so offsets
        // measured relative to the Row also place the pill under the matching cell.
        Box(
            modifier = Modifier
                .height(Constants.ContentHeight)
                .fillMaxWidth()
                .horizontalScroll(scrollState)
                .align(Alignment.CenterStart),
            contentAlignment = Alignment.TopStart
        ) {
            // Declared before the Row so it draws behind the cells. The box aligns children to the
            // top, so a top padding of half the leftover height plus the fixed height centers the
            // pill vertically.
            Box(
                Modifier
                    .offset(x = indicatorOffset)
                    .width(indicatorWidth)
                    .padding(top = (Constants.ContentHeight - Constants.IndicatorHeight) / 2)
                    .height(Constants.IndicatorHeight)
                    .background(
                        color = themeColor(MonkeyColors.backgroundPrimary),
                        shape = RoundedCornerShape(21.dp)
                    )
            )
            Row(
                modifier = Modifier
                    .height(Constants.ContentHeight)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading inset; with the Row's 8 dp spacing, the first cell starts 12 dp in.
                Spacer(modifier = Modifier.width(4.dp))
                list.forEachIndexed { index, model ->
                    val interactionSource = remember { MutableInteractionSource() }
                    // Each cell wraps its content, so its measured width is what the pill covers.
                    // The indication is null, so taps show no ripple.
                    Box(
                        Modifier
                            .width(IntrinsicSize.Min)
                            .onGloballyPositioned { coordinates ->
                                cellOffsets[index] = coordinates.positionInParent().x / density
                                cellWidths[index] = coordinates.size.width / density
                            }
                            .background(Color.Transparent)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    onSelect(model)
                                    coroutineScope.launch {
                                        // Scrolls at once using this cell's own measurements,
                                        // without waiting for the caller to update isSelected. The
                                        // LaunchedEffect above repeats the same calculation once
                                        // selectedIndex changes. Missing measurements fall back to
                                        // 0, which scrolls toward the start.
                                        val x = cellOffsets[index] ?: 0f
                                        val w = cellWidths[index] ?: 0f
                                        val center = (x + w / 2) * density
                                        val viewport = scrollState.viewportSize
                                        val target = (center - viewport / 2).toInt()
                                            .coerceIn(0, scrollState.maxValue)
                                        scrollState.animateScrollTo(target)
                                    }
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        ReqSelectViewCell(
                            model = model,
                            isSingle = false
                        )
                    }
                }
                // Trailing space equal to the 35 dp add button, so the last cell can scroll out
                // from under the button overlaid on the right edge.
                Spacer(Modifier.width(35.dp))
            }
        }
        // Drawn after the scroller inside a CenterEnd box, so it overlaps the strip's right end
        // instead of taking space of its own.
        if (showAddButton) {
            AddButton(onClick = onAddClick)
        }
    }
}

@Composable
fun ReqSelectView(
    modifier: Modifier = Modifier,
    models: List<ReqSelectModel>,
    showAddButton: Boolean = true,
    onSelect: (ReqSelectModel) -> Unit,
    onAddClick: (() -> Unit)? = null
) {
    // An empty list renders nothing, including the dividers.
    if (models.isEmpty()) return
    // A single model gets a non-scrolling cell and onSelect is never passed to it; only lists of
    // two or more models are tappable.
    if (models.size == 1) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(Constants.ViewHeight)
                .background(themeColor(MonkeyColors.oldNavigationBackground)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(color = themeColor(MonkeyColors.gray200))
            // The caller's modifier goes to the inner view, not to this Column, so it cannot
            // change the overall height or background set here.
            SingleModelReqSelectView(
                modifier = modifier,
                model = models.first(),
                showAddButton = showAddButton,
                onAddClick = onAddClick
            )
            Divider(color = themeColor(MonkeyColors.gray200))
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(Constants.ViewHeight)
                .background(themeColor(MonkeyColors.oldNavigationBackground)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(color = themeColor(MonkeyColors.gray200))
            MultipleModelReqSelectView(
                modifier = modifier,
                list = models,
                showAddButton = showAddButton,
                onSelect = onSelect,
                onAddClick = onAddClick
            )
            Divider(color = themeColor(MonkeyColors.gray200))
        }
    }
}

@Composable
private fun ReqSelectViewCell(
    model: ReqSelectModel,
    isSingle: Boolean
) {
    // In single mode the cell fills the width. In the strip it wraps its content, so the measured
    // width matches what the pill must cover.
    Box(
        modifier = if (isSingle) Modifier.fillMaxWidth().padding(horizontal = 10.dp)
        else Modifier.padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val icon = model.icon
            val loadingIcon = model.loadingIcon
            val warningIcon = model.warningIcon
            // The icon, loading spinner and warning badge are stacked in one centered box. The
            // loading icon takes precedence, so a warning shows only when nothing is loading.
            Box(
                contentAlignment = Alignment.Center
            ) {
                if (icon != null) {
                    // The highlighted tint applies only to the selected cell in the strip; the
                    // single layout always uses the plain color.
                    Icon(
                        painter = painterResource(icon.resource),
                        contentDescription = "",
                        modifier = Modifier.size(icon.size.width.dp, icon.size.height.dp),
                        tint = themeColor(if (model.isSelected && !isSingle) MonkeyColors.grayPrimary else MonkeyColors.gray700)
                    )
                }
                if (loadingIcon != null) {
                    // Spins one full turn every 1000 ms with linear easing and restarts each time,
                    // giving a constant-speed rotation for as long as loadingIcon is set.
                    val infiniteTransition = rememberInfiniteTransition(label = "rotation")
                    val rotation by infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        ),
                        label = "rotation"
                    )
                    Image(
                        painter = painterResource(loadingIcon.resource),
                        contentDescription = "",
                        modifier = Modifier.size(loadingIcon.size.width.dp, loadingIcon.size.height.dp)
                            .offset(loadingIcon.offset.width.dp, loadingIcon.offset.height.dp)
                            .rotate(rotation)
                    )
                } else if (warningIcon != null) {
                    // The offset moves the badge away from the box center by the model's offset
                    // values, for example 5 dp right and down in the preview model.
                    Image(
                        painter = painterResource(warningIcon.resource),
                        contentDescription = "",
                        modifier = Modifier.size(warningIcon.size.width.dp, warningIcon.size.height.dp)
                            .offset(warningIcon.offset.width.dp, warningIcon.offset.height.dp)
                    )
                }
            }

            // The gap is added only when an icon precedes the title.
            if (icon != null) {
                Spacer(modifier = Modifier.width(6.dp))
            }

            // Selected strip cells use the medium caption font along with the highlighted color;
            // single mode always uses the plain caption style.
            AppText(
                text = model.title,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .width(IntrinsicSize.Max),
                color = themeColor(if (model.isSelected && !isSingle) MonkeyColors.grayPrimary else MonkeyColors.gray700),
                fontConfig = if (model.isSelected && !isSingle) FontConfigs.caption.medium()
                else FontConfigs.caption,
            )

            Spacer(modifier = Modifier.width(6.dp))

            // The count badge appears only in the strip, never in the single layout.
            if (model.value != null && !isSingle) {
                Box(
                    modifier = Modifier.background(
                        color = themeColor(MonkeyColors.gray500),
                        shape = RoundedCornerShape(14.dp)
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // Kotlin cannot smart-cast the interface property after the null check, so the
                    // elvis operator supplies a non-null String.
                    AppText(
                        text = model.value ?: "",
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(vertical = 3.dp).width(IntrinsicSize.Max),
                        color = themeColor(MonkeyColors.gray0),
                        fontConfig = FontConfigs.caption.copy(fontSize = 14),
                    )
                }
            }
        }
    }
}

@Composable
@Preview(name = "ReqSelectView — Single", showBackground = true)
private fun ReqSelectViewSinglePreview() {
    // A one-element list, which exercises the single-model branch.
    val models = listOf(previewModel())
    ReqSelectView(
        modifier = Modifier,
        models = models,
        showAddButton = true,
        onSelect = { },
        onAddClick = { }
    )
}

@Composable
@Preview(name = "ReqSelectView — Multiple", showBackground = true)
private fun ReqSelectViewMultiplePreview() {
    // Six models to overflow the width and exercise scrolling. Repeated ids still render as
    // separate cells because measurements are tracked by list index.
    val models = listOf(
        previewModel("1", "Все ИНН", value = "2"),
        previewModel("2", "0987654321", isSelected = false),
        previewModel("2", "0987654321", isSelected = false),
        previewModel("2", "0987654321", isSelected = false),
        previewModel("2", "0987654321", isSelected = false),
        previewModel("2", "0987654321", isSelected = false),
    )
    ReqSelectView(
        modifier = Modifier,
        models = models,
        showAddButton = true,
        onSelect = { },
        onAddClick = { }
    )
}

@Composable
private fun SingleModelReqSelectView(
    modifier: Modifier,
    model: ReqSelectModel,
    showAddButton: Boolean,
    onAddClick: (() -> Unit)?
) {
    // Fixed-height row with a 16 dp start inset; its content is aligned to the end, where the
    // optional add button sits.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .height(Constants.ContentHeight)
            .background(themeColor(MonkeyColors.oldNavigationBackground)),
        contentAlignment = Alignment.CenterEnd
    ) {
        if (showAddButton) {
            AddButton(onClick = onAddClick)
        }
        ReqSelectViewCell(
            model = model,
            isSingle = true
        )
    }
}

@Composable
private fun previewModel(
    id: String = "1",
    title: String = "1234567890",
    isSelected: Boolean = true,
    value: String? = null
): ReqSelectModel {
    // Anonymous ReqSelectModel with a fixed 18 dp icon, a 12 dp warning badge offset by 5 dp and
    // no loading icon, so every preview cell shows the warning state.
    return object : ReqSelectModel {
        override val id: String = id
        override val isSelected: Boolean = isSelected
        override val title: String = title
        override val icon: ReqSelectIcon? = ReqSelectIcon(
            resource = R.drawable.ic_inn,
            size = IconSize(height = 18f, width = 18f),
            offset = IconSize(height = 0f, width = 0f)
        )
        override val loadingIcon: ReqSelectIcon? = null
        override val warningIcon: ReqSelectIcon? = ReqSelectIcon(
            resource = R.drawable.ic_attention_login,
            size = IconSize(height = 12f, width = 12f),
            offset = IconSize(height = 5f, width = 5f)
        )
        override val value: String? = value
    }
}
