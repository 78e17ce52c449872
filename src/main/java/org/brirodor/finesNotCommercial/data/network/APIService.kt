/*
 * Declares the backend calls as a Retrofit interface: each path fixes api.php, v=2 and the method,
 * and each @Query argument is added to that URL. Most methods return a Call, which sends nothing
 * until the caller executes or enqueues it. The suspend methods and the one Single send when they
 * are awaited or subscribed to. Most calls take an access_token; the authorize pair, the
 * dictionary calls and the FAQ do not. Every path with bare=1 decodes into a type other than
 * BaseResponse. A null @Query value is left out of the URL rather than sent empty.
 */
package org.brirodor.finesNotCommercial.data.network

import io.reactivex.Single
import org.brirodor.finesNotCommercial.data.network.model.AppConfig
import org.brirodor.finesNotCommercial.data.network.model.ApproveAction
import org.brirodor.finesNotCommercial.data.network.model.ArchivedFines
import org.brirodor.finesNotCommercial.data.network.model.Autopay
import org.brirodor.finesNotCommercial.data.network.model.CanEnableAutopay
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.Confirm
import org.brirodor.finesNotCommercial.data.network.model.Endpoint
import org.brirodor.finesNotCommercial.data.network.model.Fine
import org.brirodor.finesNotCommercial.data.network.model.FineReceipt
import org.brirodor.finesNotCommercial.data.network.model.History
import org.brirodor.finesNotCommercial.data.network.model.InnByPassport
import org.brirodor.finesNotCommercial.data.network.model.KoAP
import org.brirodor.finesNotCommercial.data.network.model.Message
import org.brirodor.finesNotCommercial.data.network.model.Oferta
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus
import org.brirodor.finesNotCommercial.data.network.model.OsagoReportResponse
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.Question
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.data.network.model.ReqsFines
import org.brirodor.finesNotCommercial.data.network.model.Subscription
import org.brirodor.finesNotCommercial.data.network.model.SyncResult
import org.brirodor.finesNotCommercial.data.network.model.SyncStatus
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.network.model.TaxReqs
import org.brirodor.finesNotCommercial.data.network.model.TaxReqsList
import org.brirodor.finesNotCommercial.data.network.model.TimezoneData
import org.brirodor.finesNotCommercial.data.network.model.User
import org.brirodor.finesNotCommercial.data.network.model.Variables
import org.brirodor.finesNotCommercial.data.network.model.carrot.CarrotResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncCheckResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncStatusResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.ConfirmedOrder
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeBaseResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrder
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrderStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's API (Retrofit 2). Every call goes to api.php with the method in the query, as the
 * older ShtrafyService does; answers are BaseResponse envelopes unless the return type says other.
 */
interface APIService {
    /**
     * Signed sign-in: app_id, random and sign are sent as given and no access_token is taken, so
     * this call can be made without a token.
     */
    @GET("api.php?v=2&method=authorize")
    fun authorize(@Query("app_id") appId: String, @Query("random") random: String, @Query("sign") sign: String): Call<BaseResponse<User>>

    /**
     * Sends the same signed triple as authorize plus the current token. With a null token Retrofit
     * drops access_token, so the request carries only the signed parameters.
     */
    @GET("api.php?v=2&method=authorization/update")
    fun updateAuthorize(@Query("access_token") token: String?, @Query("app_id") appId: String, @Query("random") random: String, @Query("sign") sign: String): Call<BaseResponse<User>>

    /**
     * Answers the User bound to the given token.
     */
    @GET("api.php?v=2&method=user/view")
    fun userView(@Query("access_token") token: String?): Call<BaseResponse<User>>

    /**
     * A null email leaves the email parameter out of the URL instead of sending it empty.
     */
    @GET("api.php?v=2&method=user/update")
    fun userUpdate(@Query("access_token") token: String?, @Query("email") email: String?): Call<BaseResponse<Complete>>

    /**
     * Only the token goes to the server; there is no confirmation parameter.
     */
    @GET("api.php?v=2&method=user/delete")
    fun userDelete(@Query("access_token") token: String?): Call<BaseResponse<Complete>>

    /**
     * Starts a sync for an e-mail address. The cancel and status calls below take the code as a
     * Long, while approve takes it as a String.
     */
    @GET("api.php?v=2&method=user/sync")
    fun userSync(@Query("access_token") token: String?, @Query("email") email: String?): Call<BaseResponse<SyncResult>>

    /**
     * The code is a non-null Long, so it is always written into the URL.
     */
    @GET("api.php?v=2&method=user/sync/cancel")
    fun userSyncCancel(@Query("access_token") token: String?, @Query("code") code: Long): Call<BaseResponse<Complete>>

    /**
     * Takes the same Long code as the cancel call and answers a SyncStatus envelope.
     */
    @GET("api.php?v=2&method=user/sync/status")
    fun userSyncStatus(@Query("access_token") token: String?, @Query("code") code: Long): Call<BaseResponse<SyncStatus>>

    /**
     * Answers a list of ApproveAction inside the envelope, not a single object.
     */
    @GET("api.php?v=2&method=user/sync/approve")
    fun approve(@Query("access_token") token: String?, @Query("code") code: String): Call<BaseResponse<List<ApproveAction>>>

    /**
     * The messages parameter is one string, so several ids must be joined by the caller; the
     * interface does no joining.
     */
    @GET("api.php?v=2&method=user/messages/delivered")
    fun deliveredMessages(@Query("access_token") token: String?, @Query("messages") ids: String?): Call<BaseResponse<Complete>>

    /**
     * A null client id leaves ga_client_id out of the request.
     */
    @GET("api.php?v=2&method=analytics/set_client_id")
    fun sendGAClientId(@Query("access_token") token: String?, @Query("ga_client_id") gaClientId: String?): Call<BaseResponse<Complete>>

    /**
     * disable_endpoints is a single string; when it is null the server receives only the token.
     */
    @GET("api.php?v=2&method=user/logout")
    fun logout(@Query("access_token") token: String?, @Query("disable_endpoints") endpoints: String?): Call<BaseResponse<Complete>>

    /**
     * The only POST here: TimezoneData is written into the body by the configured converter, and
     * no access_token query is added. Because the Single emits the whole Response, a non-2xx
     * status arrives as a value to inspect; only transport failures reach onError.
     */
    @POST("api.php?v=2&method=user/timezone")
    fun storeTimezone(@Body data: TimezoneData): Single<Response<Void>>

    /**
     * Number, region and full registration are separate parameters, and any null one is omitted.
     */
    @GET("api.php?v=2&method=reqs/new/auto")
    fun addNewAuto(@Query("access_token") token: String?, @Query("auto_number") number: String?, @Query("region") region: String?,
                   @Query("registration_full") registration: String?, @Query("name") name: String?): Call<BaseResponse<Reqs>>

    /**
     * Sends the licence and a name; a null name is omitted.
     */
    @GET("api.php?v=2&method=reqs/new/driver")
    fun addNewDriver(@Query("access_token") token: String?, @Query("driver_license") license: String?, @Query("name") name: String?): Call<BaseResponse<Reqs>>

    /**
     * Answers BaseResponse<Any>, so data has no declared type and callers get whatever the
     * converter builds.
     */
    @GET("api.php?v=2&method=reqs/update")
    fun updateReqs(@Query("access_token") token: String?, @Query("reqs_id") reqsId: String, @Query("name") name: String?): Call<BaseResponse<Any>>

    /**
     * The reqs_id is non-null and always sent.
     */
    @GET("api.php?v=2&method=reqs/delete")
    fun deleteReqs(@Query("access_token") token: String?, @Query("reqs_id") reqsId: String): Call<BaseResponse<Complete>>

    /** Replaces a car's number and STS: the server answers the new reqs with a new id. */
    @GET("api.php?v=2&method=reqs/replace/auto&bare=1")
    suspend fun repalceReqsAuto(@Query("access_token") token: String?, @Query("reqs_id") reqsId: String, @Query("auto_number") number: String,
                               @Query("region") region: String, @Query("name") name: String, @Query("registration_full") sts: String): Reqs?

    /** Replaces a driver licence: the server answers the new reqs with a new id. */
    @GET("api.php?v=2&method=reqs/replace/driver&bare=1")
    suspend fun replaceReqsDriver(@Query("access_token") access_token: String?, @Query("reqs_id") reqsId: String,
                                 @Query("driver_license") newDriverLicense: String, @Query("name") newReqName: String): Reqs?

    @GET("api.php?v=2&method=user/reqs&bare=1")
    suspend fun getUserReqsList(@Query("access_token") access_token: String?): List<Reqs>

    /**
     * Reads the same user/reqs method as getUserReqsList, but without bare=1 and through a Call,
     * so the array comes inside the envelope.
     */
    @GET("api.php?v=2&method=user/reqs")
    fun getUserReqs(@Query("access_token") token: String?): Call<BaseResponse<Array<Reqs>>>

    /**
     * Answers an array of Message inside the envelope.
     */
    @GET("api.php?v=2&method=user/messages")
    fun getUserMessages(@Query("access_token") token: String?): Call<BaseResponse<Array<Message>>>

    /**
     * endpoint_id carries all wanted ids in one string; with null it is omitted.
     */
    @GET("api.php?v=2&method=user/subscriptions")
    fun getSubscriptions(@Query("access_token") token: String?, @Query("endpoint_id") endpointIds: String?): Call<BaseResponse<Array<Subscription>>>

    /**
     * Looks subscriptions up by contact instead of by endpoint.
     */
    @GET("api.php?v=2&method=user/subscriptions/contact")
    fun getSubscriptionsByContact(@Query("access_token") token: String?, @Query("contact") contact: String?): Call<BaseResponse<Array<Subscription>>>

    /**
     * Registers a contact for the channel named by via and answers the created Endpoint.
     */
    @GET("api.php?v=2&method=endpoint/new")
    fun newEndpoint(@Query("access_token") token: String?, @Query("contact") contact: String?, @Query("via") via: String?): Call<BaseResponse<Endpoint>>

    /**
     * A null endpointId leaves endpoint_id out of the URL.
     */
    @GET("api.php?v=2&method=endpoint/view")
    fun viewEndpoint(@Query("access_token") token: String?, @Query("endpoint_id") endpointId: String?): Call<BaseResponse<Endpoint>>

    /**
     * endpoint_id and email are both optional and any null one is omitted, so a subscription can
     * be asked for by endpoint, by address or by both.
     */
    @GET("api.php?v=2&method=subscription/new")
    fun newSubscription(@Query("access_token") token: String?, @Query("reqs_id") reqsId: String?, @Query("via") via: String?,
                        @Query("endpoint_id") endpointId: String?, @Query("email") email: String?): Call<BaseResponse<Subscription>>

    /**
     * Reads one subscription by its id.
     */
    @GET("api.php?v=2&method=subscription/view")
    fun getSubscription(@Query("access_token") token: String?, @Query("subscription_id") subscriptionId: String?): Call<BaseResponse<Subscription>>

    /**
     * Answers the Subscription envelope, like activate below.
     */
    @GET("api.php?v=2&method=subscription/stop")
    fun stopSubscription(@Query("access_token") token: String?, @Query("subscription_id") subscriptionId: String?): Call<BaseResponse<Subscription>>

    /**
     * Takes the same single subscription_id as stop.
     */
    @GET("api.php?v=2&method=subscription/activate")
    fun activateSubscription(@Query("access_token") token: String?, @Query("subscription_id") subscriptionId: String?): Call<BaseResponse<Subscription>>

    /**
     * Answers an array of Card inside the envelope.
     */
    @GET("api.php?v=2&method=user/bank_cards")
    fun getCards(@Query("access_token") token: String?): Call<BaseResponse<Array<Card>>>

    /**
     * A null card id omits bank_card_id.
     */
    @GET("api.php?v=2&method=user/bank_card/delete")
    fun deleteCard(@Query("access_token") token: String?, @Query("bank_card_id") cardId: String?): Call<BaseResponse<Complete>>

    /**
     * Reads the user's Autopay record.
     */
    @GET("api.php?v=2&method=user/autopay")
    fun autopay(@Query("access_token") token: String?): Call<BaseResponse<Autopay>>

    /**
     * Answers whether autopay can be enabled, as a CanEnableAutopay envelope.
     */
    @GET("api.php?v=2&method=user/autopay/can_enable")
    fun canEnableAutopay(@Query("access_token") token: String?): Call<BaseResponse<CanEnableAutopay>>

    /**
     * reqsIds and endpointIds are each typed as one string, so several ids must arrive already
     * joined.
     */
    @GET("api.php?v=2&method=autopay/new")
    fun newAutopay(@Query("access_token") token: String?, @Query("reqs_id") reqsIds: String?, @Query("endpoint_id") endpointIds: String?,
                   @Query("bank_card_id") cardId: String?, @Query("fio") fio: String?): Call<BaseResponse<Autopay>>

    /**
     * Takes the same parameters as autopay/new plus mode; a null mode is omitted.
     */
    @GET("api.php?v=2&method=autopay/update")
    fun updateAutopay(@Query("access_token") token: String?, @Query("reqs_id") reqsIds: String?, @Query("endpoint_id") endpointIds: String?,
                      @Query("bank_card_id") cardId: String?, @Query("fio") fio: String?, @Query("mode") mode: String?): Call<BaseResponse<Autopay>>

    /**
     * fine_id is required and non-null.
     */
    @GET("api.php?v=2&method=fine/view")
    fun fineView(@Query("access_token") token: String?, @Query("fine_id") fineId: String): Call<BaseResponse<Fine>>

    /**
     * Answers the fine's history as an array.
     */
    @GET("api.php?v=2&method=fine/history")
    fun fineHistory(@Query("access_token") token: String?, @Query("fine_id") fineId: String): Call<BaseResponse<Array<History>>>

    /**
     * visible is a String, not a Boolean, so the caller supplies the exact text the server reads.
     */
    @GET("api.php?v=2&method=fine/update_visibility")
    fun fineUpdateVisibility(@Query("access_token") token: String?, @Query("fine_id") fineId: String, @Query("visible") visible: String): Call<BaseResponse<Complete>>

    /**
     * Without an email, the parameter is left out of the request.
     */
    @GET("api.php?v=2&method=fine/receipt/send")
    fun fineSendReceipt(@Query("access_token") token: String?, @Query("fine_id") fineId: String, @Query("email") email: String?): Call<BaseResponse<Complete>>

    /**
     * Both fine_id and order_product_id are nullable, and either may be omitted.
     */
    @GET("api.php?v=2&method=fine/receipt")
    fun fineReceipt(@Query("access_token") token: String?, @Query("fine_id") fineId: String?, @Query("order_product_id") orderProductId: String?): Call<BaseResponse<FineReceipt>>

    /**
     * Answers the same ReqsFines type as the fines call below, through a different backend method.
     */
    @GET("api.php?v=2&method=reqs/fines/check")
    fun checkFines(@Query("access_token") token: String?, @Query("reqs_id") reqsId: String): Call<BaseResponse<ReqsFines>>

    /**
     * Reads the fines for one reqs.
     */
    @GET("api.php?v=2&method=reqs/fines")
    fun fines(@Query("access_token") token: String?, @Query("reqs_id") reqsId: String): Call<BaseResponse<ReqsFines>>

    /**
     * offset and limit are nullable Ints; when they are null they are omitted, so paging is
     * optional.
     */
    @GET("api.php?v=2&method=reqs/fines/archived")
    fun archivedFines(@Query("access_token") token: String?, @Query("reqs_id") reqsId: String, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Call<BaseResponse<ArchivedFines>>

    /**
     * fines is one required string. A set recreate is written as true or false, while null leaves
     * it out.
     */
    @GET("api.php?v=2&method=order/create_with_fines")
    fun createOrder(@Query("access_token") token: String?, @Query("fines") fines: String, @Query("tags") tags: String?, @Query("recreate") recreate: Boolean?): Call<BaseResponse<PayOrder>>

    /**
     * Answers the full Order for an id.
     */
    @GET("api.php?v=2&method=order/view")
    fun orderView(@Query("access_token") token: String?, @Query("order_id") orderId: String): Call<BaseResponse<Order>>

    /**
     * Answers only an OrderStatus, not the whole order.
     */
    @GET("api.php?v=2&method=order/status")
    fun orderStatus(@Query("access_token") token: String?, @Query("order_id") orderId: String): Call<BaseResponse<OrderStatus>>

    /**
     * Only order_id is required; each null optional detail, payment token included, is left out of
     * the URL.
     */
    @GET("api.php?v=2&method=order/confirm")
    fun confirmOrder(@Query("access_token") token: String?, @Query("order_id") orderId: String, @Query("tat_okato") tatOkato: String?,
                     @Query("fio") fio: String?, @Query("email") email: String?, @Query("phone_number") phone: String?,
                     @Query("address") address: String?, @Query("payment_method") paymentMethod: String?, @Query("doc_type") docType: String?,
                     @Query("doc_number") docNumber: String?, @Query("payment_token") paymentToken: String?): Call<BaseResponse<Confirm>>

    /**
     * Asks for the order's receipts, with an optional email.
     */
    @GET("api.php?v=2&method=order/request_receipts")
    fun orderRequestReceipt(@Query("access_token") token: String?, @Query("order_id") orderId: String, @Query("email") email: String?): Call<BaseResponse<Complete>>

    /**
     * Reads user/orders and answers a List of Order.
     */
    @GET("api.php?v=2&method=user/orders")
    fun getReceipts(@Query("access_token") token: String?): Call<BaseResponse<List<Order>>>

    /**
     * type is an Int, sent as its decimal text.
     */
    @GET("api.php?v=2&method=tax/new")
    fun newTax(@Query("access_token") token: String?, @Query("number") number: String, @Query("type") type: Int): Call<BaseResponse<TaxReqs>>

    /**
     * Checks the taxes for one tax reqs id given as a String.
     */
    @GET("api.php?v=2&method=tax/check")
    fun checkTaxes(@Query("access_token") token: String?, @Query("tax_reqs_id") taxReqsId: String): Call<BaseResponse<TaxCheck>>

    /**
     * Both the tax reqs id and the email are nullable and omitted when null.
     */
    @GET("api.php?v=2&method=tax/subscription/new")
    fun newTaxSubscription(@Query("access_token") token: String?, @Query("tax_reqs_id") taxReqsId: String?, @Query("email") email: String?): Call<BaseResponse<Subscription>>

    /**
     * taxes is one nullable string of ids.
     */
    @GET("api.php?v=2&method=order/create_with_taxes")
    fun createTaxOrder(@Query("access_token") token: String?, @Query("taxes") taxes: String?): Call<BaseResponse<PayOrder>>

    /**
     * Answers a TaxReqsList object, not a bare array.
     */
    @GET("api.php?v=2&method=user/tax_reqs")
    fun getTaxes(@Query("access_token") token: String?): Call<BaseResponse<TaxReqsList>>

    /**
     * The id is an Int here, while the other tax calls take it as a String.
     */
    @GET("api.php?v=2&method=tax/delete")
    fun deleteTaxReqs(@Query("access_token") token: String?, @Query("tax_reqs_id") taxReqsId: Int): Call<BaseResponse<Complete>>

    /**
     * All four personal fields are non-null and always sent.
     */
    @GET("api.php?v=2&method=tax/inn_by_passport")
    fun getInnByPassport(@Query("access_token") token: String?, @Query("first_name") firstName: String, @Query("last_name") lastName: String,
                         @Query("birth_date") birthDate: String, @Query("passport") passport: String): Call<BaseResponse<InnByPassport>>

    /**
     * A suspend call that returns the decoded body directly. A non-2xx status surfaces as an
     * HttpException thrown at the await point, not as a value.
     */
    @GET("api.php?v=2&method=osago/report&bare=1")
    suspend fun getOsagoReport(@Query("access_token") token: String?, @Query("auto_number") number: String): OsagoReportResponse

    /**
     * No token: the answer is a map keyed by String.
     */
    @GET("api.php?v=2&method=koap")
    fun koap(): Call<BaseResponse<Map<String, KoAP>>>

    /**
     * Another call with no token or parameters.
     */
    @GET("api.php?v=2&method=variables")
    fun variables(): Call<BaseResponse<Variables>>

    /**
     * Answers an array of Oferta with no token.
     */
    @GET("api.php?v=2&method=oferta")
    fun oferta(): Call<BaseResponse<Array<Oferta>>>

    /**
     * html=true is fixed in the path, and only app_id is sent.
     */
    @GET("api.php?v=2&method=faq&html=true")
    fun getFaq(@Query("app_id") appId: String): Call<BaseResponse<Array<Question>>>

    /**
     * Token and app id are both nullable and omitted when null.
     */
    @GET("api.php?v=2&method=app/config")
    fun appConfig(@Query("access_token") token: String?, @Query("app_id") appId: String?): Call<BaseResponse<AppConfig>>

    /**
     * Every field is nullable, and the answer data is untyped Any.
     */
    @GET("api.php?v=2&method=question/send")
    fun sendQuestion(@Query("access_token") token: String?, @Query("name") name: String?, @Query("email") email: String?,
                     @Query("protocol") protocol: String?, @Query("question") question: String?): Call<BaseResponse<Any>>

    /** The chat service's user property and rating calls go through the backend. */
    @GET("api.php?v=2&method=chat/property&bare=1")
    fun sendPropertyToCarrot(@Query("access_token") token: String?, @Query("user_id") userId: String?, @Query("auth_token") authToken: String?,
                             @Query("property") property: String?): Call<CarrotResponse>

    /**
     * Sends the same user id and auth token as the property call, with message in place of
     * property.
     */
    @GET("api.php?v=2&method=chat/rate&bare=1")
    fun sendRateToCarrot(@Query("access_token") token: String?, @Query("user_id") userId: String?, @Query("auth_token") authToken: String?,
                         @Query("message") message: String?): Call<CarrotResponse>

    /**
     * Here accessToken is a non-null String, unlike most calls, so Kotlin callers cannot pass
     * null. reqs_ids may still be omitted.
     */
    @GET("api.php?v=2&method=roads/charges&bare=1")
    fun syncRoadCharges(@Query("access_token") accessToken: String, @Query("reqs_ids") reqIds: String?): Call<RoadChargeBaseResponse<List<RoadCharge>>>

    /**
     * charge_ids is one required string.
     */
    @GET("api.php?v=2&method=roads/order/create&bare=1")
    fun createRoadChargeOrder(@Query("access_token") accessToken: String, @Query("charge_ids") chargeIds: String): Call<RoadChargeBaseResponse<RoadChargeOrder>>

    /**
     * order_id is an Int, not the String the fine orders use.
     */
    @GET("api.php?v=2&method=roads/order/status&bare=1")
    fun checkRoadChargeOrderStatus(@Query("access_token") accessToken: String, @Query("order_id") orderId: Int): Call<RoadChargeBaseResponse<RoadChargeOrderStatus>>

    /**
     * The name and payment method are required here.
     */
    @GET("api.php?v=2&method=roads/order/confirm&bare=1")
    fun confirmRoadChargeOrder(@Query("access_token") accessToken: String, @Query("order_id") orderId: Int, @Query("fio") fio: String,
                               @Query("payment_method") paymentMethod: String): Call<RoadChargeBaseResponse<ConfirmedOrder>>

    /**
     * Starts an asynchronous passes check for the given reqs ids.
     */
    @GET("api.php?v=2&method=roads/passes/check&bare=1")
    fun checkPassesAsync(@Query("access_token") accessToken: String, @Query("reqs_ids") reqsIds: String): Call<RoadChargeBaseResponse<List<AsyncCheckResponse>>>

    /**
     * Status is polled by task_ids, a different key from the reqs_ids the check takes.
     */
    @GET("api.php?v=2&method=roads/passes/status&bare=1")
    fun getPassesAsyncStatus(@Query("access_token") accessToken: String, @Query("task_ids") taskIds: String): Call<RoadChargeBaseResponse<List<AsyncStatusResponse>>>
}
