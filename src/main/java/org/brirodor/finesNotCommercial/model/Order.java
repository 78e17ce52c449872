/*
 * Models a payment order: its id, total, the products being paid for, the fields the payer must
 * fill in, and the available payment methods, one of them marked as default. Lookups by method
 * name scan the paymeths array, and getPaymentMethod falls back to the method whose is_default is
 * TRUE. Static test factories build orders from locally stored FineData records, turning each fine
 * into a Product whose price is its sum plus 100.
 */
package org.brirodor.finesNotCommercial.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.db.entities.FineData;

public class Order implements Serializable {

    public static class BankCard implements Serializable {
        private Boolean is_store;
        private String bank_card_id;

        public void setIs_store(Boolean is_store) {
            this.is_store = is_store;
        }

        public void setBank_card_id(String bank_card_id) {
            this.bank_card_id = bank_card_id;
        }

        public Boolean getIsStore() {
            return is_store;
        }

        public String getBankCardId() {
            return bank_card_id;
        }
    }

    /**
     * One way to pay: name is the key used by Order's lookups, and is_default is a nullable
     * Boolean that getDefaultPaymentMethod treats as false unless it is TRUE.
     */
    public static class PaymentMethod implements Serializable {
        private String name;
        private String uc_name;
        private String title;
        private String formal_provider;
        private String oferta_id;
        private String instrument;
        private BankCard bank_card;
        private Boolean is_default;


        public String getName() {
            return name;
        }

        public String getUcName() {
            return uc_name;
        }

        public String getTitle() {
            return title;
        }

        public String getFormalProvider() {
            return formal_provider;
        }

        public String getOfertaId() {
            return oferta_id;
        }

        public String getInstrument() {
            return instrument;
        }

        public Boolean getIsDefault() {
            return is_default;
        }

        public BankCard getBankCard() {
            return bank_card;
        }
    }

    public static class Product implements Serializable {
        private String type;
        private String fine_id;
        private String subscription_id;
        private String product_id;
        private double cost;
        private double price;
        private String valid_from;
        private String valid_to;

        public String getType() {return type;}
        public String getFine_id() {return fine_id;}
        public String getSubscription_id() {return subscription_id;}
        public String getProduct_id() {return product_id;}
        public double getCost() {return cost;}
        public double getPrice() {return price;}
        public String getValid_from() {return valid_from;}
        public String getValid_to() {return valid_to;}

        public static Product getTest(String fine_id, double cost, double price) {
            Product product = new Product();
            product.fine_id = fine_id;
            product.product_id = fine_id;
            product.cost = cost;
            product.price = price;
            product.valid_from = "2015.08.10";
            product.valid_to = "2015.10.25";

            return product;
        }

        /**
         * Truncates the fine's sum with intValue, so a sum of 500.75 gives cost 500.0 and price
         * 600.0; product_id repeats fine_id, and valid_from and valid_to are fixed sample strings.
         */
        public static Product getTest(FineData fineData) {
            Product product = new Product();
            product.fine_id = fineData.getFine_id();
            product.product_id = fineData.getFine_id();
            product.cost = fineData.getSum().intValue();
            product.price = fineData.getSum().intValue() + 100;
            product.valid_from = "2015.08.10";
            product.valid_to = "2015.10.25";

            return product;
        }
    }

    private String order_id;
    private double total;
    /**
     * A name-to-value map exposed only through getPayment_methods; the lookup methods below read
     * paymeths instead.
     */
    private Map<String, String> payment_methods;
    private String extra_text;

    private String[] required_fields;
    private Product[] products;
    private String default_payment_method;
    private PaymentMethod[] paymeths;

    /**
     * Total is fixed at 5504 whatever the products add up to. There is one product per outstanding
     * FineData, in the order getAllOutstanding returns them, and an empty list yields a
     * zero-length array. paymeths stays null, so calling the payment-method lookups on this order
     * throws NullPointerException.
     */
    public static Order getTestAllFines() {
        Order order = new Order();
        order.order_id = "0";
        order.total = 5504;
        order.required_fields = new String[1];
        order.required_fields[0] = "fio";


        List<FineData> fines = FineData.getAllOutstanding();
        order.products = new Order.Product[fines.size()];
        for (int i = 0; i < fines.size(); i++) {
            order.products[i] = Order.Product.getTest(fines.get(i));
        }

        return order;
    }


    /**
     * Builds a one-product order from the stored fine with this id; if FineData.get returns null,
     * Product.getTest throws NullPointerException when reading its id.
     */
    public static Order getTestFine(String fine_id) {
        FineData fine = FineData.get(fine_id);

        Order order = new Order();
        order.order_id = "0";
        order.total = 5504;
        order.required_fields = new String[1];
        order.required_fields[0] = "fio";


        order.products = new Order.Product[1];
        order.products[0] = Order.Product.getTest(fine);

        return order;
    }

    /**
     * Requires paymeths to be non-null, since the for-each throws NullPointerException on a null
     * array; with payMethodName on the left of equals, a method with a null name simply does not
     * match.
     */
    public boolean hasPaymentMethod(@NonNull String payMethodName) {
        boolean hasMethod = false;
        PaymentMethod[] methods = getPaymentMethods();
        for (PaymentMethod method : methods) {
            if (payMethodName.equals(method.getName())) {
                hasMethod = true;
                break;
            }
        }

        return hasMethod;
    }

    /**
     * Returns the first method whose name matches, otherwise the default method, which is null
     * when no method has is_default TRUE; callers must handle null even for a requested name.
     */
    public PaymentMethod getPaymentMethod(@NonNull String payMethodName) {
        PaymentMethod[] methods = getPaymentMethods();
        for (PaymentMethod method : methods) {
            if (payMethodName.equals(method.getName())) {
                return method;
            }
        }

        return getDefaultPaymentMethod();
    }

    public String getOrder_id() {
        return order_id;
    }

    public double getTotal() {
        return total;
    }

    public Product[] getProducts() {
        return products;
    }

    public String[] getRequired_fields() {
        return required_fields;
    }

    public Map<String, String> getPayment_methods() {
        return payment_methods;
    }

    public String getDefault_payment_method() {
        return default_payment_method;
    }

    public String getExtra_text() {
        return extra_text;
    }

    public PaymentMethod[] getPaymentMethods() {
        return paymeths;
    }

    /**
     * Sample data: the first entry is a stored card with an id and is_default TRUE, the second a
     * stored card with no id and is_default null, so getDefaultPaymentMethod over this array would
     * pick the first.
     */
    private PaymentMethod[] getTestPaymentMethods() {
        PaymentMethod[] paymentMethods = new PaymentMethod[2];
        paymentMethods[0] = new Order.PaymentMethod();
        paymentMethods[0].name = "method1Card";
        paymentMethods[0].title = "Оплата сохраненной картой";
        paymentMethods[0].bank_card = new BankCard();
        paymentMethods[0].bank_card.setIs_store(true);
        paymentMethods[0].is_default = true;
        paymentMethods[0].bank_card.setBank_card_id("7767476");


        paymentMethods[1] = new Order.PaymentMethod();
        paymentMethods[1].name = "method2Card";
        paymentMethods[1].title = "Оплата новой картой";
        paymentMethods[1].bank_card = new BankCard();
        paymentMethods[1].bank_card.setIs_store(true);


        return paymentMethods;
    }

    /**
     * Scans in array order and returns the first method flagged TRUE, so if several are flagged
     * the earliest wins; returns null when none is flagged or the array is empty.
     */
    public PaymentMethod getDefaultPaymentMethod() {
        PaymentMethod[] methods = getPaymentMethods();
        for (PaymentMethod method : methods) {
            // is_default may be absent for non-default methods
            if (Boolean.TRUE.equals(method.is_default)) {
                return method;
            }
        }

        return null;
    }
}
