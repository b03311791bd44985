/*
 * ORMLite row pairing one serialized DownloadUrlBean with the game row, or the
 * WarMatchAndLocalTable row, it belongs to.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorrenia.mgps.dto.DownloadUrlBean;

/**
 * A download address of a cached game (AppBeanTable.tp_down_url, WarMatchAndLocalTable.tp_down_url).
 */
@DatabaseTable(tableName = "DownloadUrlTable")
public class DownloadUrlTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true)
    private AppBeanTable appBeanTable;
    @DatabaseField(foreign = true)
    private WarMatchAndLocalTable warMatchAndLocalTable;
    /**
     * Saved as a Java-serialized blob, so DownloadUrlBean must implement Serializable, and
     * incompatible changes to that class stop stored rows from being read back.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DownloadUrlBean downUrlBean;

    /**
     * Setting this before create is what makes the row appear in that AppBeanTable's tp_down_url.
     */
    public void setAppBeanTable(AppBeanTable appBeanTable) {
        this.appBeanTable = appBeanTable;
    }

    public void setDownUrlBean(DownloadUrlBean downUrlBean) {
        this.downUrlBean = downUrlBean;
    }

    public DownloadUrlBean getDownUrlBean() {
        return downUrlBean;
    }
}
