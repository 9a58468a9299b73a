package com.dorrarex.whocalls.callfilterstatistics;

public interface QuestionGroup {
    int getQuestionGroupId();

    int getQuestionGroupFrequency();

    Question[] getQuestions();
}
