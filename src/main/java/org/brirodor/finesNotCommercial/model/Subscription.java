/*
 * Stores one subscription record as strings, with getters only, and builds mock records. Since
 * there are no setters, the fields are filled only by the two static factories in this class or by
 * whatever creates the object from outside data.
 */
package org.brirodor.finesNotCommercial.model;

/**
 * Class to hold subscription info
 *
 */

public class Subscription {

    private String subscription_id;
    private String uid;
    private String reqs_id;
    private String via;
    private String endpoint_id;
    private String status;
    private String purpose;
    private String valid_from;
    private String valid_to;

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
     * Fills only reqs_id, subscription_id, via and endpoint_id; uid, status, purpose and both
     * validity fields stay null. For reqs_id "42" the id becomes "app_42", with via "129" and
     * endpoint "0".
     */
    public static Subscription getMockApp(String reqs_id) {
        Subscription subscription = new Subscription();
        subscription.reqs_id = reqs_id;
        subscription.subscription_id = "app_" + reqs_id;
        subscription.via = "129";
        subscription.endpoint_id = "0";
        return subscription;
    }

    /**
     * Like getMockApp but with the id prefixed "email_", via "1" and the endpoint taken from the
     * caller; the other fields again stay null.
     */
    public static Subscription getMockEmail(String reqs_id, String endpoint_id) {
        Subscription subscription = new Subscription();
        subscription.reqs_id = reqs_id;
        subscription.endpoint_id = endpoint_id;
        subscription.subscription_id = "email_" + reqs_id;
        subscription.via = "1";
        return subscription;
    }
}
