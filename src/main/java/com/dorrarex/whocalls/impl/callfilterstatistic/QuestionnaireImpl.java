/*
 * Parses and holds the root of a questionnaire, which is a string id plus its question groups.
 * getQuestionnaireFromJson is the entry point for the whole tree: it passes each group object to
 * QuestionGroupImpl, which passes questions to QuestionImpl, which passes answers to AnswerImpl.
 * Any JSONException from a lower level propagates out unchanged.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.callfilterstatistics.QuestionGroup;
import com.dorrarex.whocalls.callfilterstatistics.Questionnaire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireImpl implements Questionnaire {
    private static final String QUESTIONNAIRE_ID_JSON_NAME = "questionnaire_id";
    private static final String QUESTION_GROUPS_JSON_NAME = "question_groups";
    private final String mGuid;
    private final QuestionGroup[] mQuestionGroups;

    public QuestionnaireImpl(@NonNull String guid, @NonNull QuestionGroup[] questionGroups) {
        mGuid = guid;
        mQuestionGroups = questionGroups;
    }

    /**
     * questionnaire_id must be present, or getString throws, and question_groups must be a JSON
     * array; an empty array yields a questionnaire with no groups.
     */
    public static Questionnaire getQuestionnaireFromJson(@NonNull JSONObject json) throws JSONException {
        final String guid = json.getString(QUESTIONNAIRE_ID_JSON_NAME);
        final JSONArray jsonArray = json.getJSONArray(QUESTION_GROUPS_JSON_NAME);

        QuestionGroup[] groups = new QuestionGroup[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject object = (JSONObject) jsonArray.get(i);
            groups[i] = QuestionGroupImpl.getQuestionGroupFromJson(object);
        }

        return new QuestionnaireImpl(guid, groups);
    }

    @NonNull
    @Override
    public String getGuid() {
        return mGuid;
    }

    @NonNull
    @Override
    public QuestionGroup[] getQuestionGroups() {
        return mQuestionGroups;
    }
}
