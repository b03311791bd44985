package com.lorrenia.mgps.helper;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.db.tables.WarMatchAndLocalTable;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.enums.Dtype;

/**
 * Turns the battle page's games into their cache rows and into download tasks.
 */
public class MGFightUtils {

    /**
     * The cache row of a game's detail; the caller sets the list (warType) and the module's
     * picture and titles.
     */
    public static WarMatchAndLocalTable warDataToTable(DetailResultBean gameInfo) {
        WarMatchAndLocalTable table = new WarMatchAndLocalTable();
        table.setCrc_link_type_val(gameInfo.getCrc_sign_id());
        table.setGame_name(gameInfo.getGame_name());
        table.setIco_remote(gameInfo.getIco_remote());
        table.setSize(gameInfo.getSize());
        table.setTag_info(JsonMapper.getInstance().toJson(gameInfo.getTag_info()));
        table.setPackage_name(gameInfo.getPackage_name());
        table.setVer(gameInfo.getVer());
        table.setVer_name(gameInfo.getVer_name());
        table.setDownloadType(gameInfo.getDownloadType());
        table.setDown_status(gameInfo.getDown_status());
        table.setDown_url_remote(gameInfo.getDown_url_remote());
        table.setCfg_ver(gameInfo.getCfg_ver());
        table.setCfg_ver_name(gameInfo.getCfg_ver_name());
        table.setCfg_down_url(gameInfo.getCfg_down_url());
        table.setOther_down_switch(gameInfo.getOther_down_switch());
        table.setCdn_down_switch(gameInfo.getCdn_down_switch());
        return table;
    }

    /**
     * A new download task (status 0) for a cached game, as the game's detail makes it; an Android
     * game's task is marked as one.
     */
    public static DownloadTask warDataToTask(WarMatchAndLocalTable table) {
        DownloadTask task = new DownloadTask();
        task.setCrc_link_type_val(table.getCrc_link_type_val());
        task.setShowName(table.getGame_name());
        task.setPortraitURL(table.getIco_remote());
        task.setShowSize(table.getSize());
        task.setTips(table.getTag_info());
        task.setPackageName(table.getPackage_name());
        task.setVer(table.getVer());
        task.setVer_name(table.getVer_name());
        task.setDownloadType(table.getDownloadType());
        task.setUrl(table.getDown_url_remote());
        task.setCfg_ver(table.getCfg_ver());
        task.setCfg_ver_name(table.getCfg_ver_name());
        task.setCfg_down_url(table.getCfg_down_url());
        task.setOther_down_switch(table.getOther_down_switch());
        task.setCdn_down_switch(table.getCdn_down_switch());
        if (UtilsMy.checkIsAndroidGame(task.getTipBeans())) {
            task.setFileType(Dtype.android.name());
        }
        return task;
    }
}
