/*
 * Stores rows of the "Reqs" table and keeps two static, lazily loaded lists that split them by one
 * rule: rows with a non-null auto_number go in autos, the rest in drivers. The add methods save
 * rows and then patch both lists through addToCashe. delete removes the entry from the lists
 * before deleting the rows, and clear drops both lists so the next read reloads them from the
 * table. The count, isAuto, isDriver and hasReqs(String) queries go straight to the database
 * instead of through the lists.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.brirodor.finesNotCommercial.model.Reqs;

@Table(name = "Reqs")
public class ReqsData extends Model implements Serializable {
    /**
     * Filled on first access by getAllAutos and getAllDrivers, mutated in place by add and delete,
     * and reset to null by clear.
     */
    private static List<ReqsData> autos;
    private static List<ReqsData> drivers;

    /**
     * Unique with REPLACE on conflict, so saving a row with an existing reqs_id overwrites that
     * row.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String reqs_id;

    @Column
    private String region;

    @Column
    private String auto_number;

    @Column
    private String driver_license;

    @Column
    private String registration;

    @Column
    private String registration_full;

    @Column
    private String name;

    public ReqsData() {
    }

    /**
     * Copies every field from the model, so reqs must not be null.
     */
    public ReqsData(Reqs reqs) {
         reqs_id = reqs.getReqs_id();
        region = reqs.getRegion();
        auto_number = reqs.getAuto_number();
        driver_license = reqs.getDriver_license();
        registration = reqs.getRegistration();
        registration_full = reqs.getRegistration_full();
        name = reqs.getName();
    }

    public String getReqs_id() {
        return reqs_id;
    }

    public String getRegion() {
        return region;
    }

    public String getAuto_number() {
        return auto_number;
    }

    public String getDriver_license() {
        return driver_license;
    }

    public String getRegistration() {
        return registration;
    }

    public String getRegistration_full() {
        return registration_full;
    }

    public String getName() {
        return name;
    }

    /**
     * The one rule that splits autos from drivers; only null counts as "no auto", so an empty
     * auto_number still makes the row an auto, matching the "is null" and "is not null" SQL
     * filters below.
     */
    public boolean isAuto() {
        return getAuto_number() != null;
    }

    public static ReqsData get(String reqs_id) {
        // executeSingle yields null when no row matches.
        return new Select().from(ReqsData.class).where("reqs_id like ?", reqs_id).executeSingle();
    }

    public static List<ReqsData> getAll() {
        return new Select().from(ReqsData.class).execute();
    }

    /**
     * Goes through the cached lists, loading them from the table if they are not loaded yet.
     */
    public static boolean hasReqs() {
        return  !getAllAutos().isEmpty() || !getAllDrivers().isEmpty();
    }

    public static int getCount() {
        return new Select().from(ReqsData.class).count();
    }

    public static int getAutosCount() {
        return new Select().from(ReqsData.class).where("auto_number is not null").count();
    }

    public static int getDriversCount() {
        return new Select().from(ReqsData.class).where("auto_number is null").count();
    }

    public static List<ReqsData> getAllAutos() {
        if (autos == null)
            autos = new Select().from(ReqsData.class).where("auto_number is not null").execute();
        return autos;
    }

    public static List<ReqsData> getAllDrivers() {
        if (drivers == null)
            drivers = new Select().from(ReqsData.class).where("auto_number is null").execute();
        return drivers;
    }

    /**
     * Each save is followed at once by the cache update for that item; the saves commit together
     * when endTransaction runs after a successful loop.
     */
    public static void add(ArrayList<ReqsData> reqsDatas) {
        ActiveAndroid.beginTransaction();
        try {
            for (ReqsData reqsData : reqsDatas) {
                reqsData.save();
                addToCashe(reqsData);
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static void add(Reqs reqs) {
        ReqsData reqsData = new ReqsData(reqs);
        reqsData.save();
        addToCashe(reqsData);
    }

    /**
     * Removing same-id entries from both lists first lets a row whose auto_number changed move
     * from one list to the other. The contains check then uses equals, which keeps an equal object
     * from being added twice.
     */
    private static void addToCashe(ReqsData reqsData) {
        removeReplacedFromCashe(getAllAutos(), reqsData);
        removeReplacedFromCashe(getAllDrivers(), reqsData);
        if (reqsData.isAuto()) {
            if (!getAllAutos().contains(reqsData))
                getAllAutos().add(reqsData);
        } else {
            if (!getAllDrivers().contains(reqsData))
                getAllDrivers().add(reqsData);
        }
    }

    /**
     * Removes entries that share reqs_id but are not equal to reqsData, and keeps the equal one. A
     * null id removes nothing. Removal goes through the iterator so the list can be changed while
     * it is being walked.
     */
    private static void removeReplacedFromCashe(List<ReqsData> cashe, ReqsData reqsData) {
        String reqsId = reqsData.getReqs_id();
        if (reqsId == null)
            return;
        Iterator<ReqsData> iterator = cashe.iterator();
        while (iterator.hasNext()) {
            ReqsData cached = iterator.next();
            if (reqsId.equals(cached.getReqs_id()) && !cached.equals(reqsData))
                iterator.remove();
        }
    }

    /**
     * A null array is ignored; otherwise every element is wrapped and the whole batch is saved in
     * one transaction.
     */
    public static void add(Reqs[] reqs) {
        if (reqs != null) {
            ArrayList<ReqsData> reqsDatas = new ArrayList<>();
            for (Reqs req : reqs)
                reqsDatas.add(new ReqsData(req));

            add(reqsDatas);
        }
    }

    @Override
    public String toString() {
        return "ReqsData{" +
                "reqs_id='" + reqs_id + '\'' +
                ", region='" + region + '\'' +
                ", auto_number='" + auto_number + '\'' +
                ", driver_license='" + driver_license + '\'' +
                ", registration='" + registration + '\'' +
                ", registration_full='" + registration_full + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public void setReqs_id(String reqs_id) {
        this.reqs_id = reqs_id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAuto_number(String auto_number) {
        this.auto_number = auto_number;
    }

    public void setDriver_license(String driver_license) {
        this.driver_license = driver_license;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setRegistration_full(String registration_full) {
        this.registration_full = registration_full;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setting both lists to null forces getAllAutos and getAllDrivers to query again, so they do
     * not keep serving deleted rows.
     */
    public static void clear() {
        new Delete().from(ReqsData.class).execute();
        autos = null;
        drivers = null;
    }

    public static void delete(String reqs_id) {
        // The cache is updated first, which may load the lists from the table while the row still
        // exists, and then the rows are deleted.
        deleteFromCashe(reqs_id);
        new Delete().from(ReqsData.class).where("reqs_id like ?", reqs_id).execute();
    }

    /**
     * Searches autos first and drivers only when nothing was found there, and removes at most one
     * object.
     */
    private static void deleteFromCashe(String reqs_id) {
        ReqsData finded = null;
        for (ReqsData reqsData : getAllAutos()) {
            if (reqsData.getReqs_id().equals(reqs_id)) {
                finded = reqsData;
                break;
            }
        }
        if (finded == null) {
            for (ReqsData reqsData : getAllDrivers())
                if (reqsData.getReqs_id().equals(reqs_id)) {
                    finded = reqsData;
                    break;
                }
            if (finded != null)
                getAllDrivers().remove(finded);
        }
        else
            getAllAutos().remove(finded);
    }

    public static boolean isDriver(String reqs_id) {
        return new Select().from(ReqsData.class).where("auto_number is null").and("reqs_id like ?", reqs_id).exists();
    }

    public static boolean isAuto(String reqs_id) {
        return new Select().from(ReqsData.class).where("auto_number is not null").and("reqs_id like ?", reqs_id).exists();
    }

    public static boolean hasReqs(String reqs_id) {
        return new Select().from(ReqsData.class).where("reqs_id like ?", reqs_id).exists();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Model's own equality must also hold, so a matching reqs_id alone is not enough;
        // removeReplacedFromCashe relies on this to tell a replaced entry from the same one.
        if (!super.equals(o)) return false;

        ReqsData reqsData = (ReqsData) o;

        // True when both reqs_id values are null or both are equal strings.
        return !(reqs_id != null ? !reqs_id.equals(reqsData.reqs_id) : reqsData.reqs_id != null);

    }

    @Override
    public int hashCode() {
        // Combines Model's hash with reqs_id, so objects that are equal under equals above also
        // hash the same.
        int result = super.hashCode();
        result = 31 * result + (reqs_id != null ? reqs_id.hashCode() : 0);
        return result;
    }
}
