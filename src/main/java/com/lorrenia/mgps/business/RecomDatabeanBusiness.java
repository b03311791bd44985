package com.lorrenia.mgps.business;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.dto.AppBeanMain;
import com.lorrenia.mgps.dto.RecomDatabean;

/**
 * A home entry as the feed shows it: the entry and, when it links a game, the game's download
 * task (null until the game is downloaded).
 */
public class RecomDatabeanBusiness extends RecomDatabean {

    private DownloadTask downloadTask;

    /**
     * The entry with the stored download task of the game its first link leads to.
     */
    public RecomDatabeanBusiness(RecomDatabean bean) {
        setMain(bean.getMain());
        setSub(bean.getSub());
        setMore(bean.getMore());
        String gameId = getGameId();
        if (gameId != null) {
            downloadTask = DownloadTaskManager.getInstance().getByGameId(gameId);
        }
    }

    /**
     * The id of the game the entry's first link leads to, or null for another link.
     */
    public String getGameId() {
        if (getSub() == null || getSub().isEmpty()) {
            return null;
        }
        AppBeanMain link = getSub().get(0);
        return link.getLink_type() == StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL ? link.getCrc_link_type_val() : null;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }
}
