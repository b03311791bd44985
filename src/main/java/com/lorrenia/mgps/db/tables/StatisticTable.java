package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A statistic row kept on the device.
 */
@DatabaseTable(tableName = "StatisticTable")
public class StatisticTable {

    @DatabaseField(generatedId = true)
    private int id;
}
