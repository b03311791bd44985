package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A game file played lately, with the time it was played.
 */
@DatabaseTable(tableName = "LatestGameFileTable")
public class LatestGameFileTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long createTime;
}
