/*
 * Holds one set of search details, either a vehicle (number, registration, region) or a driver's
 * licence, with a display name. getTest builds sample records of either kind. isDriver decides the
 * kind from which fields are filled, so a sample made with isAuto false reports true and one made
 * with isAuto true reports false.
 */
package org.brirodor.finesNotCommercial.model;

import java.io.Serializable;

public class Reqs implements Serializable {
    private String reqs_id;
    private String region;
    private String auto_number;
    private String driver_license;
    private String registration;
    private String registration_full;
    private String name;

    public String getReqs_id() {
        return reqs_id;
    }

    public String getRegion() {
        return region;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public String getDriver_license() {
        return driver_license;
    }

    public String getRegistration() {
        return registration;
    }

    public String getRegistration_full() {
        return registration_full;
    }

    public String getName() {
        return name;
    }

    public void setReqs_id(String reqs_id) {
        this.reqs_id = reqs_id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAuto_number(String auto_number) {
        this.auto_number = auto_number;
    }

    public void setDriver_license(String driver_license) {
        this.driver_license = driver_license;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setRegistration_full(String registration_full) {
        this.registration_full = registration_full;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Pads number to two digits, so 5 gives auto_number "M305MM" and registration "1155123405",
     * while 123 gives "M3123MM". When autoRegion is null or empty, name falls back to that number
     * or licence. Vehicles get region "667".
     */
    public static Reqs getTest(int number, boolean isAuto, String autoRegion) {
        Reqs mock = new Reqs();
        mock.setReqs_id(String.valueOf(number));
        if (isAuto) {
            mock.setAuto_number(String.format("M3%02dMM", number));
            mock.setName(autoRegion == null || autoRegion.isEmpty() ? mock.getAuto_number() : autoRegion);
            mock.setRegistration_full(String.format("11551234%02d", number));
            mock.setRegistration(String.format("11551234%02d", number));
            mock.setRegion("667");
        } else {
            mock.setName(autoRegion == null || autoRegion.isEmpty() ? String.format("11551234%02d", number) : autoRegion);
            mock.setDriver_license(String.format("11551234%02d", number));
        }
        return mock;
    }

    public boolean isDriver() {
        // True when auto_number is null, or when it is empty and a non-empty licence is present;
        // an empty auto_number with an empty or null licence gives false.
        return auto_number == null || (auto_number.isEmpty() && driver_license != null && !driver_license.isEmpty());
    }
}
