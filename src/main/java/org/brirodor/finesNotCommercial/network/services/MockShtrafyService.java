/*
 * Stands in for the fines network service in tests: static mock(...) overloads store canned
 * responses on one lazily created instance, and init() installs that instance as
 * Services.shtrafyService so code reading that field gets it. Each overridden call first checks
 * the simulated connection, through the inherited validateConnection in the synchronous forms or
 * assertConnection in the callback forms, then returns or passes on the stored data and ignores
 * its arguments. The static isAssertConnection flag, set by setAssertConnection, drives that
 * check: left true, calls go through; set false, callback calls report error "-2". A stored user
 * whose uid is "is_make" makes the user calls fail with "602". Results are only what earlier mock
 * calls stored or appended, so a test sets them before the code under test calls in.
 */
package org.brirodor.finesNotCommercial.network.services;

import java.util.Map;

import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.data.network.model.AppConfig;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.Confirm;
import org.brirodor.finesNotCommercial.data.network.model.Endpoint;
import org.brirodor.finesNotCommercial.data.network.model.Fine;
import org.brirodor.finesNotCommercial.data.network.model.History;
import org.brirodor.finesNotCommercial.data.network.model.KoAP;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.data.network.model.Oferta;
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus;
import org.brirodor.finesNotCommercial.model.PayOrder;
import org.brirodor.finesNotCommercial.data.network.model.Question;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.model.ReqsFines;
import org.brirodor.finesNotCommercial.model.Share;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.model.SyncResult;
import org.brirodor.finesNotCommercial.model.SyncStatus;
import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.data.network.model.Variables;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.data.network.ServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.utils.Helper;

/**
 * Класс соответсвует интерфейсу сетевого сервиса ShtrafyService и предназначен для тестирования.
 * Может использоваться для тестирования для имитации ответов сервиса,
 * Имеет внутренне хранилище объектов, ответ от сервиса имитируют методы mock(Type obj).
 * Имитация проверки доступного соединения, методы setAssertConnection(boolean is).
 **/
public class MockShtrafyService extends ShtrafyServiceWrapper {
    /**
     * Single shared instance, created by init() and dropped by clear(); every static mock method
     * writes into it, so stored data carries from one test to the next until clear() is called.
     */
    public static MockShtrafyService mockService;
    /**
     * Static, so it belongs to no instance and keeps its value across clear(); true by default,
     * which lets calls go through, and assertConnection returns its negation.
     */
    static boolean isAssertConnection = true;

    /**
     * syncResult, syncStatus and orderStatus start null and are set only by their mock overloads;
     * userSync, userSyncStatus and orderStatus hand them to callbacks as they are.
     */
    private SyncResult syncResult;
    private SyncStatus syncStatus;
    private BaseResponse<OrderStatus> orderStatus;

    /**
     * These stay null until the matching mock() call, except authorize, which starts as an empty
     * response. Callback methods that read their data, such as newEndpoint, require that call first.
     */
    BaseResponse<Endpoint> endpoint;
    BaseResponse<Variables> variables;
    BaseResponse<AppConfig> appConfig;
    BaseResponse<User> authorize = new BaseResponse<>();
    BaseResponse<Oferta[]> oferta;
    /**
     * reqs, driver, auto and fines start as empty responses rather than null, so mock(Reqs) and
     * mock(ReqsFines) can read and update their data without checking the response itself.
     */
    BaseResponse<Reqs[]> reqs = new BaseResponse<>();
    BaseResponse<Reqs> driver = new BaseResponse<>();
    BaseResponse<Reqs> auto = new BaseResponse<>();
    BaseResponse<ReqsFines> fines = new BaseResponse<>();
    /**
     * Starts as an empty array and no method reassigns it, so both getUserMessages forms always
     * work with zero messages.
     */
    private BaseResponse<Message[]> messages = new BaseResponse<>(new Message[0]);
    BaseResponse<Map<String, KoAP>> koap;
    /**
     * Holds a default ReqsFines from the start, so the first archived batch from mock(ReqsFines)
     * is added to that object's fines instead of replacing it.
     */
    BaseResponse<ReqsFines> archived_fines = new BaseResponse<>(new ReqsFines());
    BaseResponse<Subscription> subscription = new BaseResponse<>(new Subscription());
    /**
     * getSubscription iterates this array, so it needs non-null data and elements whose
     * subscription id is non-null.
     */
    BaseResponse<Subscription[]> subscriptions = new BaseResponse<>(new Subscription[0]);
    private BaseResponse<PayOrder> payOrder = new BaseResponse<>(new PayOrder());
    private BaseResponse<Question[]> faq = new BaseResponse<>(new Question[0]);

    /**
     * Drops only the static reference: Services.shtrafyService still points at the old instance,
     * and isAssertConnection keeps its value, until the next init() creates a fresh instance with
     * default fields.
     */
    public static void clear() {
        mockService = null;
    }

    /**
     * Lazily creates and installs the instance; later calls do nothing, which is why every mock
     * overload can call it first without wiping what earlier calls stored.
     */
    public static void init() {
        if (mockService == null) {
            mockService = new MockShtrafyService();
            Services.shtrafyService = mockService;
        }
    }

    /**
     * Passing false makes callback calls fail with "-2"; the value stays in force until set again,
     * even across clear().
     */
    public static void setAssertConnection(boolean isAssertConnection) {
        init();
        MockShtrafyService.isAssertConnection = isAssertConnection;
    }

    /**
     * Stored as is rather than wrapped, because userSync and userSyncStatus pass the bare object
     * to their callbacks.
     */
    public static void mock(SyncResult data) {
        init();
        mockService.syncResult = data;
    }

    public static void mock(SyncStatus data) {
        init();
        mockService.syncStatus = data;
    }

    public static void mock(Subscription data) {
        init();
        mockService.subscription = new BaseResponse(data);
    }

    public static void mock(Subscription[] data) {
        init();
        mockService.subscriptions = new BaseResponse(data);
    }

    public static void mock(Question[] data) {
        init();
        mockService.faq = new BaseResponse(data);
    }

    public static void mock(OrderStatus data) {
        init();
        mockService.orderStatus = new BaseResponse(data);
    }

    public static void mock(PayOrder data) {
        init();
        mockService.payOrder = new BaseResponse(data);
    }

    public static void mock(User data) {
        init();
        mockService.authorize = new BaseResponse(data);
    }

    public static void mock(AppConfig data) {
        init();
        mockService.appConfig = new BaseResponse(data);
    }

    public static void mock(Endpoint data) {
        init();
        mockService.endpoint = new BaseResponse<>(data);
    }

    /**
     * Lets a test supply a whole response, for example one with its error field set, rather than
     * only the data that the overload above wraps.
     */
    public static void mock(BaseResponse<Endpoint> data) {
        init();
        mockService.endpoint = data;
    }

    public static void mock(Variables data) {
        init();
        mockService.variables = new BaseResponse(data);
    }

    public static void mock(Oferta[] data) {
        init();
        mockService.oferta = new BaseResponse(data);
    }

    public static void mock(Map<String, KoAP> data) {
        init();
        mockService.koap = new BaseResponse(data);
    }

    public static void mock(Reqs[] data) {
        init();
        mockService.reqs = new BaseResponse(data);
    }

    /**
     * Routes by isDriver() into driver or auto, replacing the previous value there, and also adds
     * the object to reqs so getUserReqs lists every Reqs mocked so far. Example: mocking a driver
     * and then a car leaves both fields set and reqs.data combining the two through Helper.concat.
     */
    public static void mock(Reqs data) {
        init();
        if (data.isDriver()) {
            mockService.driver = new BaseResponse<>(data);
        } else {
            mockService.auto = new BaseResponse<>(data);
        }
        // mock(Reqs[]) with null data can leave reqs.data null; an empty array is put in so concat
        // receives two arrays.
        if (mockService.reqs.data == null)
            mockService.reqs.data = new Reqs[0];
        mockService.reqs.data = Helper.concat(mockService.reqs.data, new Reqs[]{data});
    }

    public static void mock(ReqsFines data) {
        init();
        BaseResponse<ReqsFines> oldResponse;
        // Only the first fine decides the target: if it is archived the whole batch goes to
        // archived_fines, otherwise to fines; a null or empty fines array also goes to fines.
        if (data.getFines() != null && data.getFines().length > 0 && data.getFines()[0].isArchived())
            oldResponse = mockService.archived_fines;
        else
            oldResponse = mockService.fines;

        // The first call into a target with null data stores the given object itself; after that
        // only the fines of each new object are appended, and its other fields are dropped.
        if (oldResponse.data == null)
            oldResponse.data = data;
        else oldResponse.data.setFines(Helper.concat(oldResponse.data.getFines(), data.getFines()));
    }

    @Override
    protected boolean assertConnection() {
        // Returns true, which the callback methods treat as no connection, only after
        // setAssertConnection(false).
        return !isAssertConnection;
    }

    @Override
    public void authorize(ServiceCallback<User> callback) throws RequestErrorException {
        validateConnection();
        // A uid of "is_make" is the switch for the "602" failure; the same test recurs in both
        // authorize forms, updateAuthorize, userUpdate and userView.
        if ("is_make".equals(authorize.data.getUid())) {
            callback.error("602");
        } else {
            callback.success(authorize.data);
        }
    }

    @Override
    public BaseResponse<User> authorize() throws RequestErrorException {
        validateConnection();
        // The error response is built here and thrown without passing through validateResult, so
        // the exception carries error "602" and no data.
        if (authorize.data != null && "is_make".equals(authorize.data.getUid())) {
            BaseResponse<User> errorResponse = new BaseResponse<>();
            errorResponse.error = "602";
            throw new RequestErrorException(errorResponse);
        }
        return validateResult(authorize);
    }

    @Override
    public BaseResponse<User> updateAuthorize() throws RequestErrorException {
        validateConnection();
        if (authorize.data != null && "is_make".equals(authorize.data.getUid())) {
            BaseResponse<User> errorResponse = new BaseResponse<>();
            errorResponse.error = "602";
            throw new RequestErrorException(errorResponse);
        }
        return validateResult(authorize);
    }

    @Override
    public BaseResponse<Reqs> addNewAuto(String number, String region, String licenseFull) throws RequestErrorException {
        validateConnection();
        return validateResult(auto);
    }

    @Override
    public BaseResponse<Reqs> addNewAuto(String number, String region, String licenseFull, String name) throws RequestErrorException {
        validateConnection();
        return validateResult(auto);
    }

    @Override
    public BaseResponse<Reqs> addNewDriver(String license) throws RequestErrorException {
        validateConnection();
        return validateResult(driver);
    }

    @Override
    public BaseResponse<Reqs> addNewDriver(String license, String name) throws RequestErrorException {
        validateConnection();
        return validateResult(driver);
    }

    @Override
    public void addNewAuto(String number, String region, String license, ServiceCallback<Reqs> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(auto.data);
    }

    @Override
    public void addNewDriver(String license, ServiceCallback<Reqs> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(driver.data);
    }

    @Override
    public void deleteReqs(String reqsId, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    public void confirmOrder(String order_id, String tat_okato, String fio, String email, String phone_number, String payment_method, String doc_type, String doc_number, ServiceCallback<Confirm> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(Confirm.getMock());
    }

    @Override
    public BaseResponse<ReqsFines> checkFines(String reqsId) throws RequestErrorException {
        validateConnection();
        return null;
    }

    @Override
    public void checkFines(String reqsId, ServiceCallback<ReqsFines> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public BaseResponse<ReqsFines> getArchivedFines(String reqsId) throws RequestErrorException {
        validateConnection();
        return validateResult(archived_fines);
    }

    @Override
    public BaseResponse<ReqsFines> getFines(String reqsId) throws RequestErrorException {
        validateConnection();
        return validateResult(fines);
    }

    @Override
    public void getFines(String reqsId, ServiceCallback<ReqsFines> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(this.fines.data);
    }

    @Override
    public void getArchivedFines(String reqsId, ServiceCallback<ReqsFines> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(this.archived_fines.data);
    }

    @Override
    public void getVariables(ServiceCallback<Variables> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public BaseResponse<Variables> getVariables() throws RequestErrorException {
        validateConnection();
        return validateResult(this.variables);
    }

    @Override
    public BaseResponse<Oferta[]> getOferta() throws RequestErrorException {
        validateConnection();
        return validateResult(oferta);
    }

    @Override
    public BaseResponse<Map<String, KoAP>> getKoAP() throws RequestErrorException {
        validateConnection();
        return validateResult(koap);
    }

    @Override
    public BaseResponse<Reqs[]> getUserReqs() throws RequestErrorException {
        validateConnection();
        return validateResult(reqs);
    }

    @Override
    public void getUserReqs(ServiceCallback<Reqs[]> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(reqs.data);
    }

    @Override
    public BaseResponse<Subscription[]> getSubscriptions(String endpointIds) throws RequestErrorException {
        validateConnection();
        return validateResult(subscriptions);
    }

    @Override
    public BaseResponse<Subscription> getSubscription(String subscriptionId) throws RequestErrorException {
        validateConnection();
        for (Subscription s:subscriptions.data){
            if (s.getSubscription_id().equals(subscriptionId)) return new BaseResponse<>(s);
        }
        return validateResult(subscription);
    }

    @Override
    public BaseResponse<Subscription[]> getSubscriptionsByContact(String contact) throws RequestErrorException {
        validateConnection();
        return validateResult(subscriptions);
    }

    @Override
    public void sendReview(String email, String message, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(new Complete(false, false, false, true));
    }

    @Override
    public BaseResponse<Message[]> getUserMessages() throws RequestErrorException {
        validateConnection();
        return validateResult(messages);
    }

    @Override
    public void deliveredMessages(String messagesId, ServiceCallback<Void> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void getUserMessages(ServiceCallback<Message[]> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(messages.data);
    }

    @Override
    public void updateReqs(String reqsId, String name, ServiceCallback<Object> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void userUpdate(String email, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else if ("is_make".equals(authorize.data.getUid())){
            callback.error("602");
        } else callback.success(null);
    }

    @Override
    public void userDelete(ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(new Complete(false, false, true, true));
    }

    @Override
    public BaseResponse<Complete> userDelete() throws RequestErrorException {
        validateConnection();
        return validateResult(new BaseResponse<>(new Complete(false, false, true, true)));
    }

    @Override
    public void userView(ServiceCallback<User> callback) {
        if (assertConnection()) callback.error("-2");
        else {
            if ("is_make".equals(authorize.data.getUid())){
                callback.error("602");
            } else {
                callback.success(authorize.data);
            }
        }
    }

    @Override
    public BaseResponse<User> userView() throws RequestErrorException {
        validateConnection();
        if ("is_make".equals(authorize.data.getUid())) {
            BaseResponse<User> errorResponse = new BaseResponse<>();
            errorResponse.error = "602";
            throw new RequestErrorException(errorResponse);
        }
        return validateResult(this.authorize);
    }

    @Override
    public void userSync(String email, ServiceCallback<SyncResult> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(this.syncResult);
    }

    @Override
    public void userSyncStatus(long code, ServiceCallback<SyncStatus> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(this.syncStatus);
    }

    @Override
    public void orderStatus(String order_id, ServiceCallback<OrderStatus> callback) {
        if (assertConnection()) callback.error("-2");
        else if (orderStatus != null) callback.success(orderStatus.data);
        else callback.success(null);
    }

    @Override
    public void userSyncCancel(long code, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void createOrder(String fines, ServiceCallback<PayOrder> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(payOrder.data);
    }

    @Override
    public void createOrderWithTickets(String tickets, ServiceCallback<PayOrder> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(payOrder.data);
    }

    @Override
    public void fineRequestReceipt(String fineId, String email, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void orderRequestReceipt(String orderId, String email, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void fineHistory(String fineId, ServiceCallback<History[]> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void fineToOutstand(String fineId, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void fineToArchive(String fineId, ServiceCallback<Complete> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);

    }

    @Override
    public void getShareFine(ServiceCallback<Share> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public void newEndpoint(String contact, String via, ServiceCallback<Endpoint> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(endpoint.data);
    }

    @Override
    public void updateEndpoint(String contact, String via, ServiceCallback<Void> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public BaseResponse<Endpoint> newEndpoint(String contact, String via) throws RequestErrorException {
        validateConnection();
        return validateResult(endpoint);
    }

    @Override
    public BaseResponse<Void> updateEndpoint(String contact, String endpoint_id) throws RequestErrorException {
        validateConnection();
        return validateResult(endpoint);
    }

    @Override
    public BaseResponse<Void> stopSubscription(String subscriptionId) throws RequestErrorException {
        validateConnection();
        return validateResult(null);
    }

    @Override
    public BaseResponse<Subscription> newSubscription(String reqsId, String via, String endpointId, String email) throws RequestErrorException {
        validateConnection();
        return validateResult(subscription);
    }

    @Override
    public BaseResponse<Endpoint> getEndpoint(String endpointId) throws RequestErrorException {
        validateConnection();
        return validateResult(endpoint);
    }

    @Override
    public void checkTicket(String uin, String date, ServiceCallback<Ticket> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public BaseResponse<AppConfig> getAppConfig(String app_id) throws RequestErrorException {
        validateConnection();
        return validateResult(appConfig);
    }

    @Override
    public BaseResponse<Question[]> getFaq() throws RequestErrorException {
        validateConnection();
        return validateResult(faq);
    }

    @Override
    public void sendQuestion(String name, String email, String protocol, String question, ServiceCallback<Void> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public BaseResponse<Fine> fineView(String fineId) throws RequestErrorException {
        validateConnection();
        return null;
    }

    @Override
    public void fineView(String fineId, ServiceCallback<Fine> callback) {
        if (assertConnection()) callback.error("-2");
        else callback.success(null);
    }

    @Override
    public BaseResponse<Complete> sendGAClientId(String ga_client_id) throws RequestErrorException {
        validateConnection();
        return new BaseResponse<>(new Complete(false, true, false, true));
    }

}
