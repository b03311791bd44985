/*
 * Holds a comment as Serializable strings: ids, user name, content and praise count. It also holds
 * a list of nested Sub items, each a smaller Serializable comment with the same fields except the
 * praise count.
 */
package com.lorrenia.mgps.dto;

import java.io.Serializable;
import java.util.List;

public class InformationCommentBean implements Serializable {

	private String comment_id;
	private String user_id;
	private String user_name;
	private String content;
	/**
	 * praise_count is a String rather than a number, so any arithmetic needs parsing first, and
	 * the parse fails on non-numeric text.
	 */
	private String praise_count;
	/**
	 * Sub must be Serializable too; otherwise serializing a bean whose sub list holds items throws
	 * NotSerializableException.
	 */
	private List<Sub> sub;

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPraise_count() {
		return praise_count;
	}

	public void setPraise_count(String praise_count) {
		this.praise_count = praise_count;
	}

	public List<Sub> getSub() {
		return sub;
	}

	public void setSub(List<Sub> sub) {
		this.sub = sub;
	}

	public static class Sub implements Serializable {

		private String comment_id;
		private String user_id;
		private String user_name;
		private String content;

		public String getComment_id() {
			return comment_id;
		}

		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
