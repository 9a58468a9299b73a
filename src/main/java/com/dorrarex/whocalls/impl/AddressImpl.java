/*
 * Holds the five parts of a postal address as immutable strings and formats them into a single
 * line for display.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.Address;

public class AddressImpl implements Address {

    private final String zip;
    private final String country;
    private final String region;
    private final String city;
    private final String street;

    public AddressImpl(String zip, String country, String region, String city, String street) {
        this.zip = zip;
        this.country = country;
        this.region = region;
        this.city = city;
        this.street = street;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getZip() {
        return zip;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String toString() {
        // Joins country, region, city, street and zip with single spaces, and nulls become empty
        // so every separator stays. For example, country "US" and city "Austin" with the rest null
        // give "US  Austin  ".
        return emptyIfNull(country) + ' ' + emptyIfNull(region) + ' ' + emptyIfNull(city) + ' ' + emptyIfNull(street) + ' ' + emptyIfNull(zip);
    }

    private static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
