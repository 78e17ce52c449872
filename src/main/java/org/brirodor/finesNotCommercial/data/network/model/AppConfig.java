/*
 * Holds app configuration: a map of update parameters whose values are numeric strings, ad
 * settings with frames, and refresh settings for fines. The parameter map is created lazily with
 * five fixed keys, all mapped to null. Every read goes through getUpdate_params, so callers never
 * see a null map. getParamValue parses a value as a double, reports parse failures to Crashlytics
 * and falls back to DEFAULT_VALUE.
 */
package org.brirodor.finesNotCommercial.data.network.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AppConfig implements Serializable {

    public static class Frame implements Serializable {
        public String description;
        public String href;
        public String src;
        public String modified_at;
        public String name;
    }

    public static class Ads implements Serializable {
        public boolean enabled;
        public Frame[] frames;

        /**
         * Builds one enabled Ads holding a single Frame with description, href and src set;
         * modified_at and name stay null.
         */
        public static Ads getDefault() {
            Ads ads = new Ads();
            ads.enabled = true;
            ads.frames = new Frame[1];
            ads.frames[0] = new Frame();
            ads.frames[0].description = "Оплата транспортного налога за 2015 год";
            ads.frames[0].href = "https://partner.example/";
            ads.frames[0].src = "http://take.ms/Rk3qt";

            return ads;
        }
    }

    public static class RefreshParam implements Serializable {
        public boolean enabled;
        public int hours;
    }

    private double ONE_SECOND_IN_HOUR = 0.00028;
    /**
     * Works out to 0.00028 * 60 * 60 * 24 = 24.192, the value getParamValue returns when a
     * parameter is absent, null or not a number.
     */
    private double DEFAULT_VALUE = ONE_SECOND_IN_HOUR * 60.0 * 60.0 * 24.0;

    private Map<String, String> update_params;
    public Map<String, String> getUpdate_params () {
        // Fills the map only when none exists, so a map already present is returned untouched,
        // without these keys added.
        if (update_params == null) {
            update_params = new HashMap<String, String>();
            update_params.put("app_config", null);
            update_params.put("variables", null);
            update_params.put("static_updates", null);
            update_params.put("user_messages", null);
            update_params.put("user_data",null);

        }
        return update_params;
    }

    private Ads ads;
    private RefreshParam fines_refresh_params;

    public Collection<String> getUpdateKeys() {
        return getUpdate_params().keySet();
    }

    public double getParamValue(String param) {
        // For example "6" gives 6.0, while "abc" makes Double.valueOf throw NumberFormatException,
        // which is recorded before falling through to 24.192.
        if (getUpdate_params().containsKey(param) && getUpdate_params().get(param) != null) {
            try {
                return Double.valueOf(getUpdate_params().get(param));
            } catch (Exception exc) {
                FirebaseCrashlytics.getInstance().recordException(exc);
            }
        }
        return DEFAULT_VALUE;
    }

    public Ads getAds() {
        if (ads == null) {
        }
        return ads;
    }

    public RefreshParam getRefreshParam () {
        return fines_refresh_params;
    }
}
