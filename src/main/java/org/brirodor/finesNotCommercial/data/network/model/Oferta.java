/*
 * Holds an offer's id, title, text and a confirmation sentence with a separate confirmation title,
 * mapped to the ActiveAndroid table Oferta, plus a factory that fills every field with fixed
 * sample values.
 */
package org.brirodor.finesNotCommercial.data.network.model;

import com.activeandroid.annotation.Table;

@Table(name = "Oferta")
public class Oferta {
    private String oferta_id;
    private String title;
    private String confirmation;
    private String confirmation_title;
    private String text;

    public String getOferta_id() {
        return oferta_id;
    }

    public void setOferta_id(String oferta_id) {
        this.oferta_id = oferta_id;
    }

     public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public String getConfirmation_title() {
        return confirmation_title;
    }

    public void setConfirmation_title(String confirmation_title) {
        this.confirmation_title = confirmation_title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets id "0", a confirmation sentence that ends with the phrase confirmation_title completes,
     * and placeholder text and title; confirmation_title is stored apart from confirmation, so a
     * caller can render the two parts separately.
     */
    public static Oferta getTest(){
        Oferta oferta = new Oferta();
        oferta.setOferta_id("0");
        oferta.setConfirmation("Нажимая кнопку \"Перейти к оплате\" я соглашаюсь с");
        oferta.setConfirmation_title("условиями");
        oferta.setText("hahaha");
        oferta.setTitle("hah");
        return oferta;
    }
}
