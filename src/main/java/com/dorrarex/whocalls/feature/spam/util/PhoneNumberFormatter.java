/*
 * Contract for turning PhoneNumber objects and raw strings into each other and into normalized
 * digit strings.
 */
package com.dorrarex.whocalls.feature.spam.util;

import com.dorrarex.whocalls.PhoneNumber;

public interface PhoneNumberFormatter {
	String format(PhoneNumber phoneNumber);

	PhoneNumber parse(String str);

	String stripNonDigits(String str);

	String normalize(String str);
}
