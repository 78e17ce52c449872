/*
 * Record of one fine: ids, dates and sums kept as strings, location data, photo links, archive
 * flags, payment details, a nested Order.Product, an External payload, a TitlePayer and a block of
 * fssp_ fields. Fields are public, and a subset is also reachable through getters and setters.
 * Identity for equals and hashCode rests on fine_id alone, so fine_id must be set before a Fine
 * goes into a hash-based collection. The class and its nested types implement Serializable;
 * serializing a Fine with a product set also requires Order.Product to be serializable.
 */
package org.brirodor.finesNotCommercial.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.brirodor.finesNotCommercial.utils.Helper;

public class Fine implements Serializable {
    /**
     * Has no fields of its own. FineExternalSerializer stores it as JSON text.
     */
    /** Whose name the fine's title shows: the name and the field it comes from. */
    public static class TitlePayer implements Serializable {
        public String name;
        public String field;
    }

    public static class External implements Serializable {
        /**
         * Returns an empty instance.
         */
        public static Fine.External getMock() {
            Fine.External external = new Fine.External();
            return external;
        }
    }


    public String fine_id;
    public String reqs_id;
    public String date;
    /**
     * sum, discount_sum and sumd are Strings, so any arithmetic needs parsing first, and a
     * non-numeric value fails only at that point.
     */
    public String sum;
    public String discount_sum;
    public String discount_date;
    public String status;
    public String protocol;
    public String article_id;
    public String violation_date;
    public String soi_name;
    public String location;
    public String location_coordinates;
    public String obtained_by;
    public String date_paid;
    /**
     * has_receipt, archived and archived_manually are primitives, so they read false when absent,
     * while every String field reads null.
     */
    public boolean has_receipt;
    /**
     * getPhotos joins this array with commas, so {"a.jpg","b.jpg"} becomes "a.jpg,b.jpg";
     * rawPhotos is a separate array that it does not touch.
     */
    public String[] photos;
    public boolean archived;
    public boolean archived_manually;



    /**
     * Reachable through both the public field and getData/setData; the setter stores the reference
     * as given.
     */
    public Fine.External data;

    public String payer_name;
    public String sumd;
    public Order.Product product;
    public String location_zoom;
    public String location_map_link;
    public String recipient;
    public String division_code;
    public String division_address;
    public String division_phone_number;
    public String inn;
    public String oktmo;
    public String expiry_date;
    public String photos_status;
    public TitlePayer title_payer_name;
    public String[] rawPhotos;
    /** The backend's "title", as ArchivedFine reads it. */
    @SerializedName("title")
    public String rawTitle;
    /**
     * fssp is a primitive flag; the fssp_ string fields next to it are independent and are not
     * cleared or checked against it.
     */
    public boolean fssp;
    public String fssp_ip_number;
    public String fssp_ip_uin;
    public String fssp_ip_date;
    public String fssp_debt_sum;
    public String fssp_fee_sum;
    public String fssp_origin_uin;
    public String fssp_origin_date;
    public String fssp_origin_sum;
    public String fssp_fio;
    public String fssp_origin_status;
    public String fssp_dep_name;
    public String fssp_from_court;
    public String wait_court;


    public String getFine_id() {
        return fine_id;
    }

    /**
     * Setters assign directly with no validation. setFine_id changes the equality key, so calling
     * it on a fine already held in a HashSet or used as a HashMap key leaves it in the wrong
     * bucket.
     */
    public void setFine_id(String value) {
        fine_id = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        date = value;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String value) {
        sum = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        status = value;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String value) {
        protocol = value;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String value) {
        article_id = value;
    }

    public String getReqs_id() {
        return reqs_id;
    }

    public void setReqs_id(String value) {
        reqs_id = value;
    }

    public String getDate_paid() {
        return date_paid;
    }

    public boolean isHas_receipt() {
        return has_receipt;
    }

    public void setHas_receipt(boolean value) {
        has_receipt = value;
    }

    public String getObtained_by() {
        return obtained_by;
    }

    public boolean isArchived_manually() {
        return archived_manually;
    }

    public void setArchived_manually(boolean value) {
        archived_manually = value;
    }

    public String getViolation_date() {
        return violation_date;
    }

    public String getSoi_name() {
        return soi_name;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_coordinates() {
        return location_coordinates;
    }

    public String getDiscount_sum() {
        return discount_sum;
    }

    public String getDiscount_date() {
        return discount_date;
    }

    /**
     * The photo array is returned as one comma-joined string, or null when no array is set.
     */
    public String getPhotos() {
        return photos != null ? Helper.join(photos, ",") : null;
    }

    /**
     * Identity is fine_id alone. Two fines with the same id are equal even if sum, status or
     * archive flags differ, so a set keeps one per id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Fine fine = (Fine) o;

        // Only the receiver's fine_id is dereferenced: a.equals(b) with b.fine_id null returns
        // false, while b.equals(a) throws.
        return fine_id.equals(fine.fine_id);

    }

    /**
     * Consistent with equals. fine_id must be non-null before hashing or comparing, or a
     * NullPointerException is thrown.
     */
    @Override
    public int hashCode() {
        return fine_id.hashCode();
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        // setArchived leaves archived_manually unchanged; the two flags are set independently.
        this.archived = archived;
    }

    public External getData() {
        return data;
    }

    public void setData(External data) {
        this.data = data;
    }
}
