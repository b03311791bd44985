package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached "show view" (strategy) entry.
 */
@DatabaseTable(tableName = "ShowViewDataBeanTable")
public class ShowViewDataBeanTable {

    @DatabaseField(generatedId = true)
    private int id;
}
