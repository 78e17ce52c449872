/*
 * Holds a parsed geocoder reply as a tree of nested data classes and extracts one coordinate from
 * it. Apart from getPoint, the nested classes only store values through getters and setters.
 * getPoint walks from the root Response through GeoObjectCollection and each FeatureMember to the
 * GeoObject's MetaDataProperty2 and GeocoderMetaData, then returns that GeoObject's Point. Every
 * nested class is a non-static inner class, so each instance holds a reference to an enclosing
 * YandexGeocodeResponse, and creating one in code takes an outer instance, as in outer.new
 * Point().
 */
package org.brirodor.finesNotCommercial.data.network.model;

import java.util.ArrayList;

public class YandexGeocodeResponse {
    /**
     * Root of the tree; it stays null when it was never set, which getPoint handles by returning
     * null.
     */
    private Response response;

    /**
     * Checks every level of the path for null before going further, so a missing collection, list,
     * member, GeoObject or metadata object gives null instead of throwing. Writing
     * "exact".equals(...) with the literal first also treats a null precision as no match. Members
     * are checked in list order and only the first exact one counts: with a list of [street,
     * exact, exact], the Point of the second member is returned and the third is never read.
     */
    public Point getPoint() {
        if (response != null && response.getGeoObjectCollection() != null) {
            GeoObjectCollection geoObjectCollection = response.getGeoObjectCollection();
            if (geoObjectCollection.getFeatureMember() != null) {
                for (FeatureMember fm : geoObjectCollection.getFeatureMember()) {
                    // запускаем цикл для поиска самого точного совпадения
                    if (fm != null && fm.getGeoObject() != null && fm.getGeoObject().getMetaDataProperty() != null &&
                            fm.getGeoObject().getMetaDataProperty().getGeocoderMetaData() != null &&
                            "exact".equals(fm.getGeoObject().getMetaDataProperty().getGeocoderMetaData().getPrecision())) {
                        // The Point can still be null here if the matching GeoObject has no point
                        // set; callers get that null back just as when nothing matches.
                        return fm.getGeoObject().getPoint();
                    }
                }
            }
        }
        // An empty featureMember list also ends up here, because the loop body never runs.
        return null;// не нашли нигде
    }



    /**
     * Only wraps the collection; getPoint reads nothing else from it.
     */
    public class Response {
        private GeoObjectCollection GeoObjectCollection;

        public GeoObjectCollection getGeoObjectCollection() {
            return GeoObjectCollection;
        }
        public void setGeoObjectCollection(GeoObjectCollection GeoObjectCollection) {
            this.GeoObjectCollection = GeoObjectCollection;
        }
    }


    /**
     * The collection-level metaDataProperty uses the empty MetaDataProperty class, so it carries
     * no fields, and getPoint ignores it and reads only featureMember.
     */
    public class GeoObjectCollection {
        private MetaDataProperty metaDataProperty;
        /**
         * Null and empty are handled differently: getPoint skips a null list outright, while an
         * empty list simply gives no iterations.
         */
        private ArrayList<FeatureMember> featureMember;

        public MetaDataProperty getMetaDataProperty() {
            return metaDataProperty;
        }
        public void setMetaDataProperty(MetaDataProperty metaDataProperty) {
            this.metaDataProperty = metaDataProperty;
        }

        public ArrayList<FeatureMember> getFeatureMember() {
            return featureMember;
        }

        public void setFeatureMember(ArrayList<FeatureMember> featureMember) {
            this.featureMember = featureMember;
        }
    }

    /**
     * Has no fields, so nothing stored under this type can be read back.
     */
    public class MetaDataProperty {
    }
    /**
     * One list entry; each entry wraps a single GeoObject, and entries with a null GeoObject are
     * skipped by getPoint.
     */
    public class FeatureMember {
        private GeoObject GeoObject;

        public GeoObject getGeoObject() {
            return GeoObject;
        }
        public void setGeoObject(GeoObject GeoObject) {
            this.GeoObject = GeoObject;
        }
    }
    /**
     * Its metadata uses MetaDataProperty2, not MetaDataProperty, and only this path leads on to
     * GeocoderMetaData and its precision.
     */
    public class GeoObject  {
        private MetaDataProperty2 metaDataProperty;
        private String description;
        private String name;
        private BoundedBy boundedBy;
        private Point Point;

        public MetaDataProperty2 getMetaDataProperty() {
            return metaDataProperty;
        }
        public void setMetaDataProperty(MetaDataProperty2 metaDataProperty) {
            this.metaDataProperty = metaDataProperty;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public BoundedBy getBoundedBy() {
            return boundedBy;
        }
        public void setBoundedBy(BoundedBy boundedBy) {
            this.boundedBy = boundedBy;
        }
        public Point getPoint() {
            return Point;
        }
        public void setPoint(Point point) {
            this.Point = point;
        }
    }
    /**
     * Kept separate from the empty MetaDataProperty so that a GeoObject's metadata can hold
     * GeocoderMetaData while the collection-level one cannot.
     */
    public class MetaDataProperty2 {
        private GeocoderMetaData GeocoderMetaData;

        public GeocoderMetaData getGeocoderMetaData() {
            return GeocoderMetaData;
        }

        public void setGeocoderMetaData(GeocoderMetaData GeocoderMetaData) {
            this.GeocoderMetaData = GeocoderMetaData;
        }
    }

    /**
     * precision is the only field this class's own code reads, compared with the literal "exact";
     * text and kind are stored as given and not interpreted here.
     */
    public class GeocoderMetaData {
        private AddressDetails AddressDetails;
        private String text;
        private String kind;
        private String precision;

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPrecision() {
            return precision;
        }

        public void setPrecision(String precision) {
            this.precision = precision;
        }

        public AddressDetails getAddressDetails() {
            return AddressDetails;
        }

        public void setAddressDetails(AddressDetails addressDetails) {
            this.AddressDetails = addressDetails;
        }
    }

    /**
     * Starts the address chain Country, AdministrativeArea, Locality, Thoroughfare, Premise; any
     * level may be null, so code reading a premise number must check each step as getPoint does.
     */
    public class AddressDetails {
        private Country Country;

        public Country getCountry() {
            return Country;
        }

        public void setCountry(Country country) {
            this.Country = country;
        }
    }
    public class Country {
        private String AddressLine;
        private String CountryNameCode;
        private String CountryName;

        private AdministrativeArea AdministrativeArea;

        public String getAddressLine() {
            return AddressLine;
        }

        public void setAddressLine(String addressLine) {
            this.AddressLine = addressLine;
        }

        public String getCountryNameCode() {
            return CountryNameCode;
        }

        public void setCountryNameCode(String countryNameCode) {
            this.CountryNameCode = countryNameCode;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String countryName) {
            this.CountryName = countryName;
        }

        public AdministrativeArea getAdministrativeArea() {
            return AdministrativeArea;
        }

        public void setAdministrativeArea(AdministrativeArea AdministrativeArea) {
            this.AdministrativeArea = AdministrativeArea;
        }

    }
    public class AdministrativeArea {
        private String AdministrativeAreaName;
        private Locality Locality;

        public String getAdministrativeAreaName() {
            return AdministrativeAreaName;
        }

        public void setAdministrativeAreaName(String AdministrativeAreaName) {
            this.AdministrativeAreaName = AdministrativeAreaName;
        }

        public Locality getLocality() {
            return Locality;
        }

        public void setLocality(Locality locality) {
            this.Locality = locality;
        }

    }
    public class Locality {
        private String LocalityName;
        private Thoroughfare Thoroughfare;

        public String getLocalityName() {
            return LocalityName;
        }

        public void setLocalityName(String LocalityName) {
            this.LocalityName = LocalityName;
        }

        public Thoroughfare getThoroughfare() {
            return Thoroughfare;
        }

        public void setThoroughfare(Thoroughfare thoroughfare) {
            this.Thoroughfare = thoroughfare;
        }

    }
    public class Thoroughfare {
        private String ThoroughfareName;
        private Premise Premise;

        public String getThoroughfareName() {
            return ThoroughfareName;
        }

        public void setThoroughfareName(String thoroughfareName) {
            this.ThoroughfareName = thoroughfareName;
        }

        public Premise getPremise() {
            return Premise;
        }

        public void setPremise(Premise premise) {
            this.Premise = premise;
        }

    }
    public class Premise {
        private String PremiseNumber;

        public String getPremiseNumber() {
            return PremiseNumber;
        }

        public void setPremiseNumber(String premiseNumber) {
            this.PremiseNumber = premiseNumber;
        }

    }
    /**
     * Holds the object's bounding box through one Envelope.
     */
    public class BoundedBy {
        private Envelope Envelope;

        public Envelope getEnvelope() {
            return Envelope;
        }

        public void setEnvelope(Envelope Envelope) {
            this.Envelope = Envelope;
        }
    }
    /**
     * Both corners are kept as raw strings; nothing here parses them into numbers.
     */
    public class Envelope {
        private String lowerCorner;
        private String upperCorner;

        public String getLowerCorner() {
            return lowerCorner;
        }

        public void setLowerCorner(String lowerCorner) {
            this.lowerCorner = lowerCorner;
        }

        public String getUpperCorner() {
            return upperCorner;
        }

        public void setUpperCorner(String upperCorner) {
            this.upperCorner = upperCorner;
        }
    }
    /**
     * pos is returned by getPoint unchanged; no class here splits or parses it.
     */
    public class Point {
        private String pos;

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }
    }
}
