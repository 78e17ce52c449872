/*
 * Reports whether an order is paid and which bank card paid it, with a mock factory.
 */
package org.brirodor.finesNotCommercial.data.network.model;

public class OrderStatus {
    private String order_id;
    public boolean paid;
    public String bank_card_id;

    public String getOrder_id() {
        return order_id;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * Sets only order_id "0" and the paid flag; bank_card_id stays null.
     */
    public static OrderStatus getMock(boolean isPaid){
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.order_id = "0";
        orderStatus.paid = isPaid;
        return orderStatus;
    }
}
