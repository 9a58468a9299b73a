/*
 * Holds a phone number's record as loaded from the cloud: contact fields, an address, a
 * global-spammer flag and category ids, with category names resolved lazily from a category cache.
 * Construction starts a background load through the task executor whenever ids are present, and
 * otherwise the categories count as loaded at once. Loading runs under one lock and fills a shared
 * list, and the volatile flag lets later calls skip the lock. Both category getters end in the
 * same load, which is retried on each call until it succeeds.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CategoriesReceiveFailedException;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoCategoriesListener;
import com.dorrarex.whocalls.CloudInfoCategory;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.internals.CacheEntry;
import com.dorrarex.whocalls.internals.CacheSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cloud info contains address and categories of the phone number.
 */
public class CloudInfoImpl implements CloudInfo {

    /**
     * Shared result for empty or unparsable input.
     */
    private final static int[] EMPTY_CATEGORIES = new int[0];

    /**
     * Guards the load so the category list is filled by one thread at a time.
     */
    private final Object lock = new Object();
    private final List<CloudInfoCategory> categoryList = new ArrayList<>();

    private final PhoneNumber phoneNumber;
    private final boolean globalSpammer;
    private final String displayName;
    private final String email;
    private final String label;
    private final String website;
    private final String iconUrl;
    private final String imageUrl;
    private final String phoneNumbers;
    private final int timestamp;
    private final int[] categories;
    private final Address address;
    private final long loadTime;
    private final CacheSource categoryStorage;
    private final TaskExecutor executor;

    /**
     * Written under the lock but read without it on the fast paths, hence volatile.
     */
    private volatile boolean categoriesLoaded;

    public CloudInfoImpl(PhoneNumber phoneNumber, boolean isGlobalSpammer, String displayName, String email, String label, String website,
                         String iconUrl, String imageUrl, String phoneNumbers, int timestamp, int[] categories,
                         Address address, long loadTime, CacheSource categoryStorage, TaskExecutor executor) {

        this.phoneNumber = phoneNumber;
        this.globalSpammer = isGlobalSpammer;
        this.displayName = displayName;
        this.email = email;
        this.label = label;
        this.website = website;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.phoneNumbers = phoneNumbers;
        this.timestamp = timestamp;
        this.categories = categories;
        this.address = address;
        this.loadTime = loadTime;
        this.categoryStorage = categoryStorage;
        this.executor = executor;

        // With no ids there is nothing to resolve. Otherwise loading starts on the executor with
        // no listener to notify.
        if (categories.length == 0)
            categoriesLoaded = true;
        else
            getCategoriesAsync(null);
    }

    /**
     * Splits on commas and parses each part, e.g. "3,7" gives [3, 7]. One bad part, as in "3,x" or
     * "3, 7", discards everything and yields the empty array. Split drops a trailing comma, so
     * "3,7," still gives [3, 7].
     */
    public static int[] parseCategoryIds(String categories) {
        if (StringUtils.isEmpty(categories))
            return EMPTY_CATEGORIES;

        String[] split = categories.split(",");

        int[] intArray = new int[split.length];

        try {
            for (int i = 0; i < split.length; ++i)
                intArray[i] = Integer.parseInt(split[i]);
        } catch (NumberFormatException e) {
            return EMPTY_CATEGORIES;
        }

        return intArray;
    }

    /**
     * A null listener is allowed; the load then only updates this object's state.
     */
    private void notifyListener(CloudInfoCategoriesListener categoriesListener, Exception e) {
        if (categoriesListener != null) {
            if (e == null)
                categoriesListener.onCategoriesReceived(categoryList);
            else
                categoriesListener.onCategoriesReceiveFailed(e);
        }
    }

    private Exception loadCategories() {
        synchronized (lock) {
            if (!categoriesLoaded) {

                // Uses the category map stored for this record's timestamp. If there is none but
                // some entry is loaded, the map of the first loaded id is used instead.
                CacheEntry cacheEntry = categoryStorage.getEntry(timestamp);

                if (cacheEntry == null && !categoryStorage.getLoadedIds().isEmpty())
                    cacheEntry = categoryStorage.getEntry(categoryStorage.getLoadedIds().iterator().next());

                Exception e = null;

                // A missing or empty map fails the load without setting the flag, so the next call
                // tries again.
                if (cacheEntry == null || cacheEntry.getValues().size() == 0)
                    e = new Exception("Categories map is empty");
                else {
                    for (int id : categories) {
                        // Each id becomes one category, in the order of the ids, named by whatever
                        // the map holds for it.
                        String categoryName = cacheEntry.getValues().get(id);
                        CloudInfoCategoryImpl category = new CloudInfoCategoryImpl(id, categoryName);
                        categoryList.add(category);
                    }
                }

                if (e == null) {
                    categoriesLoaded = true;
                }

                return e;
            }
        }

        // Reached only when an earlier call already loaded the categories, which counts as
        // success.
        return null;
    }

    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public int[] getCategories() {
        return categories;
    }

    @Override
    public void getCategoriesAsync(final CloudInfoCategoriesListener listener) {
        // When already loaded, the listener runs on the calling thread. Otherwise it runs on an
        // executor thread after the load, receiving either the list or the failure.
        if (categoriesLoaded) {
            notifyListener(listener, null);
        } else {
            executor.submitTask(new Runnable() {
                public void run() {
                    notifyListener(listener, loadCategories());
                }
            });
        }
    }

    @Override
    public List<CloudInfoCategory> getCategoriesSync() throws CategoriesReceiveFailedException {
        // Loads on the calling thread, waiting on the lock if a background load is running, and
        // wraps a failure in CategoriesReceiveFailedException.
        if (categoriesLoaded)
            return Collections.unmodifiableList(categoryList);

        Exception e = loadCategories();

        if (e != null)
            throw new CategoriesReceiveFailedException(e);
        else
            return Collections.unmodifiableList(categoryList);
    }

    @Override
    public String getE164PhoneNumber() {
        return phoneNumber.getE164PhoneNumber();
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    @Override
    public CloudInfoStatus getStatus() {
        return CloudInfoStatus.LoadedFromCloud;
    }

    @Override
    public int getTimestamp() {
        return timestamp;
    }

    @Override
    public String getWebsite() {
        return website;
    }

    @Override
    public boolean isGlobalSpammer() {
        return globalSpammer;
    }
}
