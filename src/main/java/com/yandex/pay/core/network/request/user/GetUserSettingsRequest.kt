/*
 * Describes a parameterless GET for the user's settings under the mobile API.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserSettingsRequest : Request {
    override val requestName: String
        get() = "user_settings"
    override val method: RestMethod
        get() = RestMethod.GET
    override val requestPath: String
        get() = "api/mobile/v1/user_settings"
    /**
     * Query encoding matches the other parameterless GETs in this package, which send no request
     * body.
     */
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
