/*
 * Holds one answer the user gave to a questionnaire question: the question id, the chosen answer
 * id, the decision time and whether the question was skipped, all fixed at construction.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import com.dorrarex.whocalls.callfilterstatistics.ClientAnswer;

public class ClientAnswerImpl implements ClientAnswer {
    private final int mQuestionnaireId;
    private final int mAnswerId;
    private final int mDecisionTime;
    private final boolean mWasSkipped;

    public ClientAnswerImpl(int questionnaireId, int answerId, int decisionTime, boolean wasSkipped) {
        mQuestionnaireId = questionnaireId;
        mAnswerId = answerId;
        mDecisionTime = decisionTime;
        mWasSkipped = wasSkipped;
    }

    @Override
    public int getAnswerId() {
        return mAnswerId;
    }

    @Override
    public int getDecisionTime() {
        return mDecisionTime;
    }

    @Override
    public int getQuestionId() {
        // mQuestionnaireId holds the questionId passed to the builder's addAnswer, and is returned
        // here as the question id.
        return mQuestionnaireId;
    }

    @Override
    public boolean getWasSkipped() {
        return mWasSkipped;
    }
}
