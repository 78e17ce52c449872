/*
 * Describes a DELETE of one contact, addressed only by the id in the path. The class does not
 * override params, so it sends nothing of its own.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class DeleteContactRequest(
    contactId: String,
) : Request {

    override val requestName: String
        get() = "delete_contact"
    override val method: RestMethod
        get() = RestMethod.DELETE
    /**
     * Built once at construction from contactId, which is not kept as a field. For example, id
     * "42" gives "api/v1/contacts/42".
     */
    override val requestPath: String = "api/v1/contacts/$contactId"
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body
}
