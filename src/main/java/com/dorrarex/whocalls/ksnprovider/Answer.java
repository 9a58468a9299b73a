package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Plain mutable holder reached through ClientsCallFilterStatistic.mAnswers. Nothing validates its
 * fields.
 */
@NotObfuscated
public class Answer {
    public int mQuestionId;
    public int mAnswerId;
    public boolean mWasSkipped;
    public int mDecisionTime;
}
