package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.PhoneNumber;

/**
 * The {@link BlackPoolManager} interface provides access to the functionality
 * that supports black pool management.
 */
@PublicAPI
public interface BlackPoolManager {

	/**
	 * Checks whether the specified {@link PhoneNumber}
	 * belongs to a previously added black pool range.
	 *
	 * @param phoneNumber to check.
	 * @return true if the value
	 * belongs to a previously added black pool range.
	 */
	boolean isInBlackPool(PhoneNumber phoneNumber);

	/**
	 * Find all ranges that belong to this phone.
	 *
	 * @param phone phone number.
	 * @return black pool ranges for specified phone.
	 */
	BlackPoolRange[] findRanges(String phone);

	/**
	 * Add black pool range.
	 *
	 * @param startPhone start inclusive phone.
	 * @param endPhone end inclusive phone.
	 * @param category category of range.
	 * @param provider provider.
	 */
	void addRange(String startPhone, String endPhone, String category, String provider);

	/**
	 * Update black pool range.
	 *
	 * @param startPhone start inclusive phone.
	 * @param endPhone end inclusive phone.
	 * @param category category of range.
	 * @param provider provider.
	 */
	void updateRange(String startPhone, String endPhone, String category, String provider);

	/**
	 * Remove range from black pool.
	 *
	 * @param startPhone start inclusive phone.
	 * @param endPhone end inclusive phone.
	 */
	void removeRange(String startPhone, String endPhone);

	/**
	 * Get range from black pool.
	 *
	 * @param startPhone start.
	 * @param endPhone   end.
	 * @return range.
	 */
	BlackPoolRange getRange(String startPhone, String endPhone);

	/**
	 * Get ranges between the specified phones.
	 *
	 * @param startPhone start.
	 * @param endPhone   end.
	 * @return ranges.
	 */
    BlackPoolRange[] getRangesBetween(String startPhone, String endPhone);

	/**
	 * Get all ranges.
	 *
	 * @return all ranges.
	 */
    BlackPoolRange[] getAllRanges();
}
