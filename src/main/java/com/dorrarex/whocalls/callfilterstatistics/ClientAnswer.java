package com.dorrarex.whocalls.callfilterstatistics;

public interface ClientAnswer {
    int getQuestionId();

    int getAnswerId();

    int getDecisionTime();

    boolean getWasSkipped();
}
