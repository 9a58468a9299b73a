/*
 * Exposes one timestamped category set as a non-null map from integer keys to strings.
 */
package com.dorrarex.whocalls.internals;

import android.support.annotation.NonNull;
import android.util.SparseArray;

public interface KsnCategoriesGroup
{
	@NonNull
	SparseArray<String> getCategories();

	int getTimestamp();
}
