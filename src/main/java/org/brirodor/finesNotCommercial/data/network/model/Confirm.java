/*
 * Holds an order id, payment method and payform link behind getters. The fields are private with
 * no setters, so within this class only getMock assigns them, and a bare new Confirm() leaves all
 * three null.
 */
package org.brirodor.finesNotCommercial.data.network.model;

public class Confirm {
    private String order_id;
    private String payment_method;
    private String payform_link;

    public String getOrder_id() {
        return order_id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPayform_link() {
        return payform_link;
    }

    /**
     * Built locally with fixed values and order_id "0".
     */
    public static Confirm getMock(){
        Confirm confirm = new Confirm();
        confirm.order_id = "0";
        confirm.payform_link = "google.com";
        confirm.payment_method = "method1";
        return confirm;
    }

}
