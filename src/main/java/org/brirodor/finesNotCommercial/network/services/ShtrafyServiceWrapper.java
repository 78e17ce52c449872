/*
 * Each public method turns one app action into one call on the inherited service object and shapes
 * the reply for its caller. Blocking calls go through validateConnection, then the service call,
 * then validateResult. Asynchronous calls first report "-2" straight to the callback when Helper
 * sees no network, then hand a DefaultCallback to the service so that reply bodies and Retrofit
 * failures become ServiceCallback success or error calls. The static error messages are shared by
 * every instance and by the nested callbacks. The constructor fills them from resources, and the
 * authorize methods sign each request with a fresh random value from one shared SecureRandom.
 */
package org.brirodor.finesNotCommercial.network.services;

import android.util.Log;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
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
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.data.network.ServiceCallback;
import org.brirodor.finesNotCommercial.network.ServiceWrapperEx;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Thin layer over ShtrafyService. Each call comes in a blocking form that throws
 * RequestErrorException and an asynchronous form that reports through ServiceCallback.
 * Authenticated calls read the access token from BaseApplicationContext at call time.
 */
public class ShtrafyServiceWrapper extends ServiceWrapperEx<ShtrafyService, ShtrafyService.ShtrafyPutService> {

    /**
     * These three are mutable statics, not constants. They hold the built-in texts until the first
     * wrapper is constructed, and after that the localized resource strings. The failure handlers
     * of the nested callbacks read them when an error arrives, not when the callback is created.
     */
    public static String UNKNOWN_ERROR_MESSAGE = "Возникла непредвиденная ошибка";
    public static String NETWORK_ERROR_MESSAGE = "Возникла сетевая ошибка";
    public static String CONVERSATION_ERROR_MESSAGE = "Возникла непредвиденная ошибка";

    /**
     * One SecureRandom shared by all instances supplies the random value that goes into every
     * authorize signature.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The constructor reads resources through BaseApplicationContext.getCurrentContext(), so that
     * context must be set before the first wrapper is created.
     */
    public ShtrafyServiceWrapper() {
        // Both arguments handed to ServiceWrapperEx are null.
        super(null, null);

        // Each construction overwrites the shared message statics again. Creating a second wrapper
        // therefore changes nothing unless the resources themselves differ, for example after a
        // locale change.
        UNKNOWN_ERROR_MESSAGE = BaseApplicationContext.getCurrentContext().getString(R.string.unknown_error);
        NETWORK_ERROR_MESSAGE = BaseApplicationContext.getCurrentContext().getString(R.string.network_unknown_error);
        CONVERSATION_ERROR_MESSAGE = BaseApplicationContext.getCurrentContext().getString(R.string.conversation_error);
    }

    /**
     * The return value is true when Helper reports no available network. Callers read true as
     * "stop here".
     */
    protected boolean assertConnection() {
        return !Helper.isNetworkAvailable(BaseApplicationContext.getCurrentContext());
    }

    /**
     * When there is no network this throws before anything is sent, and the error code is "-2".
     * Asynchronous methods report the same "-2" through their callback instead of throwing.
     */
    protected void validateConnection() throws RequestErrorException {
        if (assertConnection()) {
            BaseResponse response = new BaseResponse();
            response.error = "-2";
            throw new RequestErrorException(response);
        }
    }

    /**
     * A null reply does not throw. The method returns a new BaseResponse whose error is "-4", so
     * callers must still check error on the returned object. A non-null reply is returned
     * unchanged only when its error is null.
     */
    protected BaseResponse validateResult(BaseResponse response) throws RequestErrorException {
        if (response == null) {
            response = new BaseResponse();
            response.error = "-4";
        } else {
            // Any non-null error string from the server counts as failure, including an empty
            // string, and it is wrapped whole in the exception.
            if (response.error != null) {
                throw new RequestErrorException(response);
            }
        }
        return response;
    }

    @Override
    public RequestInterceptor getServiceInterceptor() {
        // The main service interceptor adds nothing to requests.
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
            }
        };
    }

    @Override
    public RequestInterceptor getPutServiceInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Every request built through the put service's interceptor is marked as a form
                // body in UTF-8.
                request.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
        };
    }

    /**
     * Blocking calls run on the caller's thread, so they must be called off the Android main
     * thread. Without network the RequestErrorException comes from validateConnection before the
     * token is read.
     */
    public BaseResponse<ReqsWithFines[]> getReqsWithFines() throws RequestErrorException {
        validateConnection();
        return validateResult(service.reqsWithFines(BaseApplicationContext.getUserData().getAccess_token()));
    }

    /**
     * Unlike the other asynchronous methods, this one throws RequestErrorException when offline
     * instead of calling callback.error("-2").
     */
    public void authorize(final ServiceCallback<User> callback) throws RequestErrorException {
        validateConnection();

        // nextInt(Integer.MAX_VALUE) gives a value from 0 to 2147483646. It is turned into its
        // decimal string, for example 815 becomes "815", and that string is both signed and sent.
        String random = "" + RANDOM.nextInt(Integer.MAX_VALUE);
        // The sign is the MD5 of a query-style string with keys in alphabetical order. Here email
        // and password are empty, so with random "815" the string reads
        // app_id=…&email=&password=&random=815&salt=…. The salt goes only into the hash and is not
        // sent.
        String sign = Helper.MD5(String.format("app_id=%s&email=%s&password=%s&random=%s&salt=%s", "YOUR_APP_ID", "", "", random, "YOUR_SALT"));

        service.authorize("YOUR_APP_ID", random, sign, new DefaultCallback<User>(callback));
    }

    /**
     * This is the blocking form of authorize. It builds the same signature and passes the reply
     * through validateResult.
     */
    public BaseResponse<User> authorize() throws RequestErrorException {
        validateConnection();

        String random = "" + RANDOM.nextInt(Integer.MAX_VALUE);
        String sign = Helper.MD5(String.format("app_id=%s&email=%s&password=%s&random=%s&salt=%s", "YOUR_APP_ID", "", "", random, "YOUR_SALT"));

        return validateResult(service.authorize("YOUR_APP_ID", random, sign));
    }

    public BaseResponse<User> updateAuthorize() throws RequestErrorException {
        validateConnection();

        String random = "" + RANDOM.nextInt(Integer.MAX_VALUE);
        // Refreshing signs the current access token along with app_id, random and salt, in that
        // key order. The token is read twice, once for the hash and once for the request, so both
        // must see the same user data.
        String sign = Helper.MD5(String.format("access_token=%s&app_id=%s&random=%s&salt=%s",
                BaseApplicationContext.getUserData().getAccess_token(), "YOUR_APP_ID", random, "YOUR_SALT"));

        return validateResult(service.updateAuthorize(BaseApplicationContext.getUserData().getAccess_token(), "YOUR_APP_ID", random, sign));
    }

    /**
     * This does the same as the no-argument refresh, but the token is supplied by the caller
     * instead of being read from the stored user data.
     */
    public BaseResponse<User> updateAuthorize(String accessToken) throws RequestErrorException {
        validateConnection();
        String random = "" + RANDOM.nextInt(Integer.MAX_VALUE);
        String sign = Helper.MD5(String.format("access_token=%s&app_id=%s&random=%s&salt=%s", accessToken, "YOUR_APP_ID", random, "YOUR_SALT"));

        return validateResult(service.updateAuthorize(accessToken, "YOUR_APP_ID", random, sign));
    }

    /**
     * This form sends the stored access token but signs the app_id, email, password, random and
     * salt string with email and password left empty. It throws when offline instead of reporting
     * through the callback.
     */
    public void updateAuthorize(final ServiceCallback<User> callback) throws RequestErrorException {
        validateConnection();

        String random = "" + RANDOM.nextInt(Integer.MAX_VALUE);
        String sign = Helper.MD5(String.format("app_id=%s&email=%s&password=%s&random=%s&salt=%s", "YOUR_APP_ID", "", "", random, "YOUR_SALT"));

        service.updateAuthorize(BaseApplicationContext.getUserData().getAccess_token(), "YOUR_APP_ID", random, sign, new DefaultCallback<User>(callback));
    }

    /**
     * This delegates to the four-argument form with an empty name. The connection check, the
     * preference write and validateResult all run a second time there.
     */
    public BaseResponse<Reqs> addNewAuto(String number, String region, String license) throws RequestErrorException {
        validateConnection();
        // The preference is cleared before the request, so it stays cleared even if the server
        // call then fails. It is left untouched only when the connection check throws first.
        BaseApplicationContext.getPreferences().setNeedShowCheckAuto(false);
        return validateResult(addNewAuto(number, region, license, ""));
    }

    /**
     * The name is sent as given. The shorter overload passes "" rather than null.
     */
    public BaseResponse<Reqs> addNewAuto(String number, String region, String license, String name) throws RequestErrorException {
        validateConnection();
        BaseApplicationContext.getPreferences().setNeedShowCheckAuto(false);
        return validateResult(service.addNewAuto(BaseApplicationContext.getUserData().getAccess_token(), number, region, license, name));
    }

    /**
     * This delegates to the two-argument form with an empty name, so the connection check and
     * result validation repeat there.
     */
    public BaseResponse<Reqs> addNewDriver(String license) throws RequestErrorException {
        validateConnection();
        BaseApplicationContext.getPreferences().setNeedShowCheckAuto(false);
        return validateResult(addNewDriver(license, ""));
    }

    public BaseResponse<Reqs> addNewDriver(String license, String name) throws RequestErrorException {
        validateConnection();
        // The check-driver preference is cleared before the call, so a failed request does not
        // restore it.
        BaseApplicationContext.getPreferences().setNeedShowCheckDriver(false);
        return validateResult(service.addNewDriver(BaseApplicationContext.getUserData().getAccess_token(), license, name));
    }

    /**
     * This asynchronous form sends no name argument at all, unlike the blocking overload, which
     * sends "".
     */
    public void addNewAuto(String number, String region, String license, final ServiceCallback<Reqs> callback) {
        // Offline, the callback gets "-2" synchronously on the caller's thread, and the preference
        // and the server are not touched.
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        BaseApplicationContext.getPreferences().setNeedShowCheckAuto(false);
        service.addNewAuto(BaseApplicationContext.getUserData().getAccess_token(), number, region, license, new DefaultCallback<Reqs>(callback));
    }

    /**
     * This checks the connection, clears the check-driver preference and then posts the request.
     * The result or failure arrives later through DefaultCallback.
     */
    public void addNewDriver(String license, final ServiceCallback<Reqs> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        BaseApplicationContext.getPreferences().setNeedShowCheckDriver(false);
        service.addNewDriver(BaseApplicationContext.getUserData().getAccess_token(),
                license,
                new DefaultCallback<Reqs>(callback));
    }

    /**
     * This deletes the requisites record with the given id. A Complete reply goes to the callback
     * only when the server returns data and no error.
     */
    public void deleteReqs(String reqsId, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.deleteReqs(BaseApplicationContext.getUserData().getAccess_token(), reqsId, new DefaultCallback<Complete>(callback));
    }

    /**
     * This deletes the saved bank card with the given id. Error handling is the same as in every
     * other asynchronous call here.
     */
    public void deleteCard(String bankCardId, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.deleteCard(BaseApplicationContext.getUserData().getAccess_token(), bankCardId, new DefaultCallback<Complete>(callback));
    }

    /**
     * The nine order fields are passed to the service in the same order as the parameters, after
     * the access token. Nothing is checked or converted locally, so empty or null values reach the
     * service unchanged.
     */
    public void confirmOrder(String order_id, String tat_okato, String fio, String email,
                             String phone_number, String address, String payment_method,
                             String doc_type, String doc_number, final ServiceCallback<Confirm> callback)  {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.confirmOrder(BaseApplicationContext.getUserData().getAccess_token(), order_id,
                tat_okato, fio, email, phone_number, address, payment_method, doc_type, doc_number,
                new DefaultCallback<Confirm>(callback));
    }

    public BaseResponse<ReqsFines> checkFines(String reqsId) throws RequestErrorException {
        validateConnection();
        // The region-error flag for this reqsId is cleared before the server is asked. Offline,
        // validateConnection throws first and the flag keeps its old value.
        BaseApplicationContext.getPreferences().setHasRegionErrorReqs(false, reqsId);
        return validateResult(service.checkFines(BaseApplicationContext.getUserData().getAccess_token(), reqsId));
    }

    /**
     * The preference side effect is the same as in checkFines. The reply carries no data type, so
     * only the error field is checked.
     */
    public BaseResponse<Void> testCheckFines(String reqsId) throws RequestErrorException {
        validateConnection();
        BaseApplicationContext.getPreferences().setHasRegionErrorReqs(false, reqsId);
        return validateResult(service.testCheckFines(BaseApplicationContext.getUserData().getAccess_token(), reqsId));
    }

    /**
     * Unlike its blocking form, this asynchronous test check leaves the region-error flag
     * unchanged. A Void reply whose data is null reaches the callback as error "-4" through
     * DefaultCallback.
     */
    public void testCheckFines(String reqsId, final ServiceCallback<Void> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.testCheckFines(BaseApplicationContext.getUserData().getAccess_token(), reqsId, new DefaultCallback<Void>(callback));
    }

    public void checkFines(String reqsId, final ServiceCallback<ReqsFines> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.checkFines(BaseApplicationContext.getUserData().getAccess_token(), reqsId, new DefaultCallback<ReqsFines>(callback));
    }

    /**
     * This fetches archived fines for one requisites id. It writes no preferences, unlike
     * checkFines.
     */
    public BaseResponse<ReqsFines> getArchivedFines(String reqsId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.archivedFines(BaseApplicationContext.getUserData().getAccess_token(), reqsId));
    }

    public void getArchivedFines(String reqsId, final ServiceCallback<ReqsFines> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.archivedFines(BaseApplicationContext.getUserData().getAccess_token(), reqsId, new DefaultCallback<ReqsFines>(callback));
    }

    /**
     * This reads the fines already stored for this reqsId from the service, without the preference
     * reset that checkFines does.
     */
    public BaseResponse<ReqsFines> getFines(String reqsId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.fines(BaseApplicationContext.getUserData().getAccess_token(), reqsId));
    }

    /**
     * This is the blocking test variant of getFines. With Void data, success is shown only by the
     * absence of an error.
     */
    public BaseResponse<Void> getTestFines(String reqsId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.testFines(BaseApplicationContext.getUserData().getAccess_token(), reqsId));
    }

    public void getFines(String reqsId, final ServiceCallback<ReqsFines> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.fines(BaseApplicationContext.getUserData().getAccess_token(), reqsId, new DefaultCallback<ReqsFines>(callback));
    }

    /**
     * This request carries no access token, so it is the same for every user.
     */
    public void getVariables(final ServiceCallback<Variables> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.variables(new DefaultCallback<Variables>(callback));
    }

    public BaseResponse<Variables> getVariables() throws RequestErrorException {
        validateConnection();
        return validateResult(service.variables());
    }

    /**
     * getOferta, getKoAP and getFaq below send no token either. Each goes through the same
     * connection check and result validation as the other blocking calls.
     */
    public BaseResponse<Oferta[]> getOferta() throws RequestErrorException {
        validateConnection();
        return validateResult(service.oferta());
    }

    public BaseResponse<Map<String, KoAP>> getKoAP() throws RequestErrorException {
        validateConnection();
        return validateResult(service.koap());
    }

    /**
     * The throws clause is never used here. Offline it reports "-2" through the callback, and the
     * article request carries no token.
     */
    public void getKoAPArticle(String articleId, final ServiceCallback<KoAPArticle> callback) throws RequestErrorException {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }

        service.koapArticle(articleId, new DefaultCallback<KoAPArticle>(callback));
    }

    /**
     * This returns the user's requisites as an array. A null reply comes back as a response with
     * error "-4", not as an exception.
     */
    public BaseResponse<Reqs[]> getUserReqs() throws RequestErrorException {
        validateConnection();
        return validateResult(service.getUserReqs(BaseApplicationContext.getUserData().getAccess_token()));
    }

    public void getUserReqs(final ServiceCallback<Reqs[]> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.getUserReqs(BaseApplicationContext.getUserData().getAccess_token(), new DefaultCallback<Reqs[]>(callback));
    }

    /**
     * endpointIds is sent as a single string. Any joining or separator format is decided by the
     * caller.
     */
    public BaseResponse<Subscription[]> getSubscriptions(String endpointIds) throws RequestErrorException {
        validateConnection();
        return validateResult(service.getSubscriptions(BaseApplicationContext.getUserData().getAccess_token(), endpointIds));
    }

    /**
     * This looks up subscriptions by a contact string instead of endpoint ids.
     */
    public BaseResponse<Subscription[]> getSubscriptionsByContact(String contact) throws RequestErrorException {
        validateConnection();
        return validateResult(service.getSubscriptionsByContact(BaseApplicationContext.getUserData().getAccess_token(), contact));
    }

    public BaseResponse<Subscription> getSubscription(String subscriptionId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.getSubscription(BaseApplicationContext.getUserData().getAccess_token(), subscriptionId));
    }

    /**
     * Email and message go to the service together with the token. A successful reply needs a
     * non-null Complete data object.
     */
    public void sendReview(String email, String message, final ServiceCallback<Complete> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.sendReview(BaseApplicationContext.getUserData().getAccess_token(), email, message, new DefaultCallback<Complete>(callback));
    }

    public BaseResponse<Message[]> getUserMessages() throws RequestErrorException {
        validateConnection();
        return validateResult(service.getUserMessages(BaseApplicationContext.getUserData().getAccess_token()));
    }

    public BaseResponse<Card[]> getCards() throws RequestErrorException {
        validateConnection();
        return validateResult(service.getCards(BaseApplicationContext.getUserData().getAccess_token()));
    }

    public void getCards(final ServiceCallback<Card[]> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.getCards(BaseApplicationContext.getUserData().getAccess_token(), new DefaultCallback<Card[]>(callback));
    }

    /**
     * messagesId is one string. If the server returns a Void reply with no error, DefaultCallback
     * still reports "-4" because data is null.
     */
    public void deliveredMessages(String messagesId, final ServiceCallback<Void> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.deliveredMessages(BaseApplicationContext.getUserData().getAccess_token(), messagesId, new DefaultCallback<Void>(callback));
    }

    public void getUserMessages(final ServiceCallback<Message[]> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.getUserMessages(BaseApplicationContext.getUserData().getAccess_token(), new DefaultCallback<Message[]>(callback));
    }

    public BaseResponse<Reqs> getReqs(String reqsId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.getReqs(BaseApplicationContext.getUserData().getAccess_token(), reqsId));
    }

    public void getReqs(String reqsId, final ServiceCallback<Reqs> callback) {
        if (assertConnection() ) {
            callback.error("-2");
            return;
        }
        service.getReqs(BaseApplicationContext.getUserData().getAccess_token(), reqsId, new DefaultCallback<Reqs>(callback));
    }

    /**
     * The callback is typed as Object, so any non-null data in the reply counts as success.
     */
    public void updateReqs(String reqsId, String name, final ServiceCallback<Object> callback) {
        if (assertConnection() ) {
            callback.error("-2");
            return;
        }
        service.updateReqs(BaseApplicationContext.getUserData().getAccess_token(), reqsId, name, new DefaultCallback<Object>(callback));
    }

    public void userUpdate(String email, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.userUpdate(BaseApplicationContext.getUserData().getAccess_token(), email, new DefaultCallback<Complete>(callback));
    }

    public void userDelete(final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }

        service.userDelete(BaseApplicationContext.getUserData().getAccess_token(), new DefaultCallback<Complete>(callback));
    }

    /**
     * This is the blocking account deletion. The callback form above sends the same request.
     */
    public BaseResponse<Complete> userDelete() throws RequestErrorException {
        validateConnection();
        return validateResult(service.userDelete(BaseApplicationContext.getUserData().getAccess_token()));
    }

    public void userView(final ServiceCallback<User> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.userView(BaseApplicationContext.getUserData().getAccess_token(), new DefaultCallback<User>(callback));
    }

    public BaseResponse<User> userView() throws RequestErrorException {
        validateConnection();
        return validateResult(service.userView(BaseApplicationContext.getUserData().getAccess_token()));
    }

    /**
     * This starts a sync for the given email. The result, possibly including a code, goes to the
     * callback.
     */
    public void userSync(String email, final ServiceCallback<SyncResult> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.userSync(BaseApplicationContext.getUserData().getAccess_token(), email, new DefaultCallback<SyncResult>(callback));
    }

    /**
     * The long code is sent as-is to ask about a sync's progress. userSyncCancel below takes the
     * same kind of code.
     */
    public void userSyncStatus(long code, final ServiceCallback<SyncStatus> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.userSyncStatus(BaseApplicationContext.getUserData().getAccess_token(), code, new DefaultCallback<SyncStatus>(callback));
    }

    /**
     * This polls the status of one payment order by id.
     */
    public void orderStatus(String order_id, final ServiceCallback<OrderStatus> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.orderStatus(BaseApplicationContext.getUserData().getAccess_token(), order_id, new DefaultCallback<OrderStatus>(callback));
    }

    public void userSyncCancel(long code, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.userSyncCancel(BaseApplicationContext.getUserData().getAccess_token(), code, new DefaultCallback<Complete>(callback));
    }

    /**
     * fines is one string describing the fines to pay. createOrderWithTickets does the same with
     * tickets instead of fines.
     */
    public void createOrder(String fines, final ServiceCallback<PayOrder> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.createOrder(BaseApplicationContext.getUserData().getAccess_token(), fines, new DefaultCallback<PayOrder>(callback));
    }

    public void createOrderWithTickets(String tickets, final ServiceCallback<PayOrder> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.createOrderWithTickets(BaseApplicationContext.getUserData().getAccess_token(), tickets, new DefaultCallback<PayOrder>(callback));
    }

    /**
     * This asks for a receipt of one fine to be sent to the given email.
     */
    public void fineRequestReceipt(String fineId, String email, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.fineRequestReceipt(BaseApplicationContext.getUserData().getAccess_token(), fineId, email, new DefaultCallback<Complete>(callback));
    }

    public BaseResponse<Fine> fineView(String fineId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.fineView(BaseApplicationContext.getUserData().getAccess_token(), fineId));
    }

    public void fineView(String fineId, final ServiceCallback<Fine> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.fineView(BaseApplicationContext.getUserData().getAccess_token(), fineId, new DefaultCallback<Fine>(callback));
    }

    public void orderRequestReceipt(String orderId, String email, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.orderRequestReceipt(BaseApplicationContext.getUserData().getAccess_token(), orderId, email, new DefaultCallback<Complete>(callback));
    }

    public void fineHistory(String fineId, final ServiceCallback<History[]> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.fineHistory(BaseApplicationContext.getUserData().getAccess_token(), fineId, new DefaultCallback<History[]>(callback));
    }

    /**
     * This sends visibility "1" for the fine. fineToArchive below sends "0" through the same
     * service call.
     */
    public void fineToOutstand(String fineId, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.fineUpdateVisibility(BaseApplicationContext.getUserData().getAccess_token(), fineId, "1", new DefaultCallback<Complete>(callback));
    }

    public void fineToArchive(String fineId, final ServiceCallback<Complete> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.fineUpdateVisibility(BaseApplicationContext.getUserData().getAccess_token(), fineId, "0", new DefaultCallback<Complete>(callback));
    }

    /**
     * The share request carries no token.
     */
    public void getShareFine(final ServiceCallback<Share> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.shareFine(new DefaultCallback<Share>(callback));
    }

    /**
     * via and contact are passed straight through to create a notification endpoint. The created
     * Endpoint comes back through the callback.
     */
    public void newEndpoint(String contact, String via, final ServiceCallback<Endpoint> callback) {
        if(assertConnection()) {
            callback.error("-2");
            return;
        }
        service.newEndpoint(BaseApplicationContext.getUserData().getAccess_token(), contact, via,
                new DefaultCallback<Endpoint>(callback));
    }

    /**
     * This updates the contact of an existing endpoint. A Void reply with no data is reported as
     * "-4" by DefaultCallback.
     */
    public void updateEndpoint(String contact, String endpoint_id, final ServiceCallback<Void> callback) {
        if (assertConnection()) {
            callback.error("-2");
            return;
        }
        service.updateEndpoint(BaseApplicationContext.getUserData().getAccess_token(), contact,
                endpoint_id, new DefaultCallback<Void>(callback));
    }

    /**
     * This is the blocking form of newEndpoint, used where the caller can wait on the result.
     */
    public BaseResponse<Endpoint> newEndpoint(String contact, String via) throws RequestErrorException {
        validateConnection();
        return validateResult(service.newEndpoint(BaseApplicationContext.getUserData().getAccess_token(), contact, via) );
    }

    public BaseResponse<Void> updateEndpoint(String contact, String endpoint_id) throws RequestErrorException {
        validateConnection();
        return validateResult(service.updateEndpoint(BaseApplicationContext.getUserData().getAccess_token(), contact, endpoint_id) );
    }

    /**
     * stopSubscription, activateSubscription and cancelSubscription differ only in the service
     * method they call. Each returns a Void response that has already passed validateResult.
     */
    public BaseResponse<Void> stopSubscription(String subscriptionId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.stopSubscription(BaseApplicationContext.getUserData().getAccess_token(),
                subscriptionId));
    }

    public BaseResponse<Void> activateSubscription(String subscriptionId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.activateSubscription(BaseApplicationContext.getUserData().getAccess_token(),
                subscriptionId));
    }

    public BaseResponse<Void> cancelSubscription(String subscriptionId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.cancelSubscription(BaseApplicationContext.getUserData().getAccess_token(),
                subscriptionId));
    }

    /**
     * All four arguments go unchanged to the service after the token. How a null endpointId or
     * email is encoded is up to the Retrofit interface.
     */
    public BaseResponse<Subscription> newSubscription(String reqsId, String via, String endpointId, String email) throws RequestErrorException {
        validateConnection();
        return validateResult(service.newSubscription(BaseApplicationContext.getUserData().getAccess_token(),
                reqsId, via, endpointId, email));
    }

    public BaseResponse<Endpoint> getEndpoint(String endpoint_id) throws RequestErrorException {
        validateConnection();
        return validateResult(service.viewEndpoint(BaseApplicationContext.getUserData().getAccess_token(), endpoint_id) );
    }

    /**
     * uin and date are both strings, and no format is checked here before sending.
     */
    public void checkTicket(String uin, String date, final ServiceCallback<Ticket> callback){
        if(assertConnection()){
            callback.error("-2");
            return;
        }
        service.checkTicket(BaseApplicationContext.getUserData().getAccess_token(), uin, date,
                new DefaultCallback<Ticket>(callback));
    }

    /**
     * This requests the configuration for the given app id, sending the current token as well.
     */
    public BaseResponse<AppConfig> getAppConfig(String app_id) throws RequestErrorException {
        validateConnection();
        return validateResult(service.appConfig(BaseApplicationContext.getUserData().getAccess_token(), app_id) );
    }

    public BaseResponse<Question[]> getFaq() throws RequestErrorException {
        validateConnection();
        return validateResult(service.getFaq());
    }

    /**
     * protocol is forwarded as a string alongside the question text. A Void reply goes through the
     * same data-null check as the others.
     */
    public void sendQuestion(String name, String email, String protocol, String question, final ServiceCallback<Void> callback){
        if(assertConnection()){
            callback.error("-2");
            return;
        }
        service.sendQuestion(BaseApplicationContext.getUserData().getAccess_token(), name, email, protocol, question,
                new DefaultCallback<Void>(callback));
    }

    /**
     * This sends the analytics client id string for the current user.
     */
    public BaseResponse<Complete> sendGAClientId(String gaClientId) throws RequestErrorException {
        validateConnection();
        return validateResult(service.sendGAClientId(BaseApplicationContext.getUserData().getAccess_token(), gaClientId));
    }

    /**
     * The endpoints string goes with the logout request. The stored token is not cleared here.
     */
    public BaseResponse<Complete> logout(String endpoints) throws RequestErrorException {
        validateConnection();
        return validateResult(service.logout(BaseApplicationContext.getUserData().getAccess_token(), endpoints));
    }

    /**
     * This is a plain checked exception with the four standard Throwable constructors. Nothing in
     * this class throws it.
     */
    public static class ServiceException extends Exception {
        public ServiceException() {
        }

        public ServiceException(String detailMessage) {
            super(detailMessage);
        }

        public ServiceException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public ServiceException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * This base class holds the ServiceCallback and handles Retrofit failures. Subclasses add
     * success, and TResponse can differ from TCallback so that DefaultCallback can unwrap
     * BaseResponse.
     */
    private static abstract class ErrorHandlingCallback<TResponse, TCallback> implements Callback<TResponse> {
        protected ServiceCallback<TCallback> callback;

        public ErrorHandlingCallback(ServiceCallback<TCallback> callback) {
            this.callback = callback;
        }

        @Override
        public void failure(RetrofitError error) {
            // The message is logged when present. Otherwise the stack trace is printed, since
            // Log.e needs a message.
            if (error.getMessage() != null) {
                Log.e(ShtrafyServiceWrapper.class.getSimpleName(), error.getMessage());
            } else {
                error.printStackTrace();
            }

            // An inactive callback gets nothing at all, neither success nor error.
            if (callback.isActive()) {
                // NETWORK, CONVERSION and HTTP are the Retrofit 1 failure kinds. HTTP and any
                // other kind both map to the unknown-error text.
                switch (error.getKind()) {
                    case NETWORK:
                        callback.error(NETWORK_ERROR_MESSAGE);
                        break;

                    case CONVERSION:
                        callback.error(CONVERSATION_ERROR_MESSAGE);
                        break;

                    case HTTP:
                        callback.error(UNKNOWN_ERROR_MESSAGE);
                        break;

                    default:
                        callback.error(UNKNOWN_ERROR_MESSAGE);
                        break;
                }
            }
        }
    }

    /**
     * The server body is passed straight to the callback as T, with no BaseResponse unwrapping and
     * no error-field check.
     */
    private static class SimpleCallback<T> extends ErrorHandlingCallback<T, T> {

        public SimpleCallback(ServiceCallback<T> callback) {
            super(callback);
        }

        @Override
        public void success(T baseResponse, Response response) {
            if (callback.isActive()) {
                callback.success(baseResponse);
            }
        }
    }

    /**
     * Every service call in this class uses this callback. It turns a BaseResponse envelope into
     * either its data or an error code, and it overrides the base failure handling.
     */
    protected static class DefaultCallback<T> extends ErrorHandlingCallback<BaseResponse<T>, T> {
        public DefaultCallback(ServiceCallback<T> callback) {
            super(callback);
        }

        @Override
        public void success(BaseResponse<T> baseResponse, Response response) {
            // A null callback is tolerated here, but failure() below calls callback.isActive()
            // without that check.
            if (callback == null || !callback.isActive()) {
                return;
            }
            // Outcomes, checked in order: a null body gives "-1", a non-null error is forwarded
            // as-is, and a null data field gives "-4". Only non-null data with no error reaches
            // success.
            if (baseResponse != null) {
                if (baseResponse.error == null) {
                    if (baseResponse.data == null) {
                        callback.error("-4");
                    } else {
                        callback.success(baseResponse.data);
                    }
                } else {
                    callback.error(baseResponse.error);
                }
            } else {
                callback.error("-1");
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // A failure with a message is logged and then reported only if the callback is still
            // active.
            if (error.getMessage() != null) {
                Log.e(ShtrafyServiceWrapper.class.getSimpleName(), error.getMessage());
                if (callback.isActive()) {
                    try {
                        Gson gson = new Gson();
                        // The error body, if any, is the JSON part of the message
                        int i = error.getMessage().indexOf("{");
                        // For a message like "400 {\"error\":\"x\"}", i is 4, the substring from
                        // "{" parses, and the callback gets "x". With no "{", the raw message
                        // itself becomes the error string.
                        if(i != -1) {
                            // If parsing fails, or the parsed object is unusable, the exception is
                            // caught below and "-4" is reported.
                            BaseResponse errorResponse = gson.fromJson(error.getMessage().substring(i), BaseResponse.class);
                            callback.error(errorResponse.error);
                        } else {
                            callback.error(error.getMessage());
                        }
                    } catch (Exception e) {
                        callback.error("-4");
                    }
                }
            } else {
                // When there is no message, "-4" is reported without the isActive check used in
                // the other branch.
                error.printStackTrace();
                callback.error("-4");
            }
        }
    }
}
