package com.dorrarex.whocalls.internals;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashSet;

/**
 * Timestamps link the lookups: pass a value from getTimestampCollection into getKsnCategories,
 * which may still return null.
 */
public interface CategoriesManager
{
	/*
	 *  Get all the categories and their descriptions by timestamp (see getTimestampCollection below)
	 */
	@Nullable
	KsnCategoriesGroup getKsnCategories(int timeStamp);

	/*
	 * Get all the cached categories timestamps
	 */
	@NonNull
	HashSet<Integer> getTimestampCollection();

	/*
	 * Updating categories in background
	 */
	void updateKsnCategories();
}
