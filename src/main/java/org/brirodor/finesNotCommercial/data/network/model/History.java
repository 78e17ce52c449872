/*
 * Holds one fine-history entry, filled from JSON by field name.
 */
package org.brirodor.finesNotCommercial.data.network.model;

/** One event in a fine's history. */
public class History {
    /**
     * The snake_case names must match the JSON keys. Only fine_id has a setter.
     */
    private String fine_id;
    private String date;
    private String description;

    public String getFine_id() { return fine_id; }
    public void setFine_id(String fine_id) { this.fine_id = fine_id; }
    public String getDate() { return date; }
    public String getDescription() { return description; }
}
