package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An installed emulator apk, by the tag it serves.
 */
@DatabaseTable(tableName = "EMUApkTable")
public class EMUApkTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String tag_id;
}
