package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A copy of a game's download task, by game id.
 */
@DatabaseTable(tableName = "DownlodTaskCopyTable")
public class DownlodTaskCopyTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String gameId;
}
