package com.dorrarex.whocalls.internals;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.WhoCallsFactory;
import com.dorrarex.whocalls.impl.CategoriesManagerImpl;
import com.dorrarex.whocalls.impl.WhoCalls;

/**
 * The <code>CategoriesManagerInternal</code> is a Factory class for <code>CategoriesManager</code>
 * and internal methods for work with categories
 */
public final class CategoriesManagerInternal
{
	/**
	 * Built once, on first use of this class, so the managers must already be available then. The
	 * cast needs getManagers to return a WhoCalls.
	 */
	@NonNull
	private static final CategoriesManager CATEGORY_MANAGER = new CategoriesManagerImpl((WhoCalls) WhoCallsFactory.getInstance().getManagers());
	/**
	 * Null until a converter is set, so getContactToCategories may return null.
	 */
	private static ContactToCategories sContactToCategories;

	private CategoriesManagerInternal() {}

	/**
	 * @return An instance of manager for working with categories
	 */
	@NonNull
	public static CategoriesManager getCategoriesManager()
	{
		return CATEGORY_MANAGER;
	}

	public static ContactToCategories getContactToCategories()
	{
		return sContactToCategories;
	}

	/**
	 * @param contactToCategories An implementation of converting <code>Contact</code> to category
	 */
	public static void setContactToCategoriesConverter(ContactToCategories contactToCategories)
	{
		sContactToCategories = contactToCategories;
	}
}
