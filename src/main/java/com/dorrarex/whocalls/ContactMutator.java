package com.dorrarex.whocalls;

/**
 * Collects changes of a contact's user-provided info; saveAsync stores them.
 */
public interface ContactMutator {
    ContactMutator setName(String name);

    ContactMutator setComment(String comment);

    ContactMutator setUserData(String userData);

    ContactMutator setBlackOrWhiteState(BlackWhiteState state, boolean reportBlackWhiteStateToKsn);

    void saveAsync();

    /**
     * The listener hears on the database worker's thread whether the save succeeded.
     */
    void saveAsync(SaveResultListener listener);

    interface SaveResultListener {
        void onSaveResult(boolean success);
    }
}
