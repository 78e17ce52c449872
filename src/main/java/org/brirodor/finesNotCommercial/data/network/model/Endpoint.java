/*
 * Describes a contact endpoint: ids, a via code, the contact value, an int status, crc32 strings
 * and added/updated timestamps, all exposed through read-only getters. Two static builders create
 * local samples, one for a given email contact and one fixed app entry.
 */
package org.brirodor.finesNotCommercial.data.network.model;

import java.sql.Timestamp;

public class Endpoint {
    private String endpoint_id;
    private String uid;
    private String app_id;
    private String via;
    private String contact;
    /**
     * status is a primitive int, so it reads 0 when never assigned, unlike the String and
     * Timestamp fields, which read null.
     */
    private int status;
    private String crc32_contact;
    private String crc32_app_id;
    private Timestamp added;
    private Timestamp updated;

    public String getEndpoint_id() {
        return endpoint_id;
    }

    public String getUid() {
        return uid;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getVia() {
        return via;
    }

    public String getContact() {
        return contact;
    }

    public int getStatus() {
        return status;
    }

    public String getCrc32_contact() {
        return crc32_contact;
    }

    public String getCrc32_app_id() {
        return crc32_app_id;
    }

    public Timestamp getAdded() {
        return added;
    }

    public Timestamp getUpdated() {
        return updated;
    }

    /**
     * Builds a local sample with via "1" and an empty uid. Status is 0, and the timestamps and
     * crc32 fields stay null.
     */
    public static Endpoint getMockEmail(String endpointId, String email) {
        Endpoint endpoint = new Endpoint();
        endpoint.via = "1";
        endpoint.endpoint_id = endpointId;
        endpoint.contact = email;
        // uid is set to an empty string rather than left null, so calling a method on getUid() for
        // these samples does not throw a NullPointerException.
        endpoint.uid = "";
        return endpoint;
    }

    /**
     * Same shape with via "129", endpoint_id "0" and contact "100"; it takes no arguments.
     */
    public static Endpoint getMockApp() {
        Endpoint endpoint = new Endpoint();
        endpoint.via = "129";
        endpoint.endpoint_id = "0";
        endpoint.contact = "100";
        endpoint.uid = "";
        return endpoint;
    }
}
