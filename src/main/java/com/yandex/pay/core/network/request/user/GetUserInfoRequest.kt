/*
 * Describes a parameterless GET for the current user's info.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserInfoRequest : Request {
    override val requestName: String
        get() = "user_info"
    override val method: RestMethod
        get() = RestMethod.GET
    /**
     * Unlike the other requests here, this path starts with "web-api" rather than "api", so it
     * uses a different URL prefix.
     */
    override val requestPath: String
        get() = "web-api/mobile/v1/user_info"
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
