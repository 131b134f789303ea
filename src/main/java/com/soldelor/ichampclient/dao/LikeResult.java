package com.soldelor.ichampclient.dao;

/**
 * The answer to a like request; the screens reload their details instead of reading it.
 */
public class LikeResult {
}
