/*
 * Immutable holder for a saved bank card's id, number, brand and bank name, filled only through
 * the four-argument constructor and read through plain getters.
 */
package org.brirodor.finesNotCommercial.data.network.model;

/**
 * Fields are set once in the constructor and have no setters; none is null-checked.
 */
public class Card {
    private String bank_card_id;
    private String card_number;
    private String card_brand;
    private String bank_name;

    /**
     * Parameters follow field order, and all four are Strings, so the compiler cannot catch
     * swapped arguments at a call site.
     */
    public Card(String bank_card_id, String card_number, String card_brand, String bank_name) {
        this.bank_card_id = bank_card_id;
        this.card_number = card_number;
        this.card_brand = card_brand;
        this.bank_name = bank_name;
    }

    public String getBank_card_id() {
        return bank_card_id;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getCard_brand() {
        return card_brand;
    }

    public String getBank_name() {
        return bank_name;
    }
}
