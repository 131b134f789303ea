/*
 * Read-only wrapper; getKeywordList returns the stored list, null if unset.
 */
package com.soldelor.ichampclient.dao.keyword;

import java.util.List;

/**
 * The suggested search keywords.
 */
public class KeywordList {
    private List<String> keywordList;

    public List<String> getKeywordList() { return keywordList; }
}
