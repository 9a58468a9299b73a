/*
 * Holds one questionnaire answer: an integer id, its text, the action it triggers and the
 * follow-up questions it leads to, all set once in the constructor. getAnswerFromJson builds an
 * instance from a JSON object and hands each nested question object to QuestionImpl, so answers
 * and questions can nest into a tree.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.callfilterstatistics.Answer;
import com.dorrarex.whocalls.callfilterstatistics.AnswerAction;
import com.dorrarex.whocalls.callfilterstatistics.Question;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerImpl implements Answer {
    private static final String ANSWER_ACTION_JSON_NAME = "action";
    private static final String ANSWER_ID_JSON_NAME = "id";
    private static final String ANSWER_TEXT_JSON_NAME = "text";
    private static final String QUESTIONS_JSON_NAME = "questions";

    private final int mId;
    private final String mText;
    private final AnswerAction mAction;
    private final Question[] mQuestions;

    public AnswerImpl(int id, @NonNull String text, @NonNull AnswerAction action, @NonNull Question[] questions) {
        mId = id;
        mText = text;
        mAction = action;
        mQuestions = questions;
    }

    public static Answer getAnswerFromJson(JSONObject jsonObject) throws JSONException {
        int id = jsonObject.getInt(ANSWER_ID_JSON_NAME);
        String text = jsonObject.getString(ANSWER_TEXT_JSON_NAME);
        // The action string is upper-cased with Locale.ROOT so the enum lookup does not depend on
        // the device locale; "abc" is looked up as "ABC". A name with no matching constant makes
        // valueOf throw IllegalArgumentException, not JSONException.
        AnswerAction action = AnswerAction.valueOf(jsonObject.getString(ANSWER_ACTION_JSON_NAME).toUpperCase(Locale.ROOT));
        Question[] questions;

        JSONArray questionsArray = jsonObject.optJSONArray(QUESTIONS_JSON_NAME);
        // A missing or non-array "questions" field gives an empty array rather than null, so
        // getQuestions never returns null for parsed answers.
        if (null == questionsArray) {
            // There is no questions for this answer.
            questions = new Question[0];
        } else {
            questions = new Question[questionsArray.length()];
            for (int i = 0; i < questionsArray.length(); i++) {
                // Each element must be a JSON object; any other value fails this cast with
                // ClassCastException.
                JSONObject questionObject = (JSONObject) questionsArray.get(i);
                questions[i] = QuestionImpl.getQuestionFromJson(questionObject);
            }
        }

        return new AnswerImpl(id, text, action, questions);
    }

    @Override
    @NonNull
    public AnswerAction getAnswerAction() {
        return mAction;
    }

    @Override
    public int getAnswerId() {
        return mId;
    }

    @Override
    @NonNull
    public String getAnswerText() {
        return mText;
    }

    @Override
    @NonNull
    public Question[] getQuestions() {
        // The stored array itself is returned, so callers share it with this object.
        return mQuestions;
    }
}
