/*
 * Adds a long bonusReward, starting at 0, to the idol data inherited from MyIdol.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.myidol.MyIdol;

public class IdolMonthlyFirst extends MyIdol {

	private long bonusReward;

	public long getBonusReward() {
		return bonusReward;
	}

	public void setBonusReward(long bonusReward) {
		this.bonusReward = bonusReward;
	}
}
