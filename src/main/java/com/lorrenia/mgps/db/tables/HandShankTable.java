package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A paired gamepad: its name, address and the time it was last seen.
 */
@DatabaseTable(tableName = "HandShankTable")
public class HandShankTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String address;
    @DatabaseField
    private long time;

    public String getName() {
        return name;
    }
}
