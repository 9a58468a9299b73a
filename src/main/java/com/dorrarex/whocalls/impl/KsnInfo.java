/*
 * Represents a caller record returned from the cloud, holding contact details, an address, a spam
 * flag and a list of numeric category ids. The ids are turned into named categories lazily: the
 * constructor starts a resolution through getCategoriesAsync, which asks CategoriesManager for a
 * categories group by the record's timestamp and fills a shared list under a lock.
 * getCategoriesSync waits on that same path through a one-slot queue. A volatile flag records
 * success so later calls reply straight away, while a failure leaves it clear so the lookup is
 * tried again.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoCategoriesListener;
import com.dorrarex.whocalls.CloudInfoCategory;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.CategoriesReceiveFailedException;
import com.dorrarex.whocalls.internals.CategoriesManager;
import com.dorrarex.whocalls.internals.CategoriesManagerInternal;
import com.dorrarex.whocalls.internals.KsnCategoriesGroup;

import java.util.ArrayList;
import java.util.List;

class KsnInfo implements CloudInfo {

    // region Constants --------------------------------------------------------------------------

    /**
     * Categories' parts separator
     */
    public static final String CATEGORIES_SEPARATOR = ",";

    public static final String TIMESTAMP_JSON_NAME = "timestamp";

    public static final String CATEGORIES_JSON_NAME = "categories";

    public static final String STATE_JSON_NAME = "state";

    public static final String NAME_JSON_NAME = "name";

    public static final String EMAIL_JSON_NAME = "email";

    public static final String LABEL_JSON_NAME = "label";

    public static final String WEBSITE_JSON_NAME = "website";

    public static final String ICON_JSON_NAME = "icon";

    public static final String SPAM_JSON_NAME = "spam";

    public static final String PHOTO_JSON_NAME = "photo";

    public static final String PHONE_DATA_JSON_NAME = "phones";

    public static final String PHONE_NUMBER_JSON_NAME = "number";

    public static final String ADDRESS_JSON_NAME = "address";

    public static final String STREET_JSON_NAME = "street";

    public static final String ZIP_JSON_NAME = "zip";

    public static final String CITY_JSON_NAME = "city";

    public static final String COUNTRY_JSON_NAME = "country";
    public static final String TAG = KsnInfo.class.getSimpleName();

    // endregion Constants -----------------------------------------------------------------------

    // region Private fields ---------------------------------------------------------------------

    private final String mE164PhoneNumber;

    private final boolean mIsGlobalSpammer;

    private final String mName;

    private final String mEmail;

    private final String mLabel;

    private final String mWebsite;

    private final String mIconUrl;

    private final String mImageUrl;

    @NonNull
    private final String mPhoneNumbers;

    /**
     * Raw category ids as given to the constructor; getCategories returns this same array, and
     * each entry becomes one resolved category.
     */
    private final int[] mCategories;

    private final Address mAddress;

    /**
     * Selects which categories group is asked for first when ids are resolved.
     */
    private final int mTimestamp;

    /**
     * Guards the check-and-fill of mCategoriesMap so two resolution runs never add the same
     * categories twice.
     */
    private final Object mCategoriesLock = new Object();

    /**
     * Filled once, in the order of mCategories, by a successful resolution; listeners are handed
     * this list itself.
     */
    private final List<CloudInfoCategory> mCategoriesMap = new ArrayList<>();

    /**
     * Volatile so a caller can read it outside the lock and go straight to notifying once another
     * run has set it.
     */
    private volatile boolean mCategoriesReceived;

    // endregion Private fields ------------------------------------------------------------------

    // region Constructors -----------------------------------------------------------------------

    KsnInfo(final @NonNull String e164PhoneNumber,
            final boolean isGlobalSpammer,
            final String name,
            final String email,
            final String label,
            final String website,
            final String iconUrl,
            final String imageUrl,
            final @NonNull String phoneNumbers,
            final int timestamp,
            final @NonNull int[] categories,
            final Address address) {
        mE164PhoneNumber = e164PhoneNumber;
        mIsGlobalSpammer = isGlobalSpammer;
        mName = name;
        mEmail = email;
        mLabel = label;
        mWebsite = website;
        mIconUrl = iconUrl;
        mImageUrl = imageUrl;
        mPhoneNumbers = phoneNumbers;
        mTimestamp = timestamp;
        mCategories = categories;
        mAddress = address;
        // With no ids there is nothing to look up, so the record counts as resolved and listeners
        // get the empty list immediately.
        if (mCategories.length == 0) {
            mCategoriesReceived = true;
        } else {
            // Starts resolution early with no listener; if it fails nobody is told, and the flag
            // stays clear for the next call.
            getCategoriesAsync(null);
        }
    }

    // endregion Constructors --------------------------------------------------------------------

    // region Public methods ---------------------------------------------------------------------

    @Override
    @Nullable
    public Address getAddress() {
        return mAddress;
    }

    @Override
    public int[] getCategories() {
        return mCategories;
    }

    @Override
    public void getCategoriesAsync(final CloudInfoCategoriesListener listener) {
        // Already resolved: the listener is called on the calling thread before this method
        // returns.
        if (mCategoriesReceived) {
            notifyListenerIfNeeded(listener, null);
        } else {
            Utils.runAsync(new Runnable() {
                @Override
                public void run() {
                    Exception exception = null;
                    synchronized (mCategoriesLock) {
                        // Checked again inside the lock because a run queued earlier may have
                        // finished while this one waited.
                        if (!mCategoriesReceived) {
                            final CategoriesManager categoriesManager =
                                    CategoriesManagerInternal.getCategoriesManager();

                            KsnCategoriesGroup ksnCategoriesGroup =
                                    categoriesManager.getKsnCategories(mTimestamp);
                            // When no group exists for this timestamp, falls back to the group for
                            // whichever timestamp the manager's collection iterates first,
                            // provided there is one.
                            if (ksnCategoriesGroup == null && categoriesManager.getTimestampCollection().size() > 0) {
                                ksnCategoriesGroup = categoriesManager.getKsnCategories(categoriesManager.getTimestampCollection().iterator().next());
                            }
                            // A missing or empty group is treated as failure, leaving
                            // mCategoriesMap untouched.
                            if ((ksnCategoriesGroup != null) && (ksnCategoriesGroup.getCategories().size() != 0)) {
                                for (int category : mCategories) {
                                    // SparseArray.get returns null for a key it lacks, so an id
                                    // absent from the group still gets an entry, with a null name.
                                    mCategoriesMap.add(new CloudInfoCategoryImpl(category, ksnCategoriesGroup.getCategories().get(category)));
                                }
                            } else {
                                exception = new Exception("Categories map is empty");
                            }
                            // Set only when resolution succeeded, so a failed lookup is run again
                            // by the next call, which then gets the exception if it fails again.
                            mCategoriesReceived = exception == null;
                        }
                    }
                    // Called after leaving the lock; a run that found the flag already set has a
                    // null exception and so reports success with the shared list.
                    notifyListenerIfNeeded(listener, exception);
                }
            });
        }
    }

    /**
     * Blocks until the same resolution that getCategoriesAsync runs has finished.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<CloudInfoCategory> getCategoriesSync() throws CategoriesReceiveFailedException {
        // One slot is enough because getCategoriesAsync calls the listener once, with either the
        // list or an exception.
        final java.util.concurrent.BlockingQueue<Object> result = new java.util.concurrent.ArrayBlockingQueue<>(1);
        getCategoriesAsync(new CloudInfoCategoriesListener() {
            @Override
            public void onCategoriesReceived(List<CloudInfoCategory> categories) { result.add(categories); }

            @Override
            public void onCategoriesReceiveFailed(Exception e) { result.add(e); }
        });
        try {
            // Waits for whichever callback arrives; when categories were already resolved the item
            // was added before this point, so take returns at once.
            final Object received = result.take();
            if (received instanceof Exception) {
                throw new CategoriesReceiveFailedException((Exception) received);
            }
            return (List<CloudInfoCategory>) received;
        } catch (InterruptedException e) {
            // Interruption while waiting is reported as a failed receive that wraps the
            // InterruptedException.
            throw new CategoriesReceiveFailedException(e);
        }
    }

    @Override
    @NonNull
    public String getE164PhoneNumber() {
        return mE164PhoneNumber;
    }

    @Override
    @Nullable
    public String getEmail() {
        return mEmail;
    }

    @Override
    @Nullable
    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    @Nullable
    public String getLabel() {
        return mLabel;
    }

    @Override
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    @NonNull
    public String getPhoneNumbers() {
        return mPhoneNumbers;
    }

    @NonNull
    @Override
    public CloudInfoStatus getStatus() {
        // Always LoadedFromCloud, which sets this record apart from the offline database record
        // that reports LoadedFromOfflineDb.
        return CloudInfoStatus.LoadedFromCloud;
    }

    @Override
    public int getTimestamp() {
        return mTimestamp;
    }

    @Override
    @Nullable
    public String getWebsite() {
        return mWebsite;
    }

    @Override
    public boolean isGlobalSpammer() {
        return mIsGlobalSpammer;
    }

    // endregion Public methods ------------------------------------------------------------------

    // region Public static methods --------------------------------------------------------------

    public static int[] categoriesFromString(@Nullable final String categories) {
        // Input that StringUtils.isEmpty accepts yields an empty array rather than an error.
        if (StringUtils.isEmpty(categories)) {
            return Utils.emptyIntArray();
        }

        // split takes a regular expression, in which the comma has no special meaning; trailing
        // empty parts are dropped, so "5,9," gives two parts.
        final String[] parts = categories.split(com.dorrarex.whocalls.impl.KsnInfo.CATEGORIES_SEPARATOR);
        final int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; ++i) {
                result[i] = Integer.parseInt(parts[i]);
            }
            return result;
        } catch (NumberFormatException e) {
            return Utils.emptyIntArray();
        }
    }

    // endregion Public static methods -----------------------------------------------------------

    // region Private methods --------------------------------------------------------------------

    private void notifyListenerIfNeeded(final CloudInfoCategoriesListener listener,
                                        final Exception exception) {
        // A null listener, as passed by the constructor's prefetch, means there is no one to
        // notify.
        if (listener != null) {
            if (exception == null) {
                listener.onCategoriesReceived(mCategoriesMap);
            } else {
                listener.onCategoriesReceiveFailed(exception);
            }
        }
    }

    // endregion Private methods -----------------------------------------------------------------
}
