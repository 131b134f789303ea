/*
 * Records one bonus line with a category, content name, result text and a long reward; the only
 * constructor requires all four values.
 */
package com.soldelor.ichampclient.dao.rank;

public class IdolBonusItemInfo {

	private String category;
	private String contentsName;
	private String result;
	private long reward;

	public IdolBonusItemInfo(String category, String contentsName, String result,
			long reward) {
		this.category = category;
		this.contentsName = contentsName;
		this.result = result;
		this.reward = reward;
	}

	public String getCategory() {
		return category;
	}

	public String getContentsName() {
		return contentsName;
	}

	public String getResult() {
		return result;
	}

	public long getReward() {
		return reward;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setContentsName(String contentsName) {
		this.contentsName = contentsName;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setReward(long reward) {
		this.reward = reward;
	}

	@Override
	public String toString() {
		// With category "a", contentsName "b", result "c" and reward 5 this returns
		// IdolBonusItemInfo{category='a', contentsName='b', result='c', reward=5}; a null String
		// shows as 'null'.
		return "IdolBonusItemInfo{" +
				"category='" + category + '\'' +
				", contentsName='" + contentsName + '\'' +
				", result='" + result + '\'' +
				", reward=" + reward +
				'}';
	}
}
