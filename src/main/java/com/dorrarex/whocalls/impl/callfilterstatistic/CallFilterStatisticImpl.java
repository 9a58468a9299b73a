/*
 * Holds what is known about one caller: the caller id and network codes used for the lookup, plus
 * an optional name, tag status, tags and questionnaire. getCallFilterStatisticFromJson fills the
 * optional parts from two independent JSON payloads, the caller info and the questionnaire,
 * passing tags to CallerTagImpl and the questionnaire to QuestionnaireImpl. tagsFromString reads a
 * pipe-separated text form whose parts CallerTagImpl.fromString parses, and tagsToString joins
 * tags with the same separator.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.CallerTag;
import com.dorrarex.whocalls.callfilterstatistics.CallerTagStatus;
import com.dorrarex.whocalls.callfilterstatistics.Questionnaire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CallFilterStatisticImpl implements CallFilterStatistic {
    private static final String NAME_JSON_NAME = "name";
    private static final String STATUS_JSON_NAME = "tag_status";
    private static final String TAGS_JSON_NAME = "tags";

    private final String mCallerId;

    private final int mMnc;

    private final int mMcc;

    private final String mName;

    private final CallerTagStatus mTagStatus;

    private final CallerTag[] mCallerTags;

    private final Questionnaire mQuestionnaire;

    /**
     * Builds a statistic that carries only the lookup key; name, tag status, tags and
     * questionnaire stay null.
     */
    public CallFilterStatisticImpl(@NonNull String callerId, int mnc, int mcc) {
        this(callerId, mnc, mcc, null, null, null, null);
    }

    public CallFilterStatisticImpl(@NonNull String callerId, int mnc, int mcc,
                                   @Nullable String name, @Nullable CallerTagStatus tagStatus, @Nullable CallerTag[] tags, @Nullable Questionnaire questionnaire) {
        mCallerId = callerId;
        mMnc = mnc;
        mMcc = mcc;
        mName = name;
        mTagStatus = tagStatus;
        mCallerTags = tags;
        mQuestionnaire = questionnaire;
    }

    @NonNull
    public static CallFilterStatisticImpl getCallFilterStatisticFromJson(@NonNull String callerId, int mnc, int mcc, @Nullable String callerInfo, @Nullable String questionnairePayload) throws JSONException, IndexOutOfBoundsException {
        // When both payloads are empty per StringUtils.isEmpty there is nothing to parse, so the
        // result carries only the lookup key.
        if (StringUtils.isEmpty(callerInfo) && StringUtils.isEmpty(questionnairePayload)) {
            return new CallFilterStatisticImpl(callerId, mnc, mcc, null, null, null, null);
        }

        String name = null;
        CallerTagStatus status = null;
        CallerTag[] callerTagList = null;
        Questionnaire questionnaire = null;
        // The two payloads are parsed independently: caller info alone leaves the questionnaire
        // null, and a questionnaire alone leaves name, status and tags null.
        if (!StringUtils.isEmpty(callerInfo)) {
            // The payload's top-level value must be a JSON object; an array or a plain value is a
            // JSONException.
            Object value = new JSONTokener(callerInfo).nextValue();
            if (!(value instanceof JSONObject)) {
                throw new JSONException("Top-level value of the caller info is not an object");
            }
            JSONObject jsonObject = (JSONObject) value;
            if (null != jsonObject) {
                // Inside a caller-info object "name", "tag_status" and "tags" are all required; a
                // missing one makes its getter throw JSONException.
                name = jsonObject.getString(NAME_JSON_NAME);
                try {
                    // tag_status is an index into CallerTagStatus.values(); a negative value, or
                    // one equal to or above the number of constants, is rethrown as a
                    // JSONException quoting the bad number.
                    status = CallerTagStatus.values()[jsonObject.getInt(STATUS_JSON_NAME)];
                } catch (IndexOutOfBoundsException exception) {
                    throw new JSONException("Status field value is out of bounds:" + jsonObject.getInt(STATUS_JSON_NAME));
                }

                JSONArray jsonArray = jsonObject.getJSONArray(TAGS_JSON_NAME);
                // The array is sized from the JSON array, so an empty "tags" array yields an empty
                // array rather than null; each element must be an object or the cast throws
                // ClassCastException.
                callerTagList = new CallerTag[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tagObject = (JSONObject) jsonArray.get(i);
                    callerTagList[i] = CallerTagImpl.getCallerTagFromJson(tagObject);
                }
            }
        }

        if (!StringUtils.isEmpty(questionnairePayload)) {
            // The questionnaire payload gets the same top-level object check as the caller info.
            Object value = new JSONTokener(questionnairePayload).nextValue();
            if (!(value instanceof JSONObject)) {
                throw new JSONException("Top-level value of the questionnaire is not an object");
            }
            JSONObject jsonObject = (JSONObject) value;
            if (null != jsonObject) {
                questionnaire = QuestionnaireImpl.getQuestionnaireFromJson(jsonObject);
            }
        }

        return new CallFilterStatisticImpl(callerId, mnc, mcc, name, status, callerTagList, questionnaire);
    }

    public static CallerTag[] tagsFromString(String tags) {
        // split takes a regex, so the pipe is escaped. For example "3^Spam|7^Ads" yields the parts
        // "3^Spam" and "7^Ads", each parsed by CallerTagImpl.fromString. An empty string yields
        // one empty part, which fails there with NumberFormatException, and trailing empty parts
        // are dropped by split.
        String[] tugIds = tags.split("\\|");
        CallerTag[] parsedTags = new CallerTag[tugIds.length];
        for (int i = 0; i < tugIds.length; i++) {
            parsedTags[i] = CallerTagImpl.fromString(tugIds[i]);
        }
        return parsedTags;
    }

    public static String tagsToString(CallerTag[] tugIds) {
        return StringUtils.join(tugIds, "|");
    }

    @Override
    @NonNull
    public String getCallerId() {
        return mCallerId;
    }

    @Override
    @Nullable
    public String getCallerName() {
        return mName;
    }

    @Override
    public int getMcc() {
        return mMcc;
    }

    @Override
    public int getMnc() {
        return mMnc;
    }

    @Override
    @Nullable
    public Questionnaire getQuestionnaire() {
        return mQuestionnaire;
    }

    @Override
    @NonNull
    public Status getStatus() {
        // Instances of this class always report Loaded, whether or not any optional field was
        // filled.
        return Status.Loaded;
    }

    @Override
    @Nullable
    public CallerTagStatus getTagStatus() {
        return mTagStatus;
    }

    @Override
    @Nullable
    public CallerTag[] getTags() {
        return mCallerTags;
    }
}
