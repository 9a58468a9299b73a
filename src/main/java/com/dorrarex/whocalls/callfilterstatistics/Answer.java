package com.dorrarex.whocalls.callfilterstatistics;

public interface Answer {
    int getAnswerId();

    String getAnswerText();

    AnswerAction getAnswerAction();

    Question[] getQuestions();
}
