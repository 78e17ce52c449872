/*
 * Caches entries keyed by number in the ActiveAndroid table KoAP, built from a map of KoAP
 * objects. addAll saves every map entry in one transaction, and get looks one up by number.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.Map;

import org.brirodor.finesNotCommercial.data.network.model.KoAP;

@Table(name = "KoAP")
public class KoAPData extends Model {

    /**
     * Unique with REPLACE, so addAll overwrites an existing row with the same number instead of
     * duplicating it; rows not in the map are kept.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String number;
    @Column
    private String short_text;
    @Column
    private String full_text;
    @Column
    private String article_number;
    @Column
    private String article_part;
    @Column
    private String responsibility;

    public String getNumber() {
        return number;
    }

    public String getShort_text() {
        return short_text;
    }

    public String getArticle_number() {
        return article_number;
    }

    public String getArticle_part() {
        return article_part;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public KoAPData() {
        super();
    }

    public KoAPData(String number, KoAP koAP) {
        super();

        this.number = number;
        // full_text is not copied from koAP, so it stays null unless setFull_text is called before
        // save.
        this.short_text = koAP.short_text;
        this.article_number = koAP.article_number;
        this.article_part = koAP.article_part;
        this.responsibility = koAP.responsibility;
    }

    public static void addAll(Map<String, KoAP> data) {
        ActiveAndroid.beginTransaction();
        try {
            // Each key becomes the row's number and its mapped value supplies the remaining
            // columns; a null value would throw in the constructor.
            for (String number : data.keySet()) {
                new KoAPData(number, data.get(number)).save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static KoAPData get(String number) {
        return new Select().from(KoAPData.class).where("number like ?", number).executeSingle();
    }

    public String getFull_text() {
        return full_text;
    }

    public void setFull_text(String full_text) {
        this.full_text = full_text;
    }
}
