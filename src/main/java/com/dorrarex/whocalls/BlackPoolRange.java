package com.dorrarex.whocalls;

/**
 * A range of numbers in the user's black pool, with the user's comment and data.
 */
public interface BlackPoolRange {
    long getLongPhoneNumberFrom();

    long getLongPhoneNumberTo();

    String getComment();

    String getUserData();

    boolean isContactInPool(Contact contact) throws NumberFormatException;

    boolean isIntersectsWith(String phoneNumberFrom, String phoneNumberTo) throws IllegalArgumentException;

    boolean isIntersectsWith(BlackPoolRange pool) throws IllegalArgumentException;
}
