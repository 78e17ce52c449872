/*
 * Describes a parameterless GET that lists the user's contacts, with no body.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserContactsRequest : Request {

    override val requestName: String
        get() = "get_user_contacts"
    override val method: RestMethod
        get() = RestMethod.GET
    /**
     * The create request POSTs to this same path, so only the method tells listing apart from
     * creating.
     */
    override val requestPath: String
        get() = "api/v1/contacts"
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
