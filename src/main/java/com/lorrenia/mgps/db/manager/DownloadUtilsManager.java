/*
 * Converts a download record between three forms: the in-memory DownloadFile, the stored
 * DownloadFileTable row and the downloader's DownloadTask, and wraps DownloadFileTableManager for
 * delete, update and insert. insert builds a fresh row with getDownloadFileTable and saves it,
 * while update reloads the stored row by id and overwrites only progress-related fields.
 * getDownloadFile reverses getDownloadFileTable: booleans are written as short 1 or 0, and the tip
 * list travels as a JSON string in both directions. queryByPackageNew looks up a DownloadTask by
 * package name through DownloadTaskManager.
 */
package com.lorrenia.mgps.db.manager;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.mgps.Util.DateUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.db.tables.DownloadFileTable;
import com.lorrenia.mgps.dto.TipBean;
import com.php25.PDownload.DownloadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadUtilsManager {

	/**
	 * A null argument is ignored; otherwise the row is removed by the DownloadFile id, so that id
	 * must be the one insert returned.
	 */
	public static void delete(DownloadFile downloadFile) {

		if (downloadFile != null) {
			DownloadFileTableManager.getInstance().deleteById(downloadFile.getId());
		}
	}

	public static void update(final DownloadFile downloadFile) {

		// The stored row is loaded first so that fields not copied below, such as url, names, tips
		// and create time, keep their saved values. Only the flags, finish time, sizes,
		// percentage, zip path and version name are overwritten. getId() must be non-null.
		DownloadFileTable downloadFileTable = DownloadFileTableManager.getInstance().findForId(downloadFile.getId());
		downloadFileTable.setFinished(downloadFile.isFinished() ? (short) 1 : (short) 0);
		downloadFileTable.setDownloading(downloadFile.isDownloading() == true ? (short) 1 : (short) 0);
		downloadFileTable.setFinishTime(downloadFile.getFinishTime());
		downloadFileTable.setTotalSize(downloadFile.getTotalSize());
		downloadFileTable.setPercentage(downloadFile.getPercent());
		// The cast keeps only the low 32 bits, so for example 2147483648 becomes -2147483648.
		downloadFileTable.setCompleteSize((int) downloadFile.getCompleteSize());
		downloadFileTable.setGameZipPath(downloadFile.getGameZipPath());
		downloadFileTable.setVer_name(downloadFile.getVer_name());
		downloadFileTable.setId(downloadFile.getId().intValue());

		DownloadFileTableManager.getInstance().update(downloadFileTable);

	}

	public static long insert(final DownloadFile downloadFile) {

		// The row is built without an id, so the value returned is whatever id save leaves on it.
		DownloadFileTable downloadFileTable = getDownloadFileTable(downloadFile);
		DownloadFileTableManager.getInstance().save(downloadFileTable);
		return downloadFileTable.getId();
	}

	/**
	 * Every field is read back from the row, and each short flag becomes true only when it equals
	 * exactly 1, so 0 or any other value reads as false.
	 */
	public static DownloadFile getDownloadFile(DownloadFileTable downloadFileTable) {

		DownloadFile downLoadFile = new DownloadFile();
		downLoadFile.setId((long) downloadFileTable.getId());
		downLoadFile.setTag(downloadFileTable.getTag());
		downLoadFile.setUrl(downloadFileTable.getUrl());
		downLoadFile.setBasePath(downloadFileTable.getBasePath());
		downLoadFile.setName(downloadFileTable.getName());
		downLoadFile.setShowName(downloadFileTable.getShowName());
		downLoadFile.setAbsolutePath(downloadFileTable.getAbsolutePath());
		downLoadFile.setGameZipPath(downloadFileTable.getGameZipPath());
		downLoadFile.setTotalSize(downloadFileTable.getTotalSize());
		downLoadFile.setDownloading(downloadFileTable.getDownloading() == 1 ? true : false);
		downLoadFile.setFinished(downloadFileTable.getFinished() == 1 ? true : false);
		downLoadFile.setCreateTime(downloadFileTable.getCreateTime());
		downLoadFile.setPackageName(downloadFileTable.getPackageName());
		downLoadFile.setPercent(downloadFileTable.getPercentage());
		downLoadFile.setAutoPause(downloadFileTable.getIsAutoPause() == 1 ? true : false);
		downLoadFile.setFinishTime(downloadFileTable.getFinishTime());
		downLoadFile.setCompleteSize(downloadFileTable.getCompleteSize());
		downLoadFile.setDtype(downloadFileTable.getDtype());
		downLoadFile.setFileType(downloadFileTable.getFileType());
		downLoadFile.setPortraitURL(downloadFileTable.getPortraitURL());
		downLoadFile.setCrc_link_type_val(downloadFileTable.getCrc_link_type_val());
		downLoadFile.setVer(downloadFileTable.getVer());
		downLoadFile.setVer_name(downloadFileTable.getVer_name());
		downLoadFile.setGid(downloadFileTable.getGid());
		downLoadFile.setStarNumber(downloadFileTable.getStarNumber());
		downLoadFile.setRomType(downloadFileTable.getRomType());
		downLoadFile.setOpen(downloadFileTable.getIsOpen() == 1);
		downLoadFile.setDiscribe(downloadFileTable.getDescribe());
		downLoadFile.setShowType(downloadFileTable.getShowType());


		// The stored tips string is parsed into an ArrayList of TipBean. Passing an explicit
		// collection type lets the mapper know the element class.
		List<TipBean> tipBeans = JsonMapper.getInstance().fromJson(downloadFileTable.getTips(), JsonMapper.getInstance().createCollectionType(ArrayList.class, TipBean.class));
		downLoadFile.setTipBeans(tipBeans);

		return downLoadFile;
	}

	/**
	 * No id is set, so the returned row is suited to a first save. The describe column is filled
	 * from getDiscribe, and the tips are serialized to JSON.
	 */
	public static DownloadFileTable getDownloadFileTable(DownloadFile downloadFile) {
		DownloadFileTable downloadFileTable = new DownloadFileTable();
		downloadFileTable.setTag(downloadFile.getTag());
		downloadFileTable.setUrl(downloadFile.getUrl());
		downloadFileTable.setBasePath(downloadFile.getBasePath());
		downloadFileTable.setName(downloadFile.getName());
		downloadFileTable.setShowName(downloadFile.getShowName());
		downloadFileTable.setAbsolutePath(downloadFile.getAbsolutePath());
		downloadFileTable.setGameZipPath(downloadFile.getGameZipPath());
		downloadFileTable.setTotalSize(downloadFile.getTotalSize());
		downloadFileTable.setDownloading(downloadFile.isDownloading() == true ? (short) 1 : (short) 0);
		downloadFileTable.setFinished(downloadFile.isFinished() == true ? (short) 1 : (short) 0);
		downloadFileTable.setCreateTime(downloadFile.getCreateTime());
		downloadFileTable.setPackageName(downloadFile.getPackageName());
		downloadFileTable.setPercentage(downloadFile.getPercent());
		downloadFileTable.setIsAutoPause(downloadFile.isAutoPause() == true ? (short) 1 : (short) 0);
		downloadFileTable.setFinishTime(downloadFile.getFinishTime());
		downloadFileTable.setCompleteSize((int) downloadFile.getCompleteSize());
		downloadFileTable.setDtype(downloadFile.getDtype());
		downloadFileTable.setFileType(downloadFile.getFileType());
		downloadFileTable.setPortraitURL(downloadFile.getPortraitURL());
		downloadFileTable.setCrc_link_type_val(downloadFile.getCrc_link_type_val());
		downloadFileTable.setVer(downloadFile.getVer());
		downloadFileTable.setVer_name(downloadFile.getVer_name());
		downloadFileTable.setGid(downloadFile.getGid());
		downloadFileTable.setStarNumber(downloadFile.getStarNumber());
		downloadFileTable.setRomType(downloadFile.getRomType());
		downloadFileTable.setIsOpen(downloadFile.isOpen()== true ? (short) 1 : (short) 0);
		downloadFileTable.setDescribe(downloadFile.getDiscribe());
		downloadFileTable.setShowType(downloadFile.getShowType());
		downloadFileTable.setTips(JsonMapper.getInstance().toJson(downloadFile.getTipBeans()));
		return downloadFileTable;
	}

	/**
	 * getTotalSize() must be non-null because it is narrowed with intValue for both the size and
	 * its formatted display text.
	 */
	public static DownloadTask getDownloadTaskTable(DownloadFile downloadFile) {

		DownloadTask downloadTask = new DownloadTask();

		downloadTask.setUrl(downloadFile.getUrl());
		downloadTask.setName(downloadFile.getName());
		downloadTask.setShowName(downloadFile.getShowName());
		downloadTask.setPath(downloadFile.getAbsolutePath());
		downloadTask.setGameZipPath(downloadFile.getGameZipPath());
		downloadTask.setSize(downloadFile.getTotalSize().intValue());
		downloadTask.setShowSize(UtilsMy.FormatFileSize(downloadFile.getTotalSize().intValue()));
		// Only two status codes come out of this mapping: 5 when the file is finished and 3 in
		// every other case.
		downloadTask.setStatus(downloadFile.isFinished() == true ? 5 : 3);
		downloadTask.setShowSize(UtilsMy.FormatFileSize(downloadFile.getTotalSize().intValue()));
		String time = downloadFile.getCreateTime();
		// A null or empty create time falls back to the current time. A value containing '-' is
		// parsed by DateUtils.toDate. Anything else must be plain digits for Long.parseLong, so
		// "12345" gives 12345L and non-numeric text throws NumberFormatException.
		if (time == null || time.equals("")) {
			downloadTask.setStartTime(System.currentTimeMillis());
		} else {
			if (time.contains("-")) {

				downloadTask.setStartTime(DateUtils.toDate(time).getTime());
			} else {
				downloadTask.setStartTime(Long.parseLong(time));// 下载时间使用的是long类型
			}
		}
		downloadTask.setPackageName(downloadFile.getPackageName());
		// The task's finish time is the moment of conversion, not the finish time stored on the
		// DownloadFile.
		downloadTask.setFinishTime(System.currentTimeMillis());
		downloadTask.setLastCompleteSize((int) downloadFile.getCompleteSize());
		downloadTask.setFileType(downloadFile.getFileType());
		downloadTask.setPortraitURL(downloadFile.getPortraitURL());
		String idnumber = downloadFile.getCrc_link_type_val();
		// Only the exact string "1024" is replaced with "31"; null and every other value pass
		// through unchanged.
		if (idnumber != null && idnumber.equals("1024")) {
			idnumber = "31";
		}
		downloadTask.setCrc_link_type_val(idnumber);
		downloadTask.setVer(downloadFile.getVer());
		downloadTask.setVer_name(downloadFile.getVer_name());
		downloadTask.setRomType(downloadFile.getRomType());
		downloadTask.setOpen(downloadFile.isOpen());
		downloadTask.setDescribe(downloadFile.getDiscribe());
		downloadTask.setShowType(downloadFile.getShowType());
		// These fields take fixed literals whatever the input holds: "1" for both cfg versions and
		// the cfg download URL, "" for the screenshot, download type 1 and open time 0.
		downloadTask.setCfg_ver_name("1");
		downloadTask.setCfg_ver("1");
		downloadTask.setCfg_down_url("1");
		downloadTask.setScreenshot_pic("");
		downloadTask.setDownloadType(1);
		downloadTask.setOpenTime(0L);
		downloadTask.setScreenshot_pic("");
		downloadTask.setTips(JsonMapper.getInstance().toJson(downloadFile.getTipBeans()));
		return downloadTask;
	}
	/**
	 * Returns the first task whose packageName matches, or null when none do. Which match comes
	 * first is decided by DownloadTaskManager.findForParams.
	 */
	public static DownloadTask queryByPackageNew(  String packageName  ) {

		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("packageName", packageName);
		DownloadTask downloadTask = null;
		List<DownloadTask> tasks = DownloadTaskManager.getInstance().findForParams(params);
		if (tasks != null && tasks.size() > 0) {
			downloadTask = tasks.get(0);
		}
		return downloadTask;
	}
}
