package com.lorrenia.mgps.dto;

import java.util.List;

public class ForumBannerBean {

	public static class ForumBannerRequestBean {
	}

	public static class ForumBannerResponseBean {

		private String flag;
		private MessagesBean<ForumBannerMessagesData> messages;

		public String getFlag() {
			return flag;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public MessagesBean<ForumBannerMessagesData> getMessages() {
			return messages;
		}

		public void setMessages(MessagesBean<ForumBannerMessagesData> messages) {
			this.messages = messages;
		}
	}

	public static class ForumBannerMessagesData {

		private List<ForumBannerDataBannerBean> top;
		private List<ForumBannerDataBannerBean> mid;
		private List<ForumBannerDataBannerBean> ad;

		public List<ForumBannerDataBannerBean> getTop() {
			return top;
		}

		public void setTop(List<ForumBannerDataBannerBean> top) {
			this.top = top;
		}

		public List<ForumBannerDataBannerBean> getMid() {
			return mid;
		}

		public void setMid(List<ForumBannerDataBannerBean> mid) {
			this.mid = mid;
		}

		public List<ForumBannerDataBannerBean> getAd() {
			return ad;
		}

		public void setAd(List<ForumBannerDataBannerBean> ad) {
			this.ad = ad;
		}
	}

	public static class ForumAreaBannerMessagesData {

		private ForumBannerDataBannerBean ad;

		public ForumBannerDataBannerBean getAd() {
			return ad;
		}

		public void setAd(ForumBannerDataBannerBean ad) {
			this.ad = ad;
		}
	}

	public static class ForumBannerDataBannerBean {

		private List<ForumBannerDataBannerCellBean> banner;
		private String title;
		private String sub_title;

		public List<ForumBannerDataBannerCellBean> getBanner() {
			return banner;
		}

		public void setBanner(List<ForumBannerDataBannerCellBean> banner) {
			this.banner = banner;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSub_title() {
			return sub_title;
		}

		public void setSub_title(String sub_title) {
			this.sub_title = sub_title;
		}
	}

	public static class ForumBannerDataBannerCellBean {

		private String pic_remote;
		private int ad_switch;

		public String getPic_remote() {
			return pic_remote;
		}

		public void setPic_remote(String pic_remote) {
			this.pic_remote = pic_remote;
		}

		public int getAd_switch() {
			return ad_switch;
		}

		public void setAd_switch(int ad_switch) {
			this.ad_switch = ad_switch;
		}
	}
}
