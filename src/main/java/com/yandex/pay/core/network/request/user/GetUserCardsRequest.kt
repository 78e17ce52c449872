/*
 * Describes a parameterless GET for the user's cards under the mobile API.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

/**
 * Takes no constructor arguments and holds no state, so every instance describes the same request.
 */
internal class GetUserCardsRequest : Request {
    override val requestName: String
        get() = "user_cards"
    override val method: RestMethod
        get() = RestMethod.GET
    override val requestPath: String
        get() = "api/mobile/v1/user_cards"
    /**
     * Query encoding fits a GET that sends no body.
     */
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
