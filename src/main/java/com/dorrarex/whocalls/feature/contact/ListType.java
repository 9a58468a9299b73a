/*
 * Names which user list a number is on: Black, White or None.
 */
package com.dorrarex.whocalls.feature.contact;

public enum ListType {
    Black,
    White,
    None
}
