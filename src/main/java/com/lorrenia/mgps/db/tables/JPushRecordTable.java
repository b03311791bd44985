/*
 * Maps one stored push to a row of JPushRecordTable through ORMLite, with one column per field
 * under the field's own name. Callers build a record with the setters and hand it to a DAO. Reads
 * come back through the no-argument constructor, have their columns filled in, and are then read
 * through the getters.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A push received and kept until its window (push_time .. push_time + retention_time) opens.
 */
@DatabaseTable(tableName = "JPushRecordTable")
public class JPushRecordTable {

    /**
     * Assigned by the database when the row is created; it stays 0 on a record that was never
     * saved, and no getter exposes it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;
    /**
     * Start of the window: for push_time 1000 and retention_time 600 the window runs from 1000 to
     * 1600, in whatever unit the caller stores.
     */
    @DatabaseField
    private long push_time;
    @DatabaseField
    private long create_time;
    @DatabaseField
    private long retention_time;
    @DatabaseField
    private int tpl_type;
    @DatabaseField
    private int link_type;
    @DatabaseField
    private String link_type_val;
    @DatabaseField
    private String crc_link_type_val;
    @DatabaseField
    private int jump_type;

    /**
     * ORMLite builds each queried row through this constructor, so it must stay if other
     * constructors are added.
     */
    public JPushRecordTable() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getRetention_time() {
        return retention_time;
    }

    public void setRetention_time(long retention_time) {
        this.retention_time = retention_time;
    }

    public int getTpl_type() {
        return tpl_type;
    }

    public void setTpl_type(int tpl_type) {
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
