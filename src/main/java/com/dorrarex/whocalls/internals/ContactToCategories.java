package com.dorrarex.whocalls.internals;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.Contact;

/**
 * An interface to convert a <code>Contact</code> to a category
 */
public interface ContactToCategories
{
	/**
	 * @return category
	 */
	int[] getCategories(@NonNull Contact contact);
}
