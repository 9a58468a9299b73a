package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.dorrarex.whocalls.internals.KsnCategoriesGroup;

/**
 * Pairs a categories timestamp with the map from category ID to name. The two JSON name constants
 * are the keys used for those two values.
 */
public class KsnCategoriesGroupImpl implements KsnCategoriesGroup {

    // region Constants --------------------------------------------------------------------------

    /**
     * Json field property to store the timestamp of categories in KsnCategories map.
     * */
    public static final String TIMESTAMP_JSON_NAME = "timestamp";

    /**
     * Json field property to store KsnCategories map.
     * */
    public static final String CATEGORIES_JSON_NAME = "categories";

    // endregion Constants -----------------------------------------------------------------------

    // region Private fields ---------------------------------------------------------------------

    private final int mTimestamp;

    private final SparseArray<String> mCategories;

    // endregion Private fields ------------------------------------------------------------------

    // region Constructors -----------------------------------------------------------------------

    protected KsnCategoriesGroupImpl(final int timestamp,
                                     final @NonNull SparseArray<String> categories) {
        mTimestamp = timestamp;
        // The array is kept by reference, not copied, so later changes made by whoever built it
        // show through getCategories.
        mCategories = categories;
    }

    // endregion Constructors --------------------------------------------------------------------

    // region Public methods ---------------------------------------------------------------------


    /**
     * Get KsnCategories
     *
     * @return SparseArray of KSN Categories.
     */
    @Override
    @NonNull
    public SparseArray<String> getCategories() {
        // Returns the stored instance itself, so editing the result edits this group as well.
        return mCategories;
    }

    /**
     * Get KsnCategories' timestamp
     *
     * @return Timestamp of KSN Categories.
     */
    @Override
    public int getTimestamp() {
        return mTimestamp;
    }

    // endregion Public methods ------------------------------------------------------------------

    // region Public static methods --------------------------------------------------------------

    // endregion Public static methods -----------------------------------------------------------

    // region Overriders -------------------------------------------------------------------------

    // endregion Overriders ----------------------------------------------------------------------

    // region Private methods --------------------------------------------------------------------

    // endregion Private methods -----------------------------------------------------------------
}
