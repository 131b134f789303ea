package com.soldelor.ichampclient.dao.quiz;

/**
 * The answer to a quiz detail request.
 */
public class QuizDetailResult {
    /**
     * Only the quiz; no group or result data comes with it.
     */
    private Quiz quiz;

    public Quiz getQuiz() { return quiz; }
}
