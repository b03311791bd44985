/*
 * Holds one game's display, version and download data and converts it into the downloader's
 * DownloadTask on first request. getDownloadtaskDown copies most fields into the task, turns the
 * tag list into JSON text, and sets the file type when UtilsMy.checkIsAndroidGame accepts the
 * tags. The built task is then kept on the bean and returned on every later call.
 */
package com.lorrenia.mgps.dto;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.enums.Dtype;

import java.util.List;

/**
 * A game as a home entry links it (AppBeanMain.game_info); appSize is in MB.
 */
public class AppBean {

	private String crc_sign_id;
	private String game_name;
	private String info;
	private String appSize;
	private String ico_remote;
	/**
	 * Kept as a list here, but passed to the task as one JSON text through JsonMapper.
	 */
	private List<TipBean> tag_info;
	private String packageName;
	private String plugin_num;
	private String ver;
	private String ver_name;
	private int down_status;
	private String screenshot_pic;
	private int gift_package_switch;
	private int downloadType;
	private String down_url_remote;
	private String cfg_ver;
	private String cfg_ver_name;
	private String cfg_down_url;
	/**
	 * tp_down_url, down_status, gift_package_switch and both switches are not copied into the
	 * task, so code holding only the task cannot see them.
	 */
	private List<DownloadUrlBean> tp_down_url;
	private int other_down_switch;
	private int cdn_down_switch;
	/**
	 * Built on the first getDownloadtaskDown call and kept; setter calls after that change the
	 * bean but not this task.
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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getIco_remote() {
		return ico_remote;
	}

	public void setIco_remote(String ico_remote) {
		this.ico_remote = ico_remote;
	}

	public List<TipBean> getTag_info() {
		return tag_info;
	}

	public void setTag_info(List<TipBean> tag_info) {
		this.tag_info = tag_info;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPlugin_num() {
		return plugin_num;
	}

	public void setPlugin_num(String plugin_num) {
		this.plugin_num = plugin_num;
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

	public int getDown_status() {
		return down_status;
	}

	public void setDown_status(int down_status) {
		this.down_status = down_status;
	}

	public String getScreenshot_pic() {
		return screenshot_pic;
	}

	public void setScreenshot_pic(String screenshot_pic) {
		this.screenshot_pic = screenshot_pic;
	}

	public int getGift_package_switch() {
		return gift_package_switch;
	}

	public void setGift_package_switch(int gift_package_switch) {
		this.gift_package_switch = gift_package_switch;
	}

	public int getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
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
	 * The game's download task as the entry gives it (made once, then kept with the bean); an
	 * Android game's is an app to install.
	 */
	public DownloadTask getDownloadtaskDown() {
		// Building happens once: for a bean with game_name set to A, a later setGame_name(B) still
		// leaves the task showing A.
		if (downloadtaskDown == null) {
			downloadtaskDown = new DownloadTask();
			// crc_sign_id is stored under the task's crc_link_type_val name.
			downloadtaskDown.setCrc_link_type_val(crc_sign_id);
			downloadtaskDown.setShowName(game_name);
			downloadtaskDown.setPortraitURL(ico_remote);
			downloadtaskDown.setDescribe(info);
			// appSize goes over unchanged as the shown size; no conversion from MB happens here.
			downloadtaskDown.setShowSize(appSize);
			downloadtaskDown.setTips(JsonMapper.getInstance().toJson(tag_info));
			downloadtaskDown.setPackageName(packageName);
			downloadtaskDown.setVer(ver);
			downloadtaskDown.setVer_name(ver_name);
			downloadtaskDown.setDownloadType(downloadType);
			downloadtaskDown.setScreenshot_pic(screenshot_pic);
			// down_url_remote becomes the task's url; cfg_down_url is set apart from it, so the
			// task keeps both addresses.
			downloadtaskDown.setUrl(down_url_remote);
			downloadtaskDown.setCfg_ver(cfg_ver);
			downloadtaskDown.setCfg_ver_name(cfg_ver_name);
			downloadtaskDown.setCfg_down_url(cfg_down_url);
			downloadtaskDown.setPlugin_num(plugin_num);
			// When the check is false, setFileType is not called, and the task keeps whatever file
			// type DownloadTask starts with.
			if (UtilsMy.checkIsAndroidGame(tag_info)) {
				downloadtaskDown.setFileType(Dtype.android.name());
			}
		}
		// Returns the same object each time, so changes a caller makes to the task are seen by
		// every later caller.
		return downloadtaskDown;
	}
}
