/*
 * Implements PhoneNumberFormatter on top of the app's PhoneNumberParser and the E164
 * PhoneNumberFormat. Strings are parsed with the Android context, and numbers are printed in E.164
 * form. normalize chains the two, and also gives the parser the platform's region code so numbers
 * without a country prefix can be resolved.
 */
package com.dorrarex.whocalls.feature.spam.util;

import android.content.Context;

import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberFormat;
import com.dorrarex.whocalls.PhoneNumberParser;
import com.dorrarex.whocalls.core.platform.Platform;

import kotlin.text.Regex;

public final class E164PhoneNumberFormatter implements PhoneNumberFormatter {
	private final Context context;
	private final Platform platform;

	public E164PhoneNumberFormatter(Context context, Platform platform) {
		this.context = context;
		this.platform = platform;
	}

	@Override
	public String format(PhoneNumber phoneNumber) {
		// A null number and a null formatting result both become an empty string, so format never
		// returns null.
		String formatNumber = phoneNumber != null ? PhoneNumberFormat.E164.formatNumber(phoneNumber) : null;
		return formatNumber != null ? formatNumber : "";
	}

	@Override
	public PhoneNumber parse(String str) {
		// No region code is set here, unlike normalize, so the parser works with the string and
		// context alone.
		return new PhoneNumberParser(context, str).parse();
	}

	@Override
	public String stripNonDigits(String str) {
		// Empty input comes back unchanged. Otherwise every non-digit is removed, so "+7 (123) 45"
		// becomes "712345".
		return str.length() == 0 ? str : new Regex("\\D").replace(str, "");
	}

	@Override
	public String normalize(String str) {
		if (str.length() == 0) {
			return str;
		}
		PhoneNumberFormat phoneNumberFormat = PhoneNumberFormat.E164;
		PhoneNumberParser phoneNumberParser = new PhoneNumberParser(context, str);
		// The region code is set before parse, because parsing happens in that call.
		phoneNumberParser.setRegionCode(platform.getRegionCode());
		return phoneNumberFormat.formatNumber(phoneNumberParser.parse());
	}
}
