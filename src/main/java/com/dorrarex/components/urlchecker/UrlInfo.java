/*
 * Result of a URL check: a verdict constant, a bitmask of UrlCategory bits and an array of
 * extended categories. A fresh instance means an unknown verdict, no bits and a null array.
 */
package com.dorrarex.components.urlchecker;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.dorrarex.components.utils.annotations.PublicAPI;

import java.util.Arrays;

@NotObfuscated
@PublicAPI
public class UrlInfo {

    public final static int VERDICT_UNKNOWN = 0;
    public final static int VERDICT_GOOD = 1;
    public final static int VERDICT_BAD = 2;

    public int mVerdict;
    public long mCategories;
    public UrlCategory2[] mCategoriesExt;

    @Override
    public String toString() {
        return "UrlInfo{" +
                "mVerdict=" + mVerdict +
                ", mCategories=" + mCategories +
                ", mCategoriesExt=" + Arrays.toString(mCategoriesExt) +
                '}';
    }
}
