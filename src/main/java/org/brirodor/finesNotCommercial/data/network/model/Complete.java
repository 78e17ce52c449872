/*
 * Result flags for an operation: updated, completed, deleted, success and logged_out, all public
 * booleans that can be set directly or through one of three constructors and read through
 * is-getters.
 */
package org.brirodor.finesNotCommercial.data.network.model;

/**
 * The no-arg constructor leaves all five flags false.
 */
public class Complete {
    public boolean updated;
    public boolean completed;
    public boolean deleted;
    public boolean success;
    public boolean logged_out;


    public Complete() {
    }

    /**
     * logged_out stays false unless the five-argument constructor is used.
     */
    public Complete(boolean updated, boolean completed, boolean deleted, boolean success) {
        this.updated = updated;
        this.completed = completed;
        this.deleted = deleted;
        this.success = success;
    }

    public Complete(boolean updated, boolean completed, boolean deleted, boolean success, boolean logged_out) {
        // Delegates the first four flags to the four-argument constructor and then sets
        // logged_out, so the shared flags are assigned in one place.
        this(updated, completed, deleted, success);
        this.logged_out = logged_out;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isLogged_out() {
        return logged_out;
    }
}
