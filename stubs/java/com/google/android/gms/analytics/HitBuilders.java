// Stand-in for Google Analytics (play-services-analytics, served by no registry; analytics is a host
// service): builds the hit's fields as a map for Tracker.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder() {
            fields.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("&ev", Long.toString(value));
            return this;
        }

        public EventBuilder setProductAction(ProductAction action) {
            fields.putAll(action.fields());
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }
}
