/*
 * Describes a GET for a single contact, identified by the id built into the path.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserContactRequest(
    contactId: String,
) : Request {

    override val requestName: String
        get() = "get_user_contact"
    override val method: RestMethod
        get() = RestMethod.GET
    /**
     * Computed once at construction. It is the collection path used by the create request plus one
     * id segment.
     */
    override val requestPath: String = "api/v1/contacts/$contactId"
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body
}
