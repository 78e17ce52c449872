/*
 * Plain data model of one account: an id, an access token, an expiry, a default region, contact
 * details, a status and a serviced-regions map. Callers fill it through the setters and read it
 * through the getters. getUserData hands the whole object to the UserData constructor. The static
 * factories build fixed instances by assigning the fields directly, without the setters, and each
 * call returns a new object.
 */
package org.brirodor.finesNotCommercial.data.network.model;

import org.brirodor.finesNotCommercial.data.database.entities.UserData;

/**
 * No field is validated; the setters store any value, including null.
 */
public class User {

    private String uid;
    /**
     * toString includes this token in full, so anything that logs the object also logs the token.
     */
    private String access_token;
    /**
     * Kept as a String; nothing in this class parses it as a date or compares it with the current
     * time.
     */
    private String expires;
    private String default_region;
    private String email;
    private String phone_number;
    /**
     * Free text with no enum behind it; the factories here use only "active" and "not_active", and
     * nothing in this class checks the value.
     */
    private String status;
    /**
     * May be null, and every factory here leaves it null.
     */
    private ServicedRegionMap serviced_regions;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getDefault_region() {
        return default_region;
    }

    public void setDefault_region(String default_region) {
        this.default_region = default_region;
    }

    public ServicedRegionMap getServiced_regions() {
        return serviced_regions;
    }

    public void setServiced_regions(ServicedRegionMap serviced_regions) {
        this.serviced_regions = serviced_regions;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getStatus() {
        return status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Null fields print as "null". serviced_regions uses the map's own toString.
        return "User{" +
                "uid='" + uid + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expires='" + expires + '\'' +
                ", default_region='" + default_region + '\'' +
                ", email='" + email + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", status='" + status + '\'' +
                ", serviced_regions=" + serviced_regions +
                '}';
    }

    // готовит объект для записи в БД
    public UserData getUserData() {
        // Builds a new UserData from this object on every call.
        return new UserData(this);
    }

    /**
     * Every string field is "1" except expires, default_region and status. Because each call
     * creates a new object, a caller that changes the result does not affect later calls.
     */
    public static User getTest() {
        User user = new User();
        user.uid = "1";
        user.access_token = "1";
        user.expires = "2016-12-12 10:10:10";
        user.default_region = "116";
        user.email = "1";
        user.phone_number = "1";
        user.status = "active";
        // Has no effect on a new object, since a reference field already starts as null; it only
        // makes that state explicit.
        user.serviced_regions = null;
        return user;
    }

    /**
     * Same as getTest except for the email value.
     */
    public static User getMockAuthorized() {
        User user = new User();
        user.uid = "1";
        user.access_token = "1";
        user.expires = "2016-12-12 10:10:10";
        user.default_region = "116";
        user.email = "test.user@mail.example";
        user.phone_number = "1";
        user.status = "active";
        user.serviced_regions = null;
        return user;
    }

    /**
     * Same as getMockAuthorized except that status is "not_active".
     */
    public static User getMockNotActive() {
        User user = new User();
        user.uid = "1";
        user.access_token = "1";
        user.expires = "2016-12-12 10:10:10";
        user.default_region = "116";
        user.email = "test.user@mail.example";
        user.phone_number = "1";
        user.status = "not_active";
        user.serviced_regions = null;
        return user;
    }

    /**
     * Same as getMockAuthorized except that uid is "is_make".
     */
    public static User getMockAuthorizeEmailIsUsed() {
        User user = new User();
        user.uid = "is_make";
        user.access_token = "1";
        user.expires = "2016-12-12 10:10:10";
        user.default_region = "116";
        user.email = "test.user@mail.example";
        user.phone_number = "1";
        user.status = "active";
        user.serviced_regions = null;
        return user;
    }
}
