/*
 * Adapts the fullscreen navigator to the token flow. A cancel yields YPayResult.Cancelled,
 * commands are rewritten by handleAuthCommand whenever the base class asks, and finishing returns
 * the result to the caller in an intent extra under result_key.
 */
package com.yandex.pay.token.presentation.navigation

import android.content.Intent
import android.os.Parcelable
import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.handleAuthCommand

internal class TokenNavigator(
    private val settings: FullscreenNavigatorSettings
) : FullscreenNavigatorImpl(settings) {

    override val cancelResult: Parcelable
        get() = YPayResult.Cancelled

    override fun updateCommandIfNeeded(command: FullscreenCommand): FullscreenCommand {
        return handleAuthCommand(command)
    }

    override fun finish(result: Parcelable) {
        settings.activityResolver.invoke().let {
            // The result must be set before finish so the caller receives it.
            it.setResult(1, buildIntentWith(result))
            it.finish()
        }
    }

    private fun buildIntentWith(result: Parcelable): Intent {
        return Intent().apply {
            putExtra("result_key", result)
        }
    }

}
