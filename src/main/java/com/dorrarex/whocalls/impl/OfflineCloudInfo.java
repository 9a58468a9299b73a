/*
 * Answers number lookups from the offline database with the few fields it stores: a name, a
 * global-spammer flag and resolved categories. Every other cloud field comes back null or zero,
 * the status is LoadedFromOfflineDb, and the record reports itself as loaded.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoCategoriesListener;
import com.dorrarex.whocalls.CloudInfoCategory;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.OfflineDbInfo;
import com.dorrarex.whocalls.PhoneNumber;

import java.util.Collections;
import java.util.List;

class OfflineCloudInfo implements OfflineDbInfo, CloudInfo {

    private final List<CloudInfoCategory> categories;
    private final PhoneNumber phoneNumber;
    private final boolean globalSpammer;
    private final String name;

    OfflineCloudInfo(PhoneNumber phoneNumber, String name, boolean globalSpammer, List<CloudInfoCategory> categories) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.globalSpammer = globalSpammer;
        // Kept as a read-only view of the caller's list, so no getter hands out a modifiable list.
        this.categories = Collections.unmodifiableList(categories);
    }

    @Override
    public Address getAddress() {
        return null;
    }

    @Override
    public int[] getCategories() {
        // Ids are not kept separately and are reachable only through the category objects; this
        // returns a fresh empty array each time.
        return new int[0];
    }

    @Override
    public void getCategoriesAsync(CloudInfoCategoriesListener categoriesListener) {
        // Calls back at once on the caller's thread, since the categories are already resolved; a
        // null listener is ignored.
        if (categoriesListener != null)
            categoriesListener.onCategoriesReceived(Collections.unmodifiableList(this.categories));
    }

    @Override
    public List<CloudInfoCategory> getCategoriesSync() {
        return Collections.unmodifiableList(this.categories);
    }

    @Override
    public List<CloudInfoCategory> getCategoriesList() {
        return Collections.unmodifiableList(this.categories);
    }

    @Override
    public String getE164PhoneNumber() {
        return phoneNumber.getE164PhoneNumber();
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPhoneNumbers() {
        return null;
    }

    @Override
    public CloudInfoStatus getStatus() {
        return CloudInfoStatus.LoadedFromOfflineDb;
    }

    @Override
    public int getTimestamp() {
        return 0;
    }

    @Override
    public String getWebsite() {
        return null;
    }

    @Override
    public boolean isGlobalSpammer() {
        return globalSpammer;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }
}
