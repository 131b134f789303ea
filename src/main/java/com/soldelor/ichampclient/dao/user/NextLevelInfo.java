package com.soldelor.ichampclient.dao.user;

import java.io.Serializable;

/**
 * What reaching the next level needs.
 */
public class NextLevelInfo implements Serializable {
}
