/*
 * Stand-in for the project's customized download task (com.github.snowdream.android.app.downloader
 * .DownloadTask, a fork of an outside downloader library that no registry serves): one game's
 * download as an ORMLite row of table DownloadTask (columns named as the fields: packageName,
 * crc_link_type_val, status, _from_type ...), Serializable as it travels inside the DTOs. Only the
 * members that the app and the download tool call.
 *
 * status holds the states the screens switch on: 0 not downloaded, 2 downloading, 3 paused,
 * 5 done (unzipped, or the app installed), 6 failed, 7 deleted, 9 update available, 10 waiting,
 * 11 package downloaded and to be installed, 12 unzipping, 13 unzip failed, 27 pausing.
 * size and currentSize are bytes, progress a percentage, speed a formatted size per second,
 * showSize the size in MB as the server gives it, tips the tag list as JSON.
 */
package com.github.snowdream.android.app.downloader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.mgps.dto.DownloadUrlBean;
import com.lorrenia.mgps.dto.TipBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "DownloadTask")
public class DownloadTask implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String crc_link_type_val;
    @DatabaseField
    private String url;
    @DatabaseField
    private String name;
    @DatabaseField
    private String showName;
    @DatabaseField
    private String path;
    @DatabaseField
    private String gameZipPath;
    @DatabaseField
    private String showSize;
    @DatabaseField
    private String packageName;
    @DatabaseField
    private String fileType;
    @DatabaseField
    private String romType;
    @DatabaseField
    private String portraitURL;
    @DatabaseField
    private String describe;
    @DatabaseField
    private String showType;
    @DatabaseField
    private String ver;
    @DatabaseField
    private String ver_name;
    @DatabaseField
    private String source_ver;
    @DatabaseField
    private String cfg_ver;
    @DatabaseField
    private String cfg_ver_name;
    @DatabaseField
    private String cfg_down_url;
    @DatabaseField
    private String screenshot_pic;
    @DatabaseField
    private String tips;
    @DatabaseField
    private String starNumber;
    @DatabaseField
    private String keyword;
    @DatabaseField
    private String plugin_num;
    @DatabaseField
    private int status;
    @DatabaseField
    private int downloadType;
    @DatabaseField
    private long size;
    @DatabaseField
    private long currentSize;
    @DatabaseField
    private long lastCompleteSize;
    @DatabaseField
    private int progress;
    @DatabaseField
    private String speed;
    @DatabaseField
    private long startTime;
    @DatabaseField
    private long finishTime;
    @DatabaseField
    private long openTime;
    @DatabaseField
    private boolean open;
    @DatabaseField
    private long duration;
    @DatabaseField
    private int interrupt;
    @DatabaseField
    private String ext1;
    @DatabaseField
    private int _from;
    @DatabaseField
    private int _from_type;
    @DatabaseField
    private int other_down_switch;
    @DatabaseField
    private int cdn_down_switch;
    private List<DownloadUrlBean> tp_down_url;

    public DownloadTask() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCrc_link_type_val() {
        return crc_link_type_val;
    }

    public void setCrc_link_type_val(String crc_link_type_val) {
        this.crc_link_type_val = crc_link_type_val;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGameZipPath() {
        return gameZipPath;
    }

    public void setGameZipPath(String gameZipPath) {
        this.gameZipPath = gameZipPath;
    }

    public String getShowSize() {
        return showSize;
    }

    public void setShowSize(String showSize) {
        this.showSize = showSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getRomType() {
        return romType;
    }

    public void setRomType(String romType) {
        this.romType = romType;
    }

    public void setPortraitURL(String portraitURL) {
        this.portraitURL = portraitURL;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setShowType(String showType) {
        this.showType = showType;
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

    public String getSource_ver() {
        return source_ver;
    }

    public void setSource_ver(String source_ver) {
        this.source_ver = source_ver;
    }

    public String getCfg_ver() {
        return cfg_ver;
    }

    public void setCfg_ver(String cfg_ver) {
        this.cfg_ver = cfg_ver;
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

    public void setScreenshot_pic(String screenshot_pic) {
        this.screenshot_pic = screenshot_pic;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * The tags kept in tips; an empty list when there are none.
     */
    public List<TipBean> getTipBeans() {
        List<TipBean> tipBeans = JsonMapper.getInstance().fromJson(tips,
                JsonMapper.getInstance().createCollectionType(ArrayList.class, TipBean.class));
        return tipBeans == null ? new ArrayList<TipBean>() : tipBeans;
    }

    public String getStarNumber() {
        return starNumber;
    }

    public void setStarNumber(String starNumber) {
        this.starNumber = starNumber;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPlugin_num() {
        return plugin_num;
    }

    public void setPlugin_num(String plugin_num) {
        this.plugin_num = plugin_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setLastCompleteSize(long lastCompleteSize) {
        this.lastCompleteSize = lastCompleteSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public long getDuration() {
        return duration;
    }

    public int getInterrupt() {
        return interrupt;
    }

    public String getExt1() {
        return ext1;
    }

    public int get_from() {
        return _from;
    }

    public int get_from_type() {
        return _from_type;
    }

    public void setOther_down_switch(int other_down_switch) {
        this.other_down_switch = other_down_switch;
    }

    public void setCdn_down_switch(int cdn_down_switch) {
        this.cdn_down_switch = cdn_down_switch;
    }

    public void setTp_down_url(List<DownloadUrlBean> tp_down_url) {
        this.tp_down_url = tp_down_url;
    }
}
