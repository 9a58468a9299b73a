package com.norsavia.internal.wifi;

/**
 * The cloud's network category; the ordinal is what the statistics packet carries.
 */
public enum Category {
    Unknown,
    Public,
    Private,
    Work,
    Unclassified
}
