/*
 * Stores a division's identifying and payment requisite fields as one ActiveAndroid row in the
 * Division table, one String column per field. Rows are keyed by division_id, and the class is
 * Serializable so instances can be passed wherever a Serializable is expected. The setters change
 * only the in-memory object; nothing is written to the table until save is called on it.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Division")
public class Division extends Model implements Serializable{

    /**
     * Unique with REPLACE, so saving a second Division with the same division_id overwrites the
     * existing row rather than failing.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String division_id;
    @Column
    private String code;
    @Column
    private String name;
    @Column
    private String region;
    @Column
    private String recipient;
    @Column
    private String inn;
    @Column
    private String kpp;
    @Column
    private String bank;
    @Column
    private String rs;
    @Column
    private String bik;
    @Column
    private String oktmo;

    public String getDivision_id() {
        return division_id;
    }

    public void setDivision_id(String division_id) {
        this.division_id = division_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getKpp() {
        return kpp;
    }

    public void setKpp(String kpp) {
        this.kpp = kpp;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getBik() {
        return bik;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    public String getOktmo() {
        return oktmo;
    }

    public void setOktmo(String oktmo) {
        this.oktmo = oktmo;
    }

    /**
     * Returns a filled-in sample built in memory only; it is not saved, and its values are fixed
     * literals rather than data read from the database or network.
     */
    public static Division getTest() {
        Division division = new Division();
        division.division_id = "2";
        division.code = "1100101";
        division.name = "Специализированная рота ЦСН БДД МВД России";
        division.region = "50";
        division.recipient = "УФК по г.Москве (ЦСН БДД МВД России, л/с 04731506780)";
        division.inn = "5040102985";
        division.kpp = "773001001";
        division.bank = "Отделение № 1 Московского ГТУ Банка России г. Москва 705";
        division.rs = "40101810800000010041";
        division.bik = "044583001";
        division.oktmo = "45342000";
        return division;
    }
}
