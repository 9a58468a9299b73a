package com.dorrarex.whocalls.callfilterstatistics;

/**
 * What choosing an answer leads to; parsed from the upper-cased action text of the questionnaire.
 */
public enum AnswerAction {
    NONE,
    NEXT_QUESTION,
    FINISH
}
