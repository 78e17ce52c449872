package org.brirodor.finesNotCommercial.model;

import java.util.HashMap;

import org.brirodor.finesNotCommercial.data.network.model.ServicedRegion;
/**
 * A HashMap from String keys to ServicedRegion with no added behaviour; the annotation silences
 * the warning about the missing serialVersionUID that HashMap's Serializable brings.
 */
@SuppressWarnings("serial")
public class ServicedRegionMap extends HashMap<String, ServicedRegion> {

}
