/*
 * Wraps each backend call of APIService in up to two forms: a blocking one that goes through
 * execute and throws RequestErrorException, and a callback one that goes through enqueue and
 * reports to a ServiceCallback. Every form builds a fresh Call from the service on each use,
 * because a Retrofit Call runs only once. Most calls pass the access token that the shared user
 * data holds at the moment the call is built, so a replaced token reaches the next call without
 * rebuilding the wrapper. authorize and updateAuthorize are signed through sign, which hashes
 * their fields with a random number and the salt. Carrot calls take their own path through carrot,
 * because their answer has no BaseResponse envelope.
 */
package org.brirodor.finesNotCommercial.data.network

import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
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
import org.brirodor.finesNotCommercial.data.network.model.ServerQuestion
import org.brirodor.finesNotCommercial.data.network.model.Subscription
import org.brirodor.finesNotCommercial.data.network.model.SyncResult
import org.brirodor.finesNotCommercial.data.network.model.SyncStatus
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.network.model.TaxReqs
import org.brirodor.finesNotCommercial.data.network.model.TaxReqsList
import org.brirodor.finesNotCommercial.data.network.model.User
import org.brirodor.finesNotCommercial.data.network.model.Variables
import org.brirodor.finesNotCommercial.data.network.model.carrot.CarrotResponse
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The facade the screens call over [APIService]. Each call comes in a blocking form that returns
 * the BaseResponse and throws RequestErrorException on an error answer, or in a form that reports
 * through a ServiceCallback: success with the data, or error with the server's code ("-2" for a
 * network failure, "-4" for an empty answer). Authenticated calls read the access token at call time.
 */
class ServiceWrapper(val service: APIService) {

    /**
     * Read anew on each access, so each call carries whatever token the user data holds when its
     * Call is built. A null token is passed on as it is.
     */
    private val token: String? get() = BaseApplicationContext.userData.access_token

    /** Runs the call on this thread; an error answer or a failed transport throws. */
    @Throws(RequestErrorException::class)
    private fun <T> execute(call: Call<BaseResponse<T>>): BaseResponse<T> {
        // The URL is taken before the call runs so that each RequestErrorException names the
        // request it came from, including one thrown for a transport failure.
        val url = call.request().url.toString()
        // call.execute() blocks this thread until the answer arrives. An IOException means no
        // answer came, and it becomes a no-internet error whose response keeps the cause.
        val body = try {
            call.execute().body()
        } catch (e: IOException) {
            throw RequestErrorException(url, Constants.ERROR_CODE_NO_INTERNET, BaseResponse<T>().apply { error = Constants.ERROR_CODE_NO_INTERNET; exception = e })
        } ?: throw RequestErrorException(url, Constants.ERROR_CODE_REQUEST_ERROR, BaseResponse<T>().apply { error = Constants.ERROR_CODE_REQUEST_ERROR })
        // A null body has already become a request error above; Retrofit gives no body for a
        // non-success HTTP status. Here an answer with its error field set throws with the
        // server's own code and the whole body. A null data field is passed through unchecked.
        if (body.error != null) throw RequestErrorException(url, body.error, body)
        return body
    }

    /** Results for a callback that is null or no longer active are dropped. */
    private fun <T> enqueue(call: Call<BaseResponse<T>>, callback: ServiceCallback<in T>?) {
        // enqueue returns at once, and Retrofit later delivers the outcome on the callback
        // executor that its instance was built with.
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                // isActive is checked when the answer arrives, not when the call starts, so a
                // callback that went inactive in between hears nothing. A null callback still
                // sends the request and drops its result.
                if (callback == null || !callback.isActive) return
                val body = response.body()
                // The cases are checked in order: no body gives an unknown error, a server error
                // code is passed on, and a success without data is a request error. Only after
                // that does success get the data. Unlike execute, a missing data field counts as a
                // failure here.
                when {
                    body == null -> callback.error(Constants.ERROR_CODE_UNKNOWN)
                    body.error != null -> callback.error(body.error)
                    body.data == null -> callback.error(Constants.ERROR_CODE_REQUEST_ERROR)
                    else -> callback.success(body.data)
                }
            }

            // A transport IOException maps to no-internet, and any other throwable maps to a
            // request error.
            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                if (callback != null && callback.isActive) callback.error(if (t is IOException) Constants.ERROR_CODE_NO_INTERNET else Constants.ERROR_CODE_REQUEST_ERROR)
            }
        })
    }

    /**
     * This cast is unchecked. It lets methods accept callbacks typed by a bound such as T :
     * Complete? and hand them to enqueue as the wrapped type. Generics are erased, so nothing is
     * checked at run time and only the bounds keep the types in step.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> cast(callback: ServiceCallback<*>?) = callback as ServiceCallback<T>?

    /** The sign is the MD5 of the fields in alphabetical order with the salt last. */
    private fun sign(vararg fields: Pair<String, String?>): Pair<String, String> {
        // A fresh number from 0 to Int.MAX_VALUE - 1, as decimal text. It is both hashed and
        // returned for sending, so two signs of the same fields differ.
        val random = "" + RANDOM.nextInt(Int.MAX_VALUE)
        // Fields are joined in the order they are given, so callers must pass them already sorted
        // by name for the alphabetical rule to hold. random and salt follow them, and a null value
        // becomes empty. Example: the fields access_token=t and app_id=a with random 42 give the
        // text access_token=t&app_id=a&random=42&salt= followed by the salt.
        val text = (fields.toList() + ("random" to random) + ("salt" to SALT)).joinToString("&") { "${it.first}=${it.second ?: ""}" }
        // A BigInteger with signum 1 reads the 16 digest bytes as a positive number, but its hex
        // form drops leading zeros. padStart restores the full 32 characters; a digest whose first
        // byte is 0x0a would otherwise give 31.
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())).toString(16).padStart(32, '0')
        return random to md5
    }

    /**
     * The signed text holds email and password as empty values, although only the app id, random
     * and sign are sent with the request.
     */
    @Throws(RequestErrorException::class)
    fun authorize(): BaseResponse<User> {
        val (random, sign) = sign("app_id" to APP_ID, "email" to "", "password" to "")
        return execute(service.authorize(APP_ID, random, sign))
    }

    /**
     * The token is read once into a local so that the value hashed into the sign is the same one
     * sent, even if the user data changes between two reads.
     */
    @Throws(RequestErrorException::class)
    fun updateAuthorize(): BaseResponse<User> {
        val token = token
        val (random, sign) = sign("access_token" to token, "app_id" to APP_ID)
        return execute(service.updateAuthorize(token, APP_ID, random, sign))
    }

    /**
     * The blocking and callback forms of userView call the same service method. Only the blocking
     * form throws; the callback form reports through error.
     */
    @Throws(RequestErrorException::class)
    fun userView(): BaseResponse<User> = execute(service.userView(token))
    fun userView(callback: ServiceCallback<in User>?) = enqueue(service.userView(token), callback)

    @Throws(RequestErrorException::class)
    fun userUpdate(email: String?): BaseResponse<Complete> = execute(service.userUpdate(token, email))
    fun userUpdate(email: String?, callback: ServiceCallback<in Complete>?) = enqueue(service.userUpdate(token, email), callback)

    @Throws(RequestErrorException::class)
    fun userDelete(): BaseResponse<Complete> = execute(service.userDelete(token))

    /**
     * These sync calls exist only in callback form. Each takes its callback's result through
     * enqueue with no extra mapping.
     */
    fun userSync(email: String?, callback: ServiceCallback<in SyncResult>?) = enqueue(service.userSync(token, email), callback)
    fun userSyncCancel(code: Long, callback: ServiceCallback<in Complete>?) = enqueue(service.userSyncCancel(token, code), callback)
    fun userSyncStatus(code: Long, callback: ServiceCallback<in SyncStatus>?) = enqueue(service.userSyncStatus(token, code), callback)
    /**
     * approve takes a callback of exactly List<ApproveAction>, not an in-projected one, so a
     * callback of a wider type does not fit.
     */
    fun approve(code: String, callback: ServiceCallback<List<ApproveAction>>?) = enqueue(service.approve(token, code), callback)

    @Throws(RequestErrorException::class)
    fun sendGAClientId(gaClientId: String?): BaseResponse<Complete> = execute(service.sendGAClientId(token, gaClientId))

    @Throws(RequestErrorException::class)
    fun logout(endpoints: String?): BaseResponse<Complete> = execute(service.logout(token, endpoints))

    @Throws(RequestErrorException::class)
    fun getAppConfig(appId: String?): BaseResponse<AppConfig> = execute(service.appConfig(token, appId))

    /**
     * name defaults to null for callers that don't set one. This call exists only in blocking
     * form, so the caller's thread waits for the answer.
     */
    @Throws(RequestErrorException::class)
    fun addNewAuto(number: String?, region: String?, registration: String?, name: String? = null): BaseResponse<Reqs> =
        execute(service.addNewAuto(token, number, region, registration, name))

    @Throws(RequestErrorException::class)
    fun addNewDriver(license: String?, name: String? = null): BaseResponse<Reqs> = execute(service.addNewDriver(token, license, name))

    /**
     * This and updateReqsCoroutine call the same service method. The callback receives the
     * server's data typed only as Any.
     */
    fun updateReqs(reqsId: String, name: String?, callback: ServiceCallback<in Any>?) = enqueue(service.updateReqs(token, reqsId, name), callback)

    @Throws(RequestErrorException::class)
    fun updateReqsCoroutine(reqsId: String, name: String?): BaseResponse<Any> = execute(service.updateReqs(token, reqsId, name))

    /**
     * The bound T : Complete? admits a callback of Complete or its nullable form, and cast
     * presents it to enqueue as ServiceCallback<Complete>.
     */
    fun <T : Complete?> deleteReqs(reqsId: String, callback: ServiceCallback<T>?) = enqueue(service.deleteReqs(token, reqsId), cast<Complete>(callback))

    /**
     * Errors still throw, but a success without data yields a new empty Complete instead of null,
     * so callers always get an object.
     */
    @Throws(RequestErrorException::class)
    fun deleteReqsCoroutine(reqsId: String): Complete = execute(service.deleteReqs(token, reqsId)).data ?: Complete()

    /**
     * The JvmName keeps this getter apart from getUserReqs(), whose JVM signature it would
     * otherwise share. Each read sends a new request and blocks.
     */
    @get:Throws(RequestErrorException::class)
    @get:JvmName("userReqsProperty")
    val userReqs: BaseResponse<Array<Reqs>> get() = getUserReqs()

    @Throws(RequestErrorException::class)
    fun getUserReqs(): BaseResponse<Array<Reqs>> = execute(service.getUserReqs(token))

    /**
     * Renamed for the same clash with getUserMessages(). Each read is a blocking request.
     */
    @get:Throws(RequestErrorException::class)
    @get:JvmName("userMessagesProperty")
    val userMessages: BaseResponse<Array<Message>> get() = getUserMessages()

    @Throws(RequestErrorException::class)
    fun getUserMessages(): BaseResponse<Array<Message>> = execute(service.getUserMessages(token))

    /** Reports shown messages; [messagesId] joins their ids with commas. */
    fun deliveredMessages(messagesId: String?, callback: ServiceCallback<Void?>?) =
        enqueue(service.deliveredMessages(token, messagesId), object : ServiceCallback<Complete> {
            // The Complete payload is dropped, and the caller's callback gets null on success.
            // With no caller callback, isActive is false, so enqueue discards the result.
            override fun success(data: Complete?) { callback?.success(null) }
            override fun isActive() = callback?.isActive ?: false
            override fun error(error: String?) { callback?.error(error) }
        })

    @Throws(RequestErrorException::class)
    fun getSubscriptions(endpointIds: String?): BaseResponse<Array<Subscription>> = execute(service.getSubscriptions(token, endpointIds))

    @Throws(RequestErrorException::class)
    fun getSubscriptionsByContact(contact: String?): BaseResponse<Array<Subscription>> = execute(service.getSubscriptionsByContact(token, contact))

    @Throws(RequestErrorException::class)
    fun newEndpoint(contact: String?, via: String?): BaseResponse<Endpoint> = execute(service.newEndpoint(token, contact, via))

    @Throws(RequestErrorException::class)
    fun getEndpoint(endpointId: String?): BaseResponse<Endpoint> = execute(service.viewEndpoint(token, endpointId))

    @Throws(RequestErrorException::class)
    fun newSubscription(reqsId: String?, via: String?, endpointId: String?, email: String?): BaseResponse<Subscription> =
        execute(service.newSubscription(token, reqsId, via, endpointId, email))

    @Throws(RequestErrorException::class)
    fun getSubscription(subscriptionId: String?): BaseResponse<Subscription> = execute(service.getSubscription(token, subscriptionId))

    @Throws(RequestErrorException::class)
    fun stopSubscription(subscriptionId: String?): BaseResponse<Subscription> = execute(service.stopSubscription(token, subscriptionId))

    @Throws(RequestErrorException::class)
    fun activateSubscription(subscriptionId: String?): BaseResponse<Subscription> = execute(service.activateSubscription(token, subscriptionId))

    /** The endpoint comes back in the callback's own type (the stored endpoint entity). */
    inline fun <reified T> newEndpoint(contact: String?, via: String?, callback: ServiceCallback<T>?) =
        newEndpoint(contact, via, callback, T::class.java)

    /**
     * The Endpoint is turned into T through a Gson tree round trip, so T's fields are matched by
     * JSON name. Endpoint fields that T lacks are lost, and T's fields with no matching key get no
     * value.
     */
    fun <T> newEndpoint(contact: String?, via: String?, callback: ServiceCallback<T>?, type: Class<T>) =
        enqueue(service.newEndpoint(token, contact, via), object : ServiceCallback<Endpoint> {
            // enqueue calls success only with non-null data, so data is never null here.
            override fun success(data: Endpoint?) { callback?.success(Services.gson.run { fromJson(toJsonTree(data), type) }) }
            override fun isActive() = callback?.isActive ?: false
            override fun error(error: String?) { callback?.error(error) }
        })

    /**
     * The bound admits arrays of Card with nullable elements, and cast hands the callback to
     * enqueue as ServiceCallback<Array<Card>>.
     */
    fun <T : Array<out Card?>?> getCards(callback: ServiceCallback<T>?) = enqueue(service.getCards(token), cast<Array<Card>>(callback))
    fun deleteCard(bankCardId: String?, callback: ServiceCallback<in Complete>?) = enqueue(service.deleteCard(token, bankCardId), callback)

    /**
     * This is the blocking twin of getCards. Like autopay and canEnableAutopay below, it runs a
     * request on every read, so a caller that needs the value again must keep the response.
     */
    @get:Throws(RequestErrorException::class)
    val cards: BaseResponse<Array<Card>> get() = execute(service.getCards(token))

    @get:Throws(RequestErrorException::class)
    val autopay: BaseResponse<Autopay> get() = execute(service.autopay(token))

    @get:Throws(RequestErrorException::class)
    val canEnableAutopay: BaseResponse<CanEnableAutopay> get() = execute(service.canEnableAutopay(token))

    fun newAutopay(reqsIds: String?, endpointIds: String?, cardId: String?, fio: String?, callback: ServiceCallback<in Autopay>?) =
        enqueue(service.newAutopay(token, reqsIds, endpointIds, cardId, fio), callback)

    fun updateAutopay(reqsIds: String?, endpointIds: String?, cardId: String?, fio: String?, mode: String?, callback: ServiceCallback<in Autopay>?) =
        enqueue(service.updateAutopay(token, reqsIds, endpointIds, cardId, fio, mode), callback)

    @Throws(RequestErrorException::class)
    fun updateAutopay(reqsIds: String?, endpointIds: String?, cardId: String?, fio: String?, mode: String?): BaseResponse<Autopay> =
        execute(service.updateAutopay(token, reqsIds, endpointIds, cardId, fio, mode))

    @Throws(RequestErrorException::class)
    fun fineView(fineId: String): BaseResponse<Fine> = execute(service.fineView(token, fineId))
    fun fineView(fineId: String, callback: ServiceCallback<in Fine>?) = enqueue(service.fineView(token, fineId), callback)

    /**
     * As with getCards, cast presents the callback as ServiceCallback<Array<History>>.
     */
    fun <T : Array<out History?>?> fineHistory(fineId: String, callback: ServiceCallback<T>?) =
        enqueue(service.fineHistory(token, fineId), cast<Array<History>>(callback))

    /**
     * fineToArchive sends visibility 0 and fineToOutstand sends 1, both through the same
     * fineUpdateVisibility call.
     */
    fun <T : Complete?> fineToArchive(fineId: String, callback: ServiceCallback<T>?) =
        enqueue(service.fineUpdateVisibility(token, fineId, "0"), cast<Complete>(callback))

    fun <T : Complete?> fineToOutstand(fineId: String, callback: ServiceCallback<T>?) =
        enqueue(service.fineUpdateVisibility(token, fineId, "1"), cast<Complete>(callback))

    /** Sends the fine's receipt by mail. */
    fun <T : Complete?> fineRequestReceipt(fineId: String, email: String?, callback: ServiceCallback<T>?) =
        enqueue(service.fineSendReceipt(token, fineId, email), cast<Complete>(callback))

    /** Asks for a link to the fine's receipt. */
    fun fineRequestReceipt(fineId: String, callback: ServiceCallback<in FineReceipt>?) =
        enqueue(service.fineReceipt(token, fineId, null), callback)

    /**
     * This uses the same fineReceipt call as fineRequestReceipt, but keyed by the order product id
     * with the fine id null; that method does the reverse.
     */
    fun loadReceipt(orderProductId: String, callback: ServiceCallback<in FineReceipt>?) =
        enqueue(service.fineReceipt(token, null, orderProductId), callback)

    @Throws(RequestErrorException::class)
    fun getReceipts(): BaseResponse<List<Order>> = execute(service.getReceipts(token))

    /**
     * checkFines and getFines call different service methods, checkFines and fines, for the same
     * reqs id and result type.
     */
    @Throws(RequestErrorException::class)
    fun checkFines(reqsId: String): BaseResponse<ReqsFines> = execute(service.checkFines(token, reqsId))
    fun checkFines(reqsId: String, callback: ServiceCallback<in ReqsFines>?) = enqueue(service.checkFines(token, reqsId), callback)
    fun getFines(reqsId: String, callback: ServiceCallback<in ReqsFines>?) = enqueue(service.fines(token, reqsId), callback)

    /**
     * offset and limit go to the server unchanged, with no range checks here.
     */
    @Throws(RequestErrorException::class)
    fun getArchivedFines(reqsId: String, offset: Int, limit: Int): BaseResponse<ArchivedFines> =
        execute(service.archivedFines(token, reqsId, offset, limit))

    /**
     * All createOrder overloads call one service method, and the arguments an overload does not
     * take, tags or recreate, go as null.
     */
    fun createOrder(fines: String, callback: ServiceCallback<in PayOrder>?) = enqueue(service.createOrder(token, fines, null, null), callback)
    fun createOrder(fines: String, tags: String?, callback: ServiceCallback<in PayOrder>?) = enqueue(service.createOrder(token, fines, tags, null), callback)

    /** Recreates an order for the same fines; [recreate] marks it as a repeat of an earlier one. */
    fun createOrder(fines: String, recreate: Boolean, callback: ServiceCallback<in PayOrder>?) =
        enqueue(service.createOrder(token, fines, null, recreate), callback)

    fun orderView(orderId: String, callback: ServiceCallback<in Order>?) = enqueue(service.orderView(token, orderId), callback)
    fun orderStatus(orderId: String, callback: ServiceCallback<in OrderStatus>?) = enqueue(service.orderStatus(token, orderId), callback)

    /**
     * The form fields go as given and the payment token goes as null; the wallet overload below
     * does the opposite.
     */
    fun confirmOrder(orderId: String, tatOkato: String?, fio: String?, email: String?, phone: String?, address: String?, paymentMethod: String?,
                     docType: String?, docNumber: String?, callback: ServiceCallback<in Confirm>?) =
        enqueue(service.confirmOrder(token, orderId, tatOkato, fio, email, phone, address, paymentMethod, docType, docNumber, null), callback)

    /** Pays with a wallet token instead of the card form. */
    fun confirmOrder(orderId: String, paymentMethod: String?, paymentToken: String?, callback: ServiceCallback<in Confirm>?) =
        enqueue(service.confirmOrder(token, orderId, null, null, null, null, null, paymentMethod, null, null, paymentToken), callback)

    fun orderRequestReceipt(orderId: String, email: String?, callback: ServiceCallback<in Complete>?) =
        enqueue(service.orderRequestReceipt(token, orderId, email), callback)

    @Throws(RequestErrorException::class)
    fun newTax(number: String, type: Int): BaseResponse<TaxReqs> = execute(service.newTax(token, number, type))

    @Throws(RequestErrorException::class)
    fun checkTax(taxReqsId: String): BaseResponse<TaxCheck> = execute(service.checkTaxes(token, taxReqsId))

    @Throws(RequestErrorException::class)
    fun newTaxSubscription(taxReqsId: String?, email: String?): BaseResponse<Subscription> = execute(service.newTaxSubscription(token, taxReqsId, email))

    @Throws(RequestErrorException::class)
    fun createTaxOrder(taxes: String?): BaseResponse<PayOrder> = execute(service.createTaxOrder(token, taxes))

    @Throws(RequestErrorException::class)
    fun getTaxes(): BaseResponse<TaxReqsList> = execute(service.getTaxes(token))

    /** A failure is handed back in the response's exception rather than thrown. */
    fun deleteTaxReqs(taxReqsId: Int): BaseResponse<Complete> = try {
        // Because execute throws whenever error is set, a non-null error in the returned response
        // always means the catch branch ran. Callers must check error rather than catch.
        execute(service.deleteTaxReqs(token, taxReqsId))
    } catch (e: RequestErrorException) {
        // The exception's code becomes the response's error, and the exception itself is kept for
        // the caller.
        BaseResponse<Complete>().apply { error = e.errorCode; exception = e }
    }

    @Throws(RequestErrorException::class)
    fun getInnByPassport(firstName: String, lastName: String, birthDate: String, passport: String): BaseResponse<InnByPassport> =
        execute(service.getInnByPassport(token, firstName, lastName, birthDate, passport))

    /**
     * This call is not wrapped in execute: the suspend service call returns the report or null
     * directly, and its failures are not turned into RequestErrorException.
     */
    suspend fun getOsagoReport(number: String): OsagoReportResponse? = service.getOsagoReport(token, number)

    /**
     * getKoAP, getOferta and getVariables send no access token.
     */
    @Throws(RequestErrorException::class)
    fun getKoAP(): BaseResponse<Map<String, KoAP>> = execute(service.koap())

    @Throws(RequestErrorException::class)
    fun getOferta(): BaseResponse<Array<Oferta>> = execute(service.oferta())

    @Throws(RequestErrorException::class)
    fun getVariables(): BaseResponse<Variables> = execute(service.variables())

    /**
     * Renamed for the same clash with getFaq(). Each read is a blocking request.
     */
    @get:Throws(RequestErrorException::class)
    @get:JvmName("faqProperty")
    val faq: BaseResponse<Array<Question>> get() = getFaq()

    /**
     * The FAQ is requested by APP_ID, not by token.
     */
    @Throws(RequestErrorException::class)
    fun getFaq(): BaseResponse<Array<Question>> = execute(service.getFaq(APP_ID))

    /**
     * The callback may be of any type. cast presents it as ServiceCallback<Any>, so the server's
     * data reaches success as it is.
     */
    fun sendQuestion(name: String?, email: String?, protocol: String?, question: String?, callback: ServiceCallback<*>?) =
        enqueue(service.sendQuestion(token, name, email, protocol, question), cast<Any>(callback))

    /** Sends a support question with the app's technical details. */
    fun sendQuestion(question: ServerQuestion, callback: ServiceCallback<in Any>?) =
        enqueue(service.sendQuestion(token, question.subject, question.email, question.protocol,
            listOfNotNull(question.description, question.comment, Services.gson.toJson(question.params)).joinToString("\n")), callback)

    /**
     * Carrot calls go through carrot, not enqueue, because their answer is a bare CarrotResponse.
     * properties is turned into a JSON string first.
     */
    fun sendPropertyToCarrot(userId: String?, authToken: String?, properties: Any?, callback: ServiceCallback<in CarrotResponse>?) =
        carrot(service.sendPropertyToCarrot(token, userId, authToken, Services.gson.toJson(properties)), callback)

    fun sendRateToCarrot(userId: String?, authToken: String?, message: String?, callback: ServiceCallback<in CarrotResponse>?) =
        carrot(service.sendRateToCarrot(token, userId, authToken, message), callback)

    /**
     * isActive is checked on arrival here too, so inactive or null callbacks hear nothing.
     */
    private fun carrot(call: Call<CarrotResponse>, callback: ServiceCallback<in CarrotResponse>?) =
        call.enqueue(object : Callback<CarrotResponse> {
            override fun onResponse(call: Call<CarrotResponse>, response: Response<CarrotResponse>) {
                // A present body goes to success. A null body, which Retrofit gives for a
                // non-success HTTP status, goes to error as a request error.
                if (callback != null && callback.isActive) response.body()?.let { callback.success(it) } ?: callback.error(Constants.ERROR_CODE_REQUEST_ERROR)
            }

            override fun onFailure(call: Call<CarrotResponse>, t: Throwable) {
                // Any throwable counts as no-internet here, while enqueue tells an IOException
                // apart from other failures.
                if (callback != null && callback.isActive) callback.error(Constants.ERROR_CODE_NO_INTERNET)
            }
        })

    companion object {
        // Sent with authorize, updateAuthorize and getFaq, and part of the signed text.
        const val APP_ID = "android3_3.6"
        // The salt enters only the hashed text in sign and is never sent itself.
        private const val SALT = "YOUR_SALT"
        // One SecureRandom serves all signs rather than one being created per call.
        private val RANDOM = SecureRandom()
    }
}
