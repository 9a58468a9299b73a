/*
 * Parses and holds one questionnaire question, with its id, its text and its answer list; each
 * answer is built by AnswerImpl.getAnswerFromJson.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.callfilterstatistics.Answer;
import com.dorrarex.whocalls.callfilterstatistics.Question;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionImpl implements Question {
    private static final String QUESTION_ID_JSON_NAME = "id";
    private static final String QUESTION_TEXT_JSON_NAME = "text";
    private static final String ANSWER_JSON_NAME = "answers";
    private final int mId;
    private final String mText;
    private final Answer[] mAnswers;

    public QuestionImpl(int id, @NonNull String text, @NonNull Answer[] answers) {
        mId = id;
        mText = text;
        mAnswers = answers;
    }

    /**
     * Unlike the group parser, this parser requires every key: a missing id, text or answers value
     * makes getInt, getString or getJSONArray throw JSONException. Nothing up the chain catches
     * it, so one malformed question aborts parsing of the whole questionnaire.
     */
    public static Question getQuestionFromJson(JSONObject json) throws JSONException {
        final int id = json.getInt(QUESTION_ID_JSON_NAME);
        final String text = json.getString(QUESTION_TEXT_JSON_NAME);
        final JSONArray jsonArray = json.getJSONArray(ANSWER_JSON_NAME);

        // The array is sized from the JSON array up front, so an empty answers array yields a
        // zero-length result; a non-object element fails the cast below with ClassCastException.
        Answer[] answers = new Answer[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject object = (JSONObject) jsonArray.get(i);
            answers[i] = AnswerImpl.getAnswerFromJson(object);
        }

        return new QuestionImpl(id, text, answers);
    }

    @NonNull
    @Override
    public Answer[] getAnswers() {
        return mAnswers;
    }

    @Override
    public int getQuestionId() {
        return mId;
    }

    @NonNull
    @Override
    public String getQuestionText() {
        return mText;
    }
}
