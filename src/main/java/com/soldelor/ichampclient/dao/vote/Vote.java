/*
 * Vote item holding display text and images, like and comment data, eligibility (Votable),
 * result-reveal data and the answer list. The result getters read the answer and question parts of
 * ResultRewardInfo and fall back to an empty string when a part is missing, while getVoteCount and
 * getTopAns derive a total and a leader from ansList.
 */
package com.soldelor.ichampclient.dao.vote;

import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.data.vote.ResultRewardInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Vote {
	private String id;
	private boolean hasClip;//영상 클립이 있는 것만 true
	private String clipTime;
	private int nextId;//다음 투표id
	private String title;
	private String desc;
	private String img;
	/**
	 * Stored count read through getVoteCountNew; it is not derived from ansList and can differ
	 * from getVoteCount.
	 */
	private int voteCount;
	/**
	 * Kept as a string, while addDayLimit beside it is an int.
	 */
	private String dayLimit;
	private int addDayLimit;
	/**
	 * Name kept as is; read and written through isEvent_16031501 and setEvent_16031501.
	 */
	private boolean event_16031501;
	private String joinType;
	/**
	 * Despite the is prefix this is a String, paired with redirectEventLink.
	 */
	private String isEventRedirect;
	private String redirectEventLink;
	private String bonusGuideInfo;

	//like
	private boolean isLikeByMe;
	private int likeCnt;
	private Votable votable;//투표관련 정보
	private String mainImgUrl;
	private String subImgUrl;
	private String mainTitle;
	private String subTitle;
	private String voteType;
	private boolean voted;
	private int reward;
	/**
	 * Stored apart from commentCnt; the count is not computed from this list's size.
	 */
	private ArrayList<Comment> commentList;
	private int commentCnt;
	/**
	 * Read by both getIsResultDisplay and isResultDisplay, which return the same field.
	 */
	private boolean isResultDisplay;
	private String notResultMessage;
	/**
	 * Source for getAnswerContent and every getResult getter; when it is null they all return
	 * empty strings.
	 */
	private ResultRewardInfo resultRewardInfo;
	private int commentViewType;
	private List<Ans> ansList;

	public int getAddDayLimit() {
		return addDayLimit;
	}

	public List<Ans> getAnsList() {
		return ansList;
	}

	public String getAnswerContent() {
		// The empty-string fallback covers a null resultRewardInfo or a null answer; once the
		// answer exists, its content is returned as is.
		if(resultRewardInfo != null && resultRewardInfo.getAnswer() != null) {
			return resultRewardInfo.getAnswer().getContent();
		}else{
			return "";
		}
	}

	public String getBonusGuideInfo() {
		return bonusGuideInfo;
	}

	public String getClipTime() {
		return clipTime;
	}

	public int getCommentCnt() {
		return commentCnt;
	}

	public ArrayList<Comment> getCommentList() {
		return commentList;
	}

	public int getCommentViewType() {
		return commentViewType;
	}

	public String getDayLimit() {
		return dayLimit;
	}

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getIsEventRedirect() {
		return isEventRedirect;
	}

	public boolean getIsResultDisplay() {
		return isResultDisplay;
	}

	public String getJoinType() {
		return joinType;
	}

	public int getLikeCnt() {
		return likeCnt;
	}

	public String getMainImgUrl() {
		return mainImgUrl;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public int getNextId() {
		return nextId;
	}

	public String getNotResultMessage() {
		return notResultMessage;
	}

	public String getRedirectEventLink() {
		return redirectEventLink;
	}

	public String getResultAnswerImgUrl() {
		if(resultRewardInfo != null && resultRewardInfo.getAnswer() != null) {
			return resultRewardInfo.getAnswer().getImgUrl();
		}else{
			return "";
		}
	}

	public String getResultAnswerLink() {

		if(resultRewardInfo != null && resultRewardInfo.getAnswer() != null) {
			return resultRewardInfo.getAnswer().getLink();
		}else{
			return "";
		}

	}

	/**
	 * Question getters check the question part rather than the answer, so a result holding only an
	 * answer still yields empty strings here.
	 */
	public String getResultQuestionImgUrl() {
		if(resultRewardInfo != null && resultRewardInfo.getQuestion() != null) {
			return resultRewardInfo.getQuestion().getImgUrl();
		}else{
			return "";
		}

	}

	public String getResultQuestionTitle() {
		if(resultRewardInfo != null && resultRewardInfo.getQuestion() != null) {
			return resultRewardInfo.getQuestion().getTitle();
		}else{
			return "";
		}
	}

	public ResultRewardInfo getResultRewardInfo() {
		return resultRewardInfo;
	}

	public int getReward() {
		return reward;
	}

	public String getSubImgUrl() {
		return subImgUrl;
	}

	public String getSubTitle() {
		return subTitle;
	}


	public String getTitle() {
		return title;
	}

	public Ans getTopAns(){
		// A null or empty list gives null, so callers must handle the case of no leading answer.
		if(ansList == null || ansList.isEmpty())return null;
		Comparator<Ans> comparator = new Comparator<Ans>() {
			@Override public int compare(Ans o1, Ans o2) {
				// Orders answers by the difference of their vote counts, cast to int.
				return (int) (o1.getVoteCount() - o2.getVoteCount());
			}
		};
		// Collections.max keeps the first of equal maxima: counts 3, 7, 7 return the answer at
		// index 1.
		return Collections.max(ansList, comparator);
	}

	public boolean isHasClip() {
		return hasClip;
	}

	public boolean isEvent_16031501() {
		return event_16031501;
	}

	public long getVoteCount() {
		// Sums each answer's count into a long; counts 3, 7, 7 give 17, and a null or empty list
		// gives 0.
		long cnt = 0;
		if(ansList == null) return 0;
		for(Ans ans : ansList) {
			cnt += ans.getVoteCount();
		}

		return cnt;
	}

	/**
	 * Returns the stored voteCount without summing any answers.
	 */
	public int getVoteCountNew() {
		return voteCount;
	}

	public boolean isLikeByMe() {
		return isLikeByMe;
	}

	public boolean isResultDisplay() {
		return isResultDisplay;
	}

	public boolean isVoted() {
		return voted;
	}

	public String getVoteType() {
		return voteType;
	}

	public Votable getVotable() {
		return votable;
	}

	public void setAddDayLimit(int addDayLimit) {
		this.addDayLimit = addDayLimit;
	}

	/**
	 * Stores the given list itself, so getVoteCount and getTopAns read its contents as they are at
	 * call time.
	 */
	public void setAnsList(List<Ans> ansList) {
		this.ansList = ansList;
	}

	public void setBonusGuideInfo(String bonusGuideInfo) {
		this.bonusGuideInfo = bonusGuideInfo;
	}

	public void setClipTime(String clipTime) {
		this.clipTime = clipTime;
	}

	public void setCommentCnt(int commentCnt) {
		this.commentCnt = commentCnt;
	}

	public void setCommentList(ArrayList<Comment> commentList) {
		this.commentList = commentList;
	}

	public void setCommentViewType(int commentViewType) {
		this.commentViewType = commentViewType;
	}

	public void setDayLimit(String dayLimit) {
		this.dayLimit = dayLimit;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEvent_16031501(boolean event_16031501) {
		this.event_16031501 = event_16031501;
	}

	public void setHasClip(boolean hasClip) {
		this.hasClip = hasClip;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsEventRedirect(String isEventRedirect) {
		this.isEventRedirect = isEventRedirect;
	}

	public void setIsResultDisplay(boolean resultDisplay) {
		isResultDisplay = resultDisplay;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	/**
	 * Setting the liked flag does not adjust likeCnt; the two are updated separately.
	 */
	public void setLikeByMe(boolean likeByMe) {
		isLikeByMe = likeByMe;
	}

	public void setLikeCnt(int likeCnt) {
		this.likeCnt = likeCnt;
	}

	public void setMainImgUrl(String mainImgUrl) {
		this.mainImgUrl = mainImgUrl;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public void setNextId(int nextId) {
		this.nextId = nextId;
	}

	public void setNotResultMessage(String notResultMessage) {
		this.notResultMessage = notResultMessage;
	}

	public void setRedirectEventLink(String redirectEventLink) {
		this.redirectEventLink = redirectEventLink;
	}

	public void setResultRewardInfo(ResultRewardInfo resultRewardInfo) {
		this.resultRewardInfo = resultRewardInfo;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public void setSubImgUrl(String subImgUrl) {
		this.subImgUrl = subImgUrl;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVotable(Votable votable) {
		this.votable = votable;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}

	public void setVoted(boolean voted) {
		this.voted = voted;
	}
}
