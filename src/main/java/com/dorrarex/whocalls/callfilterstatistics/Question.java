package com.dorrarex.whocalls.callfilterstatistics;

public interface Question {
    int getQuestionId();

    String getQuestionText();

    Answer[] getAnswers();
}
