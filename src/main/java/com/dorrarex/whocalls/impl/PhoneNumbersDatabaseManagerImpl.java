/*
 * Manages the offline phone numbers database: two key-value storages under a base path, one
 * mapping numbers to a label and category ids, the other mapping ids to category titles. A
 * persisted setting decides at construction whether opening is scheduled. Opening runs on a
 * background executor and moves the state from INITIALIZING to ENABLED. If opening fails it falls
 * back to a native reconversion of the bases, and if that fails too the state goes to DISABLED.
 * Lookups answer only while ENABLED. enable and disable write the choice back to the setting and
 * reset the call log synchronized flag.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.CloudInfoCategory;
import com.dorrarex.whocalls.OfflineDbInfo;
import com.dorrarex.whocalls.OfflineDbProvider;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import unnamed.BackgroundExecutors;

/**
 * The phone numbers offline database manager.
 */
public class PhoneNumbersDatabaseManagerImpl implements PhoneNumbersDatabaseManager, OfflineDbProvider {

    /**
     * Static and shared by all instances: once set, every later init opens the storages directly.
     */
    private static boolean asyncInitStarted = false;      // whether the asynchronous reconversion has been started

    private volatile KeyValueStorage contactsStorage;        // contacts storage
    private volatile KeyValueStorage categoriesStorage;        // categories storage

    private final CallLogSettings callback;
    private final PreferenceCache settings;
    private final String basePath;
    private final boolean asyncInit;

    private volatile DbState state;

    PhoneNumbersDatabaseManagerImpl(PreferenceCache settings, CallLogSettings callback, String basePath, boolean asyncInit) {

        this.settings = settings;
        this.callback = callback;
        this.basePath = basePath;
        this.asyncInit = asyncInit;

        // Setting value 1 means enabled; any other value, including a missing one read as 0,
        // leaves the database disabled.
        boolean enabled = settings.getInt("IsPndbEnabled", 0) == 1;
        if (enabled)
            scheduleInit();
        else
            state = DbState.DISABLED;
    }

    private void scheduleInit(){
        // Set before the task is queued, so lookups answer NotLoaded and openStorages proceeds
        // only while the state stays INITIALIZING.
        state = DbState.INITIALIZING;

        if (asyncInit && !asyncInitStarted) {
            asyncInitStarted = true;
            BackgroundExecutors.getExecutor().execute(new ReconvertTask());
        } else {
            BackgroundExecutors.getExecutor().execute(new InitTask());
        }
    }

    private class ReconvertTask implements Runnable {

        @Override
        public void run() {
            try {
                reconvertAndOpen();
            } finally {
                // If the task ends without opening, for example through an unchecked exception,
                // the state would otherwise stay INITIALIZING and enable could never reschedule.
                if (state == DbState.INITIALIZING)
                    state = DbState.DISABLED;
            }
        }
    }

    private class InitTask implements Runnable {

        @Override
        public void run() {
            try {
                try {
                    openStorages();
                } catch (KeyValueStorageInitException ignored) {
                    reconvertAndOpen();
                }
            } finally {
                if (state == DbState.INITIALIZING)
                    state = DbState.DISABLED;
            }
        }
    }

    /**
     * Reconverts the bases and reopens the storages; disables the database if they still cannot be opened.
     */
    private void reconvertAndOpen() {

        closeStorages();

        nativeReconvertPndbaBases();

        try {
            openStorages();
        } catch (KeyValueStorageInitException ignored) {
            // A second failure disables the database, which also persists the setting as 0.
            disable();
        }
    }

    private synchronized void closeStorages() {
        if (contactsStorage != null)
            contactsStorage.release();

        if (categoriesStorage != null)
            categoriesStorage.release();

        contactsStorage = null;
        categoriesStorage = null;
    }

    private synchronized void openStorages() throws KeyValueStorageInitException {
        // Returns without opening when disable ran in the meantime, so a disable issued during
        // initialization is not undone.
        if (state != DbState.INITIALIZING)
            return;
        contactsStorage = new KeyValueStorage(basePath, "contacts");
        categoriesStorage = new KeyValueStorage(basePath, "categories");
        state = DbState.ENABLED;
    }

    @Override
    public synchronized boolean disable() {
        // Only a change from another state releases storages and persists 0; repeated calls just
        // return true.
        if (this.state != DbState.DISABLED) {
            closeStorages();
            state = DbState.DISABLED;
            settings.putInt("IsPndbEnabled", 0);
            callback.setSynchronized(false);
        }

        return true;
    }

    @Override
    public boolean enable() {
        // Only a disabled database is rescheduled; while INITIALIZING or ENABLED this does
        // nothing.
        if (this.state == DbState.DISABLED) {
            scheduleInit();
            settings.putInt("IsPndbEnabled", 1);
            callback.setSynchronized(false);
        }

        return true;
    }

    @Override
    public synchronized OfflineDbInfo getOfflineDbInfo(PhoneNumber phoneNumber) {
        
        // Synchronized like closeStorages, so the storages cannot be released in the middle of a
        // lookup.
        if (this.state != DbState.ENABLED)
            return EmptyCloudInfo.NotLoaded;

        long phone = phoneNumber.getNumberAsLong();

        // When the number's long form is 0, the E.164 string is used as the key instead.
        ByteBuffer str = (phone == 0) ? contactsStorage.getByStringKey(phoneNumber.getE164PhoneNumber()) : contactsStorage.getByLongKey(phone);

        if (str == null) {
            return EmptyCloudInfo.NotLoaded;   // number is not in the database
        }

        byte[] strBytes = new byte[str.remaining()];
        str.get(strBytes);
        String categories = new String(strBytes, Charset.forName("UTF-8"));

        // Values read as label;ids. For example, "Pizza;1,5" gives label "Pizza", the spammer flag
        // from id 1 and a title lookup for 5. Without a semicolon the whole value is ids and the
        // label is empty.
        int categoryEnd = categories.indexOf(';');

        String label = "";
        if (categoryEnd >= 0)
            label = categories.substring(0, categoryEnd);

        String categoriesTail = (categoryEnd >= 0) ? categories.substring(categoryEnd + 1, categories.length()) : categories;
        String[] categoryIds = categoriesTail.split(",");

        ArrayList<CloudInfoCategory> categoriesList = new ArrayList<>();
        boolean globalSpammer = false;

        for (String categoryIdStr : categoryIds) {
            try {
                // A non-numeric part, including the empty one an empty tail yields, is skipped
                // rather than failing the lookup.
                int categoryId = Integer.parseInt(categoryIdStr);
                // Id 1 only sets the flag and never becomes a category; ids with no stored title
                // are left out.
                if (categoryId == 1) {
                    globalSpammer = true;
                }
                else {

                    ByteBuffer categoryStr = categoriesStorage.getByLongKey(categoryId);
                    if (categoryStr != null) {

                        byte[] categoryStrBytes = new byte[categoryStr.remaining()];
                        categoryStr.get(categoryStrBytes);

                        String categoryTitle = new String(categoryStrBytes, Charset.forName("UTF-8"));

                        categoriesList.add(new CloudInfoCategoryImpl(categoryId, categoryTitle));
                    }
                }

            }
            catch (NumberFormatException ignored){}
        }

        return new OfflineCloudInfo(phoneNumber, label, globalSpammer, categoriesList);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isEnabled() {

        return this.state == DbState.ENABLED;
    }

    @Override
    public boolean removeBases() {

        // Deletes both storages' files and the native base files; the state and the setting are
        // left as they are.
        nativeRemoveKeyValueStorageFiles(basePath, "contacts");
        nativeRemoveKeyValueStorageFiles(basePath, "categories");
        nativeRemovePndbaFiles();

        return true;
    }

    private native void nativeReconvertPndbaBases();
    private native void nativeRemoveKeyValueStorageFiles(String out, String name);
    private native void nativeRemovePndbaFiles();


    private enum DbState {
        DISABLED, INITIALIZING, ENABLED
    }

}
