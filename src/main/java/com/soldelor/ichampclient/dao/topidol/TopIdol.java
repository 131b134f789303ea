package com.soldelor.ichampclient.dao.topidol;

/**
 * One idol of the top-idol list.
 */
public class TopIdol {
}
