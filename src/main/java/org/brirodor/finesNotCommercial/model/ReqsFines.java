/*
 * Holds the fines that belong to one reqs_id and builds sample sets of active or archived fines.
 * Each factory creates one Fine per index i from 1 to count_fines and derives its id and sum from
 * reqs_id and i. The archived variants add 100 to that number, which keeps their ids apart from
 * the active set as long as count_fines stays at 100 or below.
 */
package org.brirodor.finesNotCommercial.model;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.data.network.model.Fine;
public class ReqsFines {

    private int reqs_id;
    private Fine[] fines;

    /**
     * Starts with an empty array so that getFines returns a non-null value until setFines is given
     * null.
     */
    public ReqsFines() {
        this.fines = new Fine[0];
    }

    public int getReqs_id() {
        return reqs_id;
    }

    public void setReqs_id(int reqs_id) {
        this.reqs_id = reqs_id;
    }

    public Fine[] getFines() {
        return fines;
    }

    public void setFines(Fine[] fines) {
        this.fines = fines;
    }

    public static ReqsFines getTest(int reqs_id, int count_fines) {
        return getTest(reqs_id, count_fines, "2015-09-28");
    }

    /**
     * For reqs_id 3 and count_fines 2 the fine ids and sums are "3001" and "3002". A count_fines
     * of 0 or less gives an empty array. A reqs_id above 2147483 overflows reqs_id*1000 in int
     * arithmetic.
     */
    public static ReqsFines getTest(int reqs_id, int count_fines, String date) {
        List<Fine> fines = new ArrayList<>();
        ReqsFines reqs_fines = new ReqsFines();
        reqs_fines.setReqs_id(reqs_id);
        for (int i=1; i<count_fines+1; i++) {
            Fine fine = new Fine();
            fine.setSum(""+(reqs_id*1000+i));
            fine.setStatus("1");
            fine.setDate(date);
            fine.setProtocol("1234567890");
            fine.setReqs_id(String.valueOf(reqs_id));
            fine.setFine_id(String.valueOf(reqs_id*1000+i));
            fine.setArchived(false);
            fines.add(fine);
        }
        reqs_fines.setFines(fines.toArray(new Fine[fines.size()]));
        return reqs_fines;
    }

    public static ReqsFines getArchivedTest(int reqs_id, int count_fines) {
        return getArchivedTest(reqs_id, count_fines, "1");
    }
    public static ReqsFines getArchivedTest(int reqs_id, int count_fines, String status) {
        return getArchivedTest(reqs_id, count_fines, "2015-09-28", status, false);
    }
    public static ReqsFines getArchivedTest(int reqs_id, int count_fines, String status, boolean hasReceipt) {
        return getArchivedTest(reqs_id, count_fines, "2015-09-28", status, hasReceipt);
    }

    /**
     * For reqs_id 3 and count_fines 2 the ids are "3101" and "3102". Every fine is marked
     * archived; only status "1" also sets archived_manually, and the shorter overloads fill in
     * status "1", the fixed date and hasReceipt false.
     */
    public static ReqsFines getArchivedTest(int reqs_id, int count_fines, String date, String status, boolean hasReceipt) {
        List<Fine> fines = new ArrayList<>();
        ReqsFines reqs_fines = new ReqsFines();
        reqs_fines.setReqs_id(reqs_id);
        for (int i=1; i<count_fines+1; i++) {
            Fine fine = new Fine();
            fine.setSum(""+(reqs_id*1000+100+i));
            fine.setStatus(status);
            fine.setDate(date);
            fine.setProtocol("1234567890");
            fine.setReqs_id(String.valueOf(reqs_id));
            fine.setFine_id(String.valueOf(reqs_id*1000+100+i));
            if ("1".equals(status)) {
                fine.setArchived_manually(true);
            }
            fine.setArchived(true);
            fine.setHas_receipt(hasReceipt);
            fines.add(fine);
        }
        reqs_fines.setFines(fines.toArray(new Fine[fines.size()]));
        return reqs_fines;
    }
}
