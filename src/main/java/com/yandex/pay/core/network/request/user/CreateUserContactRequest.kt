/*
 * Describes a POST to the contacts collection that creates a contact. The given CreateContactDto
 * is sent in the request body after being serialized into a JSON object.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.CreateContactDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CreateUserContactRequest(
    private val contactDto: CreateContactDto,
) : Request {

    override val requestName: String
        get() = "create_user_contact"
    override val method: RestMethod
        get() = RestMethod.POST
    override val requestPath: String
        get() = "api/v1/contacts"
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Serializes with the default Json instance, so properties still at their default values are
     * left out. jsonObject throws if the DTO does not encode to a JSON object.
     */
    override fun params(): JsonObject =
        Json.encodeToJsonElement(contactDto).jsonObject
}
