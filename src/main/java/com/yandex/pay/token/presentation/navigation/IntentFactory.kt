/*
 * Builds the intent that opens YPayTokenActivity for the current session, carrying the session
 * key, base config, optional hidden config and the given token data as extras under fixed string
 * keys.
 */
package com.yandex.pay.token.presentation.navigation

import android.content.Context
import android.content.Intent
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.presentation.views.extentions.createIntent
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.TokenData
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import javax.inject.Inject

@SessionScope
internal class IntentFactory @Inject constructor(
    private val sessionKey: PaymentSessionKey,
    private val config: BaseConfig,
    private val hiddenConfig: HiddenConfig?,
) {

    fun createIntent(
        context: Context,
        tokenData: TokenData,
    ): Intent = context.createIntent(YPayTokenActivity::class.java).apply {
        // Existing flags are kept, and SINGLE_TOP plus CLEAR_TOP reuse an activity instance
        // already in the task, clearing anything above it.
        flags = flags or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra("session_key_extra_key", sessionKey)
        putExtra("token_config_extra_key", config)
        // hiddenConfig may be null, and then the extra is stored with a null value.
        putExtra("token_hidden_config_extra_key", hiddenConfig)
        putExtra("token_data_extra_key", tokenData)
    }
}
