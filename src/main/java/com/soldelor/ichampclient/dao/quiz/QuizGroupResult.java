/*
 * Wraps a single list of QuizGroup entries behind a getter and setter; the list is null until set.
 */
package com.soldelor.ichampclient.dao.quiz;

import java.util.List;

public class QuizGroupResult {

    private List<QuizGroup> quizGroupList;

    public void setQuizGroupList(List<QuizGroup> quizGroupList) {
        this.quizGroupList = quizGroupList;
    }

    public List<QuizGroup> getQuizGroupList() {
        return quizGroupList;
    }

   
}
