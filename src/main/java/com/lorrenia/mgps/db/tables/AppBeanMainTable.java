/*
 * ORMLite row that ties one recommendation row and one game row together and keeps the link's
 * template, link type, link value, crc_link_type_val and jump type as plain columns.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A link of a cached home recommendation: the recommendation it belongs to, where it leads and
 * the game (game_info), which is read in full with the row.
 */
@DatabaseTable(tableName = "AppBeanMainTable")
public class AppBeanMainTable {

    /**
     * Assigned by the database when the row is created; the class exposes no accessor for it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Only the id of the recommendation is stored. On read, only that id is set on the returned
     * object, and its other fields stay empty until refreshed through its own DAO.
     */
    @DatabaseField(foreign = true)
    private RecomDatabeanTable recomDatabeanTable;
    /**
     * Only game_info's id is written, so the AppBeanTable must already be created and hold its
     * generated id before this row is saved.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private AppBeanTable game_info;
    @DatabaseField
    private String tpl_type;
    @DatabaseField
    private int link_type;
    @DatabaseField
    private String link_type_val;
    @DatabaseField
    private String crc_link_type_val;
    @DatabaseField
    private int jump_type;

    public RecomDatabeanTable getRecomDatabeanTable() {
        return recomDatabeanTable;
    }

    public void setRecomDatabeanTable(RecomDatabeanTable recomDatabeanTable) {
        this.recomDatabeanTable = recomDatabeanTable;
    }

    public AppBeanTable getGame_info() {
        return game_info;
    }

    public void setGame_info(AppBeanTable game_info) {
        this.game_info = game_info;
    }

    public String getTpl_type() {
        return tpl_type;
    }

    public void setTpl_type(String tpl_type) {
        this.tpl_type = tpl_type;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getLink_type_val() {
        return link_type_val;
    }

    public void setLink_type_val(String link_type_val) {
        this.link_type_val = link_type_val;
    }

    public String getCrc_link_type_val() {
        return crc_link_type_val;
    }

    public void setCrc_link_type_val(String crc_link_type_val) {
        this.crc_link_type_val = crc_link_type_val;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }
}
