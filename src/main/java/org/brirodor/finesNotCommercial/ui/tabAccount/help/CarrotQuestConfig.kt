package org.brirodor.finesNotCommercial.ui.tabAccount.help

/**
 * Keys of the chat service: [apiKey] and [appId] set the SDK up, [authToken] signs the app's own
 * calls to the chat service, [userAuthKey] signs a user in; an answer whose meta status is
 * [carrotResponseSuccessCode] succeeded.
 */
data class CarrotQuestConfig(
    val apiKey: String,
    val appId: String,
    val authToken: String,
    val userAuthKey: String,
    val carrotResponseSuccessCode: Int = 200,
)
