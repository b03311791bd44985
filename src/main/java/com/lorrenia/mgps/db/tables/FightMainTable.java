/*
 * ORMLite row for one banner module: display text and images, layout numbers (title_type, margin,
 * model_type) and the link fields (link_type, link_type_val, crc_link_type_val, jump_type,
 * tpl_type). Each field is its own plain column, with no index, constraint or conversion.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached banner module of the battle page (warad): what it shows and where its link leads.
 */
@DatabaseTable(tableName = "FightMainTable")
public class FightMainTable {

    /**
     * Assigned by the database on create; the class exposes no accessor for it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String label;
    @DatabaseField
    private String pic_remote;
    @DatabaseField
    private String ico_remote;
    /**
     * title_type, margin and model_type are int columns, so any of them left unset is saved and
     * read back as 0.
     */
    @DatabaseField
    private int title_type;
    @DatabaseField
    private int margin;
    @DatabaseField
    private String sub_title;
    @DatabaseField
    private int model_type;
    /**
     * Nothing here ties this value to link_type_val; each one is set and stored independently.
     */
    @DatabaseField
    private String crc_link_type_val;
    @DatabaseField
    private int link_type;
    @DatabaseField
    private int jump_type;
    /**
     * tpl_type is text, while link_type and jump_type are ints that read back as 0 when never set.
     */
    @DatabaseField
    private String tpl_type;
    @DatabaseField
    private String link_type_val;

    /**
     * ORMLite creates an instance through this no-argument constructor for every row it reads,
     * then sets the fields.
     */
    public FightMainTable() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPic_remote() {
        return pic_remote;
    }

    public void setPic_remote(String pic_remote) {
        this.pic_remote = pic_remote;
    }

    public void setIco_remote(String ico_remote) {
        this.ico_remote = ico_remote;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setModel_type(int model_type) {
        this.model_type = model_type;
    }

    public String getCrc_link_type_val() {
        return crc_link_type_val;
    }

    public void setCrc_link_type_val(String crc_link_type_val) {
        this.crc_link_type_val = crc_link_type_val;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getTpl_type() {
        return tpl_type;
    }

    public void setTpl_type(String tpl_type) {
        this.tpl_type = tpl_type;
    }

    public String getLink_type_val() {
        return link_type_val;
    }

    public void setLink_type_val(String link_type_val) {
        this.link_type_val = link_type_val;
    }
}
