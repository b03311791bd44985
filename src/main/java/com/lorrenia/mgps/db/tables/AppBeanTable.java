/*
 * ORMLite row holding one game's descriptive, version and download columns, plus two lazily loaded
 * child collections. The children are not stored here: TipBeanTable and DownloadUrlTable rows each
 * carry a foreign id pointing at this row's id, and ORMLite gathers the rows whose id matches when
 * a collection is read. A row here must therefore be created first, and its children are then
 * created with this object set as their parent.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A game of a cached home recommendation (the fields of AppBean), with its tags (tag_info) and
 * download addresses (tp_down_url).
 */
@DatabaseTable(tableName = "AppBeanTable")
public class AppBeanTable {

    /**
     * Generated on create; this is the value that child rows store as their foreign key, so it
     * must exist before any child row is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * A plain column with neither an index nor a unique constraint, so several rows may share one
     * crc_sign_id.
     */
    @DatabaseField
    private String crc_sign_id;
    @DatabaseField
    private String game_name;
    @DatabaseField
    private String info;
    @DatabaseField
    private String appSize;
    @DatabaseField
    private String ico_remote;
    @DatabaseField
    private String packageName;
    @DatabaseField
    private String plugin_num;
    @DatabaseField
    private String ver;
    @DatabaseField
    private String ver_name;
    /**
     * An int column, so a value that is never set is stored and read back as 0.
     */
    @DatabaseField
    private int down_status;
    @DatabaseField
    private String screenshot_pic;
    @DatabaseField
    private int gift_package_switch;
    @DatabaseField
    private int downloadType;
    @DatabaseField
    private String down_url_remote;
    @DatabaseField
    private String cfg_ver;
    @DatabaseField
    private String cfg_ver_name;
    @DatabaseField
    private String cfg_down_url;
    /**
     * other_down_switch and cdn_down_switch are kept as ints rather than booleans, so any number
     * set is stored unchanged.
     */
    @DatabaseField
    private int other_down_switch;
    @DatabaseField
    private int cdn_down_switch;
    /**
     * Not eager, so each iteration runs a query; an iterator abandoned before the end must be
     * closed to release its database cursor.
     */
    @ForeignCollectionField
    private ForeignCollection<TipBeanTable> tag_info;
    /**
     * ORMLite matches the DownloadUrlTable field whose type is AppBeanTable, so only rows linked
     * through appBeanTable appear here, not those linked through warMatchAndLocalTable.
     */
    @ForeignCollectionField
    private ForeignCollection<DownloadUrlTable> tp_down_url;

    /**
     * There is no setter, so this object never fills the collection itself; it stays null until
     * ORMLite assigns it.
     */
    public ForeignCollection<TipBeanTable> getTag_info() {
        return tag_info;
    }

    public ForeignCollection<DownloadUrlTable> getTp_down_url() {
        return tp_down_url;
    }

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
}
