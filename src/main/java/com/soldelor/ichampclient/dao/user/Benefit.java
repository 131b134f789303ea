package com.soldelor.ichampclient.dao.user;

import java.io.Serializable;

/**
 * One benefit a level gives.
 */
public class Benefit implements Serializable {
}
