/*
 * Holds a count and a type code, both as plain ints.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

public class LicensingObjectInfo {
    private int mCount;
    private int mType;
}
