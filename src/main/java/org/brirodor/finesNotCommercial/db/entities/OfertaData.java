/*
 * Stores offer documents in the ActiveAndroid table Oferta, copied from network Oferta objects and
 * keyed by oferta_id. addAll inserts rows or, through the unique REPLACE rule, overwrites them,
 * but never removes others, so a full refresh needs clear first. get looks one up by id.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import org.brirodor.finesNotCommercial.data.network.model.Oferta;

@Table(name = "Oferta")
public class OfertaData extends Model {

    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String oferta_id;
    @Column
    private String confirmation;
    @Column
    private String confirmation_title;
    @Column
    private String text;
    @Column
    private String title;

    public OfertaData() {
    }

    public OfertaData(Oferta oferta) {
        this.oferta_id = oferta.getOferta_id();
        this.confirmation = oferta.getConfirmation();
        this.confirmation_title = oferta.getConfirmation_title();
        this.text = oferta.getText();
        this.title = oferta.getTitle();
    }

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

    public static OfertaData get(String ofertaId) {
        // A null id returns null without querying; otherwise matching uses LIKE, so % and _ in the
        // id act as wildcards.
        return ofertaId == null ? null : new Select().from(OfertaData.class).where("oferta_id like ?", ofertaId).executeSingle();
    }

    public static void addAll(Oferta[] data) {
        // A null array writes nothing; a save that throws rolls back the whole batch because
        // setTransactionSuccessful is not reached.
        if (data != null) {
            ActiveAndroid.beginTransaction();
            try {
                for (Oferta oferta : data) {
                    new OfertaData(oferta).save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    public static OfertaData getTest() {
        // Wraps Oferta.getTest in an unsaved OfertaData; nothing reaches the database.
        return new OfertaData(Oferta.getTest());
    }

    public static void clear() {
        // Deletes all rows at once, outside any transaction.
        new Delete().from(OfertaData.class).execute();
    }
}
