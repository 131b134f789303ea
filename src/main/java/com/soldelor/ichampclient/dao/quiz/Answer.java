/*
 * Plain data holder for one quiz answer choice: two ids, a sequence number, titles, an image URL,
 * a clip flag and a my-prefixed id and title pair. All fields are private and exposed through
 * getters and setters that store values without checks.
 */
package com.soldelor.ichampclient.dao.quiz;

public class Answer {

    /**
     * Every field starts at its Java default: 0 for the ints, false for hasClip and null for the
     * strings, so code reading before any setter runs must handle null titles and a null URL.
     */
    private int quizAnswerId;
    private int answerSeq;
    private String mainTitle;
    private String subTitle;
    private String imgUrl;
    private int myQuizAnswerId;
    private String myMainTitle;
    private boolean hasClip;

    public int getAnswerSeq() {
        return answerSeq;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMyMainTitle() {
        return myMainTitle;
    }

    public int getMyQuizAnswerId() {
        return myQuizAnswerId;
    }

    public int getQuizAnswerId() {
        return quizAnswerId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * The boolean getter keeps the is prefix in front of the field name, giving isHasClip rather
     * than hasClip.
     */
    public boolean isHasClip() {
        return hasClip;
    }

    public void setAnswerSeq(int answerSeq) {
        this.answerSeq = answerSeq;
    }

    public void setHasClip(boolean hasClip) {
        this.hasClip = hasClip;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMyMainTitle(String myMainTitle) {
        this.myMainTitle = myMainTitle;
    }

    public void setMyQuizAnswerId(int myQuizAnswerId) {
        this.myQuizAnswerId = myQuizAnswerId;
    }

    public void setQuizAnswerId(int quizAnswerId) {
        this.quizAnswerId = quizAnswerId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

}
