/*
 * Keeps an in-memory cache of KSN category groups keyed by timestamp, loaded from the database and
 * refreshed from KSN. getCategories fills the cache from the database helper when it is empty,
 * then calls updateKsnCategories whenever the stored "CategoryUpdateResult" setting is not 0.
 * updateKsnCategories fetches raw bytes and parses them with parseKsnCategoriesInfoJson. It then
 * queues new groups for saving and records the fetch time and result code. mCategories and
 * mTimestampSet are read and changed only while holding mLock, while the KSN fetch itself runs
 * outside the lock.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.components.whocalls.ksnprovider.KsnException;
import com.dorrarex.components.whocalls.ksnprovider.WhoCallsKsnProvider;
import com.dorrarex.whocalls.impl.messages.SaveCategoriesRequest;
import com.dorrarex.whocalls.internals.CategoriesManager;
import com.dorrarex.whocalls.internals.KsnCategoriesGroup;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CategoriesManagerImpl implements CategoriesManager {

	private static final String TAG = CategoriesManagerImpl.class.getSimpleName();

	/**
	 * Guards mCategories and mTimestampSet; the KSN and settings calls run outside it.
	 */
	private final Object mLock = new Object();

	/**
	 * Cache keyed by group timestamp; replaced as a whole by the database load when empty,
	 * otherwise extended one group at a time by updateKsnCategories.
	 */
	@Nullable private SparseArray<KsnCategoriesGroup> mCategories = new SparseArray<>();
	/**
	 * Timestamps of cached groups; cleared before the database load, which receives it, and
	 * extended for each group added after a KSN update.
	 */
	private final HashSet<Integer> mTimestampSet = new HashSet<>();

	private final WhoCalls mWhoCalls;

	public CategoriesManagerImpl(@NonNull WhoCalls whoCalls) {
		mWhoCalls = whoCalls;
	}

	/**
	 * Returns the live cache, not a copy, so callers read it under mLock as getKsnCategories does.
	 */
	@NonNull
	private SparseArray<KsnCategoriesGroup> getCategories(){
		synchronized (mLock) {
			// Only an empty cache is reloaded from the database, so the load repeats only while it
			// yields no groups.
			if (mCategories.size() == 0){
				mTimestampSet.clear();
				mCategories = mWhoCalls
						.getDbHelper().getKsnCategoriesGroups(mTimestampSet);
			}
		}

		// A missing setting reads as -1, so the first call fetches; any non-zero value, including
		// a stored KSN error code, triggers a fetch on every call until one succeeds.
		int categoryUpdateResult = mWhoCalls.getSettingsManager().getInt("CategoryUpdateResult", -1);
		if (categoryUpdateResult != 0) {
			updateKsnCategories();
		}

		synchronized (mLock) {
			return mCategories;
		}
	}

	/**
	 * Returns null for an empty string and throws JSONException for a non-object or the JSON
	 * literal null. Returns the already cached instance when its timestamp is known. Example:
	 * {"timestamp":7,"categories":{"3":"Ads","x":"Misc"}} yields a new group for timestamp 7
	 * holding only id 3, because "x" is not an integer.
	 */
	private KsnCategoriesGroup parseKsnCategoriesInfoJson(String json) throws JSONException {
		KsnCategoriesGroupImpl result = null;

		if (!StringUtils.isEmpty(json)) {
			JSONTokener tokener = new JSONTokener(json);
			Object parsed = tokener.nextValue();
			if (!(parsed instanceof JSONObject) && parsed != JSONObject.NULL) {
				throw new JSONException("JSON received from KSN is not an object");
			}
			JSONObject object = parsed instanceof JSONObject ? (JSONObject) parsed : null;

			if (object == null) {
				throw new JSONException("JSON received from KSN is empty");
			}

			// A missing timestamp becomes -1, which is then used as a cache key like any other.
			int timestamp = object.optInt("timestamp", -1);

			// A group with this timestamp is already known
			synchronized (mLock) {
				if (mCategories.indexOfKey(timestamp) >= 0) {
					// The cached group is returned, so the caller treats this as a successful
					// update.
					return mCategories.get(timestamp);
				}
			}

			JSONObject categories = object.optJSONObject("categories");
			if (categories == null) {
				throw new JSONException("Mandatory field \"categories\" is missing in JSON received from KSN");
			}

			SparseArray<String> descriptions = new SparseArray<>();

			// names() is null for an empty object, so {"categories":{}} is rejected.
			if (categories.names() == null) {
				throw new JSONException("categories object must contain description at least for one category");
			}

			for (int i = 0; i < categories.names().length(); i++) {
				String name = categories.names().getString(i);
				String value = categories.getString(name);

				int categoryId;
				try {
					categoryId = Integer.parseInt(name);
				} catch (NumberFormatException exception) {
					// Keys that are not integers are skipped rather than failing the whole group.
					continue;
				}

				descriptions.put(categoryId, value);
			}

			result = new KsnCategoriesGroupImpl(timestamp, descriptions);
		}

		return result;
	}

	@Override
	@NonNull
	public KsnCategoriesGroup getKsnCategories(int timestamp) {
		SparseArray<KsnCategoriesGroup> categories = getCategories();
		synchronized (mLock) {
			return categories.get(timestamp);
		}
	}

	@Override
	@NonNull
	public HashSet<Integer> getTimestampCollection(){
		// Returns a copy taken under mLock, since updates change the set.
		synchronized (mLock) {
			return new HashSet<>(mTimestampSet);
		}
	}

	@Override
	public void updateKsnCategories() {
		// Each handled outcome writes "CategoryTimeStamp" and "CategoryUpdateResult": 0 after a
		// parsed group, -1 for empty data, JSON or I/O failure, and the KSN result code on
		// KsnException.
		try {
			byte[] categoriesBytes = WhoCallsKsnProvider
					.getCategories(ServiceLocator.getInstance().getNativeHandle());

			String categoriesJsonString = categoriesBytes != null
					? new String(categoriesBytes, "UTF-8") : "";

			try {
				KsnCategoriesGroup categoryGroup = parseKsnCategoriesInfoJson(categoriesJsonString);
				if (categoryGroup == null) {
					mWhoCalls.getSettingsManager().setLong("CategoryTimeStamp", System.currentTimeMillis());
					mWhoCalls.getSettingsManager().setInt("CategoryUpdateResult", -1);
				} else {
					// Persisting is handed to the DB worker unless the group is already cached. The
					// in-memory cache is updated right away under the lock.
					boolean known;
					synchronized (mLock) {
						// Reference comparison: the parser returns the cached instance for a known
						// timestamp, so only a newly built group is queued for saving.
						known = mCategories.get(categoryGroup.getTimestamp()) == categoryGroup;
					}
					if (!known) {
						DbWorker.getInstance().sendMessage(new SaveCategoriesRequest(categoryGroup));
					}

					// Runs after the save is queued; for a known group this puts back the same
					// instance.
					synchronized (mLock){
						mCategories.put(categoryGroup.getTimestamp(),categoryGroup);
						mTimestampSet.add(categoryGroup.getTimestamp());
					}

					mWhoCalls.getSettingsManager().setLong("CategoryTimeStamp", System.currentTimeMillis());
					mWhoCalls.getSettingsManager().setInt("CategoryUpdateResult", 0);
				}
			} catch (JSONException e) {
				mWhoCalls.getSettingsManager().setLong("CategoryTimeStamp", System.currentTimeMillis());
				mWhoCalls.getSettingsManager().setInt("CategoryUpdateResult", -1);
			}
		} catch (IOException exception) {
			mWhoCalls.getSettingsManager().setLong("CategoryTimeStamp", System.currentTimeMillis());
			mWhoCalls.getSettingsManager().setInt("CategoryUpdateResult", -1);

		} catch (KsnException exception) {
			mWhoCalls.getSettingsManager().setLong("CategoryTimeStamp", System.currentTimeMillis());
			mWhoCalls.getSettingsManager().setInt("CategoryUpdateResult", exception.getResultCode());
		}
	}
}
