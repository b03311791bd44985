/*
 * Holds a gift-package reply as a flag string plus messages. Its data is a nested Data object
 * holding two lists of GiftPackageDataInfoBean, named user and recommend.
 */
package com.lorrenia.mgps.dto;

import java.util.List;

public class GiftPackageBean {

	private String flag;
	private MessagesBean<Data> messages;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public MessagesBean<Data> getMessages() {
		return messages;
	}

	public void setMessages(MessagesBean<Data> messages) {
		this.messages = messages;
	}

	/**
	 * Nested so that MessagesBean<Data> can type its payload; both lists stay null until set.
	 */
	public static class Data {

		private List<GiftPackageDataInfoBean> user;
		private List<GiftPackageDataInfoBean> recommend;

		public List<GiftPackageDataInfoBean> getUser() {
			return user;
		}

		public void setUser(List<GiftPackageDataInfoBean> user) {
			this.user = user;
		}

		public List<GiftPackageDataInfoBean> getRecommend() {
			return recommend;
		}

		public void setRecommend(List<GiftPackageDataInfoBean> recommend) {
			this.recommend = recommend;
		}
	}
}
