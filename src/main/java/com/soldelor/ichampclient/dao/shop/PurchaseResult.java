/*
 * Extends ResultBoolean with the user's info and derives level-up figures from that user's
 * LevelUpInfo.
 */
package com.soldelor.ichampclient.dao.shop;

import com.soldelor.ichampclient.dao.ResultBoolean;
import com.soldelor.ichampclient.dao.user.LevelUpInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;

public class PurchaseResult extends ResultBoolean {
	private UserInfo user;

	/**
	 * Returns 0 when either the user or its level-up info is missing, so callers never get a null
	 * to check.
	 */
	public int getLevelUpReward() {
		if(user != null) {
			LevelUpInfo levelUpInfo = user.getLevelUpInfo();
			if(levelUpInfo != null) {
				return levelUpInfo.getReward();
			}
		}

		return 0;
	}

	public UserInfo getUser() {
		return user;
	}

	public boolean isGradeUp() {
		// level_up_info
		if(user != null) {
			LevelUpInfo levelUpInfo = user.getLevelUpInfo();
			if(levelUpInfo != null) {
				// A previous grade of 0 or less counts as no grade change; otherwise prevGrade 2
				// with current grade 3 gives true, while equal grades give false.
				if(levelUpInfo.getPrevGrade() > 0) {
					return user.getGrade() > levelUpInfo.getPrevGrade();
				}
			}
		}

		return false;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}
}
