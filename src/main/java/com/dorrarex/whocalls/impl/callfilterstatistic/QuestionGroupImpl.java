/*
 * Parses and holds one group of questionnaire questions along with its id and frequency.
 * getQuestionGroupFromJson reads the group fields and passes each element of the questions array
 * to QuestionImpl.getQuestionFromJson, which in turn builds the answers.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.callfilterstatistics.Question;
import com.dorrarex.whocalls.callfilterstatistics.QuestionGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionGroupImpl implements QuestionGroup {
    private static final String QUESTION_GROUP_ID_JSON_NAME = "group_id";
    private static final String FREQUENCY_JSON_NAME = "frequency";
    /**
     * This public constant and QUESTIONS_JSON_NAME both name the same "questions" key; parsing
     * reads the key through the private constant.
     */
    public static final String SUBQUESTIONS_JSON_NAME = "questions";
    private static final String QUESTIONS_JSON_NAME = "questions";
    private final int mId;
    private final int mFrequency;
    private final Question[] mQuestions;

    public QuestionGroupImpl(int id, int frequency, @NonNull Question[] questions) {
        mId = id;
        mFrequency = frequency;
        mQuestions = questions;
    }

    /**
     * group_id and frequency are required: getInt throws JSONException if either is absent or not
     * numeric, and the exception propagates to the caller.
     */
    public static QuestionGroup getQuestionGroupFromJson(JSONObject json) throws JSONException {
        final int id = json.getInt(QUESTION_GROUP_ID_JSON_NAME);
        final int frequency = json.getInt(FREQUENCY_JSON_NAME);

        // A missing or non-array questions value leaves this zero-length array in place instead of
        // null, which keeps getQuestions() @NonNull.
        Question[] questions = new Question[0];

        final JSONArray jsonArray = json.optJSONArray(QUESTIONS_JSON_NAME);
        if (jsonArray != null) {
            questions = new Question[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object; any other element type fails this cast with
                // ClassCastException rather than JSONException.
                final JSONObject object = (JSONObject) jsonArray.get(i);
                questions[i] = QuestionImpl.getQuestionFromJson(object);
            }
        }

        return new QuestionGroupImpl(id, frequency, questions);
    }

    @Override
    public int getQuestionGroupFrequency() {
        return mFrequency;
    }

    @Override
    public int getQuestionGroupId() {
        return mId;
    }

    @NonNull
    @Override
    public Question[] getQuestions() {
        return mQuestions;
    }
}
