/*
 * Holds one battle page game as a flat ORMLite row, with download, version and cfg_ columns beside
 * the module's picture and titles; only the extra download addresses live in a child table.
 * Callers fill a row with the setters and save it. A query on warType brings back one list, with
 * each row's child addresses loaded at once.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached game of the battle page: the game's detail (game_info), the list it belongs to
 * (warType, StaticFinalNumberUtil.WaradType to RoomType) and its module's picture and titles.
 * tag_info holds the game's tags as JSON.
 */
@DatabaseTable(tableName = "WarMatchAndLocalTable")
public class WarMatchAndLocalTable {

    /**
     * Assigned by the database on create; DownloadUrlTable rows refer to a row by this id, so the
     * row must be saved before its addresses.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int warType;
    @DatabaseField
    private String crc_link_type_val;
    @DatabaseField
    private String game_name;
    @DatabaseField
    private String ico_remote;
    /**
     * size is kept as display text, so nothing here can sort or sum it as a number.
     */
    @DatabaseField
    private String size;
    /**
     * Tags are kept as one JSON text, not a foreign collection; readers must parse it back, and
     * any change to the tags means rewriting this column.
     */
    @DatabaseField
    private String tag_info;
    @DatabaseField
    private String package_name;
    @DatabaseField
    private String ver;
    @DatabaseField
    private String ver_name;
    @DatabaseField
    private int downloadType;
    @DatabaseField
    private int down_status;
    @DatabaseField
    private String down_url_remote;
    /**
     * The cfg_ columns hold a second version pair and download address, kept apart from ver,
     * ver_name and down_url_remote.
     */
    @DatabaseField
    private String cfg_ver;
    @DatabaseField
    private String cfg_ver_name;
    @DatabaseField
    private String cfg_down_url;
    @DatabaseField
    private int other_down_switch;
    @DatabaseField
    private int cdn_down_switch;
    /**
     * Eager, so each row read also queries its DownloadUrlTable rows; that table needs a foreign
     * field of this type. There is no setter, so addresses are added through the collection or
     * saved as child rows.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DownloadUrlTable> tp_down_url;
    /**
     * The module's picture and titles are plain columns here, not a foreign ModleBeanTable as in
     * RecomDatabeanTable, so reading them needs no second table and no module row saved first.
     */
    @DatabaseField
    private String pic_remote;
    @DatabaseField
    private String main_title;
    @DatabaseField
    private String main_sub_title;

    /**
     * ORMLite creates each queried row through this no-argument constructor before it sets the
     * columns.
     */
    public WarMatchAndLocalTable() {
    }

    public int getWarType() {
        return warType;
    }

    public void setWarType(int warType) {
        this.warType = warType;
    }

    public String getCrc_link_type_val() {
        return crc_link_type_val;
    }

    public void setCrc_link_type_val(String crc_link_type_val) {
        this.crc_link_type_val = crc_link_type_val;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTag_info() {
        return tag_info;
    }

    public void setTag_info(String tag_info) {
        this.tag_info = tag_info;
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

    public ForeignCollection<DownloadUrlTable> getTp_down_url() {
        return tp_down_url;
    }

    public String getPic_remote() {
        return pic_remote;
    }

    public void setPic_remote(String pic_remote) {
        this.pic_remote = pic_remote;
    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getMain_sub_title() {
        return main_sub_title;
    }

    public void setMain_sub_title(String main_sub_title) {
        this.main_sub_title = main_sub_title;
    }
}
