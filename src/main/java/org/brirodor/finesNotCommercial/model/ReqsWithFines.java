/*
 * Extends Reqs with arrays of current and archived fines; with no setters in this class, the
 * getters return whatever the fields hold, which is null if they were never assigned.
 */
package org.brirodor.finesNotCommercial.model;


import org.brirodor.finesNotCommercial.data.network.model.Fine;
public class ReqsWithFines extends Reqs {

    private Fine[] fines;
    private Fine[] archived_fines;

    public Fine[] getFines() {
        return fines;
    }

    public Fine[] getArchived_fines() {
        return archived_fines;
    }
}
