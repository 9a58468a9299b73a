/*
 * Defines the base of every request message: each subclass returns a fixed identifier from getId,
 * and the constants here repeat those identifiers so code can switch on one type.
 */
package com.dorrarex.whocalls.impl.messages;

/*
 * Base class that all request messages derive from
 */
abstract public class RequestMessage
{
	/**
	 * The eight identifiers run 0 through 7 with none repeated, and a new request type needs an
	 * unused value.
	 */
	public static final int SAVE_LOCAL_CONTACT_REQUEST = SaveLocalContactRequest.ID;
	public static final int SAVE_SETTING_REQUEST = SaveSettingRequest.ID;
	public static final int SAVE_CATEGORIES_REQUEST = SaveCategoriesRequest.ID;
	public static final int SAVE_BLACK_POOL_RANGE_REQUEST = SaveBlackPoolRangeRequest.ID;
	public static final int LOAD_PHONEBOOK_INFO_REQUEST = LoadPhoneBookInfoRequest.ID;
	public static final int SAVE_KSN_CALLER_INFO_REQUEST = SaveKsnCallerInfoRequest.ID;
	public static final int SAVE_CALL_FILTER_STATISTIC_REQUEST = SaveCallFilterStatisticRequest.ID;
	public static final int UPDATE_PHONEBOOK_INFO_REQUEST = UpdatePhoneBookInfoRequest.ID;

	public abstract int getId();

	/**
	 * Merging is refused by default, so only subclasses that override this can be batched.
	 */
	public boolean tryAggregate(RequestMessage message)
	{
		return false;
	}
}
