/*
 * Pairs a setting key, such as a name from Settings, with a string value, which may be null, for
 * the single-request worker under identifier 1.
 */
package com.dorrarex.whocalls.impl.messages;

import android.support.annotation.NonNull;

public class SaveSettingRequest extends DbWorkerRequestMessage
{
	public final static int ID = 1;

	@NonNull
	private final String mKey;
	private final String mValue;

	public SaveSettingRequest(@NonNull String settingName, String value)
	{
		mKey = settingName;
		mValue = value;
	}

	@Override
	public int getId()
	{
		return ID;
	}

	@NonNull
	public String getKey()
	{
		return mKey;
	}

	public String getValue()
	{
		return mValue;
	}
}
