package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The module of a cached home recommendation (RecomDatabeanTable.main).
 */
@DatabaseTable(tableName = "ModleBeanTable")
public class ModleBeanTable {

    @DatabaseField(generatedId = true)
    private int id;
}
