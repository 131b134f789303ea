/*
 * Page of fund join entries with a nextId cursor that is -3 until set. getJoinInfo returns null
 * instead of throwing when the list is missing or the index is past its end.
 */
package com.soldelor.ichampclient.dao.reward;

import java.util.ArrayList;

public class MyIdolFundJoinList {

    private int nextId = -3;

    private ArrayList<MyIdolFundJoin> joinList;

    public MyIdolFundJoin getJoinInfo(int index) {
        // A list of size 3 returns the entry for index 2 but null for 3; a negative index is not
        // caught and reaches ArrayList.get, which throws.
        if(joinList == null || joinList.size() - 1 < index) {
            return null;
        }
        return joinList.get(index);
    }

    public ArrayList<MyIdolFundJoin> getJoinList() {
        return joinList;
    }

    public int getNextId() {
        return nextId;
    }

    public void setJoinList(ArrayList<MyIdolFundJoin> joinList) {
        this.joinList = joinList;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    @Override
    public String toString() {
        return "MyIdolFundJoinList{" +
                "nextId=" + nextId +
                ", joinList=" + joinList +
                '}';
    }
}
