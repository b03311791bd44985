/*
 * Maps search history rows through ORMLite; only the generated id column is declared here.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A search record (search history).
 */
@DatabaseTable(tableName = "SearchRecordTable")
public class SearchRecordTable {

    @DatabaseField(generatedId = true)
    private int id;
}
