/*
 * Exposes the white list by selecting every contact whose state is InWhiteList and collecting them
 * into an array. The DbHelper comes from the WhoCalls instance passed to the constructor.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.managers.WhiteListManager;

public final class WhiteListManagerImpl implements WhiteListManager
{
    @NonNull
    private final DbHelper mDbHelper;

    WhiteListManagerImpl(@NonNull WhoCalls whoCalls)
    {
        mDbHelper = whoCalls.getDbHelper();
    }

    //region WhiteListManager implementation

    @NonNull
    @Override
    public Contact[] getAll()
    {
        // The selection runs again on each call. Utils.toArray drains and closes the returned
        // iterator.
        return Utils.toArray(Contact.class,
            mDbHelper.selectContactsByBlackWhiteListState(BlackWhiteState.InWhiteList));
    }

    //endregion WhiteListManager implementation

}
