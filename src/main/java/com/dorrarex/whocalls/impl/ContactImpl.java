/*
 * Builds the view of one phone number's contact from three sources held in final fields: info the
 * user entered locally, a cloud lookup result wrapped in a ResultOrError, and phone book data,
 * plus the last call time and type. Getters merge these sources by a fixed priority that differs
 * per getter, with user-entered data first where it is consulted. Black pool ranges are not
 * stored: they are looked up through the black pool manager by E.164 number on each call.
 * getCloudInfo may start an asynchronous cloud request through the cloud info manager, but it
 * returns the holder this instance already has, without waiting.
 */
package com.dorrarex.whocalls.impl;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.WhoCallsCore;
import com.dorrarex.whocalls.WhoCallsFactory;
import com.norsavia.NetworkStateNotifierProvider;

public final class ContactImpl implements Contact
{
	/**
	 * Key for black pool lookups and the formatted-number getters.
	 */
	@NonNull
	private final String mE164PhoneNumber;
	/**
	 * Number as first received; the database-backed constructor has no raw form, so there it
	 * equals the E.164 string.
	 */
	@NonNull
	private final String mRawPhoneNumber;
    // local:
    @NonNull
    private final UserProvidedInfo mUserProvidedInfo;
    // remote:
    @NonNull
    private final ResultOrError<CloudInfo> mCloudInfoHolder;

    /**
     * Its status gates the phone book steps in getName and getPhotoUri.
     */
    @NonNull
    private final PhoneBookInfo mPhoneBookInfo;
	
    // For getLastCallTime() and getLastCallType().
    private final long           mLastCallTime;
    private final CallType       mLastCallType;

	/**
	 * Package-visible so DbWorker.saveLocalContact can pass the row id to insertOrUpdateContact;
	 * temporary contacts use 0.
	 */
	final  int                   mId;
	
    /**
     * Used for contacts loaded from the database, where every source is already resolved by the
     * caller.
     */
    ContactImpl(
        @NonNull   String           e164PhoneNumber,
                   int              id,
        @NonNull   UserProvidedInfoImpl userProvidedInfo,
        @NonNull   ResultOrError<CloudInfo> cloudInfoHolder,
        @NonNull   PhoneBookInfo	phoneBookInfo,
                   long				lastCallTime,
        @NonNull   CallType			lastCallType)
    {
        mId = id;
        mE164PhoneNumber = e164PhoneNumber;
        mRawPhoneNumber = e164PhoneNumber;
        mUserProvidedInfo = userProvidedInfo;
        mCloudInfoHolder = cloudInfoHolder;
        mPhoneBookInfo = phoneBookInfo;
        mLastCallTime = lastCallTime;
        mLastCallType = lastCallType;
    }

    // Creates a temporary Contact instance for a specific phone number without database support.
    ContactImpl(@NonNull String rawPhoneNumber, @NonNull String e164PhoneNumber, @NonNull CloudInfo cloudInfo)
    {
    	mId = 0;
    	mRawPhoneNumber = rawPhoneNumber;
        mE164PhoneNumber = e164PhoneNumber;
        // With no database row, user-entered info is fetched from the core's phone number info
        // manager for this number.
        mUserProvidedInfo = WhoCallsCore.getInstance().getManager().getPhoneNumberInfoManager()
            .getUserProvidedInfo(new PhoneNumberImpl(rawPhoneNumber, e164PhoneNumber));
        mCloudInfoHolder = new ResultHolder<>(cloudInfo);
        // NoData keeps getName and getPhotoUri from using phone book fields for this contact.
        mPhoneBookInfo = EmptyPhoneBookInfo.NoData;
        mLastCallTime = 0;
        mLastCallType = CallType.None;
    }

	@NonNull
	@Override
	public PhoneNumber getPhoneNumber()
	{
		// A new PhoneNumberImpl is built on each call from the two stored strings.
		return new PhoneNumberImpl(mRawPhoneNumber, mE164PhoneNumber);
	}

	@NonNull
	@Override
	public BlackPoolRange[] getBlackPool()
	{
		return WhoCallsFactory.getInstance().getManagers().getBlackPoolManager().findRanges(mE164PhoneNumber);
    }

    @NonNull
	@Override
	public ResultOrError<CloudInfo> getCloudInfo(@NonNull CloudInfoRequestCase requestCase)
	{
    	// Request cloud contact info if it is not loaded from the cloud yet (or failed)
		// and the network is available.
    	final CloudInfoStatus cloudInfoStatus = mCloudInfoHolder.getResult().getStatus();

        NetworkStateNotifierInterface.NetworkState networkState = NetworkStateNotifierProvider.getInstance().getNetworkStateNotifier().getNetworkState();

    	// Example: status LoadedFromOfflineDb with the network not Disconnected issues a new
    	// request; LoadedFromCloud, or any status while Disconnected, issues none.
    	if (
			(
    		(cloudInfoStatus == CloudInfoStatus.NotLoaded) ||
			(cloudInfoStatus == CloudInfoStatus.LoadedFromOfflineDb) ||
			(cloudInfoStatus == CloudInfoStatus.Error)
			) &&
			(networkState != NetworkStateNotifierInterface.NetworkState.Disconnected))
		{
    		// Asynchronous; the holder returned below is the one this instance already had.
    		WhoCallsFactory.getInstance().getManagers().getCloudInfoManager().getCloudInfoAsync(this, requestCase);
		}
    	
    	return mCloudInfoHolder;
	}

    @Nullable
	@Override
	public String getComment()
	{
    	// 1. Comment explicitly set by the user
    	// 2. Yellow pages
    	// 3. Black list
    	UserProvidedInfo userProvidedInfo = getUserProvidedInfo();
    	// A user comment that StringUtils.isEmpty reports empty falls through to the cloud and
    	// black pool steps.
    	if (!StringUtils.isEmpty(userProvidedInfo.getComment()))
    	{
    		return userProvidedInfo.getComment();
    	}
    	// Only a real cloud result counts here; an offline-db result goes to the black pool
    	// branch. A cloud label is returned as is, even when null, without consulting the black
    	// pool.
    	if (mCloudInfoHolder.getResult().getStatus() == CloudInfoStatus.LoadedFromCloud)
		{
			return mCloudInfoHolder.getResult().getLabel();
		}
		else
		{
            // _(3)_
            BlackPoolRange[] blackPoolRanges = WhoCallsFactory.getInstance().getManagers().getBlackPoolManager()
                    .findRanges(getE164PhoneNumber());
            // Ranges are checked in the order findRanges returns them; the first one with a
            // non-null comment wins.
            for (BlackPoolRange blackPoolRange : blackPoolRanges)
            {
                String comment = blackPoolRange.getComment();
				if (null != comment)
				{
				    return comment;
				}
            }
            return null;
		}
	}

    @Override
    @NonNull
    public String getE164FormattedPhoneNumber() {
        return Utils.toE164FormattedPhoneNumber(getE164PhoneNumber());
    }

    @NonNull
    @Override
    public String getE164PhoneNumber()
    {
        return mE164PhoneNumber;
    }

	@Override
	public long getLastCallTime()
	{
		return mLastCallTime;
	}

	@Override
	public CallType getLastCallType()
	{
		return mLastCallType;
	}

	@Nullable
	@Override
	public String getName()
    {
		String phoneBookName = null;

		UserProvidedInfo userProvidedInfo = getUserProvidedInfo();
        // The user name takes precedence over the phone book name; either may then be extended by
        // the cloud name below.
        if (!StringUtils.isEmpty(userProvidedInfo.getName()))
        {
        	// 1. Local name is set by user
        	phoneBookName = userProvidedInfo.getName();
		}
		else if (mPhoneBookInfo.getStatus() == PhoneBookInfoStatus.Loaded)
		{
			//2. Phone book name.
			phoneBookName = mPhoneBookInfo.getName();
		}

		//3. CloudInfo name.
    	if (mCloudInfoHolder.getResult().getStatus().isLoaded())
    	{
    		String cloudInfoName = mCloudInfoHolder.getResult().getName();
    		if (phoneBookName != null && cloudInfoName != null)
    		{
    			phoneBookName += " (" + cloudInfoName + ")";
    		}
    		else if (phoneBookName == null && cloudInfoName != null)
    		{
    			phoneBookName = cloudInfoName;
    		}
		}
		return phoneBookName;
    }

    @Override
    @NonNull
    public String getNationalFormattedPhoneNumber() {
        return Utils.toNationalFormattedPhoneNumber(getE164PhoneNumber());
    }

    @NonNull
	@Override
	public PhoneBookInfo getPhoneBookInfo()
    {
		return mPhoneBookInfo;
	}

	@Nullable
	@Override
	public Uri getPhotoUri()
	{
		Uri phoneBookPhotoUri = null;
		// When the phone book is loaded its photo is used even if it is null; the cloud image is
		// only a fallback for contacts without phone book data.
		if (mPhoneBookInfo.getStatus() == PhoneBookInfoStatus.Loaded)
		{
			phoneBookPhotoUri = mPhoneBookInfo.getPhotoUri();
		}
		else
		{
			CloudInfo cloudInfo = mCloudInfoHolder.getResult();
			switch (cloudInfo.getStatus())
			{
			case LoadedFromCloud:
				String cloudPhotoUri = cloudInfo.getImageUrl();
				// The cloud image URL string is parsed into a Uri; a missing URL yields null.
				phoneBookPhotoUri = null == cloudPhotoUri ? null : Uri.parse(cloudPhotoUri);
				break;
			default:
				break;
			}
		}
		return phoneBookPhotoUri;
	}

	@NonNull
    @Override
	public UserProvidedInfo getUserProvidedInfo()
    {
        return mUserProvidedInfo;
    }

	@Override
	public boolean isGlobalSpammer() {

		// The spammer flag is only trusted when the status reports loaded; otherwise false.
		return mCloudInfoHolder.getResult().getStatus().isLoaded()
				? mCloudInfoHolder.getResult().isGlobalSpammer()
				: false;
	}

	@Override
	public boolean isPrivateNumber()
	{
		// Every ContactImpl reports a non-private number.
		return false;
	}

	@Override
	public boolean isYellowPage()
	{
		// True for cloud or offline-db results, unless the same result marks the number as a
		// global spammer.
		return (
			(mCloudInfoHolder.getResult().getStatus() == CloudInfoStatus.LoadedFromCloud) ||
			(mCloudInfoHolder.getResult().getStatus() == CloudInfoStatus.LoadedFromOfflineDb)) &&
			!mCloudInfoHolder.getResult().isGlobalSpammer();  
	}
}
