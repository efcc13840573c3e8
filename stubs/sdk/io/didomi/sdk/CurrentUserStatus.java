/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served): the user's consent, per
 * purpose and per vendor.
 */
package io.didomi.sdk;

import java.util.Map;

public class CurrentUserStatus {
    /** One consent choice. */
    public static class Status {
        private final boolean enabled;

        public Status(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    private final Map<String, Status> purposes;
    private final Map<String, Status> vendors;

    public CurrentUserStatus(Map<String, Status> purposes, Map<String, Status> vendors) {
        this.purposes = purposes;
        this.vendors = vendors;
    }

    public Map<String, Status> getPurposes() {
        return purposes;
    }

    public Map<String, Status> getVendors() {
        return vendors;
    }
}
