package com.norsavia.updater;

import unnamed.AccountHelper;

public final class ChecksumCalculator{
	
	/**
	 * Splits the string into four equal hex parts and ignores leftover characters. Fewer than four
	 * characters, or a part Long cannot hold, throws NumberFormatException.
	 */
	public static long parseHash(String areaListSignature) {
		AccountHelper.requireNonEmpty(areaListSignature);

		final int PARTS_COUNT = 4;

		int partSize = areaListSignature.length() / PARTS_COUNT;
		long[] parts = new long[PARTS_COUNT];
		for(int i = 0; i < PARTS_COUNT; i++)
			parts[i] = Long.parseLong(areaListSignature.substring(partSize * i, partSize * (i + 1)), 16);
		
		// Scales the XOR of the parts into 0..0x3FFFF when each part is at most 8 hex digits. For
		// example, 0xFFFFFFFF gives 262143, and 0 gives 0.
		return (parts[0] ^ parts[1] ^ parts[2] ^ parts[3]) * 0x3FFFF / 0xFFFFFFFFL;
	}
	
	public static long computeHash() {
		return parseHash(AccountHelper.getChecksumSource());
	}

}
