/*
 * Holds one game's detail page data: display fields (name, icon, text, tags and pictures), int
 * switches with their counts and lists, and the download fields. The first call to
 * getDownloadtaskDown copies a subset of these fields into a DownloadTask and keeps that task. So
 * every setter whose value the task needs must run before that first call; a later setter changes
 * the bean but not the task already handed out. Fields outside that subset, such as describe,
 * down_status and tp_down_url, are reached only through their own getters.
 */
package com.lorrenia.mgps.dto;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.utils.JsonMapper;

import java.io.Serializable;
import java.util.List;

public class DetailResultBean implements Serializable {

	/**
	 * Becomes the task's crc_link_type_val, the same key name that AppMoreBean and
	 * FightSubDataBean use for a link's target.
	 */
	private String crc_sign_id;
	private String game_name;
	private String ico_remote;
	/**
	 * It is info, not describe, that getDownloadtaskDown puts into the task's describe field.
	 */
	private String info;
	private String describe;
	private String size;
	private String sharer;
	/**
	 * Copied into the task as one JSON text through JsonMapper, so the task holds the tags as a
	 * string rather than as TipBean objects.
	 */
	private List<TipBean> tag_info;
	private List<DetialShowImageBean> pic_info;
	/**
	 * The fields from forum_switch to comment_count only pass through their getters and setters;
	 * none of them is copied into the download task.
	 */
	private int forum_switch;
	/**
	 * A long, while ForumBean.fid and ForumBannerRequestArgs.fid are ints, so handing this id to
	 * them needs a narrowing cast.
	 */
	private long forum_id;
	private int recommend_game_switch;
	private List<RecommendGameBean> recommend_game;
	private int comment_switch;
	private int comment_count;
	private String package_name;
	private String ver;
	private String ver_name;
	private int downloadType;
	private String screenshot_pic;
	private int down_status;
	/**
	 * Becomes the task's url; down_status just above is not copied.
	 */
	private String down_url_remote;
	private String cfg_ver;
	private String cfg_ver_name;
	private String cfg_down_url;
	/**
	 * These alternative addresses and the two switches after them stay in the bean; the task gets
	 * only down_url_remote and cfg_down_url.
	 */
	private List<DownloadUrlBean> tp_down_url;
	private int other_down_switch;
	private int cdn_down_switch;
	/** The kind of plugin the game needs (ConstantIntEnum: 46 an Android game). */
	private String plugin_num;
	/**
	 * Null until the first getDownloadtaskDown call, then the one task that every later call
	 * returns.
	 */
	private DownloadTask downloadtaskDown;

	public String getCrc_sign_id() {
		return crc_sign_id;
	}

	public void setCrc_sign_id(String crc_sign_id) {
		this.crc_sign_id = crc_sign_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getIco_remote() {
		return ico_remote;
	}

	public void setIco_remote(String ico_remote) {
		this.ico_remote = ico_remote;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSharer() {
		return sharer;
	}

	public void setSharer(String sharer) {
		this.sharer = sharer;
	}

	public List<TipBean> getTag_info() {
		return tag_info;
	}

	public void setTag_info(List<TipBean> tag_info) {
		this.tag_info = tag_info;
	}

	public List<DetialShowImageBean> getPic_info() {
		return pic_info;
	}

	public void setPic_info(List<DetialShowImageBean> pic_info) {
		this.pic_info = pic_info;
	}

	public int getForum_switch() {
		return forum_switch;
	}

	public void setForum_switch(int forum_switch) {
		this.forum_switch = forum_switch;
	}

	public long getForum_id() {
		return forum_id;
	}

	public void setForum_id(long forum_id) {
		this.forum_id = forum_id;
	}

	public int getRecommend_game_switch() {
		return recommend_game_switch;
	}

	public void setRecommend_game_switch(int recommend_game_switch) {
		this.recommend_game_switch = recommend_game_switch;
	}

	public List<RecommendGameBean> getRecommend_game() {
		return recommend_game;
	}

	public void setRecommend_game(List<RecommendGameBean> recommend_game) {
		this.recommend_game = recommend_game;
	}

	public int getComment_switch() {
		return comment_switch;
	}

	public void setComment_switch(int comment_switch) {
		this.comment_switch = comment_switch;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getVer_name() {
		return ver_name;
	}

	public void setVer_name(String ver_name) {
		this.ver_name = ver_name;
	}

	public int getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}

	public String getScreenshot_pic() {
		return screenshot_pic;
	}

	public void setScreenshot_pic(String screenshot_pic) {
		this.screenshot_pic = screenshot_pic;
	}

	public int getDown_status() {
		return down_status;
	}

	public void setDown_status(int down_status) {
		this.down_status = down_status;
	}

	public String getDown_url_remote() {
		return down_url_remote;
	}

	public void setDown_url_remote(String down_url_remote) {
		this.down_url_remote = down_url_remote;
	}

	public String getCfg_ver() {
		return cfg_ver;
	}

	public void setCfg_ver(String cfg_ver) {
		this.cfg_ver = cfg_ver;
	}

	public String getCfg_ver_name() {
		return cfg_ver_name;
	}

	public void setCfg_ver_name(String cfg_ver_name) {
		this.cfg_ver_name = cfg_ver_name;
	}

	public String getCfg_down_url() {
		return cfg_down_url;
	}

	public void setCfg_down_url(String cfg_down_url) {
		this.cfg_down_url = cfg_down_url;
	}

	public List<DownloadUrlBean> getTp_down_url() {
		return tp_down_url;
	}

	public void setTp_down_url(List<DownloadUrlBean> tp_down_url) {
		this.tp_down_url = tp_down_url;
	}

	public int getOther_down_switch() {
		return other_down_switch;
	}

	public void setOther_down_switch(int other_down_switch) {
		this.other_down_switch = other_down_switch;
	}

	public int getCdn_down_switch() {
		return cdn_down_switch;
	}

	public void setCdn_down_switch(int cdn_down_switch) {
		this.cdn_down_switch = cdn_down_switch;
	}

	/**
	 * There is no getter for plugin_num; the value leaves the bean only through the task, so it
	 * must be set before the first getDownloadtaskDown call.
	 */
	public void setPlugin_num(String plugin_num) {
		this.plugin_num = plugin_num;
	}

	/**
	 * The game's download task as the detail gives it (made once, then kept with the bean).
	 */
	public DownloadTask getDownloadtaskDown() {
		// Building only when null makes the task a one-time snapshot. For example, after
		// setGame_name("A") and a first call the task's show name is "A"; a later
		// setGame_name("B") leaves it "A" while getGame_name() returns "B".
		if (downloadtaskDown == null) {
			downloadtaskDown = new DownloadTask();
			downloadtaskDown.setCrc_link_type_val(crc_sign_id);
			downloadtaskDown.setShowName(game_name);
			downloadtaskDown.setPortraitURL(ico_remote);
			downloadtaskDown.setDescribe(info);
			downloadtaskDown.setShowSize(size);
			downloadtaskDown.setTips(JsonMapper.getInstance().toJson(tag_info));
			downloadtaskDown.setPackageName(package_name);
			downloadtaskDown.setVer(ver);
			downloadtaskDown.setVer_name(ver_name);
			downloadtaskDown.setDownloadType(downloadType);
			downloadtaskDown.setScreenshot_pic(screenshot_pic);
			downloadtaskDown.setUrl(down_url_remote);
			downloadtaskDown.setCfg_ver(cfg_ver);
			downloadtaskDown.setCfg_ver_name(cfg_ver_name);
			downloadtaskDown.setCfg_down_url(cfg_down_url);
			downloadtaskDown.setPlugin_num(plugin_num);
		}
		// The same instance goes to each caller, so a change one caller makes to the task is seen
		// by every other.
		return downloadtaskDown;
	}
}
