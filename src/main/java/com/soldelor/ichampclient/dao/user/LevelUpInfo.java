package com.soldelor.ichampclient.dao.user;

import java.io.Serializable;

/**
 * What the user's last level-up paid and the grade held before it.
 */
public class LevelUpInfo implements Serializable {
    /**
     * Both read 0 when the response leaves them out.
     */
    private int reward;
    private int prevGrade;

    public int getReward() { return reward; }
    public int getPrevGrade() { return prevGrade; }
}
