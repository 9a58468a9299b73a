package com.dorrarex.whocalls;

/**
 * A user's list of contacts (black or white).
 */
public interface ContactListManager {
    Contact[] getAll();
}
