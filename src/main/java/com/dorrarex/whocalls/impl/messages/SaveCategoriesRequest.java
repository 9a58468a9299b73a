/*
 * Wraps a categories group, which may be null, for the single-request worker under identifier 2,
 * and the getter returns exactly what was passed in.
 */
package com.dorrarex.whocalls.impl.messages;

import android.support.annotation.Nullable;

import com.dorrarex.whocalls.internals.KsnCategoriesGroup;

public class SaveCategoriesRequest extends DbWorkerRequestMessage
{
	public final static int ID = 2;
	private final KsnCategoriesGroup mCategories;

	public SaveCategoriesRequest(@Nullable KsnCategoriesGroup categories)
	{
		mCategories = categories;
	}

	@Override
	public int getId()
	{
		return ID;
	}

	public KsnCategoriesGroup getCategories()
	{
		return mCategories;
	}
}
