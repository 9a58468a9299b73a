package com.dorrarex.whocalls.impl;

import android.content.ContentValues;

import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.ContactMutator;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;

import unnamed.ContactDao;
import unnamed.ObservableTask;
import unnamed.SavePhoneNumberInfoTask;

/**
 * Collects changes of the user-provided info of one number. Each setter may be called at most once;
 * saveAsync writes them all as one task on the database worker, and the number's listeners hear
 * of it when the task has finished.
 */
final class UserInfoMutator implements ContactMutator {
    private final ContentValues values = new ContentValues();
    private final PhoneNumber phoneNumber;
    private final PhoneNumberInfoManager phoneNumberInfoManager;
    private final CloudInfoRequester infoSource;
    private final CallLogSettings changeTracker;
    private final ContactDao userDataStore;
    private boolean reportBlackWhiteStateToKsn;

    UserInfoMutator(PhoneNumber phoneNumber, PhoneNumberInfoManager phoneNumberInfoManager, CloudInfoRequester infoSource,
                    CallLogSettings changeTracker, ContactDao userDataStore) {
        this.phoneNumber = phoneNumber;
        this.phoneNumberInfoManager = phoneNumberInfoManager;
        this.infoSource = infoSource;
        this.changeTracker = changeTracker;
        this.userDataStore = userDataStore;
    }

    private void put(ContactDao.ContactColumn column, Object value, String setter) {
        String columnName = column.name();
        if (values.containsKey(columnName)) {
            throw new IllegalStateException("The method " + setter + " called twice.");
        }
        if (value instanceof Integer) {
            values.put(columnName, (Integer) value);
        } else {
            values.put(columnName, (String) value);
        }
    }

    @Override
    public ContactMutator setName(String name) {
        put(ContactDao.ContactColumn.LocalName, name, "setName");
        return this;
    }

    @Override
    public ContactMutator setComment(String comment) {
        put(ContactDao.ContactColumn.LocalComment, comment, "setComment");
        return this;
    }

    @Override
    public ContactMutator setUserData(String userData) {
        put(ContactDao.ContactColumn.UserData, userData, "setUserData");
        return this;
    }

    @Override
    public ContactMutator setBlackOrWhiteState(BlackWhiteState state, boolean reportBlackWhiteStateToKsn) {
        put(ContactDao.ContactColumn.InBlackOrWhiteList, state.ordinal(), "setBlackOrWhiteState");
        // The report flag is only ever set together with the black/white state.
        this.reportBlackWhiteStateToKsn = reportBlackWhiteStateToKsn;
        return this;
    }

    @Override
    public void saveAsync() {
        saveAsync(null);
    }

    @Override
    public void saveAsync(final SaveResultListener listener) {
        SavePhoneNumberInfoTask task = new SavePhoneNumberInfoTask(phoneNumberInfoManager, infoSource, changeTracker,
                userDataStore, phoneNumber, values, reportBlackWhiteStateToKsn);
        task.addListener(new ObservableTask.TaskListener() {
            @Override
            public void onFinished(ObservableTask finished, boolean successful) {
                changeTracker.notifyChanged(UserProvidedInfo.class, phoneNumber.getE164PhoneNumber());
                if (listener != null) {
                    listener.onSaveResult(successful);
                }
            }

            @Override
            public void onStarted(ObservableTask started) {
            }
        });
        DatabaseWorker.getInstance().postMessage(task);
    }
}
