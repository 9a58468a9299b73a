package com.dorrarex.whocalls.callfilterstatistics;

public interface Questionnaire {
    String getGuid();

    QuestionGroup[] getQuestionGroups();
}
