package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A forum post search record (search history).
 */
@DatabaseTable(tableName = "ForumSearchRecordTable")
public class ForumSearchRecordTable {

    @DatabaseField(generatedId = true)
    private int id;
}
