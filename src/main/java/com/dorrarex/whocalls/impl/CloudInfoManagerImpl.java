/*
 * Fetches caller information for phone numbers from KSN, either blocking or through native async
 * callbacks, and turns the JSON reply into a KsnInfo. Replies, including empty ones and KSN error
 * codes, are queued on DbBatchWorker as a SaveKsnCallerInfoRequest, while JSON and I/O failures
 * are not queued. mRequestCache holds one pending async request per number. An entry is added
 * before the native call and removed on a start, parse or decoding failure, or when
 * ksnResultSavedInDb is called for that number. reportSpam and reportNotSpam send user verdicts to
 * KSN and drop I/O errors.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.components.whocalls.ksnprovider.AsyncCallerInfoListener;
import com.dorrarex.components.whocalls.ksnprovider.KsnException;
import com.dorrarex.components.whocalls.ksnprovider.WhoCallsKsnProvider;
import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.impl.messages.SaveKsnCallerInfoRequest;
import com.dorrarex.whocalls.internals.CategoriesManagerInternal;
import com.dorrarex.whocalls.internals.ContactToCategories;
import com.dorrarex.whocalls.managers.CloudInfoManager;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CloudInfoManagerImpl
		implements CloudInfoManager, AsyncCallerInfoListener.KsnInfoResultListener {

	private static final String TAG = CloudInfoManagerImpl.class.getName();

	private static final String CHARSET_NAME = "UTF-8";

	private final WhoCalls mWhoCalls;
    /**
     * Pending async requests by E.164 number; an entry blocks further async requests for that
     * number until removed, and onResultReceiveFail leaves it in place.
     */
    private final ConcurrentHashMap<String, AsyncCallerInfoListener> mRequestCache =
			new ConcurrentHashMap<>();

	CloudInfoManagerImpl(@NonNull WhoCalls whoCalls) {
		mWhoCalls = whoCalls;
	}

	/**
	 * Returns null for an empty string or the JSON literal null and throws JSONException for any
	 * other non-object. Otherwise builds a KsnInfo, where missing optional text fields read as
	 * empty strings, "spam" as not spam and "timestamp" as -1.
	 */
	@Nullable
	private static KsnInfo parseKsnCallerInfoJson(
			@NonNull String e164PhoneNumber, String json) throws JSONException {
		KsnInfo result = null;

		if (!StringUtils.isEmpty(json)) {
			JSONTokener tokener = new JSONTokener(json);
			Object value = tokener.nextValue();
			if (!(value instanceof JSONObject) && value != JSONObject.NULL) {
				throw new JSONException("JSON received from KSN is not an object");
			}
			JSONObject object = value instanceof JSONObject ? (JSONObject) value : null;

			if (object == null) {
				return result;
			}

			// getJSONArray throws when the key is absent or not an array, so replies without
			// phones fail here.
			JSONArray phones = object.getJSONArray("phones");
			if (phones == null) {
				throw new JSONException("Mandatory field \"phonedata\" is missing in JSON received from KSN");
			}

			String addresses = readNumbers(phones);

			String name = object.optString("name");
			// Any non-zero value counts as spam, e.g. 2 becomes true.
			int isSpam = object.optInt("spam", 0);
			String label = object.optString("label");
			String email = object.optString("email");
			String website = object.optString("website");
			String icon = object.optString("icon");
			String image = object.optString("photo");
			int timestamp = object.optInt("timestamp", -1);
			int[] categories = readCategories(object);
			Address address = readAddress(object);

			result = new KsnInfo(e164PhoneNumber, (isSpam != 0), name, email, label, website, icon, image, addresses,
					timestamp, categories, address);
		}

		return result;
	}

	@Nullable
	private static Address readAddress(final JSONObject object){
		JSONObject addressObject = object.optJSONObject("address");
		if (addressObject!=null){
			String zip = addressObject.optString("zip");
			String country = addressObject.optString("country");
			String state = addressObject.optString("state");
			String city = addressObject.optString("city");
			String street = addressObject.optString("street");
			return new AddressImpl(zip, country, state, city, street);
		}

		return null;
	}

	/**
	 * Missing "categories" gives an empty array; an element that cannot be read as a number throws
	 * JSONException from getInt.
	 */
	private static int[] readCategories(final JSONObject object) throws JSONException {
		int[] categories;
		JSONArray jsonArray = object.optJSONArray("categories");
		if (jsonArray == null){
			categories = Utils.emptyIntArray();
		} else {
			categories = new int[jsonArray.length()];
			for (int i = 0; i< jsonArray.length(); i++){
				categories[i] = jsonArray.getInt(i);
			}
		}
		return categories;
	}

	/**
	 * Joins each entry's "number" with '&', e.g. [{"number":"+1555"},{"number":"+1666"}] gives
	 * "+1555&+1666"; an empty array gives "".
	 */
	@NonNull
	private static String readNumbers(final JSONArray phones) throws JSONException {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < phones.length(); i++) {
			if (i > 0) {
				sb.append('&');
			}

			JSONObject phoneObject = (JSONObject) phones.get(i);
			String e164PhoneNumber = phoneObject.getString("number");
			sb.append(e164PhoneNumber);
		}

		return sb.toString();
	}

	/**
	 * Blocking lookup for one contact. A null or empty reply still queues a save with code 0 and
	 * returns NoData. JSON or I/O failures return NoData without saving, and a KsnException queues
	 * its result code and returns an Error holder carrying it.
	 */
	@Override
	public ResultOrError<CloudInfo> getCloudInfo(
			@NonNull Contact contact, @NonNull CloudInfoRequestCase requestCase) {
	    String e164PhoneNumber = contact.getE164PhoneNumber();

        ResultOrError<CloudInfo> result;

		try {
			// The request case is sent as its ordinal, e.g. ordinal 1 gives "{querycase:1}".
			String privateData = String.format(Locale.US, "{querycase:%d}",
                    requestCase.ordinal());

			byte[] callerInfoBytes = WhoCallsKsnProvider.getCallerInfo(
					ServiceLocator.getInstance().getNativeHandle(),
					e164PhoneNumber, privateData);

			// Null bytes become "", which the parser maps to null, taking the no-data path below.
			String callerInfoJson = callerInfoBytes != null ? new String(callerInfoBytes, CHARSET_NAME) : "";

			try {
				KsnInfo ksnInfo = parseKsnCallerInfoJson(e164PhoneNumber, callerInfoJson);
				SaveKsnCallerInfoRequest saveRequest =
						new SaveKsnCallerInfoRequest(e164PhoneNumber, ksnInfo, 0);

				if (ksnInfo == null) {
					DbBatchWorker.getInstance().sendMessage(saveRequest);
					result = new ResultHolder<CloudInfo>(EmptyCloudInfo.NoData);
				} else {
					DbBatchWorker.getInstance().sendMessage(saveRequest);
                    result = new ResultHolder<CloudInfo>(ksnInfo);
                }
			} catch (JSONException e) {
                result = new ResultHolder<CloudInfo>(EmptyCloudInfo.NoData);
            }
		} catch (IOException exception) {
            result = new ResultHolder<CloudInfo>(EmptyCloudInfo.NoData);
        } catch (KsnException exception) {
			SaveKsnCallerInfoRequest message =
					new SaveKsnCallerInfoRequest(e164PhoneNumber, null, exception.getResultCode());
			DbBatchWorker.getInstance().sendMessage(message);
            result = new ResultHolder<CloudInfo>(EmptyCloudInfo.Error, exception.getResultCode());
        }

        return result;
	}

	/**
	 * Starts one async request per contact and closes the iterator in finally, even if iteration
	 * or a request throws.
	 */
	@Override
	public void getCloudInfoAsync(
			@NonNull CloseableIterator<Contact> contacts, @NonNull CloudInfoRequestCase requestCase) {
		try {
			while (contacts.hasNext()) {
				Contact contact = contacts.next();
				getCloudInfoAsync(contact, requestCase);
			}
		} finally {
			contacts.close();
		}
	}

	/**
	 * The listener is built before the duplicate check because putIfAbsent stores it; when a
	 * request for the number is already pending, the new listener's native receiver is released
	 * and nothing is sent.
	 */
	@Override
	public void getCloudInfoAsync(
			@NonNull Contact contact, @NonNull CloudInfoRequestCase requestCase) {
		String e164PhoneNumber = contact.getE164PhoneNumber();

		try {
			AsyncCallerInfoListener listener = new AsyncCallerInfoListener(
					ServiceLocator.getInstance().getNativeHandle(), e164PhoneNumber, this);

            // Additional check that request for phone number not created
            if (mRequestCache.putIfAbsent(e164PhoneNumber, listener) == null) {
                try {
                    String privateData = String.format(Locale.US, "{querycase:%d}",
                            requestCase.ordinal());

                    int result = WhoCallsKsnProvider.getCallerInfoAsync(ServiceLocator.getInstance()
                            .getNativeHandle(), e164PhoneNumber, privateData, listener);

                    // A non-zero start code is handled like a failed callback: the listener is
                    // released and the code queued for saving, while the cache entry stays.
                    if (result != 0) {
                        onResultReceiveFail(listener, result);
                    }
                } catch (IOException exception) {
                    // Starting failed, so the entry is removed to let a later request for this
                    // number through.
                    listener.releaseNativeReceiver();
                    mRequestCache.remove(e164PhoneNumber);
                }
			} else {
				listener.releaseNativeReceiver();
			}
		} catch (IOException exception) {
			//ignored
		}
	}

	/**
	 * Clears the pending entry so a new async request for this number can be started.
	 */
	public void ksnResultSavedInDb(@NonNull String phoneNumber) {
        mRequestCache.remove(phoneNumber);
	}

	@Override
	public void onResultReceive(@NonNull AsyncCallerInfoListener listener, byte[] callerInfoBytes) {
		// Released first, so the native receiver is freed whatever the parse outcome.
		listener.releaseNativeReceiver();
		String phoneNumber = listener.getE164PhoneNumber();
		String callerInfoJson;

		try {
			callerInfoJson = new String(callerInfoBytes, CHARSET_NAME);
			try {
				KsnInfo ksnInfo = parseKsnCallerInfoJson(phoneNumber, callerInfoJson);
				// On success the pending entry stays until ksnResultSavedInDb removes it.
				DbBatchWorker.getInstance().sendMessage(new SaveKsnCallerInfoRequest(
						phoneNumber, ksnInfo, 0));
			} catch (JSONException exception) {
				// Nothing is queued on parse or decoding failure, so the entry is removed here
				// instead.
				mRequestCache.remove(phoneNumber);
            }
		} catch (IOException exception) {
			mRequestCache.remove(phoneNumber);
		}
	}

	/**
	 * Records the KSN error code with no info; the pending entry for the number is not removed
	 * here.
	 */
	@Override
	public void onResultReceiveFail(@NonNull AsyncCallerInfoListener listener, int errorCode) {
		listener.releaseNativeReceiver();
		String phoneNumber = listener.getE164PhoneNumber();
		SaveKsnCallerInfoRequest message =
				new SaveKsnCallerInfoRequest(phoneNumber, null, errorCode);

		DbBatchWorker.getInstance().sendMessage(message);
	}

	@Override
	public void reportNotSpam(Contact contact) {
		try {
			WhoCallsKsnProvider.sendNotSpamInfoToKsn(
					ServiceLocator.getInstance().getNativeHandle(),
					contact.getE164PhoneNumber());
		} catch (IOException exception) {
			//ignored
		}
	}

	@Override
	public void reportSpam(Contact contact) {
		try {
			// Without a contact-to-categories mapping the report carries no categories.
			ContactToCategories contactToCategories = CategoriesManagerInternal.getContactToCategories();
			int[] categories = contactToCategories == null
					? new int[0] : contactToCategories.getCategories(contact);
			WhoCallsKsnProvider.sendSpammerInfoToKsn(
					ServiceLocator.getInstance().getNativeHandle(),
					contact.getE164PhoneNumber(),
					categories,
					contact.getUserProvidedInfo().getComment());
		} catch (IOException exception) {
			//ignored
		}
	}
}
