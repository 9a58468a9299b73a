package com.dorrarex.whocalls;

/**
 * Postal address parts of a contact; any part may be null.
 */
public interface Address {
    String getCountry();

    String getRegion();

    String getCity();

    String getStreet();

    String getZip();
}
