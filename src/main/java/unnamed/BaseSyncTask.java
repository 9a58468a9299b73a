/*
 * Holds the context, data store, phone book manager, preference cache and call log settings for
 * subclasses. It provides resetTimestamp, which clears the cached phone book data and zeroes the
 * stored timestamp in one transaction.
 */
package unnamed;

import android.content.Context;

import com.dorrarex.whocalls.impl.CallLogSettings;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.managers.PhoneBookManager;

/**
 * Base class for phone book synchronization tasks.
 */
public abstract class BaseSyncTask extends DatabaseTask {

    protected final Context context;

    protected final ContactDao dataStore;
    protected final PhoneBookManager phoneBookManager;
    protected final PreferenceCache contactsCache;
    protected final CallLogSettings callerStore;

    public BaseSyncTask(
            Context context,
            ContactDao dataStore,
            PhoneBookManager phoneBookManager,
            PreferenceCache contactsCache,
            CallLogSettings callLogSettings) {

        this.context = context;

        this.dataStore = dataStore;
        this.phoneBookManager = phoneBookManager;
        this.contactsCache = contactsCache;
        this.callerStore = callLogSettings;
    }

    protected void resetTimestamp() {
        // A stored timestamp of 0 counts as nothing to reset, so no transaction is opened.
        if (this.contactsCache.getLastCachedPhoneBookEntryTimestamp() == 0) return;
        database.startTransaction();
        // finishTransaction in finally ends the transaction on every path, including when clearing
        // or zeroing throws before commit.
        try {
            this.dataStore.clearPhoneBookData();
            this.contactsCache.setLastCachedPhoneBookEntryTimestamp(0);
            database.commitTransaction();
        }
        finally {
            database.finishTransaction();
        }
    }
}
