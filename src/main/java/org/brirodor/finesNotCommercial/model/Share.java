/*
 * Holds one link string, exposed read-only.
 */
package org.brirodor.finesNotCommercial.model;

public class Share {
    private String link;

    public String getLink() {
        return link;
    }
}
