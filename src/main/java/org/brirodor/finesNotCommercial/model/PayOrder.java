/*
 * Wraps an Order with an offer id, the text and fine ids reported for a failed check, and the
 * fields the payer must supply, plus test factories built on Order's factories.
 */
package org.brirodor.finesNotCommercial.model;

import java.io.Serializable;

public class PayOrder implements Serializable {
    private String oferta_id;
    private Order order;
    private String check_failed_text;
    private String[] check_failed_fines;
    private String[] required_fields;

    public Order getOrder() {
        return order;
    }

    public String getOferta_id() {
        return oferta_id;
    }

    public String getCheck_failed_text() {
        return check_failed_text;
    }

    public String[] getCheck_failed_fines() {
        return check_failed_fines;
    }

    public String[] getRequired_fields() {
        // Never returns null: a missing array becomes a new empty array on each call, so callers
        // can iterate without a check.
        return required_fields != null ? required_fields : new String[0];
    }

    /**
     * Uses Order.getTestAllFines, so it reads all outstanding fines from local storage;
     * required_fields holds only "fio", the same as in the wrapped order.
     */
    public static PayOrder getTestAll() {
        PayOrder payOrder = new PayOrder();
        payOrder.order = Order.getTestAllFines();
        payOrder.oferta_id = "0";
        payOrder.required_fields = new String[1];
        payOrder.required_fields[0] = "fio";
        return payOrder;
    }

    public static PayOrder getTest(String fine_id) {
        PayOrder payOrder = new PayOrder();
        payOrder.order = Order.getTestFine(fine_id);
        payOrder.oferta_id = "0";
        payOrder.required_fields = new String[1];
        payOrder.required_fields[0] = "fio";
        return payOrder;
    }
}
