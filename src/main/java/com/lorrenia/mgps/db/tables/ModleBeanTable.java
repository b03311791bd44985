/*
 * Maps a recommendation module's display text and picture address to ModleBeanTable rows through
 * ORMLite; fields are set and read through plain accessors.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The module of a cached home recommendation (RecomDatabeanTable.main): what the entry shows.
 */
@DatabaseTable(tableName = "ModleBeanTable")
public class ModleBeanTable {

    /**
     * RecomDatabeanTable.main stores only this id, so the module must be created first, and get a
     * non-zero id, before its parent row is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String sub_title;
    @DatabaseField
    private String label;
    @DatabaseField
    private String pic_remote;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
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
}
