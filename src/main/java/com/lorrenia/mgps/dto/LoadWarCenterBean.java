/*
 * Bundles what one load of the battle page needs into a single bean. It holds a map of
 * DownloadTask by string key, a list of FightMainTable rows and seven lists of
 * WarMatchAndLocalTable rows. Each setter stores the reference it gets, and each getter present
 * returns that same reference. Nothing is copied, so whoever fills the bean and whoever reads it
 * share the same lists and map.
 */
package com.lorrenia.mgps.dto;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.mgps.db.tables.FightMainTable;
import com.lorrenia.mgps.db.tables.WarMatchAndLocalTable;

import java.util.List;
import java.util.Map;

/**
 * What the battle page shows (FightAdapter): the banner modules, the games of each list by
 * warType (StaticFinalNumberUtil.WaradType to RoomType) and the games' download tasks by
 * crc_link_type_val.
 */
public class LoadWarCenterBean {

	/**
	 * Keyed by String; a game with no task has no entry, so Map.get returns null for it, and
	 * readers must handle that.
	 */
	private Map<String, DownloadTask> downloadTasksMap;
	/**
	 * Rows of the FightMainTable database table, kept in the order the filler put them.
	 */
	private List<FightMainTable> fightMainTables;
	private List<WarMatchAndLocalTable> waradInfoDataBeans;
	/**
	 * The seven WarMatchAndLocalTable lists share one row type; the code that fills this bean
	 * decides which list a game goes in, by its warType.
	 */
	private List<WarMatchAndLocalTable> hotGameInfoDataBeans;
	private List<WarMatchAndLocalTable> pkGameInfoDataBeans;
	private List<WarMatchAndLocalTable> pkPassInfoDataBeans;
	private List<WarMatchAndLocalTable> pkMatchingInfoDataBeans;
	private List<WarMatchAndLocalTable> pkLocalInfoDataBeans;
	private List<WarMatchAndLocalTable> pkRoomInfoDataBeans;

	public Map<String, DownloadTask> getDownloadTasksMap() {
		return downloadTasksMap;
	}

	public void setDownloadTasksMap(Map<String, DownloadTask> downloadTasksMap) {
		this.downloadTasksMap = downloadTasksMap;
	}

	public List<FightMainTable> getFightMainTables() {
		return fightMainTables;
	}

	public void setFightMainTables(List<FightMainTable> fightMainTables) {
		this.fightMainTables = fightMainTables;
	}

	public void setWaradInfoDataBeans(List<WarMatchAndLocalTable> waradInfoDataBeans) {
		this.waradInfoDataBeans = waradInfoDataBeans;
	}

	public List<WarMatchAndLocalTable> getHotGameInfoDataBeans() {
		return hotGameInfoDataBeans;
	}

	public void setHotGameInfoDataBeans(List<WarMatchAndLocalTable> hotGameInfoDataBeans) {
		this.hotGameInfoDataBeans = hotGameInfoDataBeans;
	}

	public List<WarMatchAndLocalTable> getPkGameInfoDataBeans() {
		return pkGameInfoDataBeans;
	}

	public void setPkGameInfoDataBeans(List<WarMatchAndLocalTable> pkGameInfoDataBeans) {
		this.pkGameInfoDataBeans = pkGameInfoDataBeans;
	}

	public List<WarMatchAndLocalTable> getPkPassInfoDataBeans() {
		return pkPassInfoDataBeans;
	}

	public void setPkPassInfoDataBeans(List<WarMatchAndLocalTable> pkPassInfoDataBeans) {
		this.pkPassInfoDataBeans = pkPassInfoDataBeans;
	}

	public List<WarMatchAndLocalTable> getPkMatchingInfoDataBeans() {
		return pkMatchingInfoDataBeans;
	}

	public void setPkMatchingInfoDataBeans(List<WarMatchAndLocalTable> pkMatchingInfoDataBeans) {
		this.pkMatchingInfoDataBeans = pkMatchingInfoDataBeans;
	}

	public List<WarMatchAndLocalTable> getPkLocalInfoDataBeans() {
		return pkLocalInfoDataBeans;
	}

	public void setPkLocalInfoDataBeans(List<WarMatchAndLocalTable> pkLocalInfoDataBeans) {
		this.pkLocalInfoDataBeans = pkLocalInfoDataBeans;
	}

	public List<WarMatchAndLocalTable> getPkRoomInfoDataBeans() {
		return pkRoomInfoDataBeans;
	}

	public void setPkRoomInfoDataBeans(List<WarMatchAndLocalTable> pkRoomInfoDataBeans) {
		this.pkRoomInfoDataBeans = pkRoomInfoDataBeans;
	}
}
