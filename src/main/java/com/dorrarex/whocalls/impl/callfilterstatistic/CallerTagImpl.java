/*
 * Represents one caller tag as an integer id and a name, built either from a JSON object with "id"
 * and "name" fields or from the id^name text that toString writes.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.callfilterstatistics.CallerTag;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CallerTagImpl implements CallerTag {
    private static final String TAG_ID_JSON_NAME = "id";
    private static final String TAG_NAME_JSON_NAME = "name";

    private final int mId;
    private final String mName;

    public CallerTagImpl(int id, @NonNull String name) {
        mId = id;
        mName = name;
    }

    public static CallerTag fromString(@NonNull String str) {
        // The caret is escaped because split takes a regex. "7^Ads" gives id 7 and name "Ads";
        // text without a caret throws ArrayIndexOutOfBoundsException, a non-numeric id throws
        // NumberFormatException, and text after a second caret is not kept in the name.
        String[] idAndName = str.split("\\^");
        int id = Integer.parseInt(idAndName[0]);
        String name = idAndName[1];
        return new CallerTagImpl(id, name);
    }

    public static CallerTag getCallerTagFromJson(@NonNull JSONObject jsonObject) throws JSONException {
        int id = jsonObject.getInt(TAG_ID_JSON_NAME);
        String name = jsonObject.getString(TAG_NAME_JSON_NAME);

        return new CallerTagImpl(id, name);
    }

    @Override
    @NonNull
    public String getName() {
        return mName;
    }

    @Override
    public int getTagId() {
        return mId;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%d^%s", getTagId(), getName());
    }
}
