package com.soldelor.ichampclient.dao.quiz;

/**
 * One quiz of a result page: the quiz itself and the correct and chosen answer.
 */
public class QuizAnswer {
    private String quizTitle;
    private String content;
    /**
     * This image shows the quiz; answerDetailImgUrl shows the answer.
     */
    private String detailImgUrl;
    private String answerContent;
    private String answerDetailImgUrl;
    private boolean hasClip;
    /**
     * The chosen answer; the correct one is answerContent with answerDetailImgUrl.
     */
    private Answer answer;

    public String getQuizTitle() { return quizTitle; }
    public String getContent() { return content; }
    public String getDetailImgUrl() { return detailImgUrl; }
    public String getAnswerContent() { return answerContent; }
    public String getAnswerDetailImgUrl() { return answerDetailImgUrl; }
    public boolean isHasClip() { return hasClip; }
    public Answer getAnswer() { return answer; }
}
