/*
 * Plain holder pairing a product identifier with an application identifier, both stored as ints.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

public class ApplicationInfo {
    private int mProductId;
    private int mApplicationId;
}
