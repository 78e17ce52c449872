package org.brirodor.finesNotCommercial.data.network.model;

/** An article of the code of administrative offences. */
public class KoAP {
    public String short_text;
    public String article_number;
    public String article_part;
    public String responsibility;
}
