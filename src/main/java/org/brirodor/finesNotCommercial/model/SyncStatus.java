/*
 * Holds a sync status number and the Reqs added by a sync. The getter turns a null array into an
 * empty one, so callers can loop over it without a null check.
 */
package org.brirodor.finesNotCommercial.model;

import java.io.Serializable;

public class SyncStatus implements Serializable {
    private int status;
    private Reqs[] reqs_added;

    public int getStatus() {
        return status;
    }

    public Reqs[] getReqs_added() {
        // Each call with a null field allocates a new empty array; it is not stored back into the
        // field.
        return reqs_added != null ? reqs_added : new Reqs[0];
    }

    /**
     * Stores the given array as it is, null included; getReqs_added covers the null case.
     */
    public static SyncStatus getMock(int status, Reqs[] reqs_added) {
        SyncStatus mostResponse = new SyncStatus();
        mostResponse.status = status;
        mostResponse.reqs_added = reqs_added;

        return mostResponse;
    }
}
