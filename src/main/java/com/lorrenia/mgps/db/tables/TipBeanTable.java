package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A tag of a cached game (AppBeanTable.tag_info).
 */
@DatabaseTable(tableName = "TipBeanTable")
public class TipBeanTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true)
    private AppBeanTable appBeanTable;
}
