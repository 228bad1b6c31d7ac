/*
 * Holds the parts of a postal address as mutable, nullable strings and turns them into one display
 * line through getAddressValue. Callers fill the fields through the setters in any order and then
 * read the combined text. Because it implements Serializable, all six string fields are part of
 * its serialized form.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;

public final class AddressModel implements Serializable {
    private String street;
    private String city;
    private String address;
    private String region;
    private String country;
    private String postalCode;

    /**
     * Joins street, city, region, postal code and country in that fixed order, skipping any part
     * that is null or empty; with every part absent it returns an empty string, never null.
     */
    public final String getAddressValue(){
        StringBuilder mStringBuilder = new StringBuilder();
        if(street != null && street.length() > 0){
            mStringBuilder.append(String.valueOf(street));
        }
        if(city != null && city.length() > 0){
            // The comma goes in only when the builder already holds text, so the result never
            // starts with one: an empty street, city "Rome" and country "Italy" give "Rome,
            // Italy".
            mStringBuilder.append(mStringBuilder.length() > 0 ? ", " : "").append(String.valueOf(city));
        }
        if(region != null && region.length() > 0){
            mStringBuilder.append(mStringBuilder.length() > 0 ? ", " : "").append(String.valueOf(region));
        }
        if(postalCode != null && postalCode.length() > 0){
            mStringBuilder.append(mStringBuilder.length() > 0 ? ", " : "").append(String.valueOf(postalCode));
        }
        if(country != null && country.length() > 0){
            mStringBuilder.append(mStringBuilder.length() > 0 ? ", " : "").append(String.valueOf(country));
        }
        return mStringBuilder.toString();
    }

    // getter and setter

     public final String getStreet() {
        return this.street;
     }

     public final void setStreet( String street) {
        this.street = street;
     }

     public final String getCity() {
        return this.city;
     }

     public final void setCity( String city) {
        this.city = city;
     }

     public final String getAddress() {
        return this.address;
     }

     public final void setAddress( String address) {
        this.address = address;
     }

    public final String getRegion() {
        return this.region;
    }

    public final void setRegion( String region) {
        this.region = region;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry( String country) {
        this.country = country;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final void setPostalCode( String postalCode) {
        this.postalCode = postalCode;
    }
}
