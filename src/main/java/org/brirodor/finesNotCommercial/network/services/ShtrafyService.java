/*
 * Declares the Retrofit 1 bindings for one PHP API, from which Retrofit builds an implementation
 * at runtime. Every call is an HTTP GET on /api.php with v=2, and a fixed method value in the path
 * picks the operation. Each argument is URL-encoded into the query string under its @Query name.
 * Many operations come in two forms that share one path. The form that returns BaseResponse blocks
 * the calling thread until the reply is parsed. The void form takes a trailing Callback and
 * returns at once, passing the parsed envelope or the error to that callback later. Most calls
 * carry an access_token; the calls that take none are authorize, oferta, getFaq, koap, koapArticle
 * and the variables calls.
 */
package org.brirodor.finesNotCommercial.network.services;

import androidx.annotation.VisibleForTesting;

import java.util.Map;

import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.data.network.model.AppConfig;
import org.brirodor.finesNotCommercial.data.network.model.Card;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.Confirm;
import org.brirodor.finesNotCommercial.data.network.model.Endpoint;
import org.brirodor.finesNotCommercial.data.network.model.Fine;
import org.brirodor.finesNotCommercial.data.network.model.History;
import org.brirodor.finesNotCommercial.data.network.model.KoAP;
import org.brirodor.finesNotCommercial.model.KoAPArticle;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.data.network.model.Oferta;
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus;
import org.brirodor.finesNotCommercial.model.PayOrder;
import org.brirodor.finesNotCommercial.data.network.model.Question;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.model.ReqsFines;
import org.brirodor.finesNotCommercial.model.ReqsWithFines;
import org.brirodor.finesNotCommercial.model.Share;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.model.SyncResult;
import org.brirodor.finesNotCommercial.model.SyncStatus;
import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.data.network.model.Variables;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

@VisibleForTesting
public interface ShtrafyService {

    /**
     * Sends app_id, random and sign exactly as given, since the interface computes no signature,
     * and blocks until the User envelope arrives.
     */
    @GET("/api.php?v=2&method=authorize")
    BaseResponse<User> authorize(@Query("app_id") String appId, @Query("random") String random, @Query("sign") String sign);

    /**
     * Retrofit 1 runs this request on its own executor and calls success or failure on the
     * callback; on Android those calls arrive on the main thread by default.
     */
    @GET("/api.php?v=2&method=authorize")
    void authorize(@Query("app_id") String appId, @Query("random") String random, @Query("sign") String sign, Callback<BaseResponse<User>> callback);

    /**
     * Sends the current access_token together with the same app_id, random and sign triple that
     * authorize uses.
     */
    @GET("/api.php?v=2&method=authorization/update")
    BaseResponse<User> updateAuthorize(@Query("access_token") String token, @Query("app_id") String appId, @Query("random") String random, @Query("sign") String sign);

    @GET("/api.php?v=2&method=authorization/update")
    void updateAuthorize(@Query("access_token") String token, @Query("app_id") String appId, @Query("random") String random, @Query("sign") String sign, Callback<BaseResponse<User>> callback);

    @GET("/api.php?v=2&method=user/view")
    BaseResponse<User> userView(@Query("access_token") String token);

    @GET("/api.php?v=2&method=user/view")
    void userView(@Query("access_token") String token, Callback<BaseResponse<User>> callback);

    /**
     * Exists only in async form; the email travels as a query value because every call here is a
     * GET.
     */
    @GET("/api.php?v=2&method=user/update")
    void userUpdate(@Query("access_token") String token, @Query("email") String email, Callback<BaseResponse<Complete>> callback);

    /**
     * Blocking delete; Complete is the only data parsed from the reply.
     */
    @GET("/api.php?v=2&method=user/delete")
    BaseResponse<Complete> userDelete(@Query("access_token") String token);

    @GET("/api.php?v=2&method=user/delete")
    void userDelete(@Query("access_token") String token, Callback<BaseResponse<Complete>> callback);

    /**
     * Starts a sync tied to an email address; the cancel and status calls below both take a
     * numeric code.
     */
    @GET("/api.php?v=2&method=user/sync")
    void userSync(@Query("access_token") String token, @Query("email") String email, Callback<BaseResponse<SyncResult>> callback);

    /**
     * code is a long, so Retrofit writes it into the query string as a decimal number.
     */
    @GET("/api.php?v=2&method=user/sync/cancel")
    void userSyncCancel(@Query("access_token") String token, @Query("code") long code, Callback<BaseResponse<Complete>> callback);

    @GET("/api.php?v=2&method=user/sync/status")
    void userSyncStatus(@Query("access_token") String token, @Query("code") long code, Callback<BaseResponse<SyncStatus>> callback);

    /**
     * The Java parameter gaParams is sent under the query name ga_client_id.
     */
    @GET("/api.php?v=2&method=analytics/set_client_id")
    BaseResponse<Complete> sendGAClientId(@Query("access_token") String token, @Query("ga_client_id") String gaParams);

    /**
     * The blocking form also sends a name, while the callback form below has no name parameter, so
     * a record added through it carries no name.
     */
    @GET("/api.php?v=2&method=reqs/new/auto")
    BaseResponse<Reqs> addNewAuto(@Query("access_token") String accessToken, @Query("auto_number") String autoNumber,
                    @Query("region") String region, @Query("registration_full") String registration, @Query("name") String name);

    @GET("/api.php?v=2&method=reqs/new/auto")
    void addNewAuto(@Query("access_token") String accessToken, @Query("auto_number") String autoNumber,
                    @Query("region") String region, @Query("registration_full") String registration, Callback<BaseResponse<Reqs>> callback);

    /**
     * As with autos, only this blocking form sends a name for the new driver record.
     */
    @GET("/api.php?v=2&method=reqs/new/driver")
    BaseResponse<Reqs> addNewDriver(@Query("access_token") String accessToken, @Query("driver_license") String licenseNumber, @Query("name") String name);

    @GET("/api.php?v=2&method=reqs/new/driver")
    void addNewDriver(@Query("access_token") String accessToken, @Query("driver_license") String licenseNumber, Callback<BaseResponse<Reqs>> callback);

    /**
     * The response data is typed Object, so callers get no model class and must inspect the parsed
     * value themselves.
     */
    @GET("/api.php?v=2&method=reqs/update")
    void updateReqs(@Query("access_token") String accessToken, @Query("reqs_id") String reqsId,
                    @Query("name") String name, Callback<BaseResponse<Object>> callback);

    @GET("/api.php?v=2&method=user/messages")
    BaseResponse<Message[]> getUserMessages(@Query("access_token") String token);

    @GET("/api.php?v=2&method=user/messages")
    void getUserMessages(@Query("access_token") String token, Callback<BaseResponse<Message[]>> callback);

    /**
     * Blocking only; it fetches the reqs records and their fines in a single call, unlike
     * getUserReqs followed by per-record fines calls.
     */
    @GET("/api.php?v=2&method=user/reqs/fines")
    BaseResponse<ReqsWithFines[]> reqsWithFines(@Query("access_token") String token);

    @GET("/api.php?v=2&method=user/reqs")
    BaseResponse<Reqs[]> getUserReqs(@Query("access_token") String token);

    @GET("/api.php?v=2&method=user/reqs")
    void getUserReqs(@Query("access_token") String token, Callback<BaseResponse<Reqs[]>> callback);

    /**
     * The Java parameter email is sent under the query name contact.
     */
    @GET("/api.php?v=2&method=user/subscriptions/contact")
    BaseResponse<Subscription[]> getSubscriptionsByContact(@Query("access_token") String token, @Query("contact") String email);

    @GET("/api.php?v=2&method=user/subscriptions")
    BaseResponse<Subscription[]> getSubscriptions(@Query("access_token") String token, @Query("endpoint_id") String endpointId);

    /**
     * disable_endpoints is a String passed through verbatim, so the caller supplies whatever flag
     * text the server expects.
     */
    @GET("/api.php?v=2&method=user/logout")
    BaseResponse<Complete> logout(@Query("access_token") String token, @Query("disable_endpoints") String disableEndpoints);

    /**
     * Links a reqs record to a delivery channel (via), an endpoint_id and an email in one request,
     * and returns the created Subscription.
     */
    @GET("/api.php?v=2&method=subscription/new")
    BaseResponse<Subscription> newSubscription(@Query("access_token") String token, @Query("reqs_id") String reqsId,
                                 @Query("via") String via, @Query("endpoint_id") String endpointId, @Query("email") String email);

    /**
     * cancel, stop and activate each return BaseResponse<Void>, so only the envelope's status
     * fields are read and no data model is filled.
     */
    @GET("/api.php?v=2&method=subscription/cancel")
    BaseResponse<Void> cancelSubscription(@Query("access_token") String token, @Query("subscription_id") String subscriptionId);

    @GET("/api.php?v=2&method=subscription/stop")
    BaseResponse<Void> stopSubscription(@Query("access_token") String token, @Query("subscription_id") String subscriptionId);

    @GET("/api.php?v=2&method=subscription/activate")
    BaseResponse<Void> activateSubscription(@Query("access_token") String token, @Query("subscription_id") String subscriptionId);

    @GET("/api.php?v=2&method=subscription/view")
    BaseResponse<Subscription> getSubscription(@Query("access_token") String token, @Query("subscription_id") String subscriptionId);

    @GET("/api.php?v=2&method=endpoint/view")
    BaseResponse<Endpoint> viewEndpoint(@Query("access_token") String token, @Query("endpoint_id") String endpointId);

    /**
     * The two updateEndpoint overloads send different parameters: this one sends endpoint_id and
     * contact, while the callback form sends contact and via with no endpoint_id.
     */
    @GET("/api.php?v=2&method=endpoint/update")
    BaseResponse<Void> updateEndpoint(@Query("access_token") String token, @Query("contact") String contact, @Query("endpoint_id") String endpointId);

    @GET("/api.php?v=2&method=endpoint/update")
    void updateEndpoint(@Query("access_token") String token, @Query("contact") String contact, @Query("via") String via,
                        Callback<BaseResponse<Void>> callback);

    /**
     * Creates an endpoint from a contact and a via value and returns it, which gives the
     * endpoint_id that the subscription calls take.
     */
    @GET("/api.php?v=2&method=endpoint/new")
    BaseResponse<Endpoint> newEndpoint(@Query("access_token") String token, @Query("contact") String contact, @Query("via") String via);

    @GET("/api.php?v=2&method=endpoint/new")
    void newEndpoint(@Query("access_token") String token, @Query("contact") String contact, @Query("via") String via,
                     Callback<BaseResponse<Endpoint>> callback);

    /**
     * Several message ids travel as one string, so the caller must join them before the call.
     */
    @GET("/api.php?v=2&method=user/messages/delivered")
    void deliveredMessages(@Query("access_token") String token, @Query("messages") String ids, Callback<BaseResponse<Void>> callback);

    /**
     * Both getCards overloads hit the same path; Retrofit tells them apart by the trailing
     * Callback, not by declaration order.
     */
    @GET("/api.php?v=2&method=user/bank_cards")
    void getCards(@Query("access_token") String token, Callback<BaseResponse<Card[]>> callback);

    @GET("/api.php?v=2&method=user/bank_cards")
    BaseResponse<Card[]> getCards(@Query("access_token") String token);

    @GET("/api.php?v=2&method=user/bank_card/delete")
    void deleteCard(@Query("access_token") String token, @Query("bank_card_id") String cardId, Callback<BaseResponse<Complete>> callback);

    /**
     * Takes no token, so it can be called before authorization.
     */
    @GET("/api.php?v=2&method=oferta")
    BaseResponse<Oferta[]> oferta();

    @GET("/api.php?v=2&method=fine/view")
    BaseResponse<Fine> fineView(@Query("access_token") String token, @Query("fine_id") String fineId);

    @GET("/api.php?v=2&method=fine/view")
    void fineView(@Query("access_token") String token, @Query("fine_id") String fineId, Callback<BaseResponse<Fine>> callback);

    /**
     * Returns the history entries as an array, which may be empty if the fine has none.
     */
    @GET("/api.php?v=2&method=fine/history")
    void fineHistory(@Query("access_token") String token, @Query("fine_id") String fineId, Callback<BaseResponse<History[]>> callback);

    /**
     * visible is a String, not a boolean, and is sent as given.
     */
    @GET("/api.php?v=2&method=fine/update_visibility")
    void fineUpdateVisibility(@Query("access_token") String token, @Query("fine_id") String fineId,
                              @Query("visible") String visible, Callback<BaseResponse<Complete>> callback);

    @GET("/api.php?v=2&method=reqs/delete")
    void deleteReqs(@Query("access_token") String token, @Query("reqs_id") String reqsId,
                    Callback<BaseResponse<Complete>> callback);

    /**
     * Sends the receipt for one fine to the given email; orderRequestReceipt below does the same
     * per order.
     */
    @GET("/api.php?v=2&method=fine/receipt/send")
    void fineRequestReceipt(@Query("access_token") String token, @Query("fine_id") String fineId,
                            @Query("email") String email, Callback<BaseResponse<Complete>> callback);

    @GET("/api.php?v=2&method=order/request_receipts")
    void orderRequestReceipt(@Query("access_token") String token,
                             @Query("order_id") String orderId, @Query("email") String email,
                             Callback<BaseResponse<Complete>> callback);

    @GET("/api.php?v=2&method=order/status")
    void orderStatus(@Query("access_token") String token, @Query("order_id") String orderId,
                     Callback<BaseResponse<OrderStatus>> callback);

    /**
     * The tickets and fines lists are each passed as a single pre-joined string, and both create
     * calls return a PayOrder.
     */
    @GET("/api.php?v=2&method=order/create_with_tickets")
    void createOrderWithTickets(@Query("access_token") String token, @Query("tickets") String tickets,
                                Callback<BaseResponse<PayOrder>> callback);

    @GET("/api.php?v=2&method=order/create_with_fines")
    void createOrder(@Query("access_token") String token, @Query("fines") String fines,
                     Callback<BaseResponse<PayOrder>> callback);

    /**
     * Sends the ten query values in declared order for an order made by the create calls above,
     * and returns a Confirm.
     */
    @GET("/api.php?v=2&method=order/confirm")
    void confirmOrder(@Query("access_token") String token,
                             @Query("order_id") String orderId,
                             @Query("tat_okato") String tatOkato,
                             @Query("fio") String fio,
                             @Query("email") String email,
                             @Query("phone_number") String phoneNumber,
                             @Query("address") String address,
                             @Query("payment_method") String paymentMethod,
                             @Query("doc_type") String docType,
                             @Query("doc_number") String docNumber,
                             Callback<BaseResponse<Confirm>> callback);

    /**
     * app_id and html=true are fixed in the annotation path, so callers cannot change them, and
     * the call sends no access_token.
     */
    @GET("/api.php?v=2&app_id=android3_3.0&method=faq&html=true")
    BaseResponse<Question[]> getFaq();

    /**
     * Shares question/send with sendReview, but sends name, protocol and question where sendReview
     * sends message, and it expects a Void rather than a Complete reply.
     */
    @GET("/api.php?v=2&method=question/send")
    void sendQuestion(@Query("access_token") String token, @Query("name") String name,
                      @Query("email") String email, @Query("protocol") String protocol,
                      @Query("question") String text, Callback<BaseResponse<Void>> callback);

    @GET("/api.php?v=2&method=question/send")
    void sendReview(@Query("access_token") String token, @Query("email") String email,
                    @Query("message") String text, Callback<BaseResponse<Complete>> callback);

    /**
     * The archived, check and plain fines paths each return a ReqsFines for one reqs_id; they
     * differ only in the server method they name.
     */
    @GET("/api.php?v=2&method=reqs/fines/archived")
    BaseResponse<ReqsFines> archivedFines(@Query("access_token") String token, @Query("reqs_id") String id);

    @GET("/api.php?v=2&method=reqs/fines/archived")
    void archivedFines(@Query("access_token") String token, @Query("reqs_id") String id, Callback<BaseResponse<ReqsFines>> callback);

    @GET("/api.php?v=2&method=reqs/fines/check")
    BaseResponse<ReqsFines> checkFines(@Query("access_token") String token, @Query("reqs_id") String id);

    @GET("/api.php?v=2&method=reqs/fines/check")
    void checkFines(@Query("access_token") String token, @Query("reqs_id") String id, Callback<BaseResponse<ReqsFines>> callback);

    /**
     * Same path as checkFines but typed Void, so the reply's data is never mapped to ReqsFines;
     * only the envelope is read.
     */
    @GET("/api.php?v=2&method=reqs/fines/check")
    BaseResponse<Void> testCheckFines(@Query("access_token") String token, @Query("reqs_id") String id);

    @GET("/api.php?v=2&method=reqs/fines/check")
    void testCheckFines(@Query("access_token") String token, @Query("reqs_id") String id, Callback<BaseResponse<Void>> callback);

    @GET("/api.php?v=2&method=reqs/fines")
    BaseResponse<ReqsFines> fines(@Query("access_token") String token, @Query("reqs_id") String id);

    /**
     * Same path as fines, again typed Void, so only the envelope is read.
     */
    @GET("/api.php?v=2&method=reqs/fines")
    BaseResponse<Void> testFines(@Query("access_token") String token, @Query("reqs_id") String id);

    @GET("/api.php?v=2&method=reqs/fines")
    void fines(@Query("access_token") String token, @Query("reqs_id") String id, Callback<BaseResponse<ReqsFines>> callback);

    @GET("/api.php?v=2&method=reqs/view")
    BaseResponse<Reqs> getReqs(@Query("access_token") String token, @Query("reqs_id") String id);

    @GET("/api.php?v=2&method=reqs/view")
    void getReqs(@Query("access_token") String token, @Query("reqs_id") String id, Callback<BaseResponse<Reqs>> callback);

    /**
     * Parses the reply as a map from string keys to KoAP values; it takes no parameters and no
     * token.
     */
    @GET("/api.php?v=2&method=koap")
    BaseResponse<Map<String, KoAP>> koap();

    /**
     * Fetches one article by id without an access_token.
     */
    @GET("/api.php?v=2&method=koap/article")
    void koapArticle(@Query("article_id") String id, Callback<BaseResponse<KoAPArticle>> callback);

    @GET("/api.php?v=2&method=variables")
    BaseResponse<Variables> variables();

    @GET("/api.php?v=2&method=variables")
    void variables(Callback<BaseResponse<Variables>> callback);

    /**
     * Calls the same variables method as the two methods above, but reads the reply into Share
     * instead of Variables.
     */
    @GET("/api.php?v=2&method=variables")
    void shareFine(Callback<BaseResponse<Share>> callback);

    /**
     * Unlike getFaq, this call takes app_id as an argument together with the token.
     */
    @GET("/api.php?v=2&method=app/config")
    BaseResponse<AppConfig> appConfig(@Query("access_token") String token, @Query("app_id") String id);

    /**
     * uin and date are sent as strings, and the reply is read straight into the Ticket database
     * entity class.
     */
    @GET("/api.php?v=2&method=ticket/check")
    void checkTicket(@Query("access_token") String token, @Query("uin") String uin,
                     @Query("date") String date, Callback<BaseResponse<Ticket>> callback);

    /**
     * Nested interface with no methods; a type nested in an interface is implicitly public and
     * static.
     */
    interface ShtrafyPutService {
    }
}
