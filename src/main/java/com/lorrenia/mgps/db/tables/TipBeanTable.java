/*
 * Maps one game tag to a TipBeanTable row through ORMLite, tied to its game row by a foreign
 * column.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A tag of a cached game (AppBeanTable.tag_info): the tag's id (tipId) and name.
 */
@DatabaseTable(tableName = "TipBeanTable")
public class TipBeanTable {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Only the game's id is kept; without foreignAutoRefresh, a read gives an AppBeanTable with
     * just its id set.
     */
    @DatabaseField(foreign = true)
    private AppBeanTable appBeanTable;
    @DatabaseField
    private String tipId;
    @DatabaseField
    private String name;

    public void setAppBeanTable(AppBeanTable appBeanTable) {
        this.appBeanTable = appBeanTable;
    }

    public String getTipId() {
        return tipId;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
