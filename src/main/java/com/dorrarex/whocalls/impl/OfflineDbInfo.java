/*
 * Represents a caller record taken from the offline database, carrying only a phone number, a
 * name, a spam flag and an already resolved list of categories. Every other detail getter returns
 * null and the timestamp is zero, while categories are served straight from the stored list with
 * no lookup, lock or waiting, so the synchronous and asynchronous getters give the same result.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoCategoriesListener;
import com.dorrarex.whocalls.CloudInfoCategory;
import com.dorrarex.whocalls.CloudInfoStatus;

import java.util.Collections;
import java.util.List;

class OfflineDbInfo implements CloudInfo {

    // region Constants --------------------------------------------------------------------------

    // endregion Constants -----------------------------------------------------------------------

    // region Private fields ---------------------------------------------------------------------

    private final String mE164PhoneNumber;
    private final boolean mIsGlobalSpammer;
    private final String mName;
    /**
     * Already named categories supplied by the creator; read-only views of it are returned, so
     * later changes made through the original reference still show.
     */
    private final List<CloudInfoCategory> mCategories;

    // endregion Private fields ------------------------------------------------------------------

    // region Constructors -----------------------------------------------------------------------

    OfflineDbInfo(final String e164PhoneNumber,
                  final String name,
                  final boolean isGlobalSpammer,
                  final List<CloudInfoCategory> categories) {
        // Stored as given; nothing here checks for nulls.
        mE164PhoneNumber = e164PhoneNumber;
        mName = name;
        mIsGlobalSpammer = isGlobalSpammer;
        mCategories = categories;
    }

    // endregion Constructors --------------------------------------------------------------------

    // region Public methods ---------------------------------------------------------------------

    @Override
    @Nullable
    public Address getAddress() {
        return null;
    }

    @Override
    @NonNull
    public String getE164PhoneNumber() {
        return mE164PhoneNumber;
    }

    @Override
    @Nullable
    public String getEmail() {
        return null;
    }

    @Override
    @Nullable
    public String getIconUrl() {
        return null;
    }

    @Override
    @Nullable
    public String getImageUrl() {
        return null;
    }

    @Override
    @Nullable
    public String getLabel() {
        return null;
    }

    @Override
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    @NonNull
    public String getPhoneNumbers() {
        return null;
    }

    @Override
    public int getTimestamp() {
        // No timestamp is kept for offline records, so zero is returned.
        return 0;
    }

    @Override
    @Nullable
    public String getWebsite() {
        return null;
    }

    @Override
    public boolean isGlobalSpammer() {
        return mIsGlobalSpammer;
    }

    @NonNull
    @Override
    public CloudInfoStatus getStatus() {
        // Tells callers this record came from the offline database rather than the cloud.
        return CloudInfoStatus.LoadedFromOfflineDb;
    }

    @Override
    public int[] getCategories() {
        // Numeric ids are not kept, so a fresh empty array is returned on each call even when
        // mCategories holds entries.
        return new int[0];
    }

    @Override
    public List<CloudInfoCategory> getCategoriesSync() {
        // Returns a read-only view without copying; unlike KsnInfo this never waits for a
        // resolution step.
        return Collections.unmodifiableList(mCategories);
    }

    @Override
    public void getCategoriesAsync(final CloudInfoCategoriesListener listener) {
        // The listener is called at once on the calling thread and only ever with success; a null
        // listener is ignored.
        if (listener != null) {
            listener.onCategoriesReceived(Collections.unmodifiableList(mCategories));
        }
    }

    // endregion Public methods ------------------------------------------------------------------

    // region Public static methods --------------------------------------------------------------

    // endregion Public static methods -----------------------------------------------------------

    // region Overriders -------------------------------------------------------------------------

    // endregion Overriders ----------------------------------------------------------------------

    // region Private methods --------------------------------------------------------------------

    // endregion Private methods -----------------------------------------------------------------
}
