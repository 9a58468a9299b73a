package com.dorrarex.whocalls.impl;

import android.util.SparseArray;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.internals.CacheEntry;
import com.dorrarex.whocalls.internals.CacheSource;
import com.dorrarex.whocalls.ksnprovider.KsnException;
import com.dorrarex.whocalls.ksnprovider.WhoCallsKsnProvider;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.CategoriesUpdatedEvent;
import unnamed.CategoryDao;

/**
 * Category manager, that retrieve categories from Ksn service.
 */
public class KsnCategoryManager implements CacheSource {

    /**
     * Category entries are keyed by their timestamp. categoriesById and timestamps are changed
     * only under lock and are kept in step.
     */
    CategoryDao categoriesSource;
    PreferenceCache settings;
    private final Object lock = new Object();
    private SparseArray<CacheEntry> categoriesById = new SparseArray<CacheEntry>();
    private final HashSet<Integer> timestamps = new HashSet<Integer>();

    /**
     * Constructor with the source of stored categories and the settings cache
     *
     * @param requester        source of stored categories
     * @param categorySettings settings cache
     */
    public KsnCategoryManager(CategoryDao requester, PreferenceCache categorySettings) {
        this.categoriesSource = requester;
        this.settings = categorySettings;
    }

    /**
     * Get the current categories, loading them from the store if none are loaded
     *
     * @return categories by timestamp
     */
    private SparseArray<CacheEntry> getCategories() {
        synchronized (lock) {
            // The store is read only while nothing is held. Once anything is loaded or refreshed,
            // it is not read again. loadCategories fills timestamps as it loads.
            if (categoriesById.size() == 0) {
                timestamps.clear();
                categoriesById = categoriesSource.loadCategories(timestamps);
            }
        }
        // Any stored result other than 0 triggers a network refresh, on every call, until one
        // succeeds. This includes the -1 default used when no update has ever run.
        if (settings.getInt("CategoryUpdateResult", -1) != 0) {
            refresh();
        }
        return categoriesById;
    }

    /**
     * Parse the received JSON
     *
     * @param data string with the received JSON
     * @return cache entry with the timestamp and the category names by id, or null for empty data
     * @throws JSONException if there is a syntax error in the input data
     */
    private CacheEntry parseCategories(final String data) throws JSONException {
        // Empty or null data gives null, which refresh records as result -1.
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        final Object value = new JSONTokener(data).nextValue();
        if (!(value instanceof JSONObject) && value != JSONObject.NULL) {
            throw new JSONException("JSON received from KSN is not an object");
        }
        final JSONObject whole = value instanceof JSONObject ? (JSONObject) value : null;

        if (whole == null) {
            throw new JSONException("JSON received from KSN is empty");
        }
        // A missing timestamp yields -1, and the entry is then held under -1.
        final int timestamp = whole.optInt("timestamp", -1);
        final JSONObject categoriesJson = whole.optJSONObject("categories");
        if (categoriesJson == null) {
            throw new JSONException("Mandatory field \"categories\" is missing in JSON received from KSN");
        }

        SparseArray<String> categories = new SparseArray<String>();
        // names() is null for an empty object, so a categories object without entries is rejected.
        if (categoriesJson.names() == null) {
            throw new JSONException("categories object must contain description at least for one category");
        }
        for (int i = 0; i < categoriesJson.names().length(); i++) {
            String categoryIdString = categoriesJson.names().getString(i);
            String category = categoriesJson.getString(categoryIdString);
            try {
                // Ids that are not integers are skipped. For example,
                // {"timestamp":5,"categories":{"1":"A","x":"B"}} gives timestamp 5 holding only id
                // 1.
                categories.put(Integer.parseInt(categoryIdString), category);
            } catch (NumberFormatException ignored) {
            }
        }
        return new TimestampedNameMap(timestamp, categories);
    }

    /**
     * Get the current category entry
     *
     * @param key key to get by
     * @return the current category entry
     */
    @Override
    public CacheEntry getEntry(final int key) {
        getCategories();
        synchronized (lock) {
            return categoriesById.get(key);
        }
    }

    /**
     * Get the set of all the timestamps for loaded categories
     *
     * @return the set of all the timestamps for loaded categories
     */
    @Override
    public HashSet<Integer> getLoadedIds() {
        // Returns a copy taken under lock, since refresh and getCategories change the set.
        synchronized (lock) {
            return new HashSet<Integer>(timestamps);
        }
    }

    /**
     * Refreshing the list of category names
     */
    @Override
    public void refresh() {
        // Every outcome stores the attempt time under CategoryTimeStamp, along with a result. The
        // result is 0 on success, -1 for empty, unparsable or unreadable data, or the
        // KsnException's own result code.
        try {
            byte[] data = WhoCallsKsnProvider.getCategories(ServiceLocator.getInstance().getNativeHandle());
            synchronized (lock) {
                // Null data is treated as empty data and ends as result -1.
                String json = (data == null) ? "" : new String(data, "UTF-8");
                try {
                    CacheEntry entry = parseCategories(json);
                    if (entry != null) {
                        final DatabaseWorker databaseWorker = DatabaseWorker.getInstance();
                        // The store update is queued before the in-memory maps change. An entry
                        // with a timestamp already held replaces the held one.
                        databaseWorker.postMessage(new CategoriesUpdatedEvent(entry));
                        categoriesById.put(entry.getTimestamp(), entry);
                        timestamps.add(entry.getTimestamp());
                        settings.putLong("CategoryTimeStamp", System.currentTimeMillis());
                        settings.putInt("CategoryUpdateResult", 0);
                    } else {
                        settings.putLong("CategoryTimeStamp", System.currentTimeMillis());
                        settings.putInt("CategoryUpdateResult", -1);
                    }
                } catch (JSONException e) {
                    settings.putLong("CategoryTimeStamp", System.currentTimeMillis());
                    settings.putInt("CategoryUpdateResult", -1);
                }
            }
        } catch (IOException e) {
            synchronized (lock) {
                settings.putLong("CategoryTimeStamp", System.currentTimeMillis());
                settings.putInt("CategoryUpdateResult", -1);
            }
        } catch (KsnException e) {
            synchronized (lock) {
                settings.putLong("CategoryTimeStamp", System.currentTimeMillis());
                settings.putInt("CategoryUpdateResult", e.getResultCode());
            }
        }
    }

}
