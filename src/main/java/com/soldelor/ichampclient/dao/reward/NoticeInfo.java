package com.soldelor.ichampclient.dao.reward;

/**
 * A notice shown on the home list.
 */
public class NoticeInfo {
}
