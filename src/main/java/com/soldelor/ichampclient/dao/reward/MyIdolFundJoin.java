package com.soldelor.ichampclient.dao.reward;

/**
 * One user's join of a fund.
 */
public class MyIdolFundJoin {
}
