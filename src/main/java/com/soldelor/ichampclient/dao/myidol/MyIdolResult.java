/*
 * Read-only wrapper; getMyidolList returns the stored list, null if unset.
 */
package com.soldelor.ichampclient.dao.myidol;

import java.util.List;

/**
 * The user's idols.
 */
public class MyIdolResult {
    private List<MyIdol> myidolList;

    public List<MyIdol> getMyidolList() { return myidolList; }
}
