package com.soldelor.ichampclient.util;

import com.soldelor.ichampclient.dao.live.LiveStream;

/** LiveStream 클릭시 호출되는 clickEvent 이벤트 */
public interface LiveStreamOnClick {
	/**
	 * Receives the LiveStream that was clicked.
	 */
	public void clickEvent(LiveStream liveStream);

}
