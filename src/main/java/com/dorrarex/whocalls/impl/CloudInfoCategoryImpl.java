package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.CloudInfoCategory;

/**
 * Category of a phone number known to the cloud, with its id and name
 */
public class CloudInfoCategoryImpl implements CloudInfoCategory {
    private final String name;
    private final int id;

    /**
     * Holds the id and name exactly as given; neither changes after construction.
     */
    public CloudInfoCategoryImpl(int categoryId, String categoryName) {
        this.id = categoryId;
        this.name = categoryName;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

}
