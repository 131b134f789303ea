package com.soldelor.ichampclient.dao.popup;

import java.io.Serializable;

/**
 * One idol of the top-idol popup.
 */
public class IdolPopup implements Serializable {
}
