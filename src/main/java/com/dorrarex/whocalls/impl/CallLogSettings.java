package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.ContactListener;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.managers.PhoneBookManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory cache of the info loaded for each number, one value per info kind (the class) and
 * E.164 number. A change or failure drops the cached value and tells the contact listeners, and
 * the phone book listeners when phone book info changed.
 */
public class CallLogSettings implements PhoneBookListenerRegistry {

    private final Map<Class<?>, Map<String, Object>> values = new HashMap<>();
    private final CopyOnWriteArrayList<ContactListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<PhoneBookManager.PhoneBookListener> phoneBookListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(PhoneBookManager.PhoneBookListener listener) {
        phoneBookListeners.add(listener);
    }

    @Override
    public void removeListener(PhoneBookManager.PhoneBookListener listener) {
        phoneBookListeners.remove(listener);
    }

    public void addListener(ContactListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ContactListener listener) {
        listeners.remove(listener);
    }

    /**
     * The cached value, or null when nothing is cached for the number.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> ValueHolder<T> get(Class<T> clazz, String e164PhoneNumber) {
        final Map<String, Object> byNumber = values.get(clazz);
        if (byNumber == null || !byNumber.containsKey(e164PhoneNumber)) {
            return null;
        }
        return new ValueHolder<>((T) byNumber.get(e164PhoneNumber));
    }

    public synchronized <T> void put(Class<T> clazz, String e164PhoneNumber, T value) {
        Map<String, Object> byNumber = values.get(clazz);
        if (byNumber == null) {
            byNumber = new HashMap<>();
            values.put(clazz, byNumber);
        }
        byNumber.put(e164PhoneNumber, value);
    }

    public synchronized void remove(Class<?> clazz, String e164PhoneNumber) {
        final Map<String, Object> byNumber = values.get(clazz);
        if (byNumber != null) {
            byNumber.remove(e164PhoneNumber);
        }
    }

    public synchronized void clear() {
        values.clear();
    }

    /**
     * Drops the cached value and tells the listeners that the number's data changed.
     */
    public void invalidate(Class<?> clazz, String e164PhoneNumber) {
        notifyChanged(clazz, e164PhoneNumber);
    }

    public void notifyChanged(Class<?> clazz, String e164PhoneNumber) {
        remove(clazz, e164PhoneNumber);
        if (clazz == PhoneBookInfo.class) {
            for (PhoneBookManager.PhoneBookListener listener : phoneBookListeners) {
                listener.onPhoneBookChanged(e164PhoneNumber);
            }
        }
        notifyListeners(e164PhoneNumber);
    }

    /**
     * A load failed: nothing valid is cached for the number, and the listeners may ask again.
     */
    public void notifyFailed(Class<?> clazz, String e164PhoneNumber) {
        remove(clazz, e164PhoneNumber);
        notifyListeners(e164PhoneNumber);
    }

    /**
     * False when the data behind the cache changed as a whole (for example the offline database
     * was turned on or off): every cached value is dropped.
     */
    public void setSynchronized(boolean isSynchronized) {
        if (!isSynchronized) {
            clear();
        }
    }

    private void notifyListeners(String e164PhoneNumber) {
        for (ContactListener listener : listeners) {
            listener.onContactChanged(e164PhoneNumber);
        }
    }
}
