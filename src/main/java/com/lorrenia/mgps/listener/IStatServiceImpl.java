/*
 * Feeds the statistics service with the app's downloaded games, read from the download task
 * database, and with the current account's uid and token.
 */
package com.lorrenia.mgps.listener;

import android.content.Context;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.papa.sim.statistic.IStatService;

import java.util.List;

public class IStatServiceImpl implements IStatService {

	@Override
	public String getGameList() {
		StringBuilder s = new StringBuilder("");
		List<DownloadTask> lists = DownloadTaskManager.getInstance().findAllDownloaded();
		if (lists != null && lists.size() > 0) {
			for (DownloadTask downloadTask : lists) {
				// Each value is followed by a comma, so two tasks give "a,b," and no tasks or a
				// null list give an empty string.
				s.append(downloadTask.getCrc_link_type_val()+",");
			}
		}
		return s.toString();
	}

	@Override
	public String getUid(Context context) {
		return AccountUtil_.getInstance_(context).getUid();
	}

	@Override
	public String getToken(Context context) {
		return AccountUtil_.getInstance_(context).getToken();
	}
}
