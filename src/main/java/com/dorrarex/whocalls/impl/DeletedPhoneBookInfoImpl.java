/*
 * Holds an immutable record of a phone book contact id paired with a timestamp, read back through
 * two getters.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class DeletedPhoneBookInfoImpl {

    // region Constants --------------------------------------------------------------------------

    // endregion Constants -----------------------------------------------------------------------

    // region Private fields ---------------------------------------------------------------------

    private final String mContactId;
    private final long mTimestamp;

    // endregion Private fields ------------------------------------------------------------------

    // region Constructors -----------------------------------------------------------------------

    @SuppressWarnings("unused")
    private DeletedPhoneBookInfoImpl() {
        // Leaves the id null and the timestamp zero; the id can be null through this path, which
        // is why getContactId is marked @Nullable although the other constructor requires a
        // non-null id.
        mContactId = null;
        mTimestamp = 0;
    }

    /**
     * Package-private, so only code in this package can build a record with real values; the
     * arguments are stored as given, without checks.
     */
    DeletedPhoneBookInfoImpl(@NonNull final String contactId,
                                    final long timestamp) {
        mContactId = contactId;
        mTimestamp = timestamp;
    }

    // endregion Constructors --------------------------------------------------------------------

    // region Public methods ---------------------------------------------------------------------

    @Nullable
    public String getContactId() {
        return mContactId;
    }

    /**
     * Returns the timestamp exactly as passed in; this class applies no unit or range to it.
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    // endregion Public methods ------------------------------------------------------------------

    // region Public static methods --------------------------------------------------------------

    // endregion Public static methods -----------------------------------------------------------

    // region Private methods --------------------------------------------------------------------

    // endregion Private methods -----------------------------------------------------------------
}
