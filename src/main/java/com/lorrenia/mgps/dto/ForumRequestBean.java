/*
 * Holds request values in nested beans and turns some of them into ordered form fields.
 * ForumPostsRequestBean is filled by setters, and its two empty subclasses inherit its getParams.
 * ForumFollowRequestBean is filled once by its constructor and is immutable.
 */
package com.lorrenia.mgps.dto;

import org.springframework.util.LinkedMultiValueMap;

import java.io.Serializable;

/**
 * The forum's request beans; getParams() gives the form fields that RpcForumClient posts.
 */
public class ForumRequestBean {

	/**
	 * What a new post is written for: the zone, and help 1 for a help request.
	 */
	public static class ForumPostsSubmitRequestBean implements Serializable {

		/**
		 * Holds only fid and help with getters and setters, and has no getParams, unlike the other
		 * request beans here.
		 */
		private int fid;
		private int help;

		public int getFid() {
			return fid;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public int getHelp() {
			return help;
		}

		public void setHelp(int help) {
			this.help = help;
		}
	}

	/**
	 * A request about one post by the signed-in user (pid, uid, token, device_id).
	 */
	public static class ForumPostsRequestBean {

		private int pid;
		private int uid;
		private String token;
		private String device_id;

		public int getPid() {
			return pid;
		}

		public void setPid(int pid) {
			this.pid = pid;
		}

		/**
		 * uid, token and device_id have setters but no getters; only getParams reads them.
		 */
		public void setUid(int uid) {
			this.uid = uid;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setDevice_id(String device_id) {
			this.device_id = device_id;
		}

		/**
		 * Builds a new map on each call, adding pid, uid, token and device_id in that order, one
		 * value each. String.valueOf turns a null token into the text "null"; for example, pid 7
		 * with nothing else set gives pid=7, uid=0, token=null, device_id=null.
		 */
		public LinkedMultiValueMap<String, String> getParams() {
			LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
			map.add("pid", String.valueOf(pid));
			map.add("uid", String.valueOf(uid));
			map.add("token", String.valueOf(token));
			map.add("device_id", String.valueOf(device_id));
			return map;
		}
	}

	/**
	 * Adds nothing, so praise and delete requests send the same four fields as
	 * ForumPostsRequestBean.
	 */
	public static class ForumPostsPraiseRequestBean extends ForumPostsRequestBean {
	}

	public static class ForumPostsDeleteRequestBean extends ForumPostsRequestBean {
	}

	public static class ForumFollowRequestBean {

		private final int fid;
		private final int uid;
		private final String token;
		private final String device_id;

		/**
		 * All four fields are final and assigned only here, so a follow request can't change once
		 * built.
		 */
		public ForumFollowRequestBean(int fid, int uid, String token, String device_id) {
			this.fid = fid;
			this.uid = uid;
			this.token = token;
			this.device_id = device_id;
		}

		/**
		 * Same field order as ForumPostsRequestBean.getParams, with fid in the place of pid.
		 */
		public LinkedMultiValueMap<String, String> getParams() {
			LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
			map.add("fid", String.valueOf(fid));
			map.add("uid", String.valueOf(uid));
			map.add("token", String.valueOf(token));
			map.add("device_id", String.valueOf(device_id));
			return map;
		}
	}
}
