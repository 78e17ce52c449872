/*
 * Mirrors subscriptions in the "Subscription" table and runs their lifecycle against the remote
 * service. createSubscription, stop, activate, cancel and recreateSubscription call the service
 * first, ignore one specific error code each, and then update or delete the local row. Each
 * subscription belongs to a reqs_id, points at an EndpointData row by endpoint_id, and has a via
 * value: "1" is what isEmail checks and "129" is what isPush checks. updateSubscriptions compares
 * the wanted email and push settings for one reqs_id with the stored rows, makes the matching
 * calls and sends an analytics event for each add or delete. The lifecycle calls are synchronous
 * and throw RequestErrorException, while createAccount and updateUser run through callbacks.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.Endpoint;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

@Table(name = "Subscription")
public class SubscriptionData extends Model {
    /**
     * Written locally by stop; any status other than STATUS_ACTIVE makes isActive false.
     */
    private static final String STATUS_STOPED = "5";
    private static final String STATUS_ACTIVE = "0";

    @Column
    private String endpoint_id;

    @Column
    private String purpose;

    @Column
    private String reqs_id;

    @Column
    private String status;

    /**
     * Unique with REPLACE on conflict, so saving a subscription that comes back from the server
     * again overwrites its earlier row.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String subscription_id;

    @Column
    private String uid;

    @Column
    private String valid_from;

    @Column
    private String valid_to;

    @Column
    private String via;

    public SubscriptionData() {}

    public SubscriptionData(Subscription subscription) {
        refreshSubscription(subscription);
    }

    /**
     * Copies all nine fields, so the row matches the server object field for field.
     */
    private void refreshSubscription(Subscription subscription) {
        subscription_id = subscription.getSubscription_id();
        uid = subscription.getUid();
        reqs_id = subscription.getReqs_id();
        via = subscription.getVia();
        status = subscription.getStatus();
        purpose = subscription.getPurpose();
        valid_from = subscription.getValid_from();
        valid_to = subscription.getValid_to();
        endpoint_id = subscription.getEndpoint_id();
    }

    public static void add(List<SubscriptionData> subscriptionDatas) {
        ActiveAndroid.beginTransaction();
        try {
            for (SubscriptionData fineData : subscriptionDatas)
                fineData.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static void add(Subscription[] data) {
        if (data != null) {
            ActiveAndroid.beginTransaction();
            try {
                for (Subscription subscription : data)
                    new SubscriptionData(subscription).save();
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    /**
     * clear runs outside the transaction, so the old rows are already deleted before any insert
     * starts. Either array may be null and is then skipped.
     */
    public static void clearAndAdd(Subscription[] user, Subscription[] reqs_subscriptions) {
        clear();
        ActiveAndroid.beginTransaction();
        try {
            if (user != null)
                for (Subscription subscription : user)
                    new SubscriptionData(subscription).save();
            if (reqs_subscriptions != null)
                for (Subscription subscription : reqs_subscriptions)
                    new SubscriptionData(subscription).save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static List<SubscriptionData> getByReqsId(String reqsId){
        return new Select().from(SubscriptionData.class).where("reqs_id like ?", reqsId).execute();
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public String getUid() {
        return uid;
    }

    public String getReqs_id() {
        return reqs_id;
    }

    public String getVia() {
        return via;
    }

    public String getStatus() {
        return status;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getValid_from() {
        return valid_from;
    }

    public String getValid_to() {
        return valid_to;
    }

    public String getEndpoint_id() {
        return endpoint_id;
    }

    /**
     * Returns null when no row matches; updateSubscriptions uses that null to choose between
     * creating a new subscription and changing an existing one.
     */
    public static SubscriptionData getEmailByReqsId(String reqs_id) {
        return  new Select().from(SubscriptionData.class).where("reqs_id like ?", reqs_id).and("via like ?", "1").executeSingle();
    }

    public static SubscriptionData getAppByReqsId(String reqs_id) {
        return  new Select().from(SubscriptionData.class).where("reqs_id like ?", reqs_id).and("via like ?", "129").executeSingle();
    }

    public static void clear() {
        new Delete().from(SubscriptionData.class).execute();
    }

    public static void delete(String reqs_id) {
        new Delete().from(SubscriptionData.class).where("reqs_id like ?", reqs_id).execute();
    }

    public boolean isEmail() {
        return "1".equals(via);
    }

    public boolean isPush() {
        return "129".equals(via);
    }

    public static List<SubscriptionData> getByEndpointId(String endpoint_id) {
        return  new Select().from(SubscriptionData.class).where("endpoint_id like ?", endpoint_id).execute();
    }

    private static void createAccount(final String email) {
        // The call is asynchronous and its callback is tied to the activity that is current when
        // the call is made. On success it fetches the user profile so the stored user data is
        // refreshed.
        Services.getShtrafyService().userUpdate(email, new ActivityServiceCallback<Complete>(BaseApplicationContext.getCurrentActivity()) {
            @Override
            public void success(Complete data) {
                updateUser();
            }

            @Override
            public void error(String code) {
                // no show error, because is it silent action
                if (!"602".equals(code)) {
                    // Error code 602 is dropped silently; any other code goes to
                    // Helper.handleResponseError with a listener that retries with the same email.
                    Helper.handleResponseError(code, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            createAccount(email);
                        }
                    });
                }
            }

        });
    }

    private static void updateUser() {
        // Stores the fetched user through UserData.updateUser; on error the repeat listener calls
        // updateUser again.
        Services.getShtrafyService().userView(new ActivityServiceCallback<User>(BaseApplicationContext.getCurrentActivity()) {
            @Override
            public void success(User data) {
                UserData.updateUser(data);
            }

            @Override
            public void error(String code) {
                Helper.handleResponseError(code, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        updateUser();
                    }
                });
            }
        });
    }

    public static SubscriptionData createSubscription(String via, String endpoint_id, String contact, String reqsId) throws RequestErrorException {
        // For via "1" only: when the preference flag is set, it is cleared, the sync flag is
        // cleared, and the account request is fired in the background. This happens independently
        // of whether the subscription request below succeeds.
        if ("1".equals(via)) {
            if (BaseApplicationContext.getPreferences().getSaveBooleanField("FIELD_NEED_AUTO_CREATE_ACCOUNT")) {
                BaseApplicationContext.getPreferences().setSaveBooleanField("FIELD_NEED_AUTO_CREATE_ACCOUNT", false);
                BaseApplicationContext.getPreferences().setSaveBooleanField("FIELD_SYNCHRONIZED_VERSION", false);
                createAccount(contact);
            }
        }

        BaseResponse<Subscription> response = Services.getShtrafyService().newSubscription(reqsId, via, endpoint_id, contact);
        // The create response is used only for its id; the stored fields come from a second fetch
        // of the full subscription.
        Subscription subscription = Services.getShtrafyService().getSubscription(response.data.getSubscription_id()).data;
        SubscriptionData subscriptionData = new SubscriptionData(subscription);
        subscriptionData.save();
        try {
            // The endpoint is fetched and saved after the subscription row, and error 1201 from
            // this call is swallowed, so the saved subscription is still returned.
            BaseResponse<Endpoint> resuts = Services.getShtrafyService().getEndpoint(subscription.getEndpoint_id());
            new EndpointData(resuts.data).save();
        } catch (RequestErrorException e) {
            if (!"1201".equals(e.getResponse().error))
                throw e;
        }
        return subscriptionData;
    }

    /**
     * Stops the old subscription on the server (a 404 is ignored), deletes the local row, lets
     * EndpointData handle the old endpoint through deleteIsntUse, and then creates a new
     * subscription. getEndpoint_id still works after delete() because it reads this object's
     * field.
     */
    public SubscriptionData recreateSubscription(String via, String endpoint_id, String contact, String reqsId) throws RequestErrorException {
        try {
            Services.getShtrafyService().stopSubscription(getSubscription_id());
        } catch (RequestErrorException e) {
            if (!"404".equals(e.getResponse().error))
                throw e;
        }
        delete();
        EndpointData.get(getEndpoint_id()).deleteIsntUse();
        return createSubscription(via, endpoint_id, contact, reqsId);
    }

    /**
     * The status is changed only in the local row, after the server call succeeds or fails with
     * 404.
     */
    public void stop() throws RequestErrorException {
        try {
            Services.getShtrafyService().stopSubscription(getSubscription_id());
        } catch (RequestErrorException e) {
            if (!"404".equals(e.getResponse().error))
                throw e;
        }
        status = STATUS_STOPED;
        save();
    }

    /**
     * Same pattern as stop, except error 405 is the one ignored.
     */
    public void activate() throws RequestErrorException {
        try {
            Services.getShtrafyService().activateSubscription(getSubscription_id());
        } catch (RequestErrorException e) {
            if (!"405".equals(e.getResponse().error))
                throw e;
        }
        status = STATUS_ACTIVE;
        save();
    }

    /**
     * Unlike stop, this removes the local row entirely instead of changing its status, and then
     * passes the endpoint to deleteIsntUse.
     */
    public void cancel() throws RequestErrorException {
        try {
            Services.getShtrafyService().cancelSubscription(getSubscription_id());
        } catch (RequestErrorException e) {
            if (!"404".equals(e.getResponse().error))
                throw e;
        }
        delete();
        EndpointData.get(getEndpoint_id()).deleteIsntUse();
    }

    public static void updateSubscriptions(String reqs_id, String email, boolean usePush) throws RequestErrorException  {
        SubscriptionData pushSubscription = getAppByReqsId(reqs_id);
        SubscriptionData emailSubscription = getEmailByReqsId(reqs_id);
        updateSubscriptions(reqs_id, email, usePush, pushSubscription, emailSubscription);
    }

    /**
     * An empty email stops an active email subscription. A non-empty email either creates a
     * subscription, reactivates one, or recreates one when the contact changed. Push is handled in
     * the same way from usePush. email must not be null.
     */
    public static void updateSubscriptions(String reqs_id, String email, boolean usePush, SubscriptionData pushSubscription, SubscriptionData emailSubscription) throws RequestErrorException  {
        if (email.isEmpty()) {
            if (emailSubscription != null && emailSubscription.isActive()) {
                emailSubscription.stop();
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("notifications")
                        .setAction("delete")
                        .setLabel(String.format("type(email);car_id(%s);", reqs_id))
                        .build());
            }
        }
        else {
            if (emailSubscription != null) { // subscription already exists
                EndpointData endpoint = EndpointData.get(emailSubscription.getEndpoint_id());
                String oldEmail = endpoint.getContact();
                // && binds before ||. Stored contact "" with email equal to the account email
                // gives no recreate, only activate if inactive. Stored "" with any other email
                // recreates. Stored "A" with email "B" recreates, and stored "A" with email "A"
                // only activates if needed.
                if (oldEmail.isEmpty() && !email.equals(BaseApplicationContext.getUserData().getEmail()) || !oldEmail.isEmpty() && !email.equals(oldEmail))
                    emailSubscription.recreateSubscription("1", null, email, reqs_id);
                else if (!emailSubscription.isActive())
                    emailSubscription.activate();
            }
            else {
                // The event is sent before createSubscription, so it is recorded even if the
                // request then throws.
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("notifications")
                        .setAction("add")
                        .setLabel(String.format("type(email);car_id(%s);", reqs_id))
                        .build());
                createSubscription("1", null, email, reqs_id);
            }
        }
        if (usePush) {
            if (pushSubscription == null) { // no subscription
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("notifications")
                        .setAction("add")
                        .setLabel(String.format("type(push);car_id(%s);", reqs_id))
                        .build());
                try {
                    // Uses the stored push endpoint. On error 1201 it registers a new endpoint
                    // with the Base64 of the device token and via "129", stores it as the push
                    // endpoint and retries once. A response without data rethrows the original
                    // error, and any other error code is rethrown.
                    createSubscription("129", EndpointData.getPush().getEndpoint_id(), null, reqs_id);
                } catch (RequestErrorException e) {
                    if (!"1201".equals(e.getResponse().error))
                        throw e;
                    else {
                        BaseResponse<Endpoint> response = Services.getShtrafyService().newEndpoint(Helper.getBase64(BaseApplicationContext.getDeviceToken()), "129");
                        if (response.data != null) {
                            EndpointData.updatePush(response.data);
                            createSubscription("129", response.data.getEndpoint_id(), null, reqs_id);
                        }
                        else throw e;
                    }
                }
            }
            else if (!pushSubscription.isActive()) { // subscription already exists
                // This branch is reached only when a push subscription exists but is not active;
                // an active one is left as it is.
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("notifications")
                        .setAction("add")
                        .setLabel(String.format("type(push);car_id(%s);", reqs_id))
                        .build());
                pushSubscription.activate();
            }
        }
        else {
            // Turning push off stops the subscription and sends a delete event only when it is
            // currently active; an inactive or missing one needs no call.
            if (pushSubscription != null && pushSubscription.isActive()) {
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("notifications")
                        .setAction("delete")
                        .setLabel(String.format("type(push);car_id(%s);", reqs_id))
                        .build());
                pushSubscription.stop();
            }
        }
    }

    public static List<SubscriptionData> getAll() {
        List<SubscriptionData> subscriptions = new Select().from(SubscriptionData.class).execute();
        // A null query result is replaced by an empty list, so callers can iterate without a null
        // check.
        return subscriptions == null ? new ArrayList<SubscriptionData>() : subscriptions;
    }

    public boolean isActive() {
        // A null status or any value other than STATUS_ACTIVE counts as inactive.
        return STATUS_ACTIVE.equals(status);
    }
}
