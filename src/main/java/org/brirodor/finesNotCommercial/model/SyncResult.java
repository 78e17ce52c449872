/*
 * Carries a single numeric result code and is Serializable so it can be stored or passed as a
 * whole.
 */
package org.brirodor.finesNotCommercial.model;

import java.io.Serializable;

public class SyncResult implements Serializable {
    private long code;

    public long getCode() {
        return code;
    }

    /**
     * Widens the int argument to the long code field, so getMock(200) gives a code of 200L.
     */
    public static SyncResult getMock(int status) {
        SyncResult mostResponse = new SyncResult();
        mostResponse.code = status;

        return mostResponse;
    }
}
