/*
 * Groups one search's three result sets (clips, VODs and votes) so a caller can carry them as a
 * single object. Each slot is set on its own with no checks, so any of them stays null until its
 * setter is called.
 */
package com.soldelor.ichampclient.dao.search;

import com.soldelor.ichampclient.dao.clip.ClipGroupResult;
import com.soldelor.ichampclient.dao.vod.VodResult;
import com.soldelor.ichampclient.dao.vote.VoteGroupResult;

public class SearchAll {

	private ClipGroupResult clipResult;
	private VodResult vodResult;
	private VoteGroupResult voteResult;

	public ClipGroupResult getClipResult() {
		return clipResult;
	}

	public VodResult getVodResult() {
		return vodResult;
	}

	public VoteGroupResult getVoteResult() {
		return voteResult;
	}

	public void setClipResult(ClipGroupResult clipResult) {
		this.clipResult = clipResult;
	}

	public void setVodResult(VodResult vodResult) {
		this.vodResult = vodResult;
	}

	public void setVoteResult(VoteGroupResult voteResult) {
		this.voteResult = voteResult;
	}
}
