package com.dorrarex.whocalls.impl;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrarex.whocalls.CallInfo;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ContactListener;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberParser;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.managers.Cancelable;
import com.dorrarex.whocalls.managers.CancellationReason;
import com.dorrarex.whocalls.managers.CallFilterManager;
import com.dorrarex.whocalls.managers.ContactCallback;
import com.dorrarex.whocalls.managers.ContactManager;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;
import com.dorrarex.whocalls.services.CallStateTracker;

import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ContactDao;
import unnamed.PhoneBookSync;

/**
 * The SDK's contact manager. A Contact is put together from the per-number info managers and the
 * contact store; it also hands the call services the parts they use (phone manager, contact store,
 * preferences and the info cache).
 */
public final class AppComponent2 implements ContactManager {

    @NonNull
    private final Context context;
    @NonNull
    private final ContactDao contactDao;
    @NonNull
    private final PreferenceCache preferences;
    @NonNull
    private final CallStateTracker phoneManager;
    @NonNull
    private final PhoneBookManagerImpl phoneBookManager;
    @NonNull
    private final KsnCloudInfoManager cloudInfoManager;
    @NonNull
    private final CallFilterManager callFilterManager;
    @NonNull
    private final CallLogManagerImpl callLogManager;
    @NonNull
    private final BlackPoolManagerImpl blackPoolManager;
    @NonNull
    private final PhoneNumberInfoManager phoneNumberInfoManager;
    @NonNull
    private final TaskExecutor taskExecutor;
    @NonNull
    private final CallLogSettings callLogSettings;

    private final ExecutorService requests = Executors.newCachedThreadPool();
    private final ScheduledExecutorService timeouts = Executors.newSingleThreadScheduledExecutor();

    public AppComponent2(@NonNull Context context,
                         @NonNull ContactDao contactDao,
                         @NonNull PreferenceCache preferences,
                         @NonNull CallStateTracker phoneManager,
                         @NonNull PhoneBookManagerImpl phoneBookManager,
                         @NonNull KsnCloudInfoManager cloudInfoManager,
                         @NonNull CallFilterManager callFilterManager,
                         @NonNull CallLogManagerImpl callLogManager,
                         @NonNull BlackPoolManagerImpl blackPoolManager,
                         @NonNull PhoneNumberInfoManager phoneNumberInfoManager,
                         @NonNull TaskExecutor taskExecutor,
                         @NonNull CallLogSettings callLogSettings) {
        this.context = context;
        this.contactDao = contactDao;
        this.preferences = preferences;
        this.phoneManager = phoneManager;
        this.phoneBookManager = phoneBookManager;
        this.cloudInfoManager = cloudInfoManager;
        this.callFilterManager = callFilterManager;
        this.callLogManager = callLogManager;
        this.blackPoolManager = blackPoolManager;
        this.phoneNumberInfoManager = phoneNumberInfoManager;
        this.taskExecutor = taskExecutor;
        this.callLogSettings = callLogSettings;
    }

    @NonNull
    public CallStateTracker getPhoneManager() {
        return phoneManager;
    }

    /**
     * The contact store that records each incoming number.
     */
    @NonNull
    public ContactDao getFilterManager() {
        return contactDao;
    }

    @NonNull
    public CallFilterManager getCallFilterManager() {
        return callFilterManager;
    }

    @NonNull
    public PreferenceCache getPreferences() {
        return preferences;
    }

    @NonNull
    public CallLogSettings getContactStorage() {
        return callLogSettings;
    }

    @NonNull
    @Override
    public Contact getContact(@NonNull PhoneNumber phoneNumber) {
        if (phoneNumber.isPrivate()) {
            return PrivateContact.Instance;
        }
        ResultOrError<CloudInfo> cloudInfo = contactDao.getCloudInfo(phoneNumber.getE164PhoneNumber());
        if (cloudInfo == null) {
            cloudInfo = new ResultWrapper<CloudInfo>(EmptyCloudInfo.NotLoaded);
        }
        return createContact(phoneNumber, cloudInfo);
    }

    @NonNull
    @Override
    public Contact getContact(String phoneNumber) {
        return getContact(new PhoneNumberParser(context, phoneNumber).parse());
    }

    private Contact createContact(PhoneNumber phoneNumber, ResultOrError<CloudInfo> cloudInfo) {
        final CallInfo lastCall = phoneNumberInfoManager.requestLastCallInfo(phoneNumber);
        return new ContactInfo(phoneNumber,
                phoneNumberInfoManager.getUserProvidedInfo(phoneNumber),
                cloudInfo,
                phoneNumberInfoManager.getPhoneBookInfo(phoneNumber),
                lastCall.getTime(),
                lastCall.getCallType(),
                cloudInfoManager,
                blackPoolManager);
    }

    /**
     * Asks the cloud first (blocking), then builds the contact with that answer.
     */
    private Contact requestContact(PhoneNumber phoneNumber, CloudInfoRequestCase requestCase) {
        if (phoneNumber.isPrivate()) {
            return PrivateContact.Instance;
        }
        return createContact(phoneNumber, cloudInfoManager.requestCloudInfo(phoneNumber, requestCase));
    }

    @Override
    public Contact getContactSync(String phoneNumber, CloudInfoRequestCase requestCase, long timeoutMillis)
            throws TimeoutException {
        final PhoneNumber number = new PhoneNumberParser(context, phoneNumber).parse();
        final Future<Contact> request = requests.submit(() -> requestContact(number, requestCase));
        try {
            return request.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            request.cancel(true);
            throw e;
        } catch (InterruptedException | ExecutionException e) {
            // The cloud could not be asked; the contact is built from what is stored.
            return getContact(number);
        }
    }

    @Override
    public Cancelable getContactAsync(String phoneNumber, CloudInfoRequestCase requestCase,
                                      long timeoutMillis, ContactCallback callback) {
        return getContactAsync(new PhoneNumberParser(context, phoneNumber).parse(), requestCase, timeoutMillis, callback);
    }

    /**
     * The callback gets exactly one answer: the contact, or the reason it never came (timeout or
     * cancel).
     */
    @Override
    public Cancelable getContactAsync(final PhoneNumber phoneNumber, final CloudInfoRequestCase requestCase,
                                      long timeoutMillis, final ContactCallback callback) {
        final AtomicBoolean answered = new AtomicBoolean();
        final Future<?> request = requests.submit(() -> {
            final Contact contact = requestContact(phoneNumber, requestCase);
            if (answered.compareAndSet(false, true)) {
                callback.onContact(contact);
            }
        });
        final Future<?> timeout = timeouts.schedule(() -> {
            if (answered.compareAndSet(false, true)) {
                request.cancel(true);
                callback.onError(CancellationReason.Timeout);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        return () -> {
            if (answered.compareAndSet(false, true)) {
                request.cancel(true);
                timeout.cancel(false);
                callback.onError(CancellationReason.UserCancelled);
            }
        };
    }

    @Override
    public CloseableIterator<Contact> getContacts() {
        return contactDao.getAllContacts(phoneNumberInfoManager);
    }

    @Override
    public CloseableIterator<Contact> getContacts(Iterable<String> numbers) {
        // Duplicate numbers are dropped before the query.
        final HashSet<String> e164Numbers = new HashSet<>();
        for (String number : numbers) {
            e164Numbers.add(number);
        }
        return contactDao.getContactsByNumbers(e164Numbers, phoneNumberInfoManager);
    }

    @Override
    public void addListener(ContactListener contactListener) {
        callLogSettings.addListener(contactListener);
    }

    @Override
    public void removeListener(ContactListener contactListener) {
        callLogSettings.removeListener(contactListener);
    }

    /**
     * Both runs sync the phone book into the contact store; a store that was never filled is
     * filled completely.
     */
    @Override
    public void loadPhoneBookInfo() {
        updatePhoneBookInfo();
    }

    @Override
    public void updatePhoneBookInfo() {
        CloudRequestQueue.getInstance().enqueue(
                new PhoneBookSync(context, contactDao, phoneBookManager, preferences, callLogSettings));
    }

    @Override
    public void startRefreshLastCallInfo() {
        taskExecutor.submitTask(this::refreshLastCallInfo);
    }

    /**
     * Stores the time and type of the calls made since the last refresh with their contacts. The
     * stored time only advances once every newer call is written.
     */
    private void refreshLastCallInfo() {
        final long lastCachedCallTime = preferences.getLastCachedCallTime();
        long maxCallTime = lastCachedCallTime;
        final CloseableIterator<CallLogItem> calls = callLogManager.getCallsAfter(lastCachedCallTime);
        try {
            while (calls.hasNext()) {
                final CallLogItem item = calls.next();
                final ContentValues values = new ContentValues();
                values.put(ContactDao.ContactColumn.LastCallTime.name(), item.getTime());
                values.put(ContactDao.ContactColumn.LastCallType.name(), item.getCallType().ordinal());
                contactDao.updateContactValues(item.getE164PhoneNumber(), values);
                maxCallTime = Math.max(maxCallTime, item.getTime());
            }
            preferences.setLastCachedCallTime(maxCallTime);
        } finally {
            calls.close();
        }
    }
}
