/*
 * Backs the token payment activity by tying the payment form's lifetime to this view model's
 * lifetime. Creation starts orientation tracking, marks the form started, sends the start event
 * and asks for a card update. onCleared undoes the form and tracking work and sends the close
 * event. The activity forwards configuration changes to the performance logger and, through
 * onResume and onPause, lends its navigator to the shared holder.
 */
package com.yandex.pay.token.presentation.main

import android.content.res.Configuration
import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.core.usecases.cards.UpdateCardsInitiator
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class YPayTokenActivityViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    @Assisted private val savedStateHandle: SavedStateHandle, // uses by factory
    private val formIdHolder: FormIdHolder,
    private val metrica: Metrica,
    private val perfomanceMetricsLogger: IPerfomanceLogger,
    private val authFacade: IAuthFacade,
    private val navigatorHolder: NavigatorHolder<FullscreenNavigator>,
    private val tokenFinishHandler: TokenFinishHandler,
    private val updateCardsInitiator: UpdateCardsInitiator,
    private val hiddenConfig: HiddenConfig?
) : BaseViewModel<YPayTokenActivityViewData, State>(
    state = State(),
    storeConfig = storeConfig,
    router = router
) {

    /**
     * Runs once per instance from init, and its form start mark is balanced by onFormClosed in
     * onCleared.
     */
    private fun initViewModel() {
        formIdHolder.onFormStarted()
        metrica.send(PayEvent.StartPaymentForm)
        updateCardsInitiator.triggerUpdate()
    }

    /**
     * Tracking started here is stopped only in onCleared, so it spans every configuration change
     * the view model survives.
     */
    init {
        perfomanceMetricsLogger.startOrientationTracking()
        initViewModel()
    }

    fun updateConfiguration(newConfig: Configuration) {
        perfomanceMetricsLogger.updateConfiguration(newConfig)
    }

    /**
     * super.onCleared runs first, then the form is closed and the close event is sent after
     * tracking stops.
     */
    override fun onCleared() {
        super.onCleared()
        formIdHolder.onFormClosed()

        perfomanceMetricsLogger.stopOrientationTracking()
        metrica.send(PayEvent.ClosePaymentForm)
    }

    /**
     * A token in the hidden config counts as authorized on its own, so authFacade is consulted
     * only when hiddenConfig or its oAuthToken is null.
     */
    fun getAuthorized(): Boolean {
        return hiddenConfig?.oAuthToken != null || authFacade.isAuthorized()
    }

    /**
     * Paired with onPause, so the holder keeps a navigator only while the activity is resumed.
     */
    fun onResume(navigator: FullscreenNavigator) {
        navigatorHolder.setNavigator(navigator)
    }

    fun onPause() {
        navigatorHolder.removeNavigator()
    }

    /**
     * Dagger supplies the assisted SavedStateHandle at creation time and injects everything else.
     */
    @AssistedFactory
    interface Factory :
        IViewModelFactory.ISavedStateHandleViewModelFactory<YPayTokenActivityViewModel>
}
