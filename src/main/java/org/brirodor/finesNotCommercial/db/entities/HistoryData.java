/*
 * Stores history entries for fines in the ActiveAndroid table History, with any number of rows per
 * fine_id. add replaces a fine's whole history: it deletes that fine's rows and then saves the new
 * entries in one transaction, and get reads them back.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

import org.brirodor.finesNotCommercial.data.network.model.History;

@Table(name = "History")
public class HistoryData extends Model {

    @Column
    private String fine_id;
    @Column
    private String date;
    @Column
    private String description;

    public String getFine_id() {
        return fine_id;
    }

    public void setFine_id(String fine_id) {
        this.fine_id = fine_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public HistoryData() {
        super();
    }

    public HistoryData(History history) {
        fine_id = history.getFine_id();
        date = history.getDate();
        description = history.getDescription();
    }

    public static List<HistoryData> get(String fine_id) {
        // Matching uses SQL LIKE, so % or _ inside fine_id act as wildcards and may match other
        // fines.
        return new Select().from(HistoryData.class).where("fine_id like ?", fine_id).execute();
    }

    public static void add(History[] dataArray, String fine_id) {
        clear(fine_id);
        // A null array still clears the fine's history, leaving it with no rows.
        if (dataArray != null) {
            ActiveAndroid.beginTransaction();
            try {
                for (History history : dataArray) {
                    // Each History is stamped with fine_id before conversion, which also changes
                    // the caller's objects.
                    history.setFine_id(fine_id);
                    new HistoryData(history).save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    private static void clear(String fine_id) {
        new Delete().from(HistoryData.class).where("fine_id like ?", fine_id).execute();
    }
}
