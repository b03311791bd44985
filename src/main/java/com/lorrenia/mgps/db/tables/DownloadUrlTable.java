package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A download address of a cached game (AppBeanTable.tp_down_url).
 */
@DatabaseTable(tableName = "DownloadUrlTable")
public class DownloadUrlTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true)
    private AppBeanTable appBeanTable;
}
