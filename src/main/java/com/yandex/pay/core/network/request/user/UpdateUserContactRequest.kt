/*
 * Describes a PUT that updates one contact. The target id is read from the DTO itself, and the
 * whole ContactDto is sent as the JSON object body.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class UpdateUserContactRequest(
    private val contactDto: ContactDto,
) : Request {

    override val requestName: String
        get() = "update_user_contact"
    override val method: RestMethod
        get() = RestMethod.PUT
    /**
     * This is a getter, so the path is rebuilt from contactDto.id on every access rather than
     * fixed at construction. For example, id "7" gives "api/v1/contacts/7".
     */
    override val requestPath: String
        get() = "api/v1/contacts/${contactDto.id}"
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Uses the same default-Json serialization as the create request. jsonObject throws if the
     * encoded DTO is not a JSON object.
     */
    override fun params(): JsonObject =
        Json.encodeToJsonElement(contactDto).jsonObject
}
