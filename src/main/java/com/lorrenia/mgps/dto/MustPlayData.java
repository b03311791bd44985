package com.lorrenia.mgps.dto;

/**
 * The answer of POST /home/willplay: the home page's "will play" entry.
 */
public class MustPlayData {

	private FastEntry fastentry;

	public FastEntry getFastentry() {
		return fastentry;
	}

	public void setFastentry(FastEntry fastentry) {
		this.fastentry = fastentry;
	}
}
