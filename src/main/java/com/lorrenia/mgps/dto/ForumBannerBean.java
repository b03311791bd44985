/*
 * Groups the types of the community banner call: a request envelope whose args carry type and fid,
 * and a response whose flag and MessagesBean payload hold the banner data. The payload splits into
 * top, mid and ad lists of titled blocks, and each block is a list of cells; a cell pairs a
 * picture with the same link fields that AppMoreBean uses. ForumAreaBannerMessagesData is the
 * variant whose ad is a single block, and ForumBean.ForumWelcomeAdBean reuses the cell type.
 */
package com.lorrenia.mgps.dto;

import java.util.List;

/**
 * The outer class declares no fields or methods and only serves as a namespace for the nested
 * types.
 */
public class ForumBannerBean {

	/**
	 * The portal's request envelope of the community banners: {"args": {type, fid}}.
	 */
	public static class ForumBannerRequestBean {

		private ForumBannerRequestArgs args;

		public ForumBannerRequestArgs getArgs() {
			return args;
		}

		public void setArgs(ForumBannerRequestArgs args) {
			this.args = args;
		}
	}

	/**
	 * Both values are plain ints stored as given; an unset one stays 0.
	 */
	public static class ForumBannerRequestArgs {

		private int type;
		private int fid;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getFid() {
			return fid;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}
	}

	public static class ForumBannerResponseBean {

		/**
		 * Kept as the raw String from the response; nothing here parses or checks it.
		 */
		private String flag;
		/**
		 * The generic argument fixes the payload's shape to ForumBannerMessagesData.
		 */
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

	/**
	 * Three independent lists; no field is initialized, so a list left out of the JSON stays null.
	 */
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

	/**
	 * Same block type as ForumBannerMessagesData.ad, but one object instead of a list.
	 */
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

	/**
	 * The last five fields match AppMoreBean's by name and type, so a cell's target can be copied
	 * into an AppMoreBean field by field.
	 */
	public static class ForumBannerDataBannerCellBean {

		private String pic_remote;
		/**
		 * An int flag stored as given; this class attaches no meaning to its values.
		 */
		private int ad_switch;
		private String tpl_type;
		private int link_type;
		private String link_type_val;
		private String crc_link_type_val;
		private int jump_type;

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

		public String getTpl_type() {
			return tpl_type;
		}

		public void setTpl_type(String tpl_type) {
			this.tpl_type = tpl_type;
		}

		public int getLink_type() {
			return link_type;
		}

		public void setLink_type(int link_type) {
			this.link_type = link_type;
		}

		public String getLink_type_val() {
			return link_type_val;
		}

		public void setLink_type_val(String link_type_val) {
			this.link_type_val = link_type_val;
		}

		public String getCrc_link_type_val() {
			return crc_link_type_val;
		}

		public void setCrc_link_type_val(String crc_link_type_val) {
			this.crc_link_type_val = crc_link_type_val;
		}

		public int getJump_type() {
			return jump_type;
		}

		public void setJump_type(int jump_type) {
			this.jump_type = jump_type;
		}
	}
}
