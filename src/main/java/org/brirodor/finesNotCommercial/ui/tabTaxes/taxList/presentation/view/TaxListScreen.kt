/*
 * Renders the tax list screen from the view model's UI state and sends user actions back to it as
 * TaxListAction values. A refresh indicator sits at the top of a vertically scrolling column. It
 * is kept out of view by scrolling that column down by indicatorHeightPx, and a nested scroll
 * connection turns a pull back to offset zero into a PullToRefresh action. Two effects move the
 * scroll position: one re-hides the indicator when its height, the selected INN or the tax models
 * change, and the other shows or hides it as the loading flag flips. Each tax cell model is drawn
 * according to its state.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.first
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarStyles
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbar
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbarConfig
import org.brirodor.finesNotCommercial.ui.compose.views.RefreshIndicatorView
import org.brirodor.finesNotCommercial.ui.compose.views.ReqSelectView
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components.TaxListEmptyCell
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components.TaxListEnsCell
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components.TaxListFailedCell
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components.TaxListLoadingCell
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components.TaxListPassportFailedCell
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components.TaxListTaxCell
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModelState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.viewmodel.TaxListViewModel

/**
 * Экран списка налогов
 */
@Suppress("FunctionNaming")
@Composable
fun TaxListScreen(viewModel: TaxListViewModel) {
    // State is collected lifecycle-aware, so updates stop arriving while the screen's lifecycle is
    // below STARTED, and each new value recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // Holds the indicator height plus 32dp, in pixels, and stays 0 until the indicator has been
    // laid out; every scroll change below is skipped while it is 0. The 32dp is the 10dp gap, the
    // 12dp spacer and the next 10dp gap, so scrolling to this value puts the first tax cell at the
    // top. Example: a 40px indicator at density 2 gives 40 + 64 = 104.
    var indicatorHeightPx by remember { mutableStateOf(0) }
    // Holds the measured height of the scrolling area. It is added to the indicator height to give
    // the content a minimum height, so the scroll range can reach indicatorHeightPx even when the
    // list is short.
    var contentHeightPx by remember { mutableStateOf(0) }

    // Пока нет ни одного ИНН, экран ничего не показывает
    if (uiState.innModels.isEmpty()) {
        // Both measured heights are remembered above this return, so they keep their values while
        // the INN list is empty.
        return
    }

    // Отслеживаем pull-to-refresh жест и оттягиваем контент под индикатор
    val nestedScrollConnection = remember {
        // Remembered once. It reads indicatorHeightPx through the delegated state, so it sees the
        // current measured value rather than the one from the first composition, and its flag
        // survives recompositions.
        object : NestedScrollConnection {
            /**
             * Set by a downward drag that starts inside the indicator area and cleared after each
             * fling, so each refresh needs a new pull.
             */
            private var isPullingFromTop = false

            /**
             * Only observes the gesture: returning Offset.Zero leaves the whole delta to
             * verticalScroll. Example: with indicatorHeightPx 104, a downward drag at offset 60
             * sets the flag, but a drag at offset 300 does not.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Отслеживаем pull-to-refresh жест сверху
                if (source == NestedScrollSource.UserInput && available.y > 0f) {
                    // Пользователь прокручивает вниз (pull-to-refresh)
                    if (scrollState.value <= indicatorHeightPx) {
                        isPullingFromTop = true
                    }
                }
                return Offset.Zero
            }

            /**
             * Runs when the gesture ends. A refresh fires only if the pull started inside the
             * indicator area and the content is now fully at the top. A pull released part way,
             * for example at offset 50 of 104, is animated back to 104 so the indicator hides
             * again. Content already scrolled below the indicator is left alone.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Если был pull-to-refresh и мы вернулись к верху, запускаем обновление
                if (isPullingFromTop && scrollState.value == 0 && indicatorHeightPx > 0) {
                    // Запускаем обновление данных
                    viewModel.handleAction(TaxListAction.PullToRefresh)
                } else if (scrollState.value < indicatorHeightPx && indicatorHeightPx > 0) {
                    // Если прокрутка была не до конца, оттягиваем контент
                    scrollState.animateScrollTo(indicatorHeightPx)
                }
                // Reset whichever branch ran, and also when neither did, so a later fling that
                // starts further down cannot trigger a refresh.
                isPullingFromTop = false
                return super.onPostFling(consumed, available)
            }
        }
    }

    // Скроллим под индикатор при изменении его высоты, выбранного ИНН или списка налогов
    LaunchedEffect(indicatorHeightPx, uiState.selectedInn, uiState.taxModels) {
        // Restarts whenever a key changes, cancelling any pending wait. Nothing happens while the
        // loading indicator is visible, so the indicator stays on screen during a refresh.
        // scrollTo clamps to maxValue, so waiting for maxValue to reach the target keeps the jump
        // from stopping short before the minimum height has taken effect in layout.
        if (indicatorHeightPx > 0 && !uiState.isLoadingIndicatorVisible) {
            // Ждем, пока maxValue достигнет высоты индикатора
            snapshotFlow { scrollState.maxValue }
                .first { it >= indicatorHeightPx }
            // Скроллим вниз
            scrollState.scrollTo(indicatorHeightPx)
        }
    }

    // Управление анимацией оттягивания контента
    LaunchedEffect(uiState.isLoadingIndicatorVisible) {
        // Когда загрузка завершилась, прячем индикатор
        if (!uiState.isLoadingIndicatorVisible && indicatorHeightPx > 0) {
            // Animated, unlike the snap in the effect above. Keyed only on the loading flag, so it
            // runs at first composition and then on each flip. While the indicator is still
            // unmeasured both branches are skipped, and the first effect does the initial hide
            // once the height arrives.
            scrollState.animateScrollTo(indicatorHeightPx)
        } else if (uiState.isLoadingIndicatorVisible && indicatorHeightPx > 0) {
            // Возвращаемся к верху для показа индикатора
            scrollState.animateScrollTo(0)
        }
    }

    // The toolbar and INN selector stay fixed; only the inner column scrolls. The inner modifier
    // order matters: the size is measured before verticalScroll, so contentHeightPx is the visible
    // area, while defaultMinSize comes after verticalScroll and therefore sizes the scrolled
    // content.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = themeColor(MonkeyColors.backgroundPrimary)),
    ) {
        // Навигационный тулбар
        NavigationToolbar(
            title = stringResource(R.string.tax_list_title),
            config =
                AppNavigationToolbarStyles.default().copy(
                ),
        )

        // Выбор ИНН
        ReqSelectView(
            modifier = Modifier,
            models = uiState.innModels,
            showAddButton = true,
            onSelect = { reqModel ->
                viewModel.handleAction(TaxListAction.InnSelect(reqModel.id))
            },
            onAddClick = {
                viewModel.handleAction(TaxListAction.InnAddPress)
            },
        )

        // Список ячеек с налогами
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 14.dp)
                    .onGloballyPositioned { coordinates ->
                        contentHeightPx = coordinates.size.height
                    }.nestedScroll(nestedScrollConnection)
                    .verticalScroll(scrollState)
                    .defaultMinSize(
                        minHeight = with(density) { (contentHeightPx + indicatorHeightPx).toDp() },
                    ),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Measured on every placement. A change in its height updates indicatorHeightPx and
            // restarts the first effect, which re-hides the indicator at the new offset.
            RefreshIndicatorView(
                isRefreshing = uiState.isLoadingIndicatorVisible,
                text = stringResource(R.string.tax_list_refresh_indicator),
                modifier =
                    Modifier.onGloballyPositioned { coordinates ->
                        indicatorHeightPx = coordinates.size.height + with(density) { 32.dp.roundToPx() }
                    },
            )

            // Part of the 32dp added to indicatorHeightPx. Changing this height or the 10dp
            // spacing requires changing that constant too.
            Spacer(Modifier.height(12.dp))

            // Отображаем ячейки с налогами
            uiState.taxModels.forEach { model ->
                when (val state = model.state) {
                    is TaxCellModelState.Empty -> {
                        // Empty and loading cells take no callbacks and only display the model.
                        TaxListEmptyCell(model, state)
                    }

                    is TaxCellModelState.Failed -> {
                        TaxListFailedCell(model) {
                            // Retry asks the view model to recheck the taxes of this cell's INN,
                            // identified by its id.
                            viewModel.handleAction(TaxListAction.TaxRecheck(model.inn.innId))
                        }
                    }

                    is TaxCellModelState.Loading -> {
                        TaxListLoadingCell(model)
                    }

                    is TaxCellModelState.PassportFailed -> {
                        // This state offers editing of the INN instead of a retry.
                        TaxListPassportFailedCell(
                            model,
                            onInnEdit = {
                                viewModel.handleAction(TaxListAction.TaxInnEdit(model.inn.innId))
                            },
                        )
                    }

                    is TaxCellModelState.Taxes -> {
                        // Draws one cell per tax. The taxation type picks the cell kind, with ENS
                        // taxes getting their own cell and every other type sharing the generic
                        // one.
                        state.taxes.forEach { tax ->
                            if (tax.getTaxationType() == Tax.Taxation.ENS) {
                                // ENS payment sends the INN id with uin null, whereas other taxes
                                // pass their own uin. Only this cell wires a partial payment
                                // action, keyed by the tax's taxId.
                                TaxListEnsCell(
                                    model = model,
                                    tax = tax,
                                    onPayClick = {
                                        viewModel.handleAction(
                                            TaxListAction.TaxPayPress(
                                                innId = model.inn.innId,
                                                uin = null,
                                            ),
                                        )
                                    },
                                    onPartialPayClick = {
                                        viewModel.handleAction(
                                            TaxListAction.TaxPayPartialPress(
                                                taxId = tax.taxId ?: "",
                                            ),
                                        )
                                    },
                                    onOfertaClick = {
                                        viewModel.handleAction(
                                            TaxListAction.TaxOfertaPress(
                                                index = 2,
                                            ),
                                        )
                                    },
                                    onAgreementClick = {
                                        viewModel.handleAction(TaxListAction.TaxOfertaPress(index = 0))
                                    },
                                    onPoliticClick = {
                                        viewModel.handleAction(TaxListAction.TaxOfertaPress(index = 1))
                                    },
                                    onMoreInfoClick = {
                                        viewModel.handleAction(
                                            TaxListAction.TaxMoreInfo(tax.taxId ?: ""),
                                        )
                                    },
                                )
                            } else {
                                // Uses the same document callbacks and fixed indices as the ENS
                                // cell; its payment action carries this tax's uin.
                                TaxListTaxCell(
                                    model = model,
                                    tax = tax,
                                    onPayClick = {
                                        viewModel.handleAction(
                                            TaxListAction.TaxPayPress(
                                                innId = model.inn.innId,
                                                uin = tax.uin,
                                            ),
                                        )
                                    },
                                    onOfertaClick = {
                                        viewModel.handleAction(
                                            TaxListAction.TaxOfertaPress(
                                                index = 2,
                                            ),
                                        )
                                    },
                                    onAgreementClick = {
                                        viewModel.handleAction(TaxListAction.TaxOfertaPress(index = 0))
                                    },
                                    onPoliticClick = {
                                        viewModel.handleAction(TaxListAction.TaxOfertaPress(index = 1))
                                    },
                                    onMoreInfoClick = {
                                        viewModel.handleAction(
                                            TaxListAction.TaxMoreInfo(tax.taxId ?: ""),
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }

            // Отступ снизу
            Spacer(Modifier.height(16.dp))
        }
    }
}
