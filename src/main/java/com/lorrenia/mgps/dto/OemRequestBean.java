package com.lorrenia.mgps.dto;

public class OemRequestBean {

	/**
	 * A claim of a gift's code: the user and the gift (oid).
	 */
	public static class ReceiveCdkRequestBean {

		private String uid;
		private String oid;

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setOid(String oid) {
			this.oid = oid;
		}
	}
}
