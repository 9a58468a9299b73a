package com.dorrarex.whocalls;

import java.util.List;

/**
 * What the cloud (or the offline database) knows about a number.
 */
public interface CloudInfo {
    CloudInfoStatus getStatus();

    String getE164PhoneNumber();

    String getName();

    String getLabel();

    String getEmail();

    String getWebsite();

    String getIconUrl();

    String getImageUrl();

    String getPhoneNumbers();

    Address getAddress();

    int getTimestamp();

    boolean isGlobalSpammer();

    int[] getCategories();

    List<CloudInfoCategory> getCategoriesSync() throws CategoriesReceiveFailedException;

    void getCategoriesAsync(CloudInfoCategoriesListener listener);
}
