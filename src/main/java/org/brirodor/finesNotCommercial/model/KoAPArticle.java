/*
 * Holds an article's id and full text, exposed through read-only getters.
 */
package org.brirodor.finesNotCommercial.model;

public class KoAPArticle {
    private String article_id;
    private String full_text;

    public String getArticle_id() {
        return article_id;
    }

    public String getFull_text() {
        return full_text;
    }
}
