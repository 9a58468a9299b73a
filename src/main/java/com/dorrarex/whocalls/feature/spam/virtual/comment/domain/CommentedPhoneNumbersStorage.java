/*
 * Contract for storing a list of phone-number strings, with operations to add, remove and read the
 * stored numbers.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.domain;

import java.util.List;

public interface CommentedPhoneNumbersStorage {
	void add(String phoneNumber);

	void remove(String str);

	List<String> getPhoneNumbers();
}
